/*
 * Handles display events of the detail screen's interstitial ad.
 */
package app.ui;

import com.google.android.gms.ads.FullScreenContentCallback;

import evrito.animal.sounds.kids.toddler.cartoon.ImageDetailActivity;

public final class DetailAdCallback extends FullScreenContentCallback {
	public final DetailAdLoadCallback owner;

	public DetailAdCallback(DetailAdLoadCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onAdDismissedFullScreenContent() {
		ImageDetailActivity activity = owner.activity;
		// Clears the used ad, then closes the detail screen once the user dismisses it.
		activity.interstitialAd = null;
		activity.finish();
	}

	@Override
	public void onAdShowedFullScreenContent() {
		// The ad is cleared as soon as it shows, so interstitialAd is null while it is on screen.
		owner.activity.interstitialAd = null;
	}
}
