package rating;

import android.content.Context;
import android.content.DialogInterface;

import java.util.Date;

/**
 * "Later": postpones the prompt, which waits 7 days from now (before the tenth launch).
 */
public final class RateCancelListener implements DialogInterface.OnClickListener {
    public final Context context;

    public RateCancelListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Stored as milliseconds since the epoch; each "later" overwrites the stamp, so the wait
        // restarts from the latest tap.
        context.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit().putLong("rta_ask_later_date", new Date().getTime()).apply();
    }
}
