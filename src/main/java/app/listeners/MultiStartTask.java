package app.listeners;

import evrito.animal.sounds.kids.toddler.cartoon.puzzle.DragDropShadowMultiActivity;

/**
 * Runnable that deals a new round on the given activity.
 */
public final class MultiStartTask implements Runnable {
    public final DragDropShadowMultiActivity activity;
    public MultiStartTask(DragDropShadowMultiActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        DragDropShadowMultiActivity accessor = this.activity;
        Integer[] sounds = DragDropShadowMultiActivity.soundIds;
        // Runs on whatever thread posts this task.
        accessor.dealRound();
    }
}
