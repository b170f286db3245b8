/*
 * Receives the interstitial load result for the detail screen, storing a loaded ad on the activity
 * or null on failure.
 */
package app.ui;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import evrito.animal.sounds.kids.toddler.cartoon.ImageDetailActivity;

public final class DetailAdLoadCallback extends InterstitialAdLoadCallback {
	public final ImageDetailActivity activity;

	public DetailAdLoadCallback(ImageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdFailedToLoad(LoadAdError error) {
		// Handle the error.
		activity.interstitialAd = null;
	}

	@Override
	public void onAdLoaded(InterstitialAd ad) {
		activity.interstitialAd = ad;
		// Attaches a display callback that holds this object, through which it reaches the
		// activity to clear the ad and finish.
		ad.setFullScreenContentCallback(new DetailAdCallback(this));
	}
}
