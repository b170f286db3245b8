package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import evrito.animal.sounds.kids.toddler.cartoon.game.highscores.HighScores_Main;
import evrito.animal.sounds.kids.toddler.cartoon.puzzle.DragDropShadowMultiActivity;

import app.screens.GameMenuFragment;

/**
 * The type selects both the owner's real class and the action; a mismatch throws
 * ClassCastException.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final View.OnCreateContextMenuListener owner;
    public final int type;
    public MenuClickListener(View.OnCreateContextMenuListener owner,
                             int activityType) {
        this.type = activityType;
        this.owner = owner;
    }
    @Override
    public final void onClick(View v) {
        int i = this.type;
        switch (i) {
            case 0:
                DragDropShadowMultiActivity dragDropShadowMultiActivity =
                        (DragDropShadowMultiActivity) this.owner;
                dragDropShadowMultiActivity.onBackPressed();
                return;
            case 1:
                // Type 1 expects a Dialog and only closes it.
                Dialog dialog = (Dialog) this.owner;
                dialog.dismiss();
                return;
            default:
                // Any type other than 0 or 1 is treated as the game menu opening high scores.
                GameMenuFragment homeScreen = (GameMenuFragment) this.owner;
                // The intent is built with the screen's stored context rather than the activity
                // itself.
                homeScreen.startActivity(new Intent(homeScreen.context, HighScores_Main.class));
                return;
        }
    }
}
