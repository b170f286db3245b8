/*
 * Moves the pager to page 2 and finds the quiz menu fragment's view. Each of its four image
 * buttons must start its own quiz activity. Each quiz, built from the intent it was sent, must
 * show a two-by-two answer table. Each pass of the loop clicks one button, reads the intent that
 * click started, and builds that quiz, so intents are matched to buttons in order.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.animal.MusicManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import evrito.animal.sounds.kids.toddler.cartoon.R;
import evrito.animal.sounds.kids.toddler.cartoon.quiz.AnimalQuiz1_SoundToImage;
import evrito.animal.sounds.kids.toddler.cartoon.quiz.AnimalQuiz2_TextToImage;
import evrito.animal.sounds.kids.toddler.cartoon.quiz.AnimalQuiz3_SoundToText;
import evrito.animal.sounds.kids.toddler.cartoon.quiz.AnimalQuiz4_ImageToText;
import evrito.animal.sounds.kids.toddler.cartoon.slidingtabscolors.AnimalQuizMain;

@RunWith(RobolectricTestRunner.class)
public class QuizMenuFragmentTest {

    /**
     * JUnit runs this after every test, whether it passes or fails.
     */
    @After
    public void tearDown() {
        // Quizzes 2 and 4 start the static background music.
        MusicManager.releaseAll();
    }

    @Test
    public void tabTwoButtonsStartTheFourQuizzes() {
        // Every sound reports a 1000 ms duration and no preparation delay, so the quizzes' players
        // can be prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AnimalQuizMain main = Robolectric.buildActivity(AnimalQuizMain.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        // The page change creates the fragment through a posted transaction; without this idle,
        // tab stays null.
        shadowOf(Looper.getMainLooper()).idle();
        View tab = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof QuizMenuFragment) {
                tab = fragment.getView();
            }
        }
        // The two arrays are parallel: button i must start quizzes[i].
        int[] buttons = {R.id.imageButton1, R.id.imageButton2, R.id.imageButton3, R.id.imageButton4};
        Class<?>[] quizzes = {AnimalQuiz1_SoundToImage.class, AnimalQuiz2_TextToImage.class,
                AnimalQuiz3_SoundToText.class, AnimalQuiz4_ImageToText.class};
        for (int i = 0; i < buttons.length; i++) {
            tab.findViewById(buttons[i]).performClick();
            // getNextStartedActivity takes the oldest started intent not yet read, so each pass
            // sees the intent from its own click.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(quizzes[i].getName(), started.getComponent().getClassName());
            // asSubclass checks at runtime that the class is an Activity, so buildActivity accepts
            // it. setup runs create, start, resume and makes the quiz visible.
            Activity quiz = Robolectric.buildActivity(quizzes[i].asSubclass(Activity.class), started).setup().get();
            // Each quiz opens on its first question, with two answers in each of its two rows.
            TableLayout table = quiz.findViewById(R.id.buttonTableLayout);
            assertEquals(2, ((TableRow) table.getChildAt(0)).getChildCount());
            assertEquals(2, ((TableRow) table.getChildAt(1)).getChildCount());
        }
    }
}
