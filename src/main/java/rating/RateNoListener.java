/*
 * Marks the rating prompt as opted out in the shared "RateThisApp" preferences when its no button
 * is clicked.
 */
package rating;

import android.content.Context;
import android.content.DialogInterface;

/**
 * "No, thanks": stops the prompt for good.
 */
public final class RateNoListener implements DialogInterface.OnClickListener {
    public final Context context;

    public RateNoListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only true is written; nothing in this listener clears the flag again.
        context.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit().putBoolean("rta_opt_out", true).apply();
    }
}
