/*
 * Robolectric tests that drive AnimalQuizMain through its toolbar, its six tabs, a pager swipe,
 * the settings menu item and the exit dialog. Each test gets a freshly set-up activity from
 * launch(). tapUp and tap open the exit dialog and click its buttons, and both drain the main
 * looper afterwards so that posted work has run before anything is asserted. The exit-dialog tests
 * cover four ways it closes: No, pause and the timeout close it without finishing the activity,
 * and Yes finishes it.
 */
package evrito.animal.sounds.kids.toddler.cartoon.slidingtabscolors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import evrito.animal.sounds.kids.toddler.cartoon.R;
import evrito.animal.sounds.kids.toddler.cartoon.settings.Settings_PreferencesActivity;

import app.screens.AnimalGridFragment;
import app.screens.GameMenuFragment;
import app.screens.ImageGridFragment;
import app.screens.QuizMenuFragment;
import app.screens.ShadowGameFragment;
import screens.FavoritesFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AnimalQuizMainTest {

    private ActivityController<AnimalQuizMain> controller;
    private AnimalQuizMain activity;

    @Before
    public void launch() {
        // Robolectric's media player shadow must know a data source before it can be set, so every
        // source reports a 100 ms duration with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Installed just now and launched once: no rating prompt over the screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit()
                .putLong("rta_install_date", System.currentTimeMillis()).commit();
        // setup() takes the activity through create, start, resume and visible, so views are
        // attached and laid out before any test touches them.
        controller = Robolectric.buildActivity(AnimalQuizMain.class).setup();
        activity = controller.get();
        idle();
    }

    /**
     * Runs every task now due on the paused main looper. Pager switches, fragment transactions and
     * dialog changes are posted, so assertions made before this would see the old state.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsWithToolbarAndSixTitledTabsEachShowingItsPage() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertTrue(toolbar.isShown());
        assertEquals(activity.getString(R.string.app_name), toolbar.getTitle().toString());
        // titles and pages line up with tab positions 0 to 5, so index i checks both the tab text
        // and the fragment that tab shows.
        int[] titles = {R.string.category_0, R.string.game_puzzle, R.string.quiz, R.string.animal_face, R.string.games, R.string.favorites};
        Class<?>[] pages = {AnimalGridFragment.class, ShadowGameFragment.class, QuizMenuFragment.class, ImageGridFragment.class,
                GameMenuFragment.class, FavoritesFragment.class};
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(6, tabs.getTabCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(activity.getString(titles[i]), tabs.getTabAt(i).getText().toString());
            tabs.getTabAt(i).view.performClick();
            idle();
            assertEquals(i, pager.getCurrentItem());
            // FragmentPagerAdapter tags each page it adds as "android:switcher:<pager
            // id>:<position>", which finds the fragment for position i without holding the
            // adapter.
            Fragment page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i);
            assertEquals(pages[i], page.getClass());
            // isShown() is true only if the view and every ancestor are visible and attached, so
            // this proves the selected page is really on screen.
            assertTrue(page.getView().isShown());
        }
    }

    @Test
    public void swipingThePagerSelectsTheNextTab() {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The drag starts at x = 0.9w and makes ten moves of 0.08w leftwards, 10 ms apart. Move 10
        // reaches 0.9w − 0.8w = 0.1w at t + 100, and the finger lifts at 0.1w at t + 110. That is
        // a fast leftward swipe over 80% of the width, which pages forward from 0 to 1.
        float w = pager.getWidth(), y = pager.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, w * (0.9f - 0.08f * i), y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, w * 0.1f, y, 0));
        idle();
        assertEquals(1, pager.getCurrentItem());
        // The tab strip follows the pager, so a swipe alone must move the selected tab as well.
        assertEquals(1, ((TabLayout) activity.findViewById(R.id.tabs)).getSelectedTabPosition());
    }

    @Test
    public void settingsItemStartsTheSettingsScreen() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // performIdentifierAction returns true only if the item was handled, here by starting the
        // settings screen.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings_PreferencesActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);
    }

    /**
     * Clicks each ImageButton that sits directly in the toolbar, the navigation button among them.
     * It then requires the activity's exitDialog field to be showing and returns it.
     */
    private Dialog tapUp() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        idle();
        assertTrue(activity.exitDialog.isShowing());
        return activity.exitDialog;
    }

    private void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    @Test
    public void upOpensExitDialogAndNoClosesIt() {
        Dialog dialog = tapUp();
        tap(dialog, R.id.btnNo);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backThenYesLeavesTheApp() {
        // The back key leads to the same exitDialog that the up button opens.
        activity.onBackPressed();
        idle();
        tap(activity.exitDialog, R.id.btnYes);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreAppsOpensTheStoreSearchAndClosesTheDialog() {
        Dialog dialog = tapUp();
        tap(dialog, R.id.btnMoreApps);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The first attempt is a market: search URI for the publisher, sent as a plain ACTION_VIEW
        // intent.
        assertEquals(Uri.parse("market://search?q=pub:Sample+Studio"), store.getData());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void moreAppsFallsBackToTheWebStoreThenToAToast() {
        // With checkActivities(true), startActivity throws when nothing resolves the intent. In
        // this first round neither the market nor the web intent resolves, so only the toast is
        // left.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(tapUp(), R.id.btnMoreApps);
        assertEquals("Could not open Android market, please install the market app.", ShadowToast.getTextOfLatestToast());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:Sample+Studio"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Registering a resolver for just the web URI makes the market intent still fail and the
        // web fallback succeed.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        Dialog dialog = tapUp();
        tap(dialog, R.id.btnMoreApps);
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void exitDialogClosesOnPause() {
        Dialog dialog = tapUp();
        // pause() runs onPause, and the dialog must be gone afterwards.
        controller.pause();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void exitDialogLeftAloneClosesAfterSevenSeconds() throws InterruptedException {
        long start = System.nanoTime();
        activity.onBackPressed();
        Dialog dialog = activity.exitDialog;
        idle();
        assertTrue(dialog.isShowing());
        // The dialog's timer runs on its own thread in real time.
        while (dialog.isShowing() && System.nanoTime() - start < 60_000_000_000L) {
            Thread.sleep(50);
            idle();
        }
        assertFalse(dialog.isShowing());
        // At least 6.9 s must have passed, so a dialog that closes early fails. The 0.1 s margin
        // under seven seconds allows for timer and polling jitter.
        assertTrue(System.nanoTime() - start >= 6_900_000_000L);
        assertFalse(activity.isFinishing());
    }
}
