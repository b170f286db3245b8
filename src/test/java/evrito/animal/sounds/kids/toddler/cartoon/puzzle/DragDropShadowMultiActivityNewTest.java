/*
 * Plays the four-shadow puzzle, where one picture button is asked about each of four shadow slots
 * in turn before the round ends. After a right answer the next question comes 2000 ms later. After
 * the fourth answer the round's win plays and the next round is ready 4000 ms later. The second
 * round's fourth answer wins the game, and the retry button appears 4500 ms after it.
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
import static org.junit.Assert.assertNotEquals;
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

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DragDropShadowMultiActivityNewTest {

    private ActivityController<DragDropShadowMultiActivityNew> controller;
    private DragDropShadowMultiActivityNew activity;
    private ImageButton picture;
    private View[] shadows;

    @Before
    public void startPuzzle() {
        Puzzles.registerSounds();
        controller = Robolectric.buildActivity(DragDropShadowMultiActivityNew.class).setup();
        findViews();
    }

    private void findViews() {
        activity = controller.get();
        picture = activity.findViewById(R.id.imageButton2);
        // The four slots use ids 1, 3, 4 and 6; id 2 is the picture being dragged.
        shadows = new View[]{activity.findViewById(R.id.imageButton1), activity.findViewById(R.id.imageButton3),
                activity.findViewById(R.id.imageButton4), activity.findViewById(R.id.imageButton6)};
    }

    /** Four questions a round: each of the four shadows is asked for once. */
    @Test
    public void pictureDroppedOnItsShadowAmongFour() {
        drag(picture, notMatching(picture, shadows), shadows);
        assertEquals(R.raw.song_wrong_1, sound(activity.mediaPlayer));
        assertNotNull(picture.getAnimation());

        Set<View> solved = new HashSet<>();
        for (int question = 1; question <= 4; question++) {
            Object asked = picture.getTag();
            ImageButton shadow = (ImageButton) matching(picture, shadows);
            // The set rejects a shadow that was already solved, proving that no shadow is asked
            // twice in one round.
            assertTrue(solved.add(shadow));
            drag(picture, shadow, shadows);
            assertEquals(asked, shown(shadow));
            assertEquals(View.INVISIBLE, picture.getVisibility());
            // The fourth answer ends the round, so the correct-sound and star checks apply only to
            // the first three; the fourth plays the round's winner sound instead.
            if (question < 4) {
                assertEquals(R.raw.song_correct_1, sound(activity.mediaPlayer));
                assertTrue(stars(activity) >= 2);
                pause(2000);
                assertEquals(View.VISIBLE, picture.getVisibility());
            }
        }
        assertEquals(R.raw.song_winner_2, sound(activity.mediaPlayer));
        assertTrue(activity.konfettiView.isActive());
        pause(4000);
        assertEquals(View.VISIBLE, picture.getVisibility());
        for (View shadow : shadows) {
            // Once the round has been dealt again, no slot shows the filled picture its tag names.
            assertNotEquals(shadow.getTag(), shown((ImageButton) shadow));
        }
    }

    @Test
    public void twoRoundsOfFourWinAndRetryStartsANewGame() {
        ImageButton retry = activity.findViewById(R.id.imageButtonReTry);
        for (int answer = 1; answer <= 8; answer++) {
            drag(picture, matching(picture, shadows), shadows);
            if (answer < 8) {
                // The pause after the fourth answer is 4000 ms so the round end finishes; the
                // others wait out the 2000 ms delay before the next question.
                pause(answer == 4 ? 4000 : 2000);
            }
        }
        // The game win after eight answers plays song_winner_1, while a round win plays
        // song_winner_2.
        assertEquals(R.raw.song_winner_1, sound(activity.mediaPlayer));
        assertTrue(activity.konfettiView.isActive());
        // The retry button is hidden at 4499 ms and shown at 4500 ms.
        pause(4499);
        assertEquals(View.INVISIBLE, retry.getVisibility());
        pause(1);
        assertEquals(View.VISIBLE, retry.getVisibility());

        retry.performClick();
        assertEquals(View.INVISIBLE, retry.getVisibility());
        assertEquals(View.VISIBLE, picture.getVisibility());
        assertEquals(0, activity.correctAnswers);
    }

    /** A round cut short by recreation is dealt again. */
    @Test
    public void aRecreatedPuzzleDealsARoundThatCanBeFinished() {
        // One answer is given before recreation; afterwards four more right answers are still
        // needed to finish the round.
        drag(picture, matching(picture, shadows), shadows);
        controller.recreate();
        findViews();
        for (int question = 1; question <= 4; question++) {
            drag(picture, matching(picture, shadows), shadows);
            pause(question < 4 ? 2000 : 4000);
        }
        // Five right drops in all leave correctAnswers at 4, not 5.
        assertEquals(4, activity.correctAnswers);
        assertEquals(View.VISIBLE, picture.getVisibility());
    }
}
