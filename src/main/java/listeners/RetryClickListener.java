package listeners;

import android.view.View;

import evrito.animal.sounds.kids.toddler.cartoon.puzzle.DragDropShadowSingleActivity;

/**
 * Type 0 hides the retry button and starts a new single shadow drag-drop game.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final DragDropShadowSingleActivity host;
    public final int type;
    public RetryClickListener(DragDropShadowSingleActivity host, int type) {
        this.type = type;
        this.host = host;
    }
    @Override
    public final void onClick(View v) {
        // Only type 0 acts; any other type makes the tap do nothing.
        switch (this.type) {
            case 0:
                // Hidden before the game restarts so it cannot be tapped twice.
                host.retryButton.setVisibility(View.INVISIBLE);
                host.startGame();
                return;
        }
    }
}
