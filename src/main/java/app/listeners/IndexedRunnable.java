/*
 * Runs one deferred action, chosen by index, against an untyped owner, so a single Runnable class
 * can serve several posted tasks.
 */
package app.listeners;

import android.view.View;

import evrito.animal.sounds.kids.toddler.cartoon.puzzle.DragDropShadowMultiActivity;

/**
 * Index 1 expects a DragDropShadowMultiActivity.CardDragListener owner and shows its activity's
 * retry button.
 */
public final class IndexedRunnable implements Runnable {
    public final Object owner;
    public final int index;
    public IndexedRunnable(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }
    @Override
    public final void run() {
        // Any index other than 1 does nothing, and an owner of another type at index 1 throws
        // ClassCastException.
        switch (this.index) {
            case 1:
                ((DragDropShadowMultiActivity.CardDragListener) this.owner).activity.retryButton.
                        setVisibility(View.VISIBLE);
                return;
        }
    }
}
