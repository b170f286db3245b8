package app.adapter;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * onInitializationComplete takes no action; mode tells which screen made the listener: 0 the game
 * theme selection, any other the sound to image quiz.
 */
public final class ThemeSelectionTask implements OnInitializationCompleteListener {
    public final int mode;
    @Override public void onInitializationComplete(InitializationStatus status) {
    }

    public ThemeSelectionTask(int mode) {
        this.mode = mode;
    }
}
