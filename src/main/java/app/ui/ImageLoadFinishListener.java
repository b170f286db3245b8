package app.ui;

import androidx.fragment.app.t_2;

import evrito.animal.sounds.kids.toddler.cartoon.ImageDetailActivity;

public final class ImageLoadFinishListener extends t_2 {
	public final ImageLoadListener owner;

	public ImageLoadFinishListener(ImageLoadListener owner) {
		this.owner = owner;
	}

	/**
	 * Clears the reference so the shown ad is not reused, then closes the activity.
	 */
	@Override
	public void f() {
		ImageDetailActivity activity = owner.activity;
		activity.interstitialAd = null;
		activity.finish();
	}

	/**
	 * Drops the ad reference without finishing the activity.
	 */
	@Override
	public void h() {
		owner.activity.interstitialAd = null;
	}
}
