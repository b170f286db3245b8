/*
 * Tests when AnimalQuizMain shows the rating prompt, driven by the RateThisApp shared preferences:
 * install date, launch count, ask-later date and opt-out flag. Each test seeds those preferences,
 * launches a new activity and looks for the prompt as the latest AlertDialog that is showing. The
 * prompt buttons then write back to the same preferences, which the next launch reads.
 */
package evrito.animal.sounds.kids.toddler.cartoon.slidingtabscolors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import evrito.animal.sounds.kids.toddler.cartoon.R;

import rating.RateThisApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RatingPromptTest {

    private static final long DAY = TimeUnit.DAYS.toMillis(1);
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Robolectric gives each test a fresh application, so these preferences start empty unless
     * store() or the test writes them.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // dialogRef is static and outlives each activity, so it is cleared to let every test start
        // with no prompt on record.
        RateThisApp.dialogRef = null;
    }

    private AnimalQuizMain launch() {
        AnimalQuizMain activity = Robolectric.buildActivity(AnimalQuizMain.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static AlertDialog prompt() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Yields null when the latest dialog is not a showing AlertDialog, so assertNull(prompt())
        // means that no prompt is up.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    private static void tap(int button) {
        // Fails with a NullPointerException if no prompt is showing.
        prompt().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void store(long installDate, int launchTimes, long askLaterDate) {
        prefs.edit().putLong("rta_install_date", installDate).putInt("rta_launch_times", launchTimes)
                .putLong("rta_ask_later_date", askLaterDate).commit();
    }

    @Test
    public void launchesAreCountedFromTheInstallTimeAndTheTenthShowsThePrompt() {
        long installed = System.currentTimeMillis() - DAY;
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime = installed;
        launch();
        assertNull(prompt());
        // The first launch copies firstInstallTime, one day ago, into rta_install_date and counts
        // itself as launch 1.
        assertEquals(installed, prefs.getLong("rta_install_date", 0));
        assertEquals(1, prefs.getInt("rta_launch_times", 0));

        // With the count forced to 8, the next launch makes 9 with no prompt, and the one after
        // makes 10, which shows it.
        prefs.edit().putInt("rta_launch_times", 8).commit();
        launch();
        assertNull(prompt());
        launch();
        assertEquals(10, prefs.getInt("rta_launch_times", 0));
        assertEquals(app.getString(R.string.rate_dialog_ok), prompt().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void okOpensTheStorePageAndStopsThePrompt() {
        store(System.currentTimeMillis(), 20, 0);
        AnimalQuizMain activity = launch();
        tap(DialogInterface.BUTTON_POSITIVE);
        // OK opens the app's own details page in the store and sets rta_opt_out, so later launches
        // show nothing.
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), shadowOf(activity).getNextStartedActivity().getData());
        assertTrue(prefs.getBoolean("rta_opt_out", false));
        assertNull(prompt());
        launch();
        assertNull(prompt());
    }

    @Test
    public void noStopsThePrompt() {
        store(System.currentTimeMillis(), 20, 0);
        launch();
        tap(DialogInterface.BUTTON_NEGATIVE);
        launch();
        assertNull(prompt());
    }

    @Test
    public void laterPostponesThePromptForSevenDays() {
        long now = System.currentTimeMillis();
        // The app was installed 30 days ago with no launches, and the prompt still shows on the
        // next launch.
        store(now - 30 * DAY, 0, 0);
        launch();
        tap(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(prefs.getLong("rta_ask_later_date", 0) >= now);
        launch();
        assertNull(prompt());

        // An ask-later date 8 days back shows the prompt again. Dismissing it with back then acts
        // like Later and resets the date to now.
        prefs.edit().putLong("rta_ask_later_date", now - 8 * DAY).commit();
        launch();
        prompt().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getLong("rta_ask_later_date", 0) >= now);
    }

    @Test
    public void onlyOnePromptShowsAtATime() {
        store(System.currentTimeMillis(), 20, 0);
        launch();
        // The second launch finds the first prompt still recorded and adds no dialog, so only one
        // dialog has ever been shown.
        launch();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void offlineLaunchesAreNotCountedAndShowNoAdOrPrompt() {
        store(0, 20, 0);
        // With no active network, the launch shows no prompt, creates no ad view and leaves the
        // count at 20.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AnimalQuizMain activity = launch();
        assertNull(prompt());
        assertNull(activity.adView);
        assertEquals(20, prefs.getInt("rta_launch_times", 0));
    }
}
