package app.ui;

import app.adcore.AdLoadError;
import app.ads.AdLoadCallbackBase;
import app.ads.InterstitialAd;

import evrito.animal.sounds.kids.toddler.cartoon.ImageDetailActivity;

/**
 * Stores the loaded ad on the activity, or null on failure, so a null field means no ad is ready.
 */
public final class ImageLoadListener extends AdLoadCallbackBase {
	public final ImageDetailActivity activity;

	public ImageLoadListener(ImageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadFailed(AdLoadError error) {
		// Handle the error.
		activity.interstitialAd = null;
	}

	@Override
	public void onLoaded(Object obj) {
		InterstitialAd ad = (InterstitialAd) obj;
		activity.interstitialAd = ad;
		ad.setCallback(new ImageLoadFinishListener(this));
	}
}
