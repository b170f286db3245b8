package f2;

import android.view.View;

import evrito.animal.sounds.kids.toddler.cartoon.quiz.AnimalQuiz1_SoundToImage;

/**
 * The result dialog's yes button: a new round starts, then the dialog closes.
 */
public final class YesButtonListener implements View.OnClickListener {
    public final int type;
    public final AnimalQuiz1_SoundToImage quiz;
    public YesButtonListener(int type, AnimalQuiz1_SoundToImage quiz) {
        this.type = type;
        this.quiz = quiz;
    }
    @Override
    public final void onClick(View v) {
        // The new round is set up while the dialog still shows; the type field is never read.
        quiz.startQuiz();
        quiz.resultDialog.dismiss();
    }
}
