/*
 * Click handler that starts over on its host: type 0 hides the newer multi-shadow puzzle's retry
 * button and starts a round, and any other value starts a new sound-to-text round and closes its
 * result dialog. Each case casts the host to its own activity class, so a wrong pairing throws
 * ClassCastException.
 */
package app.listeners;

import android.view.View;

import evrito.animal.sounds.kids.toddler.cartoon.puzzle.DragDropShadowMultiActivityNew;
import evrito.animal.sounds.kids.toddler.cartoon.quiz.AnimalQuiz3_SoundToText;

import androidx.appcompat.app.AppCompatActivity;

public final class NewDialogClickListener implements View.OnClickListener {
    public final AppCompatActivity host;
    public final int type;
    public NewDialogClickListener(AppCompatActivity host, int type) {
        this.type = type;
        this.host = host;
    }
    @Override
    public final void onClick(View v) {
        int i = this.type;
        AppCompatActivity baseActivity = this.host;
        switch (i) {
            case 0:
                DragDropShadowMultiActivityNew dragDropShadowMultiActivityNew =
                        (DragDropShadowMultiActivityNew) baseActivity;
                dragDropShadowMultiActivityNew.retryButton.
                        setVisibility(View.INVISIBLE);
                dragDropShadowMultiActivityNew.startRound();
                return;
            default:
                AnimalQuiz3_SoundToText animalQuiz3_SoundToText = (AnimalQuiz3_SoundToText) baseActivity;
                // The new round is set up before the dialog is dismissed, the reverse of the order
                // used when the quiz is closed.
                animalQuiz3_SoundToText.startNewRound();
                animalQuiz3_SoundToText.resultDialog.dismiss();
        }
    }

}
