/*
 * Robolectric tests for the quiz that shows an animal's name, voices it and offers four pictures,
 * one of which matches. Each test calls start(), which builds the activity and keeps it in quiz.
 * choice() then picks an enabled picture by looking up its id in quiz.idToName. Answers are
 * clicked, and the main looper is advanced with idleFor so the 2 s pause before the next question
 * runs out. setUp gives every fake media file a fixed length, and tearDown drains the feedback
 * dialog timers and releases the static music player so nothing carries into the next test.
 */
package evrito.animal.sounds.kids.toddler.cartoon.quiz;

import static evrito.animal.sounds.kids.toddler.cartoon.quiz.QuizTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageButton;

import app.animal.Animal;
import app.animal.MusicManager;

import evrito.animal.sounds.kids.toddler.cartoon.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.HashSet;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AnimalQuiz2_TextToImageTest {
    private AnimalQuiz2_TextToImage quiz;

    @Before
    public void setUp() {
        // Every fake media source lasts 1000 ms and prepares with no delay, so the timings below
        // (1500, 2000) are measured against that length.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() throws InterruptedException {
        // Without this, a feedback dialog dismiss posted by a timer thread could land on the next
        // test's looper.
        waitForDialogTimers();
        // The background music player is static.
        MusicManager.releaseAll();
    }

    /**
     * setup() runs create, start and resume, so the first question is already showing when this
     * returns; the controller is returned for the recreation test.
     */
    private ActivityController<AnimalQuiz2_TextToImage> start() {
        ActivityController<AnimalQuiz2_TextToImage> controller = Robolectric.buildActivity(AnimalQuiz2_TextToImage.class).setup();
        quiz = controller.get();
        return controller;
    }

    /** An enabled picture; the quiz maps each button id to the name it shows. */
    private View choice(boolean right) {
        // Disabled pictures are skipped, so a wrong picture already tried is never picked again.
        for (View v : choices(quiz.buttonTable)) {
            // idToName is keyed by the decimal string of the view id, not the int itself.
            if (v.isEnabled() && right == quiz.correctAnswer.equals(quiz.idToName.get(String.valueOf(v.getId())))) {
                return v;
            }
        }
        // If no enabled picture matches, the failure message is just "true" or "false", naming
        // which kind was wanted.
        throw new AssertionError(right);
    }

    @Test
    public void nameShownAndRecordedVoicePlays_speakerRepeatsIt_andFourPictures() {
        start();
        // Scans every item and keeps the last one whose localized name equals the shown answer; if
        // none matches, animal stays null and the next asserts throw.
        Animal animal = null;
        for (Object o : quiz.items) {
            animal = quiz.getString(((Animal) o).nameResId).equals(quiz.correctAnswer) ? (Animal) o : animal;
        }
        assertEquals(quiz.correctAnswer, quiz.questionView.getText().toString());
        assertEquals(animal.voiceResId, shadowOf(quiz.promptPlayer).getSourceResId());
        assertTrue(quiz.promptPlayer.isPlaying());
        // 1500 ms passes the 1000 ms fake length, so the prompt has finished; the speaker tap must
        // start it again.
        idleFor(1500);
        assertFalse(quiz.promptPlayer.isPlaying());
        quiz.findViewById(R.id.imageButtonSpeaker).performClick();
        assertTrue(quiz.promptPlayer.isPlaying());

        // Four distinct names from four pictures means no animal appears twice in the grid.
        HashSet<Object> names = new HashSet<>(quiz.idToName.values());
        assertEquals(4, names.size());
        assertEquals(animal.imageResId, resId(((ImageButton) choice(true)).getDrawable()));
    }

    @Test
    public void languageWithoutRecordedVoice_speakerSpeaksTheNameByTextToSpeech() {
        // commit() writes synchronously before start(), so the activity sees Spanish at creation,
        // and with it promptPlayer stays null.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("language_settings", "es").commit();
        start();
        assertNull(quiz.promptPlayer);
        // The availability must be registered before onInit is fired by hand, because the fake
        // engine does not call its listener on its own.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("es"));
        shadowOf(quiz.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        quiz.findViewById(R.id.imageButtonSpeaker).performClick();
        assertEquals(quiz.correctAnswer, shadowOf(quiz.tts).getLastSpokenText());
        assertEquals(new Locale("es"), shadowOf(quiz.tts).getCurrentLanguage());
    }

    @Test
    public void rightAnswer_applauseYesDialogGreenNameThenNextQuestionAfter2s() throws Exception {
        start();
        String answer = quiz.correctAnswer;
        choice(true).performClick();
        assertEquals(R.raw.asong_correctanswerapplause, shadowOf(quiz.resultPlayer).getSourceResId());
        assertTrue(quiz.resultPlayer.isPlaying());
        Dialog yes = feedbackDialog(true);
        // The 1 s timer thread closes the star dialog; waiting for it makes the isShowing check
        // below deterministic.
        waitForDialogTimers();
        assertFalse(yes.isShowing());
        assertAnswerText(quiz.answerView, answer, R.color.correct_answer_new);
        assertAllDisabled(quiz.buttonTable);
        idleFor(2000);
        // One question is taken from pendingItems as it is shown: a new round starts at 4, and the
        // second question leaves 3.
        assertEquals(3, quiz.pendingItems.size());
        assertEquals(quiz.correctAnswer, quiz.questionView.getText().toString());
        assertTrue(choice(true).isEnabled());
    }

    @Test
    public void wrongAnswer_fallNoDialogRedShakeAndThatPictureDisabledAndHidden() {
        start();
        View wrong = choice(false);
        wrong.performClick();
        assertEquals(R.raw.asong_wronganswerfall, shadowOf(quiz.resultPlayer).getSourceResId());
        feedbackDialog(false);
        assertAnswerText(quiz.answerView, quiz.getString(R.string.incorrect_answer), R.color.incorrect_answer);
        assertSame(quiz.shakeAnimation, quiz.answerView.getAnimation());
        assertFalse(wrong.isEnabled());
        assertEquals(View.GONE, wrong.getVisibility());
        assertTrue(choice(true).isEnabled());
    }

    @Test
    public void fifthRightAnswer_resultDialogWithScore_yesStartsNewRound() {
        // Two wrong and five right answers make 7 guesses; 5 / 7 is 71.43%, at or above 70, so the
        // first trophy is shown.
        start();
        choice(false).performClick();
        choice(false).performClick();
        for (int i = 0; i < 5; i++) {
            choice(true).performClick();
            idleFor(2000);
        }
        assertTrue(quiz.resultDialog.isShowing());
        assertResult(quiz.resultDialog, "7 guesses, 71.43% Correct!", R.drawable.ic_quiz_result1);
        quiz.resultDialog.findViewById(R.id.btnYes).performClick();
        assertFalse(quiz.resultDialog.isShowing());
        assertEquals(0, quiz.guessCount);
        assertEquals(0, quiz.questionIndex);
        assertEquals(4, quiz.pendingItems.size());
    }

    @Test
    public void speakerTappedBeforeTheNextQuestion_nextQuestionPlaysItsOwnVoice() {
        start();
        choice(true).performClick();
        quiz.findViewById(R.id.imageButtonSpeaker).performClick();
        idleFor(2000);
        assertEquals(quiz.soundResId, shadowOf(quiz.promptPlayer).getSourceResId());
    }

    @Test
    public void recreatedMidRound_nameAndPicturesBack_roundEndsAfterFive() {
        ActivityController<AnimalQuiz2_TextToImage> controller = start();
        choice(true).performClick();
        idleFor(2000);
        // After recreation only four more right answers end the round, and the result counts all 5
        // guesses, so the guess count and question position must survive it.
        quiz = controller.recreate().get();
        assertEquals(quiz.correctAnswer, quiz.questionView.getText().toString());
        for (int i = 0; i < 4; i++) {
            choice(true).performClick();
            idleFor(2000);
        }
        assertResult(quiz.resultDialog, "5 guesses, 100.00% Correct!", R.drawable.ic_quiz_result1);
    }

    @Test
    public void trophyBands_andNoClosesTheQuiz() {
        start();
        // The bands helper shows the dialog once per test percentage, so resultDialog ends up
        // holding the last one, which the No button then closes.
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
        start();
        // Track 2 is the music running while the quiz is open; after turning the volume off, -1
        // means no track, and a right answer then creates no result player.
        assertEquals(2, MusicManager.currentTrack);
        RoboMenuItem volume = new RoboMenuItem(R.id.menu_toogle_volume);
        quiz.onOptionsItemSelected(volume);
        assertVolume(quiz, volume, false);
        assertEquals(-1, MusicManager.currentTrack);
        choice(true).performClick();
        assertNull(quiz.resultPlayer);
        quiz.onOptionsItemSelected(volume);
        assertVolume(quiz, volume, true);
        assertEquals(2, MusicManager.currentTrack);
        quiz.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(quiz.isFinishing());
    }
}
