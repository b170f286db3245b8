package app.adapter;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import app.screens.ShadowGameFragment;

import evrito.animal.sounds.kids.toddler.cartoon.game.ZManagerEasy;
import evrito.animal.sounds.kids.toddler.cartoon.game.ZManagerHard;
import evrito.animal.sounds.kids.toddler.cartoon.game.ZManagerMedium;
import evrito.animal.sounds.kids.toddler.cartoon.game.ZMemoryGameResult;
import evrito.animal.sounds.kids.toddler.cartoon.puzzle.DragDropShadowMultiActivityNew;

import textfield.PasswordToggleTarget;

public final class ClickRouter implements View.OnClickListener {
    public final int mode;
    public final Object target;

    /**
     * Mode picks the target type: 0 result screen, 1 shadow game screen, anything else a password
     * toggle.
     */
    @Override public void onClick(View v) {
        switch (mode) {
            case 0:
                ZMemoryGameResult result = (ZMemoryGameResult) target;
                // Difficulty 1 restarts easy, 2 medium; every other value, including 0, restarts
                // hard.
                switch (result.difficulty) {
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
                screen.W(new Intent(screen.g(), DragDropShadowMultiActivityNew.class));
                break;
            default:
                PasswordToggleTarget toggle = (PasswordToggleTarget) target;
                // Without a text view the click does nothing, not even a refresh.
                if (toggle.textView != null) {
                    // Cursor position is read before switching the transformation, which resets
                    // the selection; it is restored afterwards.
                    int index = toggle.textView.getSelectionEnd();
                    // A visible password is hidden again; any other transformation, including
                    // none, becomes a password.
                    if (toggle.textView != null && toggle.textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        toggle.textView.setTransformationMethod(null);
                    } else {
                        toggle.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // getSelectionEnd returns -1 when there is no selection, and setSelection
                    // would reject it.
                    if (index >= 0) {
                        toggle.textView.setSelection(index);
                    }
                    toggle.refresh();
                }
                break;
        }
    }

    public ClickRouter(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
}
