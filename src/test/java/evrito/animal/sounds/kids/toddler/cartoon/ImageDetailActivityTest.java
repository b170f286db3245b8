/*
 * Exercises the full-screen animal viewer. The tests cover paging with wrap-around, playing the
 * name and then the sound, and speech for a language set to German. They also cover the favourite,
 * sound, speak, shuffle, slideshow, lock and second-language controls, and the response to losing
 * audio focus. setUp fakes media durations, queues every AsyncTask instead of running it, and
 * pauses frames. open builds the activity at a pager index and calls settle, which drains that
 * queue. pass moves the main looper's clock forward, which is how the tests wait out the delays
 * between name and sound.
 */
package evrito.animal.sounds.kids.toddler.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.animal.Animal;
import app.animal.AnimalDatabase;
import app.ui.ImageDetailFragment;

@RunWith(RobolectricTestRunner.class)
public class ImageDetailActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Default preferences of the test application; tests write the language, sound and speak keys
     * here before opening the activity.
     */
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    /** The AsyncTasks (picture loads, slideshow timer) wait here and run when the test says. */
    private final ArrayDeque<Runnable> background = new ArrayDeque<>();

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Each AsyncTask's work is added to background rather than run, so only settle or an
        // explicit poll runs it.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        // Frames (layout, animations) come only as the clock moves on, so every wait below is the
        // time it names.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Runs every queued task, then lets 20 ms pass so the results they post to the main looper are
     * handled. Those results may queue more tasks, so the loop repeats until a full round leaves
     * the queue empty.
     */
    private void settle() {
        do {
            while (!background.isEmpty()) background.poll().run();
            pass(20);
        } while (!background.isEmpty());
    }

    /**
     * index is the zero-based pager position. favourites is sent as favorites_status; the
     * favourites test passes 1 after marking animals as favourites.
     */
    private ActivityController<ImageDetailActivity> open(int index, int favourites) {
        Intent intent = new Intent(context, ImageDetailActivity.class)
                .putExtra("extra_image", index).putExtra("favorites_status", favourites);
        ActivityController<ImageDetailActivity> controller = Robolectric.buildActivity(ImageDetailActivity.class, intent).setup();
        settle();
        return controller;
    }

    /**
     * Advances the main looper's clock by millis and runs everything that falls due by then.
     */
    private static void pass(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Fails unless the current player is playing, then returns the raw resource it was created
     * from, so callers compare resource ids.
     */
    private static int playing(ImageDetailActivity detail) {
        assertTrue(detail.mediaPlayer.isPlaying());
        return shadowOf(detail.mediaPlayer).getSourceResId();
    }

    /**
     * Reads the TextView with id text from the custom view of the most recent toast.
     */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return ((TextView) toast.getView().findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void pagerShowsTheAnimalPlaysNameThenSoundAndWrapsAround() {
        // Index 99 is the last of the 100 animals, so next wraps to 0 and previous from 0 returns
        // to 99.
        ImageDetailActivity detail = open(99, 0).get();
        assertEquals("Animal 100", detail.animalNameView.getText().toString());
        ImageDetailFragment page = null;
        // The pager also keeps neighbouring pages, so the page is found by its position. Every
        // fragment is cast to ImageDetailFragment.
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (((ImageDetailFragment) fragment).position == 99) page = (ImageDetailFragment) fragment;
        }
        assertEquals(R.drawable.animal_big_100, page.item.imageResId);
        // The loaded picture has replaced the placeholder.
        assertEquals(BitmapDrawable.class, page.imageView.getDrawable().getClass());
        // English has recorded names: the name plays first, then the animal's sound.
        assertEquals(R.raw.animal_100, playing(detail));
        // The name clip's faked 1000 ms has run out after 1100 ms, so the animal's sound is
        // playing by then.
        pass(1100);
        assertEquals(R.raw.song100, playing(detail));

        detail.nextButton.performClick();
        assertEquals(0, detail.viewPager.getCurrentItem());
        assertEquals("Animal 1", detail.animalNameView.getText().toString());
        assertEquals(R.raw.animal_001, playing(detail));
        detail.previousButton.performClick();
        assertEquals(99, detail.viewPager.getCurrentItem());
        assertEquals("Animal 100", detail.animalNameView.getText().toString());

        // Tapping the picture must create a new player, not reuse the old one, and start again
        // from the name.
        MediaPlayer before = detail.mediaPlayer;
        page.imageView.performClick();
        assertNotEquals(before, detail.mediaPlayer);
        assertEquals(R.raw.animal_100, playing(detail));
    }

    @Test
    public void withoutRecordedNamesTheNameIsSpokenThenTheSoundPlays() {
        // German is stored as the app language and marked available to the speech shadow, so the
        // name is spoken rather than played from a recording.
        preferences.edit().putString("language_settings", "de").commit();
        ShadowTextToSpeech.addLanguageAvailability(new Locale("de"));
        ImageDetailActivity detail = open(0, 0).get();
        // The speech engine's init callback is fired by hand with SUCCESS, so the activity can go
        // on and speak.
        shadowOf(detail.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // After 500 ms the name has been spoken and no player exists yet; the sound starts only
        // after a further 2000 ms.
        pass(500);
        assertEquals("Animal 1", shadowOf(detail.textToSpeech).getLastSpokenText());
        assertNull(detail.mediaPlayer);
        pass(2000);
        assertEquals(R.raw.song001, playing(detail));
    }

    @Test
    public void favouriteButtonTogglesTheDatabaseIconAndToast() {
        // Index 4 is the animal with id 5. After each click the test reads a fresh database
        // object, so the assertions see what the button stored.
        ImageDetailActivity detail = open(4, 0).get();
        detail.favoriteButton.performClick();
        List<Animal> favourites = new AnimalDatabase(context).getAnimalsByLanguage(1, 1);
        assertEquals(1, favourites.size());
        assertEquals(5, favourites.get(0).animalId);
        assertEquals(R.drawable.ic_favorites_on_192_new, shadowOf(detail.favoriteButton.getDrawable()).getCreatedFromResId());
        assertEquals(context.getString(R.string.add_favr), toastText());

        detail.favoriteButton.performClick();
        assertEquals(0, new AnimalDatabase(context).getItemCountByLanguage(1, 1));
        assertEquals(R.drawable.ic_favorites_off_192, shadowOf(detail.favoriteButton.getDrawable()).getCreatedFromResId());
        assertEquals(context.getString(R.string.remove_favr), toastText());
    }

    @Test
    public void soundAndSpeakTogglesChooseWhatPlaysAndAreKept() {
        // Both toggles start checked. Each change below is followed by next, so each step checks
        // the following animal.
        ActivityController<ImageDetailActivity> controller = open(0, 0);
        ImageDetailActivity detail = controller.get();
        ToggleButton sound = detail.findViewById(R.id.toggle_sound), speak = detail.findViewById(R.id.toggle_speak);
        assertTrue(sound.isChecked() && speak.isChecked());
        // Sound off: animal 2 plays its name, and after 1100 ms the player still holds the name
        // rather than song002.
        sound.performClick();
        detail.nextButton.performClick();
        assertEquals(R.raw.animal_002, playing(detail));
        pass(1100);
        assertEquals(R.raw.animal_002, shadowOf(detail.mediaPlayer).getSourceResId());
        // Speak off and sound back on: animal 3 plays only song003.
        speak.performClick();
        sound.performClick();
        detail.nextButton.performClick();
        assertEquals(R.raw.song003, playing(detail));
        // Sound off as well: animal 4 gets no player at all.
        sound.performClick();
        detail.nextButton.performClick();
        assertNull(detail.mediaPlayer);

        // A second activity, opened afterwards, starts with both toggles off, so the choice
        // outlasts the first activity.
        ImageDetailActivity again = open(0, 0).get();
        assertFalse(((ToggleButton) again.findViewById(R.id.toggle_sound)).isChecked());
        assertFalse(((ToggleButton) again.findViewById(R.id.toggle_speak)).isChecked());
        assertFalse(again.soundEnabled || again.speakEnabled);
    }

    @Test
    public void shuffleReordersAndOffRestoresTheDatabaseOrder() {
        ImageDetailActivity detail = open(0, 0).get();
        ToggleButton shuffle = detail.findViewById(R.id.toggle_shuffle);
        shuffle.performClick();
        List<Integer> ids = new ArrayList<>();
        for (Object animal : detail.animals) ids.add(((Animal) animal).animalId);
        boolean inOrder = true;
        // inOrder stays true only if every id equals its position plus one. A shuffle that left
        // all 100 in place would therefore fail the test.
        for (int i = 0; i < ids.size(); i++) inOrder &= ids.get(i) == i + 1;
        assertFalse(inOrder);
        // After shuffling, the name shown must belong to whichever animal is now at the current
        // page.
        Animal shown = (Animal) detail.animals.get(detail.viewPager.getCurrentItem());
        assertEquals(context.getString(shown.nameResId), detail.animalNameView.getText().toString());
        assertEquals(context.getString(R.string.random_on), toastText());

        // Turning shuffle off restores ids 1 to 100 and shows the first animal again.
        shuffle.performClick();
        for (int i = 0; i < 100; i++) assertEquals(i + 1, ((Animal) detail.animals.get(i)).animalId);
        assertEquals("Animal 1", detail.animalNameView.getText().toString());
    }

    @Test
    public void favouritesReloadedWithoutARemovedOneShowTheShorterList() {
        AnimalDatabase database = new AnimalDatabase(context);
        for (int id : new int[] {3, 7, 9}) database.updateFavoriteStatus(id, 1);
        ImageDetailActivity detail = open(2, 1).get();
        detail.favoriteButton.performClick();
        ToggleButton shuffle = detail.findViewById(R.id.toggle_shuffle);
        shuffle.performClick();
        shuffle.performClick();
        settle();
        assertEquals(2, detail.viewPager.getAdapter().getCount());
        assertEquals(1, detail.viewPager.getCurrentItem());
        assertEquals("Animal 7", detail.animalNameView.getText().toString());
        detail.nextButton.performClick();
        assertEquals("Animal 3", detail.animalNameView.getText().toString());
    }

    @Test
    public void slideshowFillsTheBarThenMovesOn() {
        // Sound and speak are stored as off, so the slideshow runs with nothing playing.
        preferences.edit().putBoolean("mSoundStatus", false).putBoolean("speakStatus", false).commit();
        ImageDetailActivity detail = open(0, 0).get();
        ((ToggleButton) detail.findViewById(R.id.toggle_slideshow)).performClick();
        // The bar has 40 steps.
        assertEquals(40, detail.progressBar.getMax());
        // The 20 ms lets the toggle's posted work run and queue the timer task, which is then run
        // by hand.
        pass(20);
        background.poll().run();
        // The timer's 41 steps of 100 ms, then its end, which turns the page.
        for (int i = 0; i < 100 && detail.progressBar.getProgress() < 40; i++) shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(40, detail.progressBar.getProgress());
        // The page has not turned when the bar reaches 40. The idle runs the timer's end, which
        // moves to animal 2.
        assertEquals(0, detail.viewPager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, detail.viewPager.getCurrentItem());
        assertEquals("Animal 2", detail.animalNameView.getText().toString());
    }

    @Test
    public void screenLockRefusesBack() {
        // With the lock on, back is refused with a warning toast; with it off, back finishes the
        // activity.
        ImageDetailActivity detail = open(0, 0).get();
        ToggleButton lock = detail.findViewById(R.id.toggle_lock);
        lock.performClick();
        detail.onBackPressed();
        assertFalse(detail.isFinishing());
        assertEquals(context.getString(R.string.screenlock_warning), toastText());
        lock.performClick();
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void secondLanguageIsPickedShownAndHidden() {
        // Index 2 is animal 3. The button opens the country picker for a result.
        ImageDetailActivity detail = open(2, 0).get();
        detail.secondLanguageButton.performClick();
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(CountrycodeActivity.class.getName(), started.intent.getComponent().getClassName());
        CountrycodeActivity picker = Robolectric.buildActivity(CountrycodeActivity.class, started.intent).setup().get();
        ListView list = picker.findViewById(R.id.countryList);
        // The picker lists 10 countries, and item 1 must return the code tr.
        assertEquals(10, list.getAdapter().getCount());
        shadowOf(list).performItemClick(1);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("tr", shadowOf(picker).getResultIntent().getStringExtra("countrycode"));

        // Delivers the picker's result to the viewer as the answer to the request it started. The
        // second name then shows animal 3, tr is stored, and a second tap hides the name.
        shadowOf(detail).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(View.VISIBLE, detail.secondAnimalNameView.getVisibility());
        assertEquals("Animal 3", detail.secondAnimalNameView.getText().toString());
        assertEquals("tr", preferences.getString("second_language_settings", null));
        detail.secondLanguageButton.performClick();
        assertEquals(View.INVISIBLE, detail.secondAnimalNameView.getVisibility());
    }

    @Test
    public void audioFocusLossPausesOrStopsTheSound() {
        // Opening at index 1 starts a player that the focus changes can act on.
        ImageDetailActivity detail = open(1, 0).get();
        MediaPlayer player = detail.mediaPlayer;
        // A transient loss pauses the same player and keeps it in the field. A permanent loss
        // clears the field.
        detail.audioFocusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(player.isPlaying());
        assertEquals(player, detail.mediaPlayer);
        detail.audioFocusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertNull(detail.mediaPlayer);
    }
}
