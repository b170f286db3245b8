package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * onInitializationComplete takes no action; type tells which screen made the listener: 0 the
 * normal drag-drop puzzle, 1 a quiz, 2 the image grid.
 */
public final class StaticInitTask implements OnInitializationCompleteListener {
    public final int type;
    public StaticInitTask(int type) {
        this.type = type;
    }
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
