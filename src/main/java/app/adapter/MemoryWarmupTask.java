package app.adapter;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import evrito.animal.sounds.kids.toddler.cartoon.game.ZMemoryGameResult;

/**
 * Reads a static field of ZMemoryGameResult; the value is discarded.
 */
public final class MemoryWarmupTask implements OnInitializationCompleteListener {
    @Override public void onInitializationComplete(InitializationStatus status) {
        // Only reads the static field; nothing else is done here.
        int defaultValue = ZMemoryGameResult.DEFAULT_VALUE;
    }
}
