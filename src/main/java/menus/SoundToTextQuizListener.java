/*
 * Starts the sound to text quiz activity from the quiz menu fragment that built this listener,
 * using the fragment's stored context for the intent.
 */
package menus;

import android.content.Intent;
import android.view.View;

import app.screens.QuizMenuFragment;
import evrito.animal.sounds.kids.toddler.cartoon.quiz.AnimalQuiz3_SoundToText;

/**
 * Type 1, the quiz menu's third button, opens the sound to text quiz.
 */
public final class SoundToTextQuizListener implements View.OnClickListener {
    public final Object host;
    public final int type;
    public SoundToTextQuizListener(Object host, int type) {
        this.host = host;
        this.type = type;
    }
    @Override
    public final void onClick(View v) {
        // The host must be a QuizMenuFragment, because the cast happens on each click, not in the
        // constructor; the type field is not read here.
        QuizMenuFragment fragment = (QuizMenuFragment) host;
        fragment.startActivity(new Intent(fragment.context, AnimalQuiz3_SoundToText.class));
    }
}
