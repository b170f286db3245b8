/*
 * Stores the current time as the rating prompt's ask-later date when the prompt is cancelled, the
 * same key the later button writes.
 */
package rating;

import android.content.Context;
import android.content.DialogInterface;

import java.util.Date;

/**
 * Closing the prompt with back counts as "later".
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final Context context;

    public DialogCancelListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // apply updates the preferences in memory at once and saves to disk in the background.
        context.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit().putLong("rta_ask_later_date", new Date().getTime()).apply();
    }
}
