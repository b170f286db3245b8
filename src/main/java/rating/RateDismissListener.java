package rating;

import android.content.DialogInterface;

/**
 * Forgets the closed prompt, so a later check may show a new one.
 */
public final class RateDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Runs after any close, whether by a button or by back.
        RateThisApp.dialogRef = null;
    }
}
