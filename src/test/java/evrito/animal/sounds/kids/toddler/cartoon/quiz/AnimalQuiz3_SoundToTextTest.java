/*
 * Robolectric tests for the quiz that plays an animal sound, with a play/pause toggle and a seek
 * bar, and offers four name buttons. setUp builds the activity before every test with fake 1000 ms
 * media. choice() picks an enabled button by comparing its text with currentAnswer. Tests click
 * answers and advance the main looper with idleFor to pass the 2 s pause between questions.
 * tearDown only drains the feedback dialog timers.
 */
package evrito.animal.sounds.kids.toddler.cartoon.quiz;

import static evrito.animal.sounds.kids.toddler.cartoon.quiz.QuizTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.AudioManager;
import android.view.View;
import android.widget.Button;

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
public class AnimalQuiz3_SoundToTextTest {
    private ActivityController<AnimalQuiz3_SoundToText> controller;
    private AnimalQuiz3_SoundToText quiz;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Building here means every test starts with a question shown and its sound already
        // playing.
        controller = Robolectric.buildActivity(AnimalQuiz3_SoundToText.class).setup();
        quiz = controller.get();
    }

    @After
    public void tearDown() throws InterruptedException {
        waitForDialogTimers();
    }

    /** An enabled name button; the quiz judges a button by its text. */
    private View choice(boolean right) {
        for (View v : choices(quiz.buttonTableLayout)) {
            // contentEquals compares the answer String with the button's CharSequence text
            // directly.
            if (v.isEnabled() && right == quiz.currentAnswer.contentEquals(((Button) v).getText())) {
                return v;
            }
        }
        throw new AssertionError(right);
    }

    @Test
    public void soundPlaysWithToggleAndSeekBar_andFourNamesHoldTheAnswerOnce() {
        assertTrue(quiz.playPauseButton.isChecked());
        assertTrue(quiz.soundPlayer.isPlaying());
        // soundIdsByName maps the answer to the raw resource the player must have loaded.
        assertEquals(quiz.soundIdsByName.get(quiz.currentAnswer), shadowOf(quiz.soundPlayer).getSourceResId());
        idleFor(300);
        // The seek bar's maximum equals the fake 1000 ms length. After 300 ms of idling, progress
        // is only required to reach 200, allowing for how often it is updated.
        assertEquals(1000, quiz.progressSeekBar.getMax());
        assertTrue(quiz.progressSeekBar.getProgress() >= 200);
        quiz.progressSeekBar.setProgress(700);
        // setProgress alone is not treated as a user seek; the listener is called by hand with
        // fromUser true, then the looper is idled before the position is read.
        quiz.seekBarListener.onProgressChanged(quiz.progressSeekBar, 700, true);
        idle();
        assertEquals(700, quiz.soundPlayer.getCurrentPosition());
        quiz.playPauseButton.performClick();
        assertFalse(quiz.soundPlayer.isPlaying());
        quiz.playPauseButton.performClick();
        assertTrue(quiz.soundPlayer.isPlaying());
        // When the sound ends the toggle goes back to play.
        idleFor(1000);
        assertFalse(quiz.playPauseButton.isChecked());

        // A set of four names from four buttons proves they are all different, so the answer
        // appears exactly once.
        HashSet<String> names = new HashSet<>();
        for (View v : choices(quiz.buttonTableLayout)) {
            names.add(((Button) v).getText().toString());
        }
        assertEquals(4, names.size());
        assertTrue(names.contains(quiz.currentAnswer));
    }

    @Test
    public void rightAnswer_applauseYesDialogGreenNameThenNextQuestionAfter2s() throws Exception {
        String answer = quiz.currentAnswer;
        choice(true).performClick();
        assertEquals(R.raw.asong_correctanswerapplause, shadowOf(quiz.effectPlayer).getSourceResId());
        assertTrue(quiz.effectPlayer.isPlaying());
        Dialog yes = feedbackDialog(true);
        waitForDialogTimers();
        assertFalse(yes.isShowing());
        assertAnswerText(quiz.answerTextView, answer, R.color.correct_answer_new);
        assertAllDisabled(quiz.buttonTableLayout);
        idleFor(2000);
        // questionList loses one entry per question shown: 4 at the start of a round, 3 once the
        // second question is up.
        assertEquals(3, quiz.questionList.size());
        assertTrue(choice(true).isEnabled());
        // The next question starts its own sound without a tap.
        assertTrue(quiz.soundPlayer.isPlaying());
    }

    @Test
    public void wrongAnswer_fallNoDialogRedShakeAndThatNameDisabled() {
        View wrong = choice(false);
        wrong.performClick();
        assertEquals(R.raw.asong_wronganswerfall, shadowOf(quiz.effectPlayer).getSourceResId());
        feedbackDialog(false);
        assertAnswerText(quiz.answerTextView, quiz.getString(R.string.incorrect_answer), R.color.incorrect_answer);
        assertSame(quiz.shakeAnimation, quiz.answerTextView.getAnimation());
        // Unlike the picture quiz, only disablement is checked here, not visibility.
        assertFalse(wrong.isEnabled());
        assertTrue(choice(true).isEnabled());
    }

    @Test
    public void fifthRightAnswer_resultDialogWithScore_yesStartsNewRound() {
        // Three wrong and five right answers make 8 guesses; 5 / 8 is 62.50%, in the 45 to 69
        // band, so the second trophy is shown.
        for (int i = 0; i < 3; i++) {
            choice(false).performClick();
        }
        for (int i = 0; i < 5; i++) {
            choice(true).performClick();
            idleFor(2000);
        }
        assertTrue(quiz.resultDialog.isShowing());
        assertResult(quiz.resultDialog, "8 guesses, 62.50% Correct!", R.drawable.ic_quiz_result2);
        quiz.resultDialog.findViewById(R.id.btnYes).performClick();
        assertFalse(quiz.resultDialog.isShowing());
        assertEquals(0, quiz.guessCount);
        assertEquals(0, quiz.questionIndex);
        assertEquals(4, quiz.questionList.size());
    }

    @Test
    public void recreatedMidRound_questionAndSoundBack_roundEndsAfterFive_seekWithoutPlayerIgnored() {
        choice(true).performClick();
        idleFor(2000);
        quiz = controller.recreate().get();
        assertTrue(quiz.soundPlayer.isPlaying());
        // After a focus loss a seek event is sent; the round must still finish normally, so the
        // listener must not throw when the player is gone.
        quiz.audioFocusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        quiz.seekBarListener.onProgressChanged(quiz.progressSeekBar, 500, true);
        for (int i = 0; i < 4; i++) {
            choice(true).performClick();
            idleFor(2000);
        }
        assertResult(quiz.resultDialog, "5 guesses, 100.00% Correct!", R.drawable.ic_quiz_result1);
    }

    @Test
    public void trophyBands_andNoClosesTheQuiz() {
        // Each band percentage is shown in turn; the last dialog stays in resultDialog for the No
        // button.
        assertTrophyBands(percent -> {
            quiz.showQuizResult("", percent);
            return quiz.resultDialog;
        });
        quiz.resultDialog.findViewById(R.id.btnNo).performClick();
        assertFalse(quiz.resultDialog.isShowing());
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void volumeItemTurnsSoundsOffAndOn_upGoesBack() {
        RoboMenuItem volume = new RoboMenuItem(R.id.menu_toogle_volume);
        quiz.onOptionsItemSelected(volume);
        assertVolume(quiz, volume, false);
        // Turning sounds off also unchecks the toggle and stops the sound, and a later wrong
        // answer creates no effect player.
        assertFalse(quiz.playPauseButton.isChecked());
        assertFalse(quiz.soundPlayer.isPlaying());
        choice(false).performClick();
        assertNull(quiz.effectPlayer);
        quiz.onOptionsItemSelected(volume);
        assertVolume(quiz, volume, true);
        quiz.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(quiz.isFinishing());
    }
}
