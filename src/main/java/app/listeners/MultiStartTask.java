/*
 * Runnable that deals a new round on the multi-shadow drag-drop puzzle whenever a handler or view
 * runs it.
 */
package app.listeners;

import evrito.animal.sounds.kids.toddler.cartoon.puzzle.DragDropShadowMultiActivity;

public final class MultiStartTask implements Runnable {
    public final DragDropShadowMultiActivity activity;
    public MultiStartTask(DragDropShadowMultiActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        activity.dealRound();
    }
}
