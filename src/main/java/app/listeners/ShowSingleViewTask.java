package app.listeners;

import android.view.View;

/**
 * Posted 4 seconds after the ad closes; it holds the chain back to the activity until it runs.
 */
public final class ShowSingleViewTask implements Runnable {
    public ShowSingleViewTask(ShadowSingleFullScreenCallback accessor) {
        this.owner = accessor;
    }
    public final ShadowSingleFullScreenCallback owner;
    @Override
    public final void run() {
        // Shows the retry button on the activity reached through the ad callback's owner.
        owner.owner.activity.retryButton.setVisibility(View.VISIBLE);
    }
}
