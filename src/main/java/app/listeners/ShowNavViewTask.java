package app.listeners;

import android.view.View;

public final class ShowNavViewTask implements Runnable {
    public ShowNavViewTask(ShadowSingleFullScreenCallback accessor) {
        this.owner = accessor;
    }
    public final ShadowSingleFullScreenCallback owner;
    @Override
    public final void run() {
        // Shows the retry button on the activity reached through the timer's callback owner.
        owner.owner.activity.retryButton.setVisibility(View.VISIBLE);
    }
}
