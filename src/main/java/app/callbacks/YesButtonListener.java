package app.callbacks;

import android.view.View;

import evrito.animal.sounds.kids.toddler.cartoon.quiz.AnimalQuiz2_TextToImage;

/**
 * The result dialog's yes button: a new round starts, then the dialog closes.
 */
public final class YesButtonListener implements View.OnClickListener {
    public final int type;
    public final AnimalQuiz2_TextToImage quiz;
    public YesButtonListener(int type, AnimalQuiz2_TextToImage quiz) {
        this.type = type;
        this.quiz = quiz;
    }
    @Override
    public final void onClick(View v) {
        // The new round is set up while the dialog is still showing, so it is ready once the
        // dialog closes.
        quiz.startQuiz();
        quiz.resultDialog.dismiss();
    }
}
