/*
 * Deferred task that makes the single drag-drop puzzle's retry button visible when run, reaching
 * the activity through the drag listener that posted it.
 */
package app.listeners;

import android.view.View;

import evrito.animal.sounds.kids.toddler.cartoon.puzzle.DragDropNormalSingleActivity;

/**
 * Type 0 expects a DragEventListener owner and shows its activity's retry button.
 */
public final class DelayedDispatch implements Runnable {
    public final Object owner;
    public final int type;
    public DelayedDispatch(int type, Object agent) {
        this.type = type;
        this.owner = agent;
    }
    @Override
    public final void run() {
        switch (this.type) {
            // Only type 0 has an effect; any other type falls out of the switch and does nothing.
            case 0:
                DragDropNormalSingleActivity.DragEventListener cardDragListener = (DragDropNormalSingleActivity.DragEventListener) this.owner;
                cardDragListener.activity.retryButton.setVisibility(View.VISIBLE);
                return;
        }
    }
}
