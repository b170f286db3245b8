/*
 * Runs AnimalDatabase against the app's real resources under Robolectric. The tests check the 100
 * animal rows and their resource IDs, the voice flag for each language, the favourites filter, the
 * order and deletion of scores, and the rebuild on upgrade. The saveScore helper closes the
 * database after each insert, so tests that read scores call openReadableDatabase before
 * queryScores.
 */
package app.animal;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import evrito.animal.sounds.kids.toddler.cartoon.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimalDatabaseTest {

    /**
     * JUnit creates a new test object for each test method, so every test gets its own helper
     * instance.
     */
    private final AnimalDatabase database = new AnimalDatabase(RuntimeEnvironment.getApplication());

    @Test
    public void holdsTheHundredAnimalsWithTheirResources() {
        ArrayList<Animal> animals = database.getAnimals();
        assertEquals(100, animals.size());
        // Both ends are checked: the first row carries ID 1 and the 01/001 resources, and the last
        // carries the 100 name and sound.
        Animal first = animals.get(0), last = animals.get(99);
        assertEquals(1, first.animalId);
        assertEquals(R.string.animal_01, first.nameResId);
        assertEquals(R.drawable.animal_big_001, first.imageResId);
        assertEquals(R.drawable.animal_001, first.imageThumbnail);
        assertEquals(R.raw.song001, first.soundResId);
        assertEquals(R.raw.animal_001, first.voiceResId);
        assertEquals(R.string.animal_100, last.nameResId);
        assertEquals(R.raw.song100, last.soundResId);
    }

    @Test
    public void recordedVoiceOnlyInEnglishAndTurkish() {
        // Language IDs 1 to 10 match the ten codes in FavoritesFragment at index plus 1. With
        // filter 0, each language returns all 100 animals, and only IDs 1 and 2, en and tr, have
        // hasVoice 1.
        for (int languageId = 1; languageId <= 10; languageId++) {
            ArrayList<Animal> animals = database.getAnimalsByLanguage(languageId, 0);
            assertEquals(100, animals.size());
            assertEquals(100, database.getItemCountByLanguage(languageId, 0));
            for (Animal animal : animals) {
                assertEquals("language " + languageId, languageId <= 2 ? 1 : 0, animal.hasVoice);
            }
        }
    }

    @Test
    public void favouritesFilterReturnsTheFavourites() {
        // Animal 42 is marked and then unmarked, so it must drop out. The favourites come back in
        // ID order, 5 then 77, for a language other than English as well.
        database.updateFavoriteStatus(5, 1);
        database.updateFavoriteStatus(42, 1);
        database.updateFavoriteStatus(42, 0);
        database.updateFavoriteStatus(77, 1);
        ArrayList<Animal> favourites = database.getAnimalsByLanguage(3, 1);
        assertEquals(2, favourites.size());
        assertEquals(5, favourites.get(0).animalId);
        assertEquals(77, favourites.get(1).animalId);
        assertEquals(R.string.animal_77, favourites.get(1).nameResId);
        assertEquals(2, database.getItemCountByLanguage(3, 1));
    }

    @Test
    public void scoresReadBackBestFirstAndAreDeletedByDifficulty() {
        // There are two rows for difficulty 1 and one for difficulty 2. The first argument of
        // queryScores selects the difficulty, and rows come highest score first, so 900 comes
        // before 300.
        saveScore(300, "00:40", 1);
        saveScore(900, "00:20", 1);
        saveScore(500, "01:10", 2);
        database.openReadableDatabase();
        Cursor easy = database.queryScores(1, 1);
        assertEquals(2, easy.getCount());
        easy.moveToFirst();
        // In the cursor from queryScores, column 1 is the score and column 2 is the elapsed time
        // text.
        assertEquals(900, easy.getInt(1));
        assertEquals("00:20", easy.getString(2));
        easy.moveToNext();
        assertEquals(300, easy.getInt(1));
        easy.close();
        // Deleting difficulty 1 must leave the difficulty 2 row in place, so that query still
        // finds one row.
        database.deleteScores(1, 1);
        database.openReadableDatabase();
        Cursor deleted = database.queryScores(1, 1), kept = database.queryScores(2, 1);
        assertEquals(0, deleted.getCount());
        assertEquals(1, kept.getCount());
        deleted.close();
        kept.close();
        database.close();
    }

    @Test
    public void upgradeRebuildsEveryTable() {
        saveScore(300, "00:40", 1);
        // After the rebuild from version 4 to 5, the saved score is gone, yet the animal rows are
        // filled again, 100 for language 2.
        database.onUpgrade(database.getWritableDatabase(), 4, 5);
        database.openReadableDatabase();
        Cursor scores = database.queryScores(1, 1);
        assertEquals(0, scores.getCount());
        scores.close();
        assertEquals(100, database.getItemCountByLanguage(2, 0));
        database.close();
    }

    /**
     * Inserts a raw score row with fixed tries and category through the helper's database field,
     * then closes it.
     */
    private void saveScore(int score, String time, int difficulty) {
        ContentValues values = new ContentValues();
        values.put("score", score);
        values.put("elapsed_time", time);
        values.put("difficulty_level", difficulty);
        values.put("tries", 7);
        values.put("category_id", 1);
        database.database = database.getWritableDatabase();
        database.database.insert("scores", null, values);
        database.close();
    }
}
