/*
 * Click handler on an untyped target that either restarts the multi-shadow puzzle or opens theme
 * selection from the game menu fragment. The target is held as Object and cast only at click time,
 * so a wrong class for the given type fails when the view is tapped, with ClassCastException.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import evrito.animal.sounds.kids.toddler.cartoon.game.GameThemeSelection;
import evrito.animal.sounds.kids.toddler.cartoon.puzzle.DragDropShadowMultiActivity;

import app.screens.GameMenuFragment;

/**
 * Type 0 expects a DragDropShadowMultiActivity target and resets it; any other type opens theme
 * selection from GameMenuFragment.
 */
public final class ShadowMultiClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;
    public ShadowMultiClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }
    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                DragDropShadowMultiActivity dragDropShadowMultiActivity =
                        (DragDropShadowMultiActivity) this.target;
                // Retry is hidden before resetGame so the button is gone while the reset game
                // runs.
                dragDropShadowMultiActivity.retryButton.
                        setVisibility(View.INVISIBLE);
                dragDropShadowMultiActivity.resetGame();
                return;
            default:
                GameMenuFragment homeScreen = (GameMenuFragment) this.target;
                // The intent uses the fragment's context field, while startActivity is called on
                // the fragment itself.
                homeScreen.startActivity(
                        new Intent(homeScreen.context, GameThemeSelection.class)
                );
        }
    }

}
