/*
 * Gives the ads library a completion listener that ignores status, so nothing here reacts when
 * initialization finishes.
 */
package app.adapter;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * onInitializationComplete takes no action.
 */
public final class EasyAdsInitListener implements OnInitializationCompleteListener {
    @Override public void onInitializationComplete(InitializationStatus status) {
    }
}
