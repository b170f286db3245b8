package app.listeners;

import evrito.animal.sounds.kids.toddler.cartoon.puzzle.DragDropShadowMultiActivityNew;

/**
 * Deals the next round of four cards on the given activity.
 */
public final class RoundEndRunnable implements Runnable {
    public final DragDropShadowMultiActivityNew activity;
    public RoundEndRunnable(DragDropShadowMultiActivityNew activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        // The activity is held until this post runs, even if it has finished by then.
        activity.dealCards();
    }
}
