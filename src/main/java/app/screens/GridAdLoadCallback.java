/*
 * Receives the interstitial load result for an ImageGridFragment, storing a loaded ad on it or
 * clearing the field on failure.
 */
package app.screens;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class GridAdLoadCallback extends InterstitialAdLoadCallback
{
	public final ImageGridFragment imageGrid;

	@Override
	public final void onAdLoaded(InterstitialAd iAd)
	{
		imageGrid.interstitialAd = iAd;
		// The callback lets dismissal stop the sound and finish the activity.
		iAd.setFullScreenContentCallback(new GridAdCallback(this));
	}

	@Override
	public final void onAdFailedToLoad(LoadAdError error)
	{
		imageGrid.interstitialAd = null;
	}

	public GridAdLoadCallback(ImageGridFragment imageGrid)
	{
		this.imageGrid = imageGrid;
	}
}
