package app.screens;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * The main screen does nothing once the ads library has initialised.
 */
public final class MainAdsInitListener implements OnInitializationCompleteListener {
	/**
	 * The status passed in is not read, so any outcome is ignored.
	 */
	@Override
	public final void onInitializationComplete(InitializationStatus status) {
	}
}
