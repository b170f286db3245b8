/*
 * Checks the high-score screen against scores stored through the game's result screen. setUp saves
 * three results at difficulty 1 and one at difficulty 3 by running the result activity with intent
 * extras, then opens the screen. The rows helper reads the text of each list row from the page
 * fragment that the pager holds for a tab. One test walks the tabs and their order; the other
 * deletes one difficulty through the menu's popup and reads the database directly to see that the
 * other difficulty is kept.
 */
package evrito.animal.sounds.kids.toddler.cartoon.game.highscores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;
import androidx.viewpager.widget.ViewPager;

import app.animal.AnimalDatabase;

import evrito.animal.sounds.kids.toddler.cartoon.R;
import evrito.animal.sounds.kids.toddler.cartoon.common.view.SlidingTabLayout;
import evrito.animal.sounds.kids.toddler.cartoon.game.ZMemoryGameResult;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class HighScores_MainTest {

    private HighScores_Main screen;
    private ViewPager pager;

    @Before
    public void setUp() {
        // Robolectric's media player shadow needs info for each data source it plays. Here every
        // source is a 100 ms clip that is ready at once, so the result screen's sounds can open.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Scores are saved by the result screen, as the games open it.
        saveScore(1, 500, "00:40", 9, 0);
        // The list later shows this result as 800, which is the score 700 plus the time bonus 100.
        // That makes it the best Easy score, ranked first although it was saved second.
        saveScore(1, 700, "00:20", 7, 100);
        saveScore(1, 600, "00:35", 8, 0);
        saveScore(3, 7200, "02:10", 30, 0);
        screen = Robolectric.buildActivity(HighScores_Main.class).setup().get();
        // Lets main-looper work posted in the first second run, so the pager and its pages exist
        // before the tests read them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager = screen.contentFragment.viewPager;
    }

    private static void saveScore(int difficulty, int score, String time, int tries, int bonus) {
        Intent result = new Intent(RuntimeEnvironment.getApplication(), ZMemoryGameResult.class)
                .putExtra("tries", tries).putExtra("score", score).putExtra("game_time", time)
                .putExtra("time_bonus", bonus).putExtra("difficulty_level", difficulty);
        // Taking the result screen through to destroy leaves no activity open between saves; the
        // three difficulty-1 calls give the three Easy rows.
        Robolectric.buildActivity(ZMemoryGameResult.class, result).setup().pause().stop().destroy();
    }

    /** The rows the visible list shows: rank, score, time, tries, through the page's own adapter. */
    private String rows(int position) {
        // The pager's adapter tags each page with "android:switcher:", the pager id and the
        // position. The page must already have been created, which is why the Hard rows are read
        // only after selecting that tab.
        ListFragment page = (ListFragment) screen.contentFragment.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
        ListAdapter adapter = page.getListAdapter();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            ViewGroup row = (ViewGroup) adapter.getView(i, null, page.getListView());
            for (int c = 0; c < row.getChildCount(); c++) {
                // Cells are joined with "|" and the fourth cell ends the row with a newline. So
                // the header reads "|Score|Time|Tries" with an empty rank cell, and a data row
                // reads like "1)|800|00:20|7".
                rows.append(((TextView) row.getChildAt(c)).getText().toString().trim()).append(c < 3 ? "|" : "\n");
            }
        }
        return rows.toString();
    }

    @Test
    public void tabsListEachDifficultysScoresBestFirst() {
        SlidingTabLayout tabs = screen.findViewById(R.id.sliding_tabs);
        ViewGroup strip = tabs.tabStrip;
        // There are three tabs, one per difficulty: difficulty 1 scores land on the first tab and
        // difficulty 3 on the third.
        assertEquals(3, strip.getChildCount());
        assertEquals("Easy", ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals("Hard", ((TextView) strip.getChildAt(2)).getText().toString());

        assertEquals("|Score|Time|Tries\n1)|800|00:20|7\n2)|600|00:35|8\n3)|500|00:40|9\n", rows(0));

        strip.getChildAt(2).performClick();
        // The click's page change runs through the main looper, so the looper is idled before the
        // pager and the strip's selection are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, tabs.tabStrip.selectedPosition);
        assertEquals("|Score|Time|Tries\n1)|7200|02:10|30\n", rows(2));
    }

    @Test
    public void deletingTheShownDifficultyEmptiesItsListAtOnce() {
        assertTrue(shadowOf(screen).clickMenuItem(R.id.highscore_delete));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the Easy item, as a tap on it would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.delete_easy));

        // The shown Easy page keeps only its header row, with no wait or reload.
        assertEquals("|Score|Time|Tries\n", rows(0));
        AnimalDatabase db = new AnimalDatabase(screen);
        db.openReadableDatabase();
        // Reading the database behind the screen shows that the single difficulty 3 score was
        // kept.
        Cursor hard = db.queryScores(3, 1);
        assertEquals(1, hard.getCount());
        hard.close();
        db.close();
    }
}
