/*
 * Click listener that acts on target according to mode. Mode 0 closes a memory game result screen
 * and opens the game manager that matches its difficulty_level. Mode 1 opens the drag-and-drop
 * shadow activity from a shadow game fragment. If target is not the type its mode expects, the
 * cast throws ClassCastException.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.screens.ShadowGameFragment;

import evrito.animal.sounds.kids.toddler.cartoon.game.ZManagerEasy;
import evrito.animal.sounds.kids.toddler.cartoon.game.ZManagerHard;
import evrito.animal.sounds.kids.toddler.cartoon.game.ZManagerMedium;
import evrito.animal.sounds.kids.toddler.cartoon.game.ZMemoryGameResult;
import evrito.animal.sounds.kids.toddler.cartoon.puzzle.DragDropShadowMultiActivityNew;

public final class ClickRouter implements View.OnClickListener {
    public final int mode;
    public final Object target;

    /**
     * Mode picks the target type: 0 result screen, 1 shadow game screen.
     */
    @Override public void onClick(View v) {
        // A mode other than 0 or 1 makes the click do nothing.
        switch (mode) {
            case 0:
                ZMemoryGameResult result = (ZMemoryGameResult) target;
                // Level 1 opens the easy manager and level 2 the medium one; any other value, such
                // as 0 or 3, opens the hard manager.
                switch (result.difficulty_level) {
                    case 1:
                        result.finish();
                        result.startActivity(new Intent(result, ZManagerEasy.class));
                        break;
                    case 2:
                        result.finish();
                        result.startActivity(new Intent(result, ZManagerMedium.class));
                        break;
                    default:
                        result.finish();
                        result.startActivity(new Intent(result, ZManagerHard.class));
                        break;
                }
                break;
            case 1:
                ShadowGameFragment screen = (ShadowGameFragment) target;
                // The Intent uses the host activity as its context, and getActivity() returns null
                // while the fragment is detached.
                screen.startActivity(new Intent(screen.getActivity(), DragDropShadowMultiActivityNew.class));
                break;
        }
    }

    public ClickRouter(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
}
