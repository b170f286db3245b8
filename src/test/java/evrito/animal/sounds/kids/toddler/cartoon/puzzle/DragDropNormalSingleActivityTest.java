/*
 * Plays the single-picture matching puzzle through its views: one draggable picture and three
 * slots, one of which carries the same tag as the picture. The Puzzles helpers simulate a drag and
 * drop and read the played sound, the shown drawable and the star count. pause advances the main
 * looper's clock, so the delayed next question, the win sequence and the retry button can be
 * checked at exact times.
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
public class DragDropNormalSingleActivityTest {

    private ActivityController<DragDropNormalSingleActivity> controller;
    private DragDropNormalSingleActivity activity;
    private ImageButton picture;
    private View[] slots;

    @Before
    public void startPuzzle() {
        Puzzles.registerSounds();
        // Sounds are registered first so the puzzle's media players can open their clips during
        // setup.
        controller = Robolectric.buildActivity(DragDropNormalSingleActivity.class).setup();
        findViews();
    }

    private void findViews() {
        activity = controller.get();
        picture = activity.findViewById(R.id.imageButton5);
        // findViews runs again after recreate, since the recreated activity has new views and
        // state.
        slots = new View[]{activity.findViewById(R.id.imageButton1), activity.findViewById(R.id.imageButton2),
                activity.findViewById(R.id.imageButton3)};
    }

    @Test
    public void pictureDroppedOnTheSamePictureAmongThree() {
        Object question = picture.getTag();
        // A wrong drop plays the wrong sound, starts an animation on the picture and adds nothing
        // to correctAnswers.
        drag(picture, notMatching(picture, slots), slots);
        assertEquals(R.raw.song_wrong_2, sound(activity.mediaPlayer));
        assertNotNull(picture.getAnimation());
        assertEquals(0, activity.correctAnswers);

        ImageButton same = (ImageButton) matching(picture, slots);
        drag(picture, same, slots);
        assertEquals(R.raw.song_correct_2, sound(activity.mediaPlayer));
        // The slot's drawable resource equals the picture's tag, so the tag holds a drawable
        // resource id.
        assertEquals(question, shown(same));
        assertEquals(View.INVISIBLE, picture.getVisibility());
        assertTrue(stars(activity) > 0);

        // 2500 ms after a right answer the picture comes back with a new question.
        pause(2500);
        assertEquals(View.VISIBLE, picture.getVisibility());
        assertNotEquals(question, picture.getTag());
    }

    @Test
    public void fiveRoundsWinAndRetryStartsANewGame() {
        ImageButton retry = activity.findViewById(R.id.imageButtonReTry);
        Set<Object> questions = new HashSet<>();
        for (int round = 1; round <= 5; round++) {
            // Five rounds ask five different pictures, which the set of tags proves.
            questions.add(picture.getTag());
            drag(picture, matching(picture, slots), slots);
            if (round < 5) {
                pause(2500);
            }
        }
        assertEquals(5, questions.size());
        assertEquals(R.raw.song_winner_2, sound(activity.mediaPlayer));
        assertTrue(activity.konfettiView.isActive());
        // The retry button is still hidden at 3999 ms and appears at 4000 ms after the winning
        // drop.
        pause(3999);
        assertEquals(View.INVISIBLE, retry.getVisibility());
        assertEquals(View.INVISIBLE, picture.getVisibility());
        pause(1);
        assertEquals(View.VISIBLE, retry.getVisibility());

        retry.performClick();
        assertEquals(View.INVISIBLE, retry.getVisibility());
        assertEquals(View.VISIBLE, picture.getVisibility());
        assertEquals(0, activity.correctAnswers);
    }

    @Test
    public void theScoreOutlivesRecreation() {
        drag(picture, matching(picture, slots), slots);
        // correctAnswers survives recreation, and the next right drop counts on from 1 to 2.
        controller.recreate();
        findViews();
        assertEquals(1, activity.correctAnswers);
        drag(picture, matching(picture, slots), slots);
        assertEquals(2, activity.correctAnswers);
    }
}
