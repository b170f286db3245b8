/*
 * Click listener for dialog buttons that acts by mode. Mode 0 finishes a memory game result
 * screen. Mode 1 dismisses the sound-to-image quiz's result dialog and then finishes the quiz. Any
 * other mode starts that quiz from the quiz menu fragment, using the fragment's context field.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.screens.QuizMenuFragment;

import evrito.animal.sounds.kids.toddler.cartoon.game.ZMemoryGameResult;
import evrito.animal.sounds.kids.toddler.cartoon.quiz.AnimalQuiz1_SoundToImage;

public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    @Override public void onClick(View v) {
        switch (mode) {
            case 0:
                ((ZMemoryGameResult) target).finish();
                break;
            case 1:
                AnimalQuiz1_SoundToImage quiz = (AnimalQuiz1_SoundToImage) target;
                // The dialog is dismissed before finish() so it does not outlive its activity's
                // window.
                quiz.resultDialog.dismiss();
                quiz.finish();
                break;
            default:
                QuizMenuFragment host = (QuizMenuFragment) target;
                host.startActivity(new Intent(host.context, AnimalQuiz1_SoundToImage.class));
                break;
        }
    }

    public DialogClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
}
