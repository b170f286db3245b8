package app.listeners;

import evrito.animal.sounds.kids.toddler.cartoon.puzzle.DragDropNormalSingleActivity;
import evrito.animal.sounds.kids.toddler.cartoon.quiz.AnimalQuiz2_TextToImage;

import app.screens.ImageGridFragment;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * onInitializationComplete only reads a static field picked by type and takes no other action.
 */
public final class StaticInitTask implements OnInitializationCompleteListener {
    public final int type;
    public StaticInitTask(int type) {
        this.type = type;
    }
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        // Type 0 reads the drag-drop sounds, 1 the quiz sounds, and anything else
        // ImageGridFragment.DEFAULT_STATE.
        int i = this.type;
        Integer[] sounds;
        switch (i) {
            case 0:
                sounds = DragDropNormalSingleActivity.soundIds;
                return;
            case 1:
                sounds = AnimalQuiz2_TextToImage.soundResIds;
                return;
            default:
                int version = ImageGridFragment.DEFAULT_STATE;
                return;
        }
    }
}
