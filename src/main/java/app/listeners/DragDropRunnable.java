/*
 * Runnable that asks the single drag-drop puzzle to show its next round when run; the activity is
 * fixed at construction.
 */
package app.listeners;

import evrito.animal.sounds.kids.toddler.cartoon.puzzle.DragDropNormalSingleActivity;

public final class DragDropRunnable implements Runnable {
    public final DragDropNormalSingleActivity activity;
    public DragDropRunnable(DragDropNormalSingleActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        activity.showNextRound();
    }
}
