/*
 * Initialization listener for Google Mobile Ads whose callback ignores the status and does nothing
 * when initialization completes.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * onInitializationComplete takes no action.
 */
public final class NewInitTask implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
