/*
 * Deferred task posted by NewFullScreenCallback that shows the newer multi-shadow puzzle's retry
 * button; type 0 is the only handled value, and any other does nothing.
 */
package app.listeners;

import android.view.View;

/**
 * Type 0 expects a NewFullScreenCallback and shows retry.
 */
public final class NewDelayedDispatch implements Runnable {
    public final Object owner;
    public final int type;
    public NewDelayedDispatch(int type, Object agent) {
        this.type = type;
        this.owner = agent;
    }
    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                NewFullScreenCallback callback = (NewFullScreenCallback) this.owner;
                callback.owner.activity.retryButton.setVisibility(View.VISIBLE);
                return;
        }
    }
}
