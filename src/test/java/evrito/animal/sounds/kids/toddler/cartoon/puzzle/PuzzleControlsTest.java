/*
 * Checks the controls shared by the four drag puzzles: the sound button, the home button and the
 * star trail that touches leave. Each test builds every puzzle in PUZZLES in turn and passes the
 * puzzle's simple name as the assertion message, so a failure names the puzzle. The mediaPlayer
 * field is read by reflection, since no shared type here declares it.
 */
package evrito.animal.sounds.kids.toddler.cartoon.puzzle;

import static evrito.animal.sounds.kids.toddler.cartoon.puzzle.Puzzles.event;
import static evrito.animal.sounds.kids.toddler.cartoon.puzzle.Puzzles.shown;
import static evrito.animal.sounds.kids.toddler.cartoon.puzzle.Puzzles.sound;
import static evrito.animal.sounds.kids.toddler.cartoon.puzzle.Puzzles.stars;
import static evrito.animal.sounds.kids.toddler.cartoon.puzzle.Puzzles.pause;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import evrito.animal.sounds.kids.toddler.cartoon.R;

import java.util.Arrays;
import java.util.List;

/** The sound button, home and the star trail, which the four puzzles share. */
@RunWith(RobolectricTestRunner.class)
public class PuzzleControlsTest {

    private static final List<Class<? extends Activity>> PUZZLES = Arrays.asList(
            DragDropNormalSingleActivity.class, DragDropShadowSingleActivity.class,
            DragDropShadowMultiActivity.class, DragDropShadowMultiActivityNew.class);

    @Before
    public void registerSounds() {
        Puzzles.registerSounds();
    }

    private static MediaPlayer player(Activity puzzle) throws ReflectiveOperationException {
        // getField finds only public fields, so each puzzle's mediaPlayer must stay public for
        // this lookup.
        return (MediaPlayer) puzzle.getClass().getField("mediaPlayer").get(puzzle);
    }

    @Test
    public void soundButtonTurnsTheSoundsOffAndOn() throws ReflectiveOperationException {
        for (Class<? extends Activity> type : PUZZLES) {
            Activity puzzle = Robolectric.buildActivity(type).setup().get();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(puzzle);
            ImageButton button = puzzle.findViewById(R.id.imageButtonSound);
            View slot = puzzle.findViewById(R.id.imageButton1);

            // Turning the sound off stores false under "transition_sound" in the default
            // preferences and shows the off icon.
            button.performClick();
            assertFalse(preferences.getBoolean("transition_sound", true));
            assertEquals(R.drawable.ic_sounds_off, shown(button));
            // With the sound off, a drag start on a slot creates no player, so the field stays
            // null.
            slot.dispatchDragEvent(event(DragEvent.ACTION_DRAG_STARTED, slot));
            assertNull(type.getSimpleName(), player(puzzle));

            button.performClick();
            assertTrue(preferences.getBoolean("transition_sound", false));
            assertEquals(R.drawable.ic_sounds_on, shown(button));
            slot.dispatchDragEvent(event(DragEvent.ACTION_DRAG_STARTED, slot));
            // With the sound back on, the same drag start creates the player for song_dragging_1.
            assertEquals(type.getSimpleName(), R.raw.song_dragging_1, sound(player(puzzle)));
        }
    }

    @Test
    public void homeGoesBack() {
        for (Class<? extends Activity> type : PUZZLES) {
            Activity puzzle = Robolectric.buildActivity(type).setup().get();
            puzzle.findViewById(R.id.imageButtonHome).performClick();
            assertTrue(type.getSimpleName(), puzzle.isFinishing());
        }
    }

    @Test
    public void touchingTheEmptyScreenLeavesAStarTrail() {
        for (Class<? extends Activity> type : PUZZLES) {
            Activity puzzle = Robolectric.buildActivity(type).setup().get();
            long down = SystemClock.uptimeMillis();
            // A down touch at x 100, y 30 on the empty screen adds exactly one star view to the
            // content view.
            puzzle.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100f, 30f, 0));
            assertEquals(type.getSimpleName(), 1, stars(puzzle));
            pause(100);
            // A 10-pixel move 100 ms later adds more stars, more than four in all by the next
            // check.
            puzzle.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, 110f, 30f, 0));
            pause(100);
            int trail = stars(puzzle);
            assertTrue(type.getSimpleName(), trail > 4);
            puzzle.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, 110f, 30f, 0));
            pause(100);
            // After the lift no new stars are added, so the count can only stay the same or fall.
            assertTrue(type.getSimpleName(), stars(puzzle) <= trail);
            // 900 ms after the lift every star has been removed.
            pause(800);
            assertEquals(type.getSimpleName(), 0, stars(puzzle));
        }
    }
}
