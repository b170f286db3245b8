/*
 * Runnable for delayed work whose effect is chosen by kind.
 */
package app.ui;

import android.view.KeyEvent;

import evrito.animal.sounds.kids.toddler.cartoon.ImageDetailActivity;

/**
 * kind 0 advances the slideshow, but only while it is still running.
 */
public final class DelayedAction implements Runnable {
	public final KeyEvent.Callback target;
	public final int kind;
	public DelayedAction(KeyEvent.Callback target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void run() {
		switch (kind) {
			case 0: {
				ImageDetailActivity activity = (ImageDetailActivity) target;
				if (activity.slideshowRunning) {
					// Simulates a tap on the next button so the slideshow step reuses the
					// activity's own click handling; any other kind does nothing.
					activity.onClick(activity.nextButton);
				}
				break;
			}
		}
	}
}
