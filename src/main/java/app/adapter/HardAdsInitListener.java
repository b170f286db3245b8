package app.adapter;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * onInitializationComplete takes no action; the hard game hands this listener to the ads library.
 */
public final class HardAdsInitListener implements OnInitializationCompleteListener {
    /**
     * The status argument is not read, so every outcome is treated alike.
     */
    @Override public void onInitializationComplete(InitializationStatus status) {
    }
}
