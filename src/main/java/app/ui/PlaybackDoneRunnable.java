/*
 * Runnable that calls the activity's onPlaybackDone, so that step can be handed to anything
 * accepting a Runnable.
 */
package app.ui;

import evrito.animal.sounds.kids.toddler.cartoon.ImageDetailActivity;

public final class PlaybackDoneRunnable implements Runnable{
	public final ImageDetailActivity activity;
	public PlaybackDoneRunnable(ImageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ImageDetailActivity activity = this.activity;
		activity.onPlaybackDone();
	}
}
