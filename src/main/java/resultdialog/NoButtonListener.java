package resultdialog;

import android.view.View;

import evrito.animal.sounds.kids.toddler.cartoon.quiz.AnimalQuiz4_ImageToText;

/**
 * The result dialog's no button: the dialog closes before the quiz does, so it is not left on a
 * finished window.
 */
public final class NoButtonListener implements View.OnClickListener {
    public final int type;
    public final AnimalQuiz4_ImageToText quiz;
    /**
     * The arguments come as quiz, then type, the reverse of the f2 YesButtonListener; type is
     * never read.
     */
    public NoButtonListener(AnimalQuiz4_ImageToText quiz, int type) {
        this.type = type;
        this.quiz = quiz;
    }
    @Override
    public final void onClick(View v) {
        quiz.resultDialog.dismiss();
        quiz.finish();
    }
}
