package app.listeners;

import evrito.animal.sounds.kids.toddler.cartoon.puzzle.DragDropNormalSingleActivity;

/**
 * Type 0 expects a CardDragListener owner; any other type calls k() on the owner.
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
            case 0:
                DragDropNormalSingleActivity.CardDragListener cardDragListener = (DragDropNormalSingleActivity.CardDragListener) this.owner;
                // 0 is View.VISIBLE.
                cardDragListener.activity.retryButton.setVisibility(0);
                return;
            default:
                ((com.google.android.material.timepicker.d_2) this.owner).k();
                return;
        }
    }
}
