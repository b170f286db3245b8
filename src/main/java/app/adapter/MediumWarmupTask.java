package app.adapter;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import evrito.animal.sounds.kids.toddler.cartoon.game.ZManagerMedium;

/**
 * Reads a static field of ZManagerMedium; the value is discarded.
 */
public final class MediumWarmupTask implements OnInitializationCompleteListener {
    @Override public void onInitializationComplete(InitializationStatus status) {
        // Only reads the static field; nothing else is done here.
        Object lock = ZManagerMedium.LOCK;
    }
}
