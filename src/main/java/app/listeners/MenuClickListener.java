package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import evrito.animal.sounds.kids.toddler.cartoon.game.highscores.HighScores_Main;
import evrito.animal.sounds.kids.toddler.cartoon.puzzle.DragDropShadowMultiActivity;

import app.screens.GameMenuFragment;

/**
 * The type selects both the listener's real class and the action; a mismatch throws
 * ClassCastException.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final View.OnCreateContextMenuListener listener;
    public final int type;
    public MenuClickListener(View.OnCreateContextMenuListener listener,
                             int activityType) {
        this.type = activityType;
        this.listener = listener;
    }
    @Override
    public final void onClick(View v) {
        int i = this.type;
        View.OnCreateContextMenuListener onCreateContextMenuListener = this.listener;
        switch (i) {
            case 0:
                DragDropShadowMultiActivity dragDropShadowMultiActivity =
                        (DragDropShadowMultiActivity) onCreateContextMenuListener;
                dragDropShadowMultiActivity.onBackPressed();
                return;
            case 1:
                // Type 1 expects a Dialog and only closes it.
                Dialog dialog = (Dialog) onCreateContextMenuListener;
                dialog.dismiss();
                return;
            default:
                // Any type other than 0 or 1 is treated as the game menu opening high scores.
                GameMenuFragment homeScreen = (GameMenuFragment) onCreateContextMenuListener;
                // The intent is built with the screen's stored context rather than the activity
                // itself.
                homeScreen.startActivity(new Intent(homeScreen.context, HighScores_Main.class));
                return;
        }
    }
}
