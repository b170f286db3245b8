/*
 * Click handler whose type chooses host and action: 0 sends back navigation to the newer
 * multi-shadow puzzle, and any other value closes the sound-to-text quiz's result dialog and
 * finishes that activity. The host is cast inside each case, so the type must match the activity
 * class passed in.
 */
package app.listeners;

import android.view.View;

import evrito.animal.sounds.kids.toddler.cartoon.puzzle.DragDropShadowMultiActivityNew;
import evrito.animal.sounds.kids.toddler.cartoon.quiz.AnimalQuiz3_SoundToText;

import androidx.appcompat.app.AppCompatActivity;

public final class NewActivityClickListener implements View.OnClickListener {
    public final AppCompatActivity host;
    public final int type;
    public NewActivityClickListener(AppCompatActivity host,
                                    int activityType) {
        this.type = activityType;
        this.host = host;
    }
    @Override
    public final void onClick(View v) {
        int i = this.type;
        AppCompatActivity baseActivity = this.host;
        switch (i) {
            case 0:
                DragDropShadowMultiActivityNew activity =
                        (DragDropShadowMultiActivityNew) baseActivity;
                activity.onBackPressed();
                return;
            default:
                AnimalQuiz3_SoundToText animalQuiz3_SoundToText = (AnimalQuiz3_SoundToText) baseActivity;
                // The dialog is dismissed before finish so it is not left attached to an activity
                // that is finishing.
                animalQuiz3_SoundToText.resultDialog.dismiss();
                animalQuiz3_SoundToText.finish();
        }
    }
}
