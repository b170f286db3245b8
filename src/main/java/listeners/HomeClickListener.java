/*
 * Routes a click on the single shadow drag-drop screen by the type code fixed at construction.
 * Only type 0 has a case, taking the same path as the system back key; any other type does
 * nothing.
 */
package listeners;

import android.view.View;

import evrito.animal.sounds.kids.toddler.cartoon.puzzle.DragDropShadowSingleActivity;

/**
 * Type 0 leaves the single shadow drag-drop screen.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final DragDropShadowSingleActivity host;
    public final int type;
    public HomeClickListener(DragDropShadowSingleActivity host, int type) {
        this.type = type;
        this.host = host;
    }
    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                host.onBackPressed();
                return;
        }
    }
}
