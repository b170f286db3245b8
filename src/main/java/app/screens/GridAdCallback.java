package app.screens;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class GridAdCallback extends FullScreenContentCallback
{
	public final GridAdLoadCallback owner;

	@Override
	public final void onAdDismissedFullScreenContent()
	{
		// Clears interstitialAd so later taps skip it, releases the player, then calls finish on
		// requireActivity().
		final ImageGridFragment grid = owner.imageGrid;
		grid.interstitialAd = null;
		grid.stopSound();
		owner.imageGrid.requireActivity().finish();
	}

	@Override
	public final void onAdShowedFullScreenContent()
	{
		owner.imageGrid.interstitialAd = null;
	}

	public GridAdCallback(GridAdLoadCallback owner)
	{
		this.owner = owner;
	}
}
