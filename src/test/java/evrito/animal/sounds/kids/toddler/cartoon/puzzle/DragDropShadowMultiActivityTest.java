/*
 * Plays the three-picture shadow puzzle, where each of three picture buttons has one of three
 * shadow slots with the same tag. A round ends when all three pictures are placed: it plays the
 * round's winner sound and brings the pictures back after 2500 ms. Five rounds, or fifteen right
 * drops, win the game, and the retry button shows 4000 ms after the last drop. The views are found
 * again after recreation.
 */
package evrito.animal.sounds.kids.toddler.cartoon.puzzle;

import static evrito.animal.sounds.kids.toddler.cartoon.puzzle.Puzzles.drag;
import static evrito.animal.sounds.kids.toddler.cartoon.puzzle.Puzzles.matching;
import static evrito.animal.sounds.kids.toddler.cartoon.puzzle.Puzzles.notMatching;
import static evrito.animal.sounds.kids.toddler.cartoon.puzzle.Puzzles.shown;
import static evrito.animal.sounds.kids.toddler.cartoon.puzzle.Puzzles.sound;
import static evrito.animal.sounds.kids.toddler.cartoon.puzzle.Puzzles.stars;
import static evrito.animal.sounds.kids.toddler.cartoon.puzzle.Puzzles.pause;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import evrito.animal.sounds.kids.toddler.cartoon.R;

@RunWith(RobolectricTestRunner.class)
public class DragDropShadowMultiActivityTest {

    private ActivityController<DragDropShadowMultiActivity> controller;
    private DragDropShadowMultiActivity activity;
    private ImageButton[] pictures;
    private View[] shadows;

    @Before
    public void startPuzzle() {
        Puzzles.registerSounds();
        controller = Robolectric.buildActivity(DragDropShadowMultiActivity.class).setup();
        findViews();
    }

    private void findViews() {
        activity = controller.get();
        // The two arrays are not paired by index; matching finds each picture's shadow by its tag.
        pictures = new ImageButton[]{activity.findViewById(R.id.imageButton4), activity.findViewById(R.id.imageButton5),
                activity.findViewById(R.id.imageButton6)};
        shadows = new View[]{activity.findViewById(R.id.imageButton1), activity.findViewById(R.id.imageButton2),
                activity.findViewById(R.id.imageButton3)};
    }

    @Test
    public void eachOfThreePicturesDroppedOnItsShadow() {
        ImageButton first = pictures[0];
        // Only the first picture is tried on a wrong shadow, which plays the wrong sound and
        // starts that picture's animation.
        drag(first, notMatching(first, shadows), shadows);
        assertEquals(R.raw.song_wrong_1, sound(activity.mediaPlayer));
        assertNotNull(first.getAnimation());

        for (ImageButton picture : pictures) {
            ImageButton shadow = (ImageButton) matching(picture, shadows);
            drag(picture, shadow, shadows);
            // A placed shadow shows the picture's own drawable, the one the picture's tag names.
            assertEquals(picture.getTag(), shown(shadow));
            assertEquals(View.INVISIBLE, picture.getVisibility());
            // The third picture ends the round and plays the winner sound rather than the correct
            // one, so the star check is left out for it.
            if (picture != pictures[2]) {
                assertEquals(R.raw.song_correct_1, sound(activity.mediaPlayer));
                assertTrue(stars(activity) >= 2);
            }
        }
        // One wrong drop and three right ones leave correctAnswers at 3, since the wrong drop adds
        // nothing.
        assertEquals(3, activity.correctAnswers);
        assertEquals(R.raw.song_winner_2, sound(activity.mediaPlayer));
        assertTrue(activity.konfettiView.isActive());

        pause(2500);
        for (ImageButton picture : pictures) {
            assertEquals(View.VISIBLE, picture.getVisibility());
        }
    }

    @Test
    public void fiveRoundsOfThreeWinAndRetryStartsANewGame() {
        ImageButton retry = activity.findViewById(R.id.imageButtonReTry);
        for (int round = 1; round <= 5; round++) {
            for (ImageButton picture : pictures) {
                drag(picture, matching(picture, shadows), shadows);
            }
            if (round < 5) {
                // The 2500 ms pause lets each round's pictures come back before the next round's
                // drops.
                pause(2500);
            }
        }
        assertEquals(15, activity.correctAnswers);
        assertEquals(R.raw.song_winner_1, sound(activity.mediaPlayer));
        assertTrue(activity.konfettiView.isActive());
        // At 3999 ms the retry button and the pictures are both still hidden; one more millisecond
        // shows the retry button.
        pause(3999);
        assertEquals(View.INVISIBLE, retry.getVisibility());
        assertEquals(View.INVISIBLE, pictures[0].getVisibility());
        pause(1);
        assertEquals(View.VISIBLE, retry.getVisibility());

        retry.performClick();
        assertEquals(View.INVISIBLE, retry.getVisibility());
        assertEquals(View.VISIBLE, pictures[0].getVisibility());
        assertEquals(0, activity.correctAnswers);
    }

    /** A round cut short by recreation is dealt again. */
    @Test
    public void aRecreatedPuzzleDealsARoundThatCanBeFinished() {
        // Only the first picture is placed before recreation. Afterwards all three pictures, the
        // first included, are dropped again, and the count reads 3.
        drag(pictures[0], matching(pictures[0], shadows), shadows);
        controller.recreate();
        findViews();
        for (ImageButton picture : pictures) {
            drag(picture, matching(picture, shadows), shadows);
        }
        assertEquals(3, activity.correctAnswers);
        // After the recreated round's third drop, a 2500 ms wait brings the pictures back, as
        // after any round.
        pause(2500);
        assertEquals(View.VISIBLE, pictures[0].getVisibility());
    }
}
