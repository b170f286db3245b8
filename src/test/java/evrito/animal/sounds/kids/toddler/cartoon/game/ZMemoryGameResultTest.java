/*
 * Tests the memory-game result screen, opened with the same extras the games send. They check the
 * shown values and total, and that exactly one score row is saved for a game even when the screen
 * is recreated. They also check what the menu and replay buttons do. opened returns the controller
 * so a test can recreate the screen; open returns only the activity.
 */
package evrito.animal.sounds.kids.toddler.cartoon.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import app.animal.AnimalDatabase;

import evrito.animal.sounds.kids.toddler.cartoon.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ZMemoryGameResultTest {

    @Before
    public void setUp() {
        // Every sound reports a 100 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** The result screen as a game opens it. */
    static ActivityController<ZMemoryGameResult> opened(int difficulty, int tries, int score, String time, int bonus) {
        // Difficulty 1, 2 and 3 is easy, medium and hard, as the replay test shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZMemoryGameResult.class)
                .putExtra("tries", tries).putExtra("score", score).putExtra("game_time", time)
                .putExtra("time_bonus", bonus).putExtra("difficulty_level", difficulty);
        // setup runs create, start and resume, and the screen saves the game during that setup.
        return Robolectric.buildActivity(ZMemoryGameResult.class, intent).setup();
    }

    static ZMemoryGameResult open(int difficulty, int tries, int score, String time, int bonus) {
        return opened(difficulty, tries, score, time, bonus).get();
    }

    private static String text(ZMemoryGameResult screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheGameSavesItsTotalAndMenuClosesIt() {
        // The total is the score plus the bonus: 1840 + 900 = 2740. Difficulty 2 is shown as
        // Medium.
        ZMemoryGameResult screen = open(2, 12, 1840, "00:30", 900);

        assertEquals("12", text(screen, R.id.score_text_tries));
        assertEquals("1840", text(screen, R.id.score_text_score));
        assertEquals("00:30", text(screen, R.id.score_text_time));
        assertEquals("900", text(screen, R.id.score_text_bonus));
        assertEquals("2740", text(screen, R.id.score_text_total));
        assertEquals("Medium", text(screen, R.id.score_text_difficulty));

        AnimalDatabase db = new AnimalDatabase(RuntimeEnvironment.getApplication());
        db.openReadableDatabase();
        // Reads the saved scores for difficulty 2. By the checks below, column 1 holds the total,
        // column 2 the time and column 4 the tries, and there is exactly one row.
        Cursor saved = db.queryScores(2, 1);
        assertTrue(saved.moveToFirst());
        assertEquals(2740, saved.getInt(1));
        assertEquals("00:30", saved.getString(2));
        assertEquals(12, saved.getInt(4));
        assertEquals(1, saved.getCount());
        saved.close();
        db.close();

        screen.findViewById(R.id.score_button_menu).performClick();
        assertTrue(screen.isFinishing());
        // Menu closes the screen without starting any other activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void rotatingTheScreenSavesTheGameOnlyOnce() {
        // recreate destroys the screen and builds it again from saved state. The single row shows
        // that the second creation did not save the game again.
        opened(3, 24, 7200, "01:40", 3000).recreate();

        AnimalDatabase db = new AnimalDatabase(RuntimeEnvironment.getApplication());
        db.openReadableDatabase();
        Cursor saved = db.queryScores(3, 1);
        assertEquals(1, saved.getCount());
        saved.close();
        db.close();
    }

    @Test
    public void replayStartsTheSameDifficultyAgain() {
        Class<?>[] games = {ZManagerEasy.class, ZManagerMedium.class, ZManagerHard.class};
        // Each difficulty is opened with the same result values. Replay must finish the screen and
        // start games[difficulty - 1].
        for (int difficulty = 1; difficulty <= 3; difficulty++) {
            ZMemoryGameResult screen = open(difficulty, 6, 600, "00:10", 200);
            screen.findViewById(R.id.score_button_replay).performClick();
            assertTrue(screen.isFinishing());
            assertEquals(games[difficulty - 1].getName(),
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
