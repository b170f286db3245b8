package app.screens;

public final class GridAdLoadCallback extends t2.b_2
{
	public final ImageGridFragment imageGrid;

	@Override
	public final void i(Object ad)
	{
		// Stores the ad for onItemClick and attaches GridAdCallback to it.
		final t2.a_2 iAd = (t2.a_2) ad;
		imageGrid.interstitialAd = iAd;
		iAd.c(new GridAdCallback(this));
	}

	@Override
	public final void g(j2.i_2 error)
	{
		// With no ad stored, interstitial taps do nothing.
		imageGrid.interstitialAd = null;
	}

	public GridAdLoadCallback(ImageGridFragment imageGrid)
	{
		this.imageGrid = imageGrid;
	}
}
