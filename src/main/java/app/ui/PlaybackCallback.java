package app.ui;

import app.util.ReleasableTask;

import evrito.animal.sounds.kids.toddler.cartoon.ImageDetailActivity;

/**
 * release does nothing apart from reading a static value.
 */
public final class PlaybackCallback implements ReleasableTask {
	@Override
	public void release() {
		int i2 = ImageDetailActivity.DEFAULT_VALUE;

	}
}
