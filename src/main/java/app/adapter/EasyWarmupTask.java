package app.adapter;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import evrito.animal.sounds.kids.toddler.cartoon.game.ZManagerEasy;

/**
 * Reads a static field of ZManagerEasy; the value is discarded.
 */
public final class EasyWarmupTask implements OnInitializationCompleteListener {
    @Override public void onInitializationComplete(InitializationStatus status) {
        // Only reads the static field; nothing else is done here.
        Object lock = ZManagerEasy.lock;
    }
}
