/*
 * Deferred task that shows the multi-shadow puzzle's retry button, reaching the activity through
 * the full-screen callback and then its load callback.
 */
package app.listeners;

import android.view.View;

public final class ShowMultiViewTask implements Runnable {
    public ShowMultiViewTask(MultiFullScreenCallback accessor) {
        this.owner = accessor;
    }
    public final MultiFullScreenCallback owner;
    @Override
    public final void run() {
        owner.owner.activity.retryButton.setVisibility(View.VISIBLE);
    }
}
