/*
 * Robolectric tests for the quiz that shows an animal picture and offers four name buttons. setUp
 * builds the activity for each test with fake 1000 ms media. choice() picks an enabled button by
 * comparing its text with currentName. Answer sounds go through the single mediaPlayer, and the
 * static background music is released in tearDown after the dialog timers are drained.
 */
package evrito.animal.sounds.kids.toddler.cartoon.quiz;

import static evrito.animal.sounds.kids.toddler.cartoon.quiz.QuizTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import app.animal.MusicManager;

import evrito.animal.sounds.kids.toddler.cartoon.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class AnimalQuiz4_ImageToTextTest {
    private ActivityController<AnimalQuiz4_ImageToText> controller;
    private AnimalQuiz4_ImageToText quiz;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        controller = Robolectric.buildActivity(AnimalQuiz4_ImageToText.class).setup();
        quiz = controller.get();
    }

    @After
    public void tearDown() throws InterruptedException {
        waitForDialogTimers();
        // The background music player is static.
        MusicManager.releaseAll();
    }

    /** An enabled name button; the quiz judges a button by its text. */
    private View choice(boolean right) {
        for (View v : choices(quiz.buttonTable)) {
            // contentEquals lets the String name be compared with the button's CharSequence text.
            if (v.isEnabled() && right == quiz.currentName.contentEquals(((Button) v).getText())) {
                return v;
            }
        }
        throw new AssertionError(right);
    }

    @Test
    public void pictureAndFourNamesHoldingTheAnswerOnce() {
        // The cast to Integer makes both arguments objects, matching the Integer that imageByName
        // returns.
        assertEquals(quiz.imageByName.get(quiz.currentName), (Integer) resId(quiz.animalImageView.getDrawable()));
        HashSet<String> names = new HashSet<>();
        for (View v : choices(quiz.buttonTable)) {
            names.add(((Button) v).getText().toString());
        }
        assertEquals(4, names.size());
        assertTrue(names.contains(quiz.currentName));
    }

    @Test
    public void rightAnswer_applauseYesDialogGreenNameThenNextQuestionAfter2s() throws Exception {
        String answer = quiz.currentName;
        choice(true).performClick();
        // The same player field carries both applause and fall sounds, so its source resource
        // tells which one played.
        assertEquals(R.raw.asong_correctanswerapplause, shadowOf(quiz.mediaPlayer).getSourceResId());
        assertTrue(quiz.mediaPlayer.isPlaying());
        Dialog yes = feedbackDialog(true);
        waitForDialogTimers();
        assertFalse(yes.isShowing());
        assertAnswerText(quiz.answerTextView, answer, R.color.correct_answer_new);
        assertAllDisabled(quiz.buttonTable);
        idleFor(2000);
        // questionQueue drops one entry per question shown: 4 at a round's start, 3 once the
        // second appears.
        assertEquals(3, quiz.questionQueue.size());
        assertEquals(quiz.imageByName.get(quiz.currentName), (Integer) resId(quiz.animalImageView.getDrawable()));
        assertTrue(choice(true).isEnabled());
    }

    @Test
    public void wrongAnswer_fallNoDialogRedShakeAndThatNameDisabled() {
        View wrong = choice(false);
        wrong.performClick();
        assertEquals(R.raw.asong_wronganswerfall, shadowOf(quiz.mediaPlayer).getSourceResId());
        // Regaining the audio focus replays the fall sound.
        assertEquals(1, quiz.resumeSoundIndex);
        feedbackDialog(false);
        assertAnswerText(quiz.answerTextView, quiz.getString(R.string.incorrect_answer), R.color.incorrect_answer);
        assertSame(quiz.shakeAnimation, quiz.answerTextView.getAnimation());
        assertFalse(wrong.isEnabled());
        assertTrue(choice(true).isEnabled());
    }

    @Test
    public void fifthRightAnswer_resultDialogWithScore_yesStartsNewRound() {
        // 3 wrong guesses on each of the first two questions and 1 on the third: 12 guesses.
        for (int i = 0; i < 5; i++) {
            // Wrong clicks per question run 3, 3, 1, 0, 0. Three exhaust every wrong name of a
            // grid, and choice(false) would throw on a fourth.
            for (int wrong = 0; wrong < (i < 2 ? 3 : i == 2 ? 1 : 0); wrong++) {
                choice(false).performClick();
            }
            choice(true).performClick();
            idleFor(2000);
        }
        assertTrue(quiz.resultDialog.isShowing());
        // Five right out of 12 guesses is 41.67%, under 45, so the third trophy is shown.
        assertResult(quiz.resultDialog, "12 guesses, 41.67% Correct!", R.drawable.ic_quiz_result3);
        quiz.resultDialog.findViewById(R.id.btnYes).performClick();
        assertFalse(quiz.resultDialog.isShowing());
        assertEquals(0, quiz.guessCount);
        assertEquals(0, quiz.questionIndex);
        assertEquals(4, quiz.questionQueue.size());
    }

    @Test
    public void recreatedMidRound_pictureAndNamesBack_roundEndsAfterFive() {
        choice(true).performClick();
        idleFor(2000);
        // After recreation only four more right answers end the round, and all 5 guesses are
        // counted, so the round state must survive it.
        quiz = controller.recreate().get();
        assertEquals(quiz.imageByName.get(quiz.currentName), (Integer) resId(quiz.animalImageView.getDrawable()));
        for (int i = 0; i < 4; i++) {
            choice(true).performClick();
            idleFor(2000);
        }
        assertResult(quiz.resultDialog, "5 guesses, 100.00% Correct!", R.drawable.ic_quiz_result1);
    }

    @Test
    public void trophyBands_andNoClosesTheQuiz() {
        // The last band shown stays in resultDialog for the No button below.
        assertTrophyBands(percent -> {
            quiz.showResultDialog("", percent);
            return quiz.resultDialog;
        });
        quiz.resultDialog.findViewById(R.id.btnNo).performClick();
        assertFalse(quiz.resultDialog.isShowing());
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void volumeItemTurnsSoundsAndMusicOffAndOn_upGoesBack() {
        // Track 2 plays while this quiz is open; volume off drops it to -1, and a right answer
        // then creates no mediaPlayer.
        assertEquals(2, MusicManager.currentTrack);
        RoboMenuItem volume = new RoboMenuItem(R.id.menu_toogle_volume);
        quiz.onOptionsItemSelected(volume);
        assertVolume(quiz, volume, false);
        assertEquals(-1, MusicManager.currentTrack);
        choice(true).performClick();
        assertNull(quiz.mediaPlayer);
        quiz.onOptionsItemSelected(volume);
        assertVolume(quiz, volume, true);
        assertEquals(2, MusicManager.currentTrack);
        quiz.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(quiz.isFinishing());
    }
}
