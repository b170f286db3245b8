package rating;

import android.app.Dialog;

import java.lang.ref.Reference;
import java.util.Date;

/**
 * The rating prompt's state, loaded by the main screen from the "RateThisApp" preferences, and the
 * prompt's texts.
 */
public final class RateThisApp {
    public static RateDialogConfig config;
    public static Date installDate;
    public static int launchTimes;
    public static boolean optOut;
    public static Date askLaterDate;
    // The prompt on screen, if any; cleared when it closes.
    public static Reference<Dialog> dialogRef;

    /**
     * Resource ids of the prompt's title, its message and its three buttons: rate, no and later.
     */
    public static class RateDialogConfig {
        public int titleResId;
        public int messageResId;
        public int okResId;
        public int noResId;
        public int cancelResId;
    }
}
