package app.screens;

import androidx.fragment.app.t_2;

public final class GridAdCallback extends t_2
{
	public final GridAdLoadCallback owner;

	@Override
	public final void f()
	{
		// Clears interstitialAd so later taps skip it, releases the player, then calls finish on
		// P().
		final ImageGridFragment grid = owner.imageGrid;
		grid.interstitialAd = null;
		grid.stopSound();
		owner.imageGrid.P().finish();
	}

	@Override
	public final void h()
	{
		owner.imageGrid.interstitialAd = null;
	}

	public GridAdCallback(GridAdLoadCallback owner)
	{
		this.owner = owner;
	}
}
