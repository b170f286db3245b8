package app.adapter;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import evrito.animal.sounds.kids.toddler.cartoon.game.GameThemeSelection;
import evrito.animal.sounds.kids.toddler.cartoon.quiz.AnimalQuiz1_SoundToImage;

/**
 * Mode 0 touches GameThemeSelection; any other mode touches the sound quiz's static array instead.
 */
public final class ThemeSelectionTask implements OnInitializationCompleteListener {
    public final int mode;
    /**
     * Each branch reads a static field into an unused local.
     */
    @Override public void onInitializationComplete(InitializationStatus status) {
        // Only reads the static field; nothing else is done here.
        switch (mode) {
            case 0:
                int zero = GameThemeSelection.ZERO;
                break;
            default:
                Integer[] soundResIds = AnimalQuiz1_SoundToImage.soundResIds;
                break;
        }
    }

    public ThemeSelectionTask(int mode) {
        this.mode = mode;
    }
}
