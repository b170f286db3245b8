package app.adapter;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * onInitializationComplete takes no action; the result screen hands this listener to the ads library.
 */
public final class ResultAdsInitListener implements OnInitializationCompleteListener {
    /**
     * The status is not inspected; this screen reacts the same to any outcome.
     */
    @Override public void onInitializationComplete(InitializationStatus status) {
    }
}
