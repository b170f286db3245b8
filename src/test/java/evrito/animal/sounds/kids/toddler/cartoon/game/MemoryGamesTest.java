/*
 * Plays the easy, medium and hard memory games to their result screen. It checks the tries, score,
 * time, time bonus and difficulty each game sends there. It also checks the penalty and wrong-card
 * face for a missed pair, and the sound menu item. start drives a game to resumed, and playFor
 * sets the played time and shows it. pairs groups the cards by face, pick taps two cards and waits
 * for the check, and playThrough matches every pair and returns the result intent.
 */
package evrito.animal.sounds.kids.toddler.cartoon.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;

import evrito.animal.sounds.kids.toddler.cartoon.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The three memory games played as a user plays them. A game's clock re-posts itself with no
 * delay, so the games are started without idling the main looper and the clock is stopped before
 * the looper is idled.
 */
@RunWith(RobolectricTestRunner.class)
public class MemoryGamesTest {

    /**
     * The default preferences, which the games read for turncard_settings and transition_sound.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Every sound the games play reports 100 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The shortest flip-back delay the settings' seek bar offers.
        prefs.edit().putInt("turncard_settings", 200).commit();
    }

    static <T extends Activity> T start(Class<T> game) {
        // Drives create, start, postCreate and resume one at a time and stops at resumed.
        return Robolectric.buildActivity(game).create().start().postCreate(null).resume().get();
    }

    /** Lets the game's clock tick once after the given playing time, then stops it. */
    static void playFor(Duration time, Handler timerHandler, Runnable clock) {
        // Moves system time forward so the next tick reads the played time. For example, 70
        // seconds is shown as 01:10.
        ShadowSystemClock.advanceBy(time);
        clock.run();
        // The tick re-posts itself; removing it before idling lets the idle finish.
        timerHandler.removeCallbacks(clock);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The code-built cards grouped by face, read from the game's card values (id = column*100+row). */
    static List<List<Button>> pairs(TableLayout table, int[][] faces) {
        // A TreeMap keeps the groups in face order, so pairs come out in the same order on every
        // run.
        Map<Integer, List<Button>> byFace = new TreeMap<>();
        for (int r = 0; r < table.getChildCount(); r++) {
            TableRow row = (TableRow) table.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                Button card = (Button) row.getChildAt(c);
                // Card id 302 is column 3, row 2, so its face is faces[3][2].
                byFace.computeIfAbsent(faces[card.getId() / 100][card.getId() % 100], f -> new ArrayList<>()).add(card);
            }
        }
        return new ArrayList<>(byFace.values());
    }

    /** Taps two cards, then waits for the pair check that a timer thread posts after the flip delay. */
    static void pick(Button first, Button second, BooleanSupplier checked) throws InterruptedException {
        first.performClick();
        second.performClick();
        // At most 3000 rounds of a 10 ms sleep plus an idle, about 30 seconds, before the
        // assertion below fails.
        for (int i = 0; i < 3000 && !checked.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("pair checked", checked.getAsBoolean());
    }

    static Intent playThrough(Activity game, List<List<Button>> pairs, BooleanSupplier checked) throws InterruptedException {
        // Each pair is matched on its first try, so tries equal the number of pairs.
        for (List<Button> pair : pairs) {
            pick(pair.get(0), pair.get(1), checked);
        }
        // Matching the last pair must finish the game and start ZMemoryGameResult.
        assertTrue(game.isFinishing());
        Intent result = shadowOf(game).getNextStartedActivity();
        assertEquals(ZMemoryGameResult.class.getName(), result.getComponent().getClassName());
        return result;
    }

    static void assertResult(Intent result, int tries, int score, String time, int bonus, int difficulty) {
        // The -1 defaults make a missing int extra fail against any of the non-negative values
        // expected here.
        assertEquals(tries, result.getIntExtra("tries", -1));
        assertEquals(score, result.getIntExtra("score", -1));
        assertEquals(time, result.getStringExtra("game_time"));
        assertEquals(bonus, result.getIntExtra("time_bonus", -1));
        assertEquals(difficulty, result.getIntExtra("difficulty_level", -1));
    }

    @Test
    public void easyGameIsPlayedToTheResultAndItsBonusCountsTheWholeTime() throws InterruptedException {
        ZManagerEasy game = start(ZManagerEasy.class);
        // 1:10 is past the 30 seconds of the bonus, though its seconds within the minute are not.
        playFor(Duration.ofSeconds(70), game.timerHandler, game.timerRunnable);
        assertEquals("Time: 01:10", game.timeText.getText().toString());
        List<List<Button>> pairs = pairs(game.gameTable, game.cardValues);
        // Six pairs, so twelve cards.
        assertEquals(6, pairs.size());

        Intent result = playThrough(game, pairs, () -> game.secondPick == null);

        // A matched card is hidden.
        assertEquals(View.INVISIBLE, pairs.get(0).get(1).getVisibility());
        assertEquals("Tries: 6", game.triesText.getText().toString());
        // 6 pairs at 100 points each make 600, with no bonus after 70 seconds.
        assertResult(result, 6, 600, "01:10", 0, 1);
    }

    @Test
    public void mediumGameIsPlayedToTheResult() throws InterruptedException {
        ZManagerMedium game = start(ZManagerMedium.class);
        playFor(Duration.ofSeconds(30), game.timerHandler, game.clockTicker);
        List<List<Button>> pairs = pairs(game.tblLayout, game.imageid);
        assertEquals(10, pairs.size());

        Intent result = playThrough(game, pairs, () -> game.secondItemSelected == null);

        // 10 pairs at 200 points give 2000. At 30 seconds the bonus is (75 − 30) × 20 = 900.
        assertEquals("Score: 2000", game.TextView_GameScore.getText().toString());
        assertResult(result, 10, 2000, "00:30", (75 - 30) * 20, 2);
    }

    @Test
    public void hardGameIsPlayedToTheResult() throws InterruptedException {
        ZManagerHard game = start(ZManagerHard.class);
        Runnable clock = game.ticker;
        playFor(Duration.ofSeconds(100), game.timerHandler, clock);
        List<List<Button>> pairs = pairs(game.board, game.cardValues);
        // Twenty-four pairs, so forty-eight cards.
        assertEquals(24, pairs.size());

        Intent result = playThrough(game, pairs, () -> game.secondPick == null);

        // 24 pairs at 300 points give 7200. At 100 seconds the bonus is (200 − 100) × 30 = 3000.
        assertResult(result, 24, 24 * 300, "01:40", (200 - 100) * 30, 3);
    }

    @Test
    public void missedPairsCostPointsAndShowTheWrongCardBack() throws InterruptedException {
        ZManagerEasy easy = start(ZManagerEasy.class);
        // Zero time only shows the clock once before it is stopped.
        playFor(Duration.ZERO, easy.timerHandler, easy.timerRunnable);
        List<List<Button>> easyPairs = pairs(easy.gameTable, easy.cardValues);
        // Cards taken from two different face groups are certain to miss.
        Button first = easyPairs.get(0).get(0), second = easyPairs.get(1).get(0);
        pick(first, second, () -> easy.secondPick == null);
        // A miss costs 10 points on easy, 40 on medium and 50 on hard.
        assertEquals("Score: -10", easy.scoreText.getText().toString());
        // The second card shows the game's wrong-card background, and the first card stays
        // visible.
        assertSame(easy.cardBackground2, second.getBackground());
        assertEquals(View.VISIBLE, first.getVisibility());
        // A card tapped twice is no pair and no try.
        first.performClick();
        first.performClick();
        // Tries stays at the 1 counted for the missed pair.
        assertEquals(1, easy.tries);

        ZManagerMedium medium = start(ZManagerMedium.class);
        playFor(Duration.ZERO, medium.timerHandler, medium.clockTicker);
        List<List<Button>> mediumPairs = pairs(medium.tblLayout, medium.imageid);
        pick(mediumPairs.get(0).get(0), mediumPairs.get(1).get(0), () -> medium.secondItemSelected == null);
        assertEquals(-40, medium.score);

        ZManagerHard hard = start(ZManagerHard.class);
        playFor(Duration.ZERO, hard.timerHandler, hard.ticker);
        List<List<Button>> hardPairs = pairs(hard.board, hard.cardValues);
        pick(hardPairs.get(0).get(0), hardPairs.get(1).get(0), () -> hard.secondPick == null);
        assertEquals(-50, hard.score);
        assertSame(hard.wrongDrawable, hardPairs.get(1).get(0).getBackground());
    }

    @Test
    public void speakerItemTurnsTheGameSoundOffAndOn() {
        ZManagerMedium game = start(ZManagerMedium.class);
        playFor(Duration.ZERO, game.timerHandler, game.clockTicker);

        // Each click of the speaker item flips transition_sound in the game's field and in
        // preferences.
        assertTrue(shadowOf(game).clickMenuItem(R.id.menu_toogle_volume));
        assertFalse(game.transitionSound);
        assertFalse(prefs.getBoolean("transition_sound", true));

        assertTrue(shadowOf(game).clickMenuItem(R.id.menu_toogle_volume));
        assertTrue(prefs.getBoolean("transition_sound", false));
    }
}
