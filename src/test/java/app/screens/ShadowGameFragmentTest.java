/*
 * Moves the pager to page 1 and finds the puzzle menu fragment's view. Each of its four image
 * buttons must start its own drag-and-drop puzzle activity. Each puzzle, built from the intent it
 * received, must come through setup without finishing itself. Each pass of the loop clicks one
 * button, reads the intent that click started, then builds that puzzle.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import evrito.animal.sounds.kids.toddler.cartoon.R;
import evrito.animal.sounds.kids.toddler.cartoon.puzzle.DragDropNormalSingleActivity;
import evrito.animal.sounds.kids.toddler.cartoon.puzzle.DragDropShadowMultiActivity;
import evrito.animal.sounds.kids.toddler.cartoon.puzzle.DragDropShadowMultiActivityNew;
import evrito.animal.sounds.kids.toddler.cartoon.puzzle.DragDropShadowSingleActivity;
import evrito.animal.sounds.kids.toddler.cartoon.slidingtabscolors.AnimalQuizMain;

@RunWith(RobolectricTestRunner.class)
public class ShadowGameFragmentTest {

    @Test
    public void tabOneButtonsStartTheFourPuzzles() {
        AnimalQuizMain main = Robolectric.buildActivity(AnimalQuizMain.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The fragment is created by a transaction posted on the main looper; idling runs it so
        // getView returns the page's view.
        shadowOf(Looper.getMainLooper()).idle();
        View tab = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShadowGameFragment) {
                tab = fragment.getView();
            }
        }
        // The two arrays are parallel. Button 2 must start the single shadow puzzle, and button 4
        // the newer multi-shadow puzzle.
        int[] buttons = {R.id.imageButton1, R.id.imageButton2, R.id.imageButton3, R.id.imageButton4};
        Class<?>[] puzzles = {DragDropShadowMultiActivity.class, DragDropShadowSingleActivity.class,
                DragDropNormalSingleActivity.class, DragDropShadowMultiActivityNew.class};
        for (int i = 0; i < buttons.length; i++) {
            tab.findViewById(buttons[i]).performClick();
            // Each read takes the next unread intent, which is the one from this pass's click.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(puzzles[i].getName(), started.getComponent().getClassName());
            Activity puzzle = Robolectric.buildActivity(puzzles[i].asSubclass(Activity.class), started).setup().get();
            // False means the puzzle did not call finish during create, start or resume.
            assertFalse(puzzle.isFinishing());
        }
    }
}
