/*
 * Checks the sound-to-picture quiz: an animal sound plays with a play/pause toggle and a seek bar,
 * and four picture buttons offer names, one of them the answer. The tests read the activity's
 * fields directly. corrAnswer is the name asked, buttonAnswers maps each button id, as a string,
 * to its name, and soundIds and imageIds map names to resources. Right and wrong taps, the
 * five-question round and its result dialog, recreation, audio focus and the volume menu are
 * covered, with QuizTestSupport supplying shared checks and waits.
 */
package evrito.animal.sounds.kids.toddler.cartoon.quiz;

import static evrito.animal.sounds.kids.toddler.cartoon.quiz.QuizTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.AudioManager;
import android.view.View;
import android.widget.ImageButton;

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
public class AnimalQuiz1_SoundToImageTest {
    private ActivityController<AnimalQuiz1_SoundToImage> controller;
    private AnimalQuiz1_SoundToImage quiz;

    @Before
    public void setUp() {
        // Every clip is 1000 ms long and ready at once, which the seek bar's maximum then
        // reflects.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        controller = Robolectric.buildActivity(AnimalQuiz1_SoundToImage.class).setup();
        quiz = controller.get();
    }

    @After
    public void tearDown() throws InterruptedException {
        // Runs after each test through the shared helper, so that dialog timers started by one
        // test do not carry into the next.
        waitForDialogTimers();
    }

    /** An enabled picture; the quiz maps each button id to the name it shows. */
    private View choice(boolean right) {
        for (View v : choices(quiz.buttonTableLayout)) {
            // buttonAnswers is keyed by the button id as a string, so the id is converted before
            // the lookup. Disabled pictures, such as one already tapped wrong, are skipped.
            if (v.isEnabled() && right == quiz.corrAnswer.equals(quiz.buttonAnswers.get(String.valueOf(v.getId())))) {
                return v;
            }
        }
        // The message tells whether a right choice or a wrong choice was missing.
        throw new AssertionError(right);
    }

    @Test
    public void soundPlaysWithToggleAndSeekBar_andFourPicturesHoldTheAnswerOnce() {
        assertTrue(quiz.playPauseToggle.isChecked());
        assertTrue(quiz.soundPlayer.isPlaying());
        assertEquals(quiz.soundIds.get(quiz.corrAnswer), shadowOf(quiz.soundPlayer).getSourceResId());
        idleFor(300);
        assertEquals(1000, quiz.progressBar.getMax());
        // After 300 ms of playback the bar has followed the sound to at least 200 of 1000.
        assertTrue(quiz.progressBar.getProgress() >= 200);
        quiz.progressBar.setProgress(700);
        // The listener is called with fromUser true, as a drag of the thumb would, and it moves
        // the player to 700 ms.
        quiz.seekBarListener.onProgressChanged(quiz.progressBar, 700, true);
        idle();
        assertEquals(700, quiz.soundPlayer.getCurrentPosition());
        quiz.playPauseToggle.performClick();
        assertFalse(quiz.soundPlayer.isPlaying());
        quiz.playPauseToggle.performClick();
        assertTrue(quiz.soundPlayer.isPlaying());

        HashSet<Object> names = new HashSet<>(quiz.buttonAnswers.values());
        // Four distinct names mean no name appears on two buttons, and the answer is one of them.
        assertEquals(4, names.size());
        assertTrue(names.contains(quiz.corrAnswer));
        for (View v : choices(quiz.buttonTableLayout)) {
            Object name = quiz.buttonAnswers.get(String.valueOf(v.getId()));
            // Each picture shows the image mapped to the name its button stands for.
            assertEquals(quiz.imageIds.get(name), (Integer) resId(((ImageButton) v).getDrawable()));
        }
    }

    @Test
    public void rightAnswer_applauseYesDialogGreenNameThenNextQuestionAfter2s() throws Exception {
        String answer = quiz.corrAnswer;
        choice(true).performClick();
        assertEquals(R.raw.asong_correctanswerapplause, shadowOf(quiz.voicePlayer).getSourceResId());
        assertTrue(quiz.voicePlayer.isPlaying());
        Dialog yes = feedbackDialog(true);
        // The yes dialog closes on its own timer.
        waitForDialogTimers();
        assertFalse(yes.isShowing());
        assertAnswerText(quiz.answerTextView, answer, R.color.correct_answer_new);
        assertAllDisabled(quiz.buttonTableLayout);
        // At 1900 ms the question is unchanged; the next question comes at 2000 ms.
        idleFor(1900);
        assertEquals(answer, quiz.corrAnswer);
        idleFor(100);
        // The asked name leaves the list of four, leaving three.
        assertEquals(3, quiz.questionNameList.size());
        assertTrue(choice(true).isEnabled());
        // The first sound has ended and put the toggle back, so the new one plays.
        assertTrue(quiz.soundPlayer.isPlaying());
    }

    @Test
    public void wrongAnswer_fallNoDialogRedShakeAndThatPictureDisabled_aTapClosesTheDialog() {
        View wrong = choice(false);
        wrong.performClick();
        assertEquals(R.raw.asong_wronganswerfall, shadowOf(quiz.voicePlayer).getSourceResId());
        assertAnswerText(quiz.answerTextView, quiz.getString(R.string.incorrect_answer), R.color.incorrect_answer);
        assertSame(quiz.shakeAnimation, quiz.answerTextView.getAnimation());
        // Only the wrongly chosen picture is disabled; the right one is still there to tap.
        assertFalse(wrong.isEnabled());
        assertTrue(choice(true).isEnabled());
        Dialog dialog = feedbackDialog(false);
        // Tapping the dialog's image closes it without waiting for its timer.
        dialog.findViewById(R.id.dialog_imagebutton).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fifthRightAnswer_resultDialogWithScore_yesStartsNewRound() {
        // One wrong tap and five right taps make six guesses, and 5 of 6 is 83.33%, the figure the
        // result dialog shows.
        choice(false).performClick();
        for (int i = 0; i < 5; i++) {
            choice(true).performClick();
            // Each right answer waits the 2000 ms until the next question.
            idleFor(2000);
        }
        assertTrue(quiz.resultDialog.isShowing());
        assertResult(quiz.resultDialog, "6 guesses, 83.33% Correct!", R.drawable.ic_quiz_result1);
        quiz.resultDialog.findViewById(R.id.btnYes).performClick();
        assertFalse(quiz.resultDialog.isShowing());
        // Yes resets the attempt count and the question number and refills the list to four names.
        assertEquals(0, quiz.attempt);
        assertEquals(0, quiz.questionNumber);
        assertEquals(4, quiz.questionNameList.size());
    }

    @Test
    public void recreatedMidRound_questionAndSoundBack_roundEndsAfterFive_seekWithoutPlayerIgnored() {
        choice(true).performClick();
        idleFor(2000);
        // recreate returns a new activity instance, so quiz is reassigned; the new instance plays
        // the current question's sound again.
        quiz = controller.recreate().get();
        assertTrue(quiz.soundPlayer.isPlaying());
        // After the quiz loses audio focus, a seek from the user must not fail.
        quiz.afChangeListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        quiz.seekBarListener.onProgressChanged(quiz.progressBar, 500, true);
        for (int i = 0; i < 4; i++) {
            choice(true).performClick();
            idleFor(2000);
        }
        // One answer before recreation and four after it still make five guesses at 100%, so both
        // the attempt count and the question number carry over.
        assertResult(quiz.resultDialog, "5 guesses, 100.00% Correct!", R.drawable.ic_quiz_result1);
    }

    @Test
    public void trophyBands_andNoClosesTheQuiz() {
        // The helper calls showResultDialog for each percent and checks the trophy on the dialog
        // it gets back.
        assertTrophyBands(percent -> {
            quiz.showResultDialog("", percent);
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
        // Turning the volume off also unchecks the toggle and stops the question sound.
        assertVolume(quiz, volume, false);
        assertFalse(quiz.playPauseToggle.isChecked());
        assertFalse(quiz.soundPlayer.isPlaying());
        choice(true).performClick();
        // With the volume off, a right answer plays no applause, so no voice player is made.
        assertNull(quiz.voicePlayer);
        quiz.onOptionsItemSelected(volume);
        assertVolume(quiz, volume, true);
        // The up button, android.R.id.home, finishes the quiz.
        quiz.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(quiz.isFinishing());
    }
}
