package rating;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "Rate now": opens this app's store page (the web page when no store app is there) and stops the
 * prompt for good.
 */
public final class RateYesListener implements DialogInterface.OnClickListener {
    public final Context context;

    public RateYesListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String packageName = context.getPackageName();
        // Only a store app handles the market scheme; without one, startActivity throws and the
        // web page is tried instead.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            // If the web page cannot open either, the exception escapes and the opt-out below is
            // not saved.
            context.startActivity(intent);
        }
        context.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit().putBoolean("rta_opt_out", true).apply();
    }
}
