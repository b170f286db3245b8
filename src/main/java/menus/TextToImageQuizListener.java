/*
 * Starts the text to image quiz activity from the quiz menu, through the fragment held as the
 * target.
 */
package menus;

import android.content.Intent;
import android.view.View;

import app.screens.QuizMenuFragment;
import evrito.animal.sounds.kids.toddler.cartoon.quiz.AnimalQuiz2_TextToImage;

/**
 * Type 1, the quiz menu's second button, opens the text to image quiz.
 */
public final class TextToImageQuizListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public TextToImageQuizListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }
    @Override
    public final void onClick(View v) {
        // The target is only cast when a click arrives, so it must be a QuizMenuFragment by then;
        // the stored type is never consulted.
        QuizMenuFragment fragment = (QuizMenuFragment) target;
        fragment.startActivity(new Intent(fragment.context, AnimalQuiz2_TextToImage.class));
    }
}
