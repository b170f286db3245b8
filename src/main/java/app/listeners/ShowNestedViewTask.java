/*
 * Deferred task holding a drag listener of the single-shadow puzzle; when run it shows the retry
 * button of the activity that listener was built for.
 */
package app.listeners;

import android.view.View;

import evrito.animal.sounds.kids.toddler.cartoon.puzzle.DragDropShadowSingleActivity;

public final class ShowNestedViewTask implements Runnable {
    public ShowNestedViewTask(DragDropShadowSingleActivity.CardDragListener agent) {
        this.holder = agent;
    }
    public final DragDropShadowSingleActivity.CardDragListener holder;
    @Override
    public final void run() {
        holder.activity.retryButton.setVisibility(View.VISIBLE);
    }
}
