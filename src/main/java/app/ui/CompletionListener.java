/*
 * When a sound finishes playing, stops it through the activity and then calls onPlaybackDone, in
 * that order.
 */
package app.ui;

import android.media.MediaPlayer;

import evrito.animal.sounds.kids.toddler.cartoon.ImageDetailActivity;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
	public final ImageDetailActivity activity;

	public CompletionListener(ImageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		ImageDetailActivity activity = this.activity;

		activity.stopSound();
		activity.onPlaybackDone();
	}
}
