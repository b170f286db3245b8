/*
 * Robolectric tests for the language picker in Settings. It is reached the way a user would: the
 * main screen's toolbar Settings action, then a tap on the first settings row, which opens an
 * alert dialog list of languages. Tapping a row must store its code under "language_settings",
 * update the row's summary and icon tag, and change the locale of the next main screen.
 */
package evrito.animal.sounds.kids.toddler.cartoon.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import evrito.animal.sounds.kids.toddler.cartoon.R;
import evrito.animal.sounds.kids.toddler.cartoon.slidingtabscolors.AnimalQuizMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class Settings_IconPickerPreferenceTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private Settings_PreferencesActivity settings;

    @Before
    public void setUp() {
        // Sounds played while navigating get a 100 ms fake length, so they can finish when the
        // looper is idled.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Installed just now: no rating prompt over the main screen.
        app.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit().putLong("rta_install_date", System.currentTimeMillis()).commit();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AnimalQuizMain launchMain() {
        AnimalQuizMain main = Robolectric.buildActivity(AnimalQuizMain.class).setup().get();
        idle();
        return main;
    }

    /** Opens Settings from the main screen's toolbar, then taps the language row. */
    private ListView openPicker() {
        AnimalQuizMain main = launchMain();
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_settings, 0);
        // Robolectric only records the started intent, so the settings activity is built from it
        // by hand.
        settings = Robolectric.buildActivity(Settings_PreferencesActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        ListView list = settings.getListView();
        // performItemClick needs the row view, its position and its id; position 0 is the language
        // row.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        idle();
        // The picker is taken as the most recent alert dialog, the one opened by this click.
        return ShadowAlertDialog.getLatestAlertDialog().getListView();
    }

    private View languageRow() {
        return settings.getListView().getChildAt(0);
    }

    @Test
    public void theTappedLanguageFurtherDownIsStoredShownAndUsedByTheNextScreen() {
        // Storing Turkish first makes the summary start as "Türkçe", so the change to French is
        // visible.
        prefs.edit().putString("language_settings", "tr").commit();
        ListView rows = openPicker();
        assertEquals("Türkçe", ((TextView) languageRow().findViewById(R.id.summary)).getText().toString());
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        rows.getChildAt(3).performClick();
        idle();
        assertFalse(picker.isShowing());
        assertEquals("fr", prefs.getString("language_settings", null));
        assertEquals("Français", ((TextView) languageRow().findViewById(R.id.summary)).getText().toString());
        assertEquals("fr", languageRow().findViewById(R.id.iconSelected).getTag());
        // A newly launched main screen must read the stored code into its configuration locale.
        assertEquals("fr", launchMain().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void aRecycledRowPicksTheLanguageItNowShows() {
        ListView rows = openPicker();
        assertEquals("English", ((TextView) languageRow().findViewById(R.id.summary)).getText().toString());
        ListAdapter adapter = rows.getAdapter();
        // The view built for position 0 is passed back as the recycled view for position 9, as
        // ListView does on scroll. Clicking it must store position 9's code ("ar"), not the one
        // the row was first built for.
        adapter.getView(9, adapter.getView(0, null, rows), rows).performClick();
        idle();
        assertEquals("ar", prefs.getString("language_settings", null));
    }
}
