package app.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import evrito.animal.sounds.kids.toddler.cartoon.ImageDetailActivity;

/**
 * onInitializationComplete does nothing apart from reading a static value.
 */
public final class DetailAdsInitListener implements OnInitializationCompleteListener {
	@Override
	public void onInitializationComplete(InitializationStatus status) {
		int i2 = ImageDetailActivity.DEFAULT_VALUE;

	}
}
