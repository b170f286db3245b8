package app.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * The detail screen does nothing once the ads library has initialised.
 */
public final class DetailAdsInitListener implements OnInitializationCompleteListener {
	/**
	 * The status is never read here.
	 */
	@Override
	public void onInitializationComplete(InitializationStatus status) {
	}
}
