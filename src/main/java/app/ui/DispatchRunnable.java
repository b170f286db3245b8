/*
 * Runnable that chooses its action by which, casting target to match.
 */
package app.ui;

import android.view.View;

import evrito.animal.sounds.kids.toddler.cartoon.ImageDetailActivity;
import evrito.animal.sounds.kids.toddler.cartoon.puzzle.DragDropShadowMultiActivityNew;

public final class DispatchRunnable implements Runnable {
	public final Object target;
	public final int which;
	public DispatchRunnable(int which, Object target) {
		this.which = which;
		this.target = target;
	}

	@Override
	public void run() {
		switch (which) {
			// Case 0 replays the current sound on the detail activity.
			case 0:
				((ImageDetailActivity) target).playCurrentSound();
				break;
			default:
				((DragDropShadowMultiActivityNew.DragListener) target).activity.retryButton.setVisibility(View.VISIBLE);
				break;
		}
	}
}
