/*
 * Click handler whose type chooses the action on its host activity: 0 restarts the single
 * drag-drop puzzle, and any other value replays the text-to-image quiz's prompt. The host is cast
 * to the concrete class inside each case, so a mismatched pairing throws ClassCastException.
 */
package app.listeners;

import android.view.View;

import evrito.animal.sounds.kids.toddler.cartoon.puzzle.DragDropNormalSingleActivity;
import evrito.animal.sounds.kids.toddler.cartoon.quiz.AnimalQuiz2_TextToImage;

import androidx.appcompat.app.AppCompatActivity;

public final class DialogClickListener implements View.OnClickListener {
    public final AppCompatActivity host;
    public final int type;
    public DialogClickListener(AppCompatActivity host, int type) {
        this.type = type;
        this.host = host;
    }
    @Override
    public final void onClick(View v) {
        int i = this.type;
        AppCompatActivity baseActivity = this.host;
        switch (i) {
            case 0:
                DragDropNormalSingleActivity dragDropNormalSingleActivity = (DragDropNormalSingleActivity) baseActivity;
                // Retry is hidden before startGame so the button does not remain on screen during
                // the new game.
                dragDropNormalSingleActivity.retryButton.setVisibility(View.INVISIBLE);
                dragDropNormalSingleActivity.startGame();
                return;
            default:
                AnimalQuiz2_TextToImage animalQuiz2_TextToImage = (AnimalQuiz2_TextToImage) baseActivity;
                animalQuiz2_TextToImage.playPrompt();
                return;
        }
    }
}
