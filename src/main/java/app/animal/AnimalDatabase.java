/*
 * Keeps the app's local SQLite store of animals, languages, the animal-language links and game
 * scores on top of SQLiteOpenHelper. The first getReadableDatabase or getWritableDatabase call
 * creates the file and runs onCreate. onCreate builds four tables and seeds 100 animals, ten
 * language codes and one link row for every animal and language. A stored version below
 * DATABASE_VERSION runs onUpgrade instead, which drops the tables and seeds them again. Reads turn
 * cursor rows into Animal objects by column position, and writes go through ContentValues. All
 * methods share the public database field: deleteScores, updateFavoriteStatus and the two list
 * reads open and close it within one call, while queryScores and the insert helpers expect it to
 * be open already.
 */
package app.animal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import evrito.animal.sounds.kids.toddler.cartoon.R;

import java.util.ArrayList;

/**
 * Table and column names appear as separate string literals in the CREATE statements, the raw
 * queries, the projection in queryScores and every ContentValues key, so a rename has to touch all
 * of them. The reads also pick columns by position, so adding or reordering a column in
 * CREATE_TABLE_ANIMALS or CREATE_TABLE_ANIMALS_LANGUAGES shifts the indexes that getAnimals and
 * getAnimalsByLanguage depend on.
 */
public final class AnimalDatabase extends SQLiteOpenHelper {

    /**
     * Name of the database file that SQLiteOpenHelper opens in the app's private databases
     * directory. Changing it makes the helper create and seed a fresh file through onCreate. The
     * file under the old name is left untouched, with its scores and favorites.
     */
    private static final String DATABASE_NAME = "animalSounds";
    /**
     * Version the helper compares with the one stored in the file. When the stored version is
     * lower, onUpgrade runs and drops every table before calling onCreate, so raising this number
     * wipes saved scores and favorites on the next open and reseeds the animal data. The
     * oldVersion and newVersion arguments are not looked at, so going from 1 or from 3 to 4 gives
     * the same result.
     */
    private static final int DATABASE_VERSION = 4;

    /**
     * One row per saved game result, later filtered by difficulty_level and category_id together.
     * The _id column is assigned by AUTOINCREMENT, so inserts leave it out. elapsed_time is stored
     * as TEXT, so any ordering on it would be by string comparison; queryScores only sorts by the
     * integer score column.
     */
    private static final String CREATE_TABLE_SCORES = "CREATE TABLE scores" +
            "(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "score INTEGER not null," +
            "elapsed_time TEXT    not null," +
            "difficulty_level INTEGER not null," +
            "tries INTEGER not null," +
            "category_id INTEGER not null )";

    /**
     * Animal rows. Apart from animal_id and favorites_status, each INTEGER column holds an Android
     * resource id taken from R when onCreate runs, not a name or a file. The declared order fixes
     * the cursor positions the readers use: animal_id 0, animal_name 1, images 2, image_thumbnail
     * 3, sounds 4, favorites_status 5, speaks 6. The DEFAULT 0 on favorites_status applies only
     * when an insert leaves that column out, which insertAnimal never does.
     */
    private static final String CREATE_TABLE_ANIMALS =
            "CREATE TABLE animals" +
                    "(animal_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "animal_name INTEGER not null ," +
                    "images INTEGER not null ," +
                    "image_thumbnail INTEGER not null ," +
                    "sounds INTEGER not null ," +
                    "favorites_status INTEGER DEFAULT 0," +
                    "speaks INTEGER not null )";

    /**
     * Language rows, holding only a short code string. Their ids come from AUTOINCREMENT in
     * insertion order, and insertDefaultAnimalLanguages uses those numbers directly. So the order
     * of the insertLanguage calls in onCreate decides which language each link row belongs to.
     */
    private static final String CREATE_TABLE_LANGUAGES =
            "CREATE TABLE languages" +
                    "(language_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "language_name TEXT not null )";

    /**
     * Link table with one row per animal and language pair, plus a flag for whether that pair has
     * sound. Nothing here declares the pair unique, so inserting the same pair twice stores two
     * rows, and the join in getAnimalsByLanguage then returns that animal twice. Its four columns
     * follow the seven animal columns in a SELECT * join, which puts language_sound_availability
     * at cursor position 10.
     */
    private static final String CREATE_TABLE_ANIMALS_LANGUAGES =
            "CREATE TABLE animals_languages" +
                    "(animals_languages_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "animal_id INTEGER, " +
                    "language_id INTEGER, " +
                    "language_sound_availability INTEGER, " +
                    " FOREIGN KEY (animal_id) REFERENCES animals(animal_id), " +
                    "FOREIGN KEY (language_id) REFERENCES languages(language_id))";

    /**
     * The one connection shared by every method. Each open call overwrites it, close() closes
     * whatever it points to, and onCreate points it at the database being created so the insert
     * helpers can write through it. It stays set after close, so a non-null value does not mean
     * the connection is still open.
     */
    public SQLiteDatabase database;

    /**
     * Only records the file name, default cursor factory and version; no file is opened here. The
     * first getReadableDatabase or getWritableDatabase call opens or creates the file. When
     * needed, that call runs onCreate or onUpgrade before returning.
     */
    public AnimalDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Removes every score row that has both the given difficulty level and the given category;
     * rows matching only one of the two stay. Calling it with a pair that has no rows deletes
     * nothing and raises no error.
     */
    public final void deleteScores(int difficultyLevel, int categoryId) {

        // Opening for write here also creates and seeds the database if this is the first access,
        // so even a delete can trigger the full onCreate run.
        database = getWritableDatabase();
        // The where clause is built from the two ints, so difficultyLevel 2 and categoryId 5 give
        // "difficulty_level=2 AND category_id=5". The null third argument means no ? placeholders
        // are bound. The count of deleted rows that delete returns is not used.
        database.delete("scores", "difficulty_level=" + difficultyLevel + " AND category_id=" + categoryId, null);
        // Closes the connection just opened, through the override below, so the next database call
        // in this class has to open again.
        close();
    }

    /**
     * Reads every row of the animals table and returns them as Animal objects, in whatever order
     * SQLite gives since the query has no ORDER BY. After a fresh onCreate that is 100 entries.
     * The list is raw-typed, and every element it holds is an Animal. hasVoice is left unset
     * because this query has no link-table columns.
     */
    public final ArrayList getAnimals() {

        ArrayList animals = new ArrayList();
        String query = "SELECT  * FROM animals";

        // Points the shared field at a readable connection before the query; rawQuery below would
        // otherwise use whatever the field held.
        openReadableDatabase();

        // SELECT * with no where clause and no bound arguments, so the cursor columns follow the
        // CREATE_TABLE_ANIMALS order exactly.
        Cursor cursor = database.rawQuery(query, null);

        // moveToFirst returns false when the table is empty, so the loop is skipped and an empty
        // list is returned instead of reading a row that is not there.
        if (cursor.moveToFirst()) {

            do {
                Animal animal = new Animal();
                // Reads by position: 0 animal_id, 1 animal_name, 2 images, 3 image_thumbnail, 4
                // sounds, 5 favorites_status, 6 speaks. Each resource column lands in the same
                // Animal field that insertAnimal reads it from, so a round trip through
                // insertAnimal and getAnimals keeps every value in place.
                animal.animalId = cursor.getInt(0);
                animal.nameResId = cursor.getInt(1);
                animal.imageResId = cursor.getInt(2);
                animal.imageThumbnail = cursor.getInt(3);
                animal.soundResId = cursor.getInt(4);
                animal.favoritesStatus = cursor.getInt(5);
                animal.voiceResId = cursor.getInt(6);

                // A new Animal is built for each row, so the list holds separate objects, and
                // changing one does not touch the others or the database.
                animals.add(animal);
            } while (cursor.moveToNext());
        }
        // The connection is closed once all rows have been copied into Animal objects, so the
        // returned list does not depend on the database staying open.
        close();
        cursor.close();

        // Never null: the caller gets either the filled list or an empty one.
        return animals;
    }

    /**
     * Returns the animals linked to languageId through animals_languages, each with hasVoice set
     * from that link's sound flag. favoriteStatus 0 means no favorites filter; any other value
     * keeps only animals whose favorites_status equals it exactly. Link rows with sound
     * availability 0 are still returned, so the flag only shows up in hasVoice. A languageId with
     * no link rows gives an empty list.
     */
    public final ArrayList getAnimalsByLanguage(int languageId, int favoriteStatus) {

        ArrayList animals = new ArrayList();

        String query = "";

        // Zero is the only value that turns off the favorites filter; a negative value or any
        // other nonzero value is used as an exact match on favorites_status.
        if (favoriteStatus == 0) {

            // Inner join, so an animal with no link row for this language is left out. For
            // languageId 1 the where part reads "AL.language_id=1", and with the seed data that
            // yields all 100 animals, one row each.
            query = "SELECT  * FROM animals A  " +
                    "INNER JOIN animals_languages AL" +
                    " ON A.animal_id= AL.animal_id WHERE AL.language_id=" + languageId;


        } else {

            // Same join with one extra condition. For languageId 3 and favoriteStatus 1 the where
            // part becomes "AL.language_id=3 AND A.favorites_status=1", so only animals whose
            // favorites_status was set to 1 come back.
            query = "SELECT  * FROM animals A  " +
                    "INNER JOIN animals_languages AL" +
                    " ON A.animal_id= AL.animal_id WHERE AL.language_id=" + languageId
                    + " AND A.favorites_status=" + favoriteStatus;
        }

        // Opened only after the query text is built; rawQuery below runs on the connection this
        // stores in the field.
        openReadableDatabase();

        // SELECT * over the join lists the seven animals columns first and then the four
        // animals_languages columns, giving eleven columns at positions 0 to 10. Both tables have
        // a column named animal_id, which is one reason the rows are read by position rather than
        // by name.
        Cursor cursor = database.rawQuery(query, null);

        // Same empty-result guard as in getAnimals: when no rows match, an empty list is returned.
        if (cursor.moveToFirst()) {

            do {
                Animal animal = new Animal();
                // Positions 0 to 6 are the animals columns in table order, the same mapping
                // getAnimals uses.
                animal.animalId = cursor.getInt(0);
                animal.nameResId = cursor.getInt(1);
                animal.imageResId = cursor.getInt(2);
                animal.imageThumbnail = cursor.getInt(3);
                animal.soundResId = cursor.getInt(4);
                animal.favoritesStatus = cursor.getInt(5);
                animal.voiceResId = cursor.getInt(6);
                // Position 10 is the last link column. After the seven animals columns at 0 to 6
                // come animals_languages_id at 7, animal_id at 8, language_id at 9 and
                // language_sound_availability at 10. With the seed data this is 1 for language ids
                // 1 and 2 and 0 for ids 3 to 10.
                animal.hasVoice = cursor.getInt(10);

                animals.add(animal);
            } while (cursor.moveToNext());
        }
        // Closes before returning; the list is fully built, so the caller needs no open
        // connection.
        close();
        cursor.close();

        return animals;
    }

    /**
     * The number of animals that getAnimalsByLanguage returns for the same arguments.
     */
    public final int getItemCountByLanguage(int languageId, int favoriteStatus) {

        // Runs the full query and builds every Animal just to count them, so each call opens and
        // closes the database once. For languageId 1 with favoriteStatus 0 on fresh seed data it
        // returns 100.
        return getAnimalsByLanguage(languageId, favoriteStatus).size();
    }

    /**
     * Returns an open cursor over the scores with this difficulty level and category, highest
     * score first. It does not open a connection itself. The database field must already refer to
     * an open one, for example set by openReadableDatabase, and must stay open while the caller
     * reads the cursor. The caller owns the cursor and has to close it.
     */
    public final Cursor queryScores(int difficultyLevel, int categoryId) {

        // The projection fixes the cursor positions: _id 0, score 1, elapsed_time 2,
        // difficulty_level 3, tries 4, category_id 5. Keeping _id in the result also gives the
        // cursor the _id column that Android's CursorAdapter requires.
        String[] columns = new String[]{"_id", "score", "elapsed_time", "difficulty_level", "tries", "category_id"};
        // The where clause is built from the ints the same way as in deleteScores, for example
        // "difficulty_level=1 AND category_id=3", with no grouping or having. "score DESC" puts
        // the highest score first; rows with equal scores have no fixed order among themselves.
        return database.query("scores", columns, "difficulty_level=" + difficultyLevel + " AND category_id=" + categoryId, null, null, null, "score DESC");
    }

    /**
     * Sets favorites_status for the one animal with this id. An id that matches no row changes
     * nothing and raises no error. The stored value is whatever int is passed, and
     * getAnimalsByLanguage later matches it exactly when its favoriteStatus argument is nonzero.
     */
    public final void updateFavoriteStatus(int animalId, int favoritesStatus) {

        ContentValues values = new ContentValues();
        // Only this column goes into the update, so the other columns of the row keep their
        // values.
        values.put("favorites_status", favoritesStatus);

        // A writable connection is needed for update; as with deleteScores, this call can be the
        // one that first creates and seeds the database.
        database = getWritableDatabase();

        // The where clause is built from the id, so animalId 12 gives "animal_id=12". animal_id is
        // the primary key, so at most one row is changed; the changed-row count that update
        // returns is not used.
        database.update("animals", values, "animal_id=" + animalId, null);

        // Closes the shared connection after the write, as the other self-contained methods do.
        close();
    }

    /**
     * SQLiteOpenHelper calls this when the file's stored version is 0, that is, on a new file,
     * from inside the first get…Database call. The helper wraps it in one transaction, so if any
     * statement throws, none of the tables or rows are kept and the next open tries again.
     * onUpgrade also calls it directly after dropping the tables.
     */
    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {

        // The insert helpers write through the field rather than a parameter, so it must point at
        // the database being created before the first insertAnimal call; otherwise they would hit
        // null or another connection.
        database = sqLiteDatabase;

        // Plain CREATE TABLE without IF NOT EXISTS, so running onCreate on a database that still
        // has these tables throws; onUpgrade drops them first for that reason. The parent tables
        // animals and languages are created and filled before any link rows are inserted.
        database.execSQL(CREATE_TABLE_SCORES);
        database.execSQL(CREATE_TABLE_ANIMALS);
        database.execSQL(CREATE_TABLE_LANGUAGES);
        database.execSQL(CREATE_TABLE_ANIMALS_LANGUAGES);

        // animal 1
        insertAnimal(new Animal(R.string.animal_01,
                R.drawable.animal_big_001,
                R.drawable.animal_001,
                R.raw.song001,
                R.raw.animal_001));

        // animal 2
        insertAnimal(new Animal(R.string.animal_02,
                R.drawable.animal_big_002,
                R.drawable.animal_002,
                R.raw.song002,
                R.raw.animal_002));

        // animal 3
        insertAnimal(new Animal(R.string.animal_03,
                R.drawable.animal_big_003,
                R.drawable.animal_003,
                R.raw.song003,
                R.raw.animal_003));

        // animal 4
        insertAnimal(new Animal(R.string.animal_04,
                R.drawable.animal_big_004,
                R.drawable.animal_004,
                R.raw.song004,
                R.raw.animal_004));

        // animal 5
        insertAnimal(new Animal(R.string.animal_05,
                R.drawable.animal_big_005,
                R.drawable.animal_005,
                R.raw.song005,
                R.raw.animal_005));

        // animal 6
        insertAnimal(new Animal(R.string.animal_06,
                R.drawable.animal_big_006,
                R.drawable.animal_006,
                R.raw.song006,
                R.raw.animal_006));

        // animal 7
        insertAnimal(new Animal(R.string.animal_07,
                R.drawable.animal_big_007,
                R.drawable.animal_007,
                R.raw.song007,
                R.raw.animal_007));

        // animal 8
        insertAnimal(new Animal(R.string.animal_08,
                R.drawable.animal_big_008,
                R.drawable.animal_008,
                R.raw.song008,
                R.raw.animal_008));

        // animal 9
        insertAnimal(new Animal(R.string.animal_09,
                R.drawable.animal_big_009,
                R.drawable.animal_009,
                R.raw.song009,
                R.raw.animal_009));

        // animal 10
        insertAnimal(new Animal(R.string.animal_10,
                R.drawable.animal_big_010,
                R.drawable.animal_010,
                R.raw.song010,
                R.raw.animal_010));

        // animal 11
        insertAnimal(new Animal(R.string.animal_11,
                R.drawable.animal_big_011,
                R.drawable.animal_011,
                R.raw.song011,
                R.raw.animal_011));

        // animal 12
        insertAnimal(new Animal(R.string.animal_12,
                R.drawable.animal_big_012,
                R.drawable.animal_012,
                R.raw.song012,
                R.raw.animal_012));

        // animal 13
        insertAnimal(new Animal(R.string.animal_13,
                R.drawable.animal_big_013,
                R.drawable.animal_013,
                R.raw.song013,
                R.raw.animal_013));

        // animal 14
        insertAnimal(new Animal(R.string.animal_14,
                R.drawable.animal_big_014,
                R.drawable.animal_014,
                R.raw.song014,
                R.raw.animal_014));

        // animal 15
        insertAnimal(new Animal(R.string.animal_15,
                R.drawable.animal_big_015,
                R.drawable.animal_015,
                R.raw.song015,
                R.raw.animal_015));

        // animal 16
        insertAnimal(new Animal(R.string.animal_16,
                R.drawable.animal_big_016,
                R.drawable.animal_016,
                R.raw.song016,
                R.raw.animal_016));

        // animal 17
        insertAnimal(new Animal(R.string.animal_17,
                R.drawable.animal_big_017,
                R.drawable.animal_017,
                R.raw.song017,
                R.raw.animal_017));

        // animal 18
        insertAnimal(new Animal(R.string.animal_18,
                R.drawable.animal_big_018,
                R.drawable.animal_018,
                R.raw.song018,
                R.raw.animal_018));

        // animal 19
        insertAnimal(new Animal(R.string.animal_19,
                R.drawable.animal_big_019,
                R.drawable.animal_019,
                R.raw.song019,
                R.raw.animal_019));

        // animal 20
        insertAnimal(new Animal(R.string.animal_20,
                R.drawable.animal_big_020,
                R.drawable.animal_020,
                R.raw.song020,
                R.raw.animal_020));


        // animal 21
        insertAnimal(new Animal(R.string.animal_21,
                R.drawable.animal_big_021,
                R.drawable.animal_021,
                R.raw.song021,
                R.raw.animal_021));

        // animal 22
        insertAnimal(new Animal(R.string.animal_22,
                R.drawable.animal_big_022,
                R.drawable.animal_022,
                R.raw.song022,
                R.raw.animal_022));

        // animal 23
        insertAnimal(new Animal(R.string.animal_23,
                R.drawable.animal_big_023,
                R.drawable.animal_023,
                R.raw.song023,
                R.raw.animal_023));

        // animal 24
        insertAnimal(new Animal(R.string.animal_24,
                R.drawable.animal_big_024,
                R.drawable.animal_024,
                R.raw.song024,
                R.raw.animal_024));

        // animal 25
        insertAnimal(new Animal(R.string.animal_25,
                R.drawable.animal_big_025,
                R.drawable.animal_025,
                R.raw.song025,
                R.raw.animal_025));

        // animal 26
        insertAnimal(new Animal(R.string.animal_26,
                R.drawable.animal_big_026,
                R.drawable.animal_026,
                R.raw.song026,
                R.raw.animal_026));

        // animal 27
        insertAnimal(new Animal(R.string.animal_27,
                R.drawable.animal_big_027,
                R.drawable.animal_027,
                R.raw.song027,
                R.raw.animal_027));

        // animal 28
        insertAnimal(new Animal(R.string.animal_28,
                R.drawable.animal_big_028,
                R.drawable.animal_028,
                R.raw.song028,
                R.raw.animal_028));

        // animal 29
        insertAnimal(new Animal(R.string.animal_29,
                R.drawable.animal_big_029,
                R.drawable.animal_029,
                R.raw.song029,
                R.raw.animal_029));

        // animal 30
        insertAnimal(new Animal(R.string.animal_30,
                R.drawable.animal_big_030,
                R.drawable.animal_030,
                R.raw.song030,
                R.raw.animal_030));

        // animal 31
        insertAnimal(new Animal(R.string.animal_31,
                R.drawable.animal_big_031,
                R.drawable.animal_031,
                R.raw.song031,
                R.raw.animal_031));

        // animal 32
        insertAnimal(new Animal(R.string.animal_32,
                R.drawable.animal_big_032,
                R.drawable.animal_032,
                R.raw.song032,
                R.raw.animal_032));

        // animal 33
        insertAnimal(new Animal(R.string.animal_33,
                R.drawable.animal_big_033,
                R.drawable.animal_033,
                R.raw.song033,
                R.raw.animal_033));

        // animal 34
        insertAnimal(new Animal(R.string.animal_34,
                R.drawable.animal_big_034,
                R.drawable.animal_034,
                R.raw.song034,
                R.raw.animal_034));

        // animal 35
        insertAnimal(new Animal(R.string.animal_35,
                R.drawable.animal_big_035,
                R.drawable.animal_035,
                R.raw.song035,
                R.raw.animal_035));

        // animal 36
        insertAnimal(new Animal(R.string.animal_36,
                R.drawable.animal_big_036,
                R.drawable.animal_036,
                R.raw.song036,
                R.raw.animal_036));

        // animal 37
        insertAnimal(new Animal(R.string.animal_37,
                R.drawable.animal_big_037,
                R.drawable.animal_037,
                R.raw.song037,
                R.raw.animal_037));

        // animal 38
        insertAnimal(new Animal(R.string.animal_38,
                R.drawable.animal_big_038,
                R.drawable.animal_038,
                R.raw.song038,
                R.raw.animal_038));

        // animal 39
        insertAnimal(new Animal(R.string.animal_39,
                R.drawable.animal_big_039,
                R.drawable.animal_039,
                R.raw.song039,
                R.raw.animal_039));

        // animal 40
        insertAnimal(new Animal(R.string.animal_40,
                R.drawable.animal_big_040,
                R.drawable.animal_040,
                R.raw.song040,
                R.raw.animal_040));

        // animal 41
        insertAnimal(new Animal(R.string.animal_41,
                R.drawable.animal_big_041,
                R.drawable.animal_041,
                R.raw.song041,
                R.raw.animal_041));

        // animal 42
        insertAnimal(new Animal(R.string.animal_42,
                R.drawable.animal_big_042,
                R.drawable.animal_042,
                R.raw.song042,
                R.raw.animal_042));

        // animal 43
        insertAnimal(new Animal(R.string.animal_43,
                R.drawable.animal_big_043,
                R.drawable.animal_043,
                R.raw.song043,
                R.raw.animal_043));

        // animal 44
        insertAnimal(new Animal(R.string.animal_44,
                R.drawable.animal_big_044,
                R.drawable.animal_044,
                R.raw.song044,
                R.raw.animal_044));

        // animal 45
        insertAnimal(new Animal(R.string.animal_45,
                R.drawable.animal_big_045,
                R.drawable.animal_045,
                R.raw.song045,
                R.raw.animal_045));

        // animal 46
        insertAnimal(new Animal(R.string.animal_46,
                R.drawable.animal_big_046,
                R.drawable.animal_046,
                R.raw.song046,
                R.raw.animal_046));

        // animal 47
        insertAnimal(new Animal(R.string.animal_47,
                R.drawable.animal_big_047,
                R.drawable.animal_047,
                R.raw.song047,
                R.raw.animal_047));

        // animal 48
        insertAnimal(new Animal(R.string.animal_48,
                R.drawable.animal_big_048,
                R.drawable.animal_048,
                R.raw.song048,
                R.raw.animal_048));

        // animal 49
        insertAnimal(new Animal(R.string.animal_49,
                R.drawable.animal_big_049,
                R.drawable.animal_049,
                R.raw.song049,
                R.raw.animal_049));

        // animal 50
        insertAnimal(new Animal(R.string.animal_50,
                R.drawable.animal_big_050,
                R.drawable.animal_050,
                R.raw.song050,
                R.raw.animal_050));

        // animal 51
        insertAnimal(new Animal(R.string.animal_51,
                R.drawable.animal_big_051,
                R.drawable.animal_051,
                R.raw.song051,
                R.raw.animal_051));

        // animal 52
        insertAnimal(new Animal(R.string.animal_52,
                R.drawable.animal_big_052,
                R.drawable.animal_052,
                R.raw.song052,
                R.raw.animal_052));

        // animal 53
        insertAnimal(new Animal(R.string.animal_53,
                R.drawable.animal_big_053,
                R.drawable.animal_053,
                R.raw.song053,
                R.raw.animal_053));

        // animal 54
        insertAnimal(new Animal(R.string.animal_54,
                R.drawable.animal_big_054,
                R.drawable.animal_054,
                R.raw.song054,
                R.raw.animal_054));

        // animal 55
        insertAnimal(new Animal(R.string.animal_55,
                R.drawable.animal_big_055,
                R.drawable.animal_055,
                R.raw.song055,
                R.raw.animal_055));

        // animal 56
        insertAnimal(new Animal(R.string.animal_56,
                R.drawable.animal_big_056,
                R.drawable.animal_056,
                R.raw.song056,
                R.raw.animal_056));

        // animal 57
        insertAnimal(new Animal(R.string.animal_57,
                R.drawable.animal_big_057,
                R.drawable.animal_057,
                R.raw.song057,
                R.raw.animal_057));

        // animal 58
        insertAnimal(new Animal(R.string.animal_58,
                R.drawable.animal_big_058,
                R.drawable.animal_058,
                R.raw.song058,
                R.raw.animal_058));

        // animal 59
        insertAnimal(new Animal(R.string.animal_59,
                R.drawable.animal_big_059,
                R.drawable.animal_059,
                R.raw.song059,
                R.raw.animal_059));

        // animal 60
        insertAnimal(new Animal(R.string.animal_60,
                R.drawable.animal_big_060,
                R.drawable.animal_060,
                R.raw.song060,
                R.raw.animal_060));

        // animal 61
        insertAnimal(new Animal(R.string.animal_61,
                R.drawable.animal_big_061,
                R.drawable.animal_061,
                R.raw.song061,
                R.raw.animal_061));

        // animal 62
        insertAnimal(new Animal(R.string.animal_62,
                R.drawable.animal_big_062,
                R.drawable.animal_062,
                R.raw.song062,
                R.raw.animal_062));

        // animal 63
        insertAnimal(new Animal(R.string.animal_63,
                R.drawable.animal_big_063,
                R.drawable.animal_063,
                R.raw.song063,
                R.raw.animal_063));

        // animal 64
        insertAnimal(new Animal(R.string.animal_64,
                R.drawable.animal_big_064,
                R.drawable.animal_064,
                R.raw.song064,
                R.raw.animal_064));

        // animal 65
        insertAnimal(new Animal(R.string.animal_65,
                R.drawable.animal_big_065,
                R.drawable.animal_065,
                R.raw.song065,
                R.raw.animal_065));

        // animal 66
        insertAnimal(new Animal(R.string.animal_66,
                R.drawable.animal_big_066,
                R.drawable.animal_066,
                R.raw.song066,
                R.raw.animal_066));

        // animal 67
        insertAnimal(new Animal(R.string.animal_67,
                R.drawable.animal_big_067,
                R.drawable.animal_067,
                R.raw.song067,
                R.raw.animal_067));

        // animal 68
        insertAnimal(new Animal(R.string.animal_68,
                R.drawable.animal_big_068,
                R.drawable.animal_068,
                R.raw.song068,
                R.raw.animal_068));

        // animal 69
        insertAnimal(new Animal(R.string.animal_69,
                R.drawable.animal_big_069,
                R.drawable.animal_069,
                R.raw.song069,
                R.raw.animal_069));

        // animal 70
        insertAnimal(new Animal(R.string.animal_70,
                R.drawable.animal_big_070,
                R.drawable.animal_070,
                R.raw.song070,
                R.raw.animal_070));

        // animal 71
        insertAnimal(new Animal(R.string.animal_71,
                R.drawable.animal_big_071,
                R.drawable.animal_071,
                R.raw.song071,
                R.raw.animal_071));

        // animal 72
        insertAnimal(new Animal(R.string.animal_72,
                R.drawable.animal_big_072,
                R.drawable.animal_072,
                R.raw.song072,
                R.raw.animal_072));

        // animal 73
        insertAnimal(new Animal(R.string.animal_73,
                R.drawable.animal_big_073,
                R.drawable.animal_073,
                R.raw.song073,
                R.raw.animal_073));

        // animal 74
        insertAnimal(new Animal(R.string.animal_74,
                R.drawable.animal_big_074,
                R.drawable.animal_074,
                R.raw.song074,
                R.raw.animal_074));

        // animal 75
        insertAnimal(new Animal(R.string.animal_75,
                R.drawable.animal_big_075,
                R.drawable.animal_075,
                R.raw.song075,
                R.raw.animal_075));

        // animal 76
        insertAnimal(new Animal(R.string.animal_76,
                R.drawable.animal_big_076,
                R.drawable.animal_076,
                R.raw.song076,
                R.raw.animal_076));

        // animal 77
        insertAnimal(new Animal(R.string.animal_77,
                R.drawable.animal_big_077,
                R.drawable.animal_077,
                R.raw.song077,
                R.raw.animal_077));

        // animal 78
        insertAnimal(new Animal(R.string.animal_78,
                R.drawable.animal_big_078,
                R.drawable.animal_078,
                R.raw.song078,
                R.raw.animal_078));

        // animal 79
        insertAnimal(new Animal(R.string.animal_79,
                R.drawable.animal_big_079,
                R.drawable.animal_079,
                R.raw.song079,
                R.raw.animal_079));

        // animal 80
        insertAnimal(new Animal(R.string.animal_80,
                R.drawable.animal_big_080,
                R.drawable.animal_080,
                R.raw.song080,
                R.raw.animal_080));

        // animal 81
        insertAnimal(new Animal(R.string.animal_81,
                R.drawable.animal_big_081,
                R.drawable.animal_081,
                R.raw.song081,
                R.raw.animal_081));

        // animal 82
        insertAnimal(new Animal(R.string.animal_82,
                R.drawable.animal_big_082,
                R.drawable.animal_082,
                R.raw.song082,
                R.raw.animal_082));

        // animal 83
        insertAnimal(new Animal(R.string.animal_83,
                R.drawable.animal_big_083,
                R.drawable.animal_083,
                R.raw.song083,
                R.raw.animal_083));

        // animal 84
        insertAnimal(new Animal(R.string.animal_84,
                R.drawable.animal_big_084,
                R.drawable.animal_084,
                R.raw.song084,
                R.raw.animal_084));

        // animal 85
        insertAnimal(new Animal(R.string.animal_85,
                R.drawable.animal_big_085,
                R.drawable.animal_085,
                R.raw.song085,
                R.raw.animal_085));

        // animal 86
        insertAnimal(new Animal(R.string.animal_86,
                R.drawable.animal_big_086,
                R.drawable.animal_086,
                R.raw.song086,
                R.raw.animal_086));

        // animal 87
        insertAnimal(new Animal(R.string.animal_87,
                R.drawable.animal_big_087,
                R.drawable.animal_087,
                R.raw.song087,
                R.raw.animal_087));

        // animal 88
        insertAnimal(new Animal(R.string.animal_88,
                R.drawable.animal_big_088,
                R.drawable.animal_088,
                R.raw.song088,
                R.raw.animal_088));

        // animal 89
        insertAnimal(new Animal(R.string.animal_89,
                R.drawable.animal_big_089,
                R.drawable.animal_089,
                R.raw.song089,
                R.raw.animal_089));

        // animal 90
        insertAnimal(new Animal(R.string.animal_90,
                R.drawable.animal_big_090,
                R.drawable.animal_090,
                R.raw.song090,
                R.raw.animal_090));

        // animal 91
        insertAnimal(new Animal(R.string.animal_91,
                R.drawable.animal_big_091,
                R.drawable.animal_091,
                R.raw.song091,
                R.raw.animal_091));

        // animal 92
        insertAnimal(new Animal(R.string.animal_92,
                R.drawable.animal_big_092,
                R.drawable.animal_092,
                R.raw.song092,
                R.raw.animal_092));

        // animal 93
        insertAnimal(new Animal(R.string.animal_93,
                R.drawable.animal_big_093,
                R.drawable.animal_093,
                R.raw.song093,
                R.raw.animal_093));

        // animal 94
        insertAnimal(new Animal(R.string.animal_94,
                R.drawable.animal_big_094,
                R.drawable.animal_094,
                R.raw.song094,
                R.raw.animal_094));

        // animal 95
        insertAnimal(new Animal(R.string.animal_95,
                R.drawable.animal_big_095,
                R.drawable.animal_095,
                R.raw.song095,
                R.raw.animal_095));

        // animal 96
        insertAnimal(new Animal(R.string.animal_96,
                R.drawable.animal_big_096,
                R.drawable.animal_096,
                R.raw.song096,
                R.raw.animal_096));

        // animal 97
        insertAnimal(new Animal(R.string.animal_97,
                R.drawable.animal_big_097,
                R.drawable.animal_097,
                R.raw.song097,
                R.raw.animal_097));

        // animal 98
        insertAnimal(new Animal(R.string.animal_98,
                R.drawable.animal_big_098,
                R.drawable.animal_098,
                R.raw.song098,
                R.raw.animal_098));

        // animal 99
        insertAnimal(new Animal(R.string.animal_99,
                R.drawable.animal_big_099,
                R.drawable.animal_099,
                R.raw.song099,
                R.raw.animal_099));

        // animal 100
        insertAnimal(new Animal(R.string.animal_100,
                R.drawable.animal_big_100,
                R.drawable.animal_100,
                R.raw.song100,
                R.raw.animal_100));

        // insert languages
        insertLanguage("en");
        // Languages get their ids from insertion order: en 1, tr 2, es 3, fr 4, pt 5, de 6, ru 7,
        // ja 8, ko 9, ar 10. insertDefaultAnimalLanguages hard-codes these numbers. Inserting a
        // language earlier in this list, or removing one, shifts every later id and attaches the
        // link rows to a different language.
        insertLanguage("tr");
        insertLanguage("es");
        insertLanguage("fr");
        insertLanguage("pt");
        insertLanguage("de");
        insertLanguage("ru");
        insertLanguage("ja");
        insertLanguage("ko");
        // Last of the ten codes, so it takes id 10, the highest language id that the link rows
        // refer to.
        insertLanguage("ar");

        // Runs only after all 100 animals and 10 languages exist, since the link rows it adds
        // point at animal ids 1 to 100 and language ids 1 to 10 by number.
        insertDefaultAnimalLanguages();
    }

    /**
     * Adds the link rows for a new database: for each language id 1 to 10, one row for each animal
     * id 1 to 100, 1000 rows in all. Language ids 1 and 2 get sound availability 1, and ids 3 to
     * 10 get 0. It writes through the database field, which has to be open for writing, as
     * onCreate arranges. The table has no unique pair constraint, so calling it again on a seeded
     * database doubles every link.
     */
    public final void insertDefaultAnimalLanguages() {

        // European Languages
        // English
        insertAnimalLanguage(1,1,1);
        // The arguments are animal id, language id and sound flag. The ids assume the fresh
        // AUTOINCREMENT sequence in onCreate, where the first animal and the first language both
        // got id 1.
        insertAnimalLanguage(2,1,1);
        insertAnimalLanguage(3,1,1);
        insertAnimalLanguage(4,1,1);
        insertAnimalLanguage(5,1,1);
        insertAnimalLanguage(6,1,1);
        insertAnimalLanguage(7,1,1);
        insertAnimalLanguage(8,1,1);
        insertAnimalLanguage(9,1,1);
        insertAnimalLanguage(10,1,1);
        insertAnimalLanguage(11,1,1);
        insertAnimalLanguage(12,1,1);
        insertAnimalLanguage(13,1,1);
        insertAnimalLanguage(14,1,1);
        insertAnimalLanguage(15,1,1);
        insertAnimalLanguage(16,1,1);
        insertAnimalLanguage(17,1,1);
        insertAnimalLanguage(18,1,1);
        insertAnimalLanguage(19,1,1);
        insertAnimalLanguage(20,1,1);
        insertAnimalLanguage(21,1,1);
        insertAnimalLanguage(22,1,1);
        insertAnimalLanguage(23,1,1);
        insertAnimalLanguage(24,1,1);
        insertAnimalLanguage(25,1,1);
        insertAnimalLanguage(26,1,1);
        insertAnimalLanguage(27,1,1);
        insertAnimalLanguage(28,1,1);
        insertAnimalLanguage(29,1,1);
        insertAnimalLanguage(30,1,1);
        insertAnimalLanguage(31,1,1);
        insertAnimalLanguage(32,1,1);
        insertAnimalLanguage(33,1,1);
        insertAnimalLanguage(34,1,1);
        insertAnimalLanguage(35,1,1);
        insertAnimalLanguage(36,1,1);
        insertAnimalLanguage(37,1,1);
        insertAnimalLanguage(38,1,1);
        insertAnimalLanguage(39,1,1);
        insertAnimalLanguage(40,1,1);
        insertAnimalLanguage(41,1,1);
        insertAnimalLanguage(42,1,1);
        insertAnimalLanguage(43,1,1);
        insertAnimalLanguage(44,1,1);
        insertAnimalLanguage(45,1,1);
        insertAnimalLanguage(46,1,1);
        insertAnimalLanguage(47,1,1);
        insertAnimalLanguage(48,1,1);
        insertAnimalLanguage(49,1,1);
        insertAnimalLanguage(50,1,1);
        insertAnimalLanguage(51,1,1);
        insertAnimalLanguage(52,1,1);
        insertAnimalLanguage(53,1,1);
        insertAnimalLanguage(54,1,1);
        insertAnimalLanguage(55,1,1);
        insertAnimalLanguage(56,1,1);
        insertAnimalLanguage(57,1,1);
        insertAnimalLanguage(58,1,1);
        insertAnimalLanguage(59,1,1);
        insertAnimalLanguage(60,1,1);
        insertAnimalLanguage(61,1,1);
        insertAnimalLanguage(62,1,1);
        insertAnimalLanguage(63,1,1);
        insertAnimalLanguage(64,1,1);
        insertAnimalLanguage(65,1,1);
        insertAnimalLanguage(66,1,1);
        insertAnimalLanguage(67,1,1);
        insertAnimalLanguage(68,1,1);
        insertAnimalLanguage(69,1,1);
        insertAnimalLanguage(70,1,1);
        insertAnimalLanguage(71,1,1);
        insertAnimalLanguage(72,1,1);
        insertAnimalLanguage(73,1,1);
        insertAnimalLanguage(74,1,1);
        insertAnimalLanguage(75,1,1);
        insertAnimalLanguage(76,1,1);
        insertAnimalLanguage(77,1,1);
        insertAnimalLanguage(78,1,1);
        insertAnimalLanguage(79,1,1);
        insertAnimalLanguage(80,1,1);
        insertAnimalLanguage(81,1,1);
        insertAnimalLanguage(82,1,1);
        insertAnimalLanguage(83,1,1);
        insertAnimalLanguage(84,1,1);
        insertAnimalLanguage(85,1,1);
        insertAnimalLanguage(86,1,1);
        insertAnimalLanguage(87,1,1);
        insertAnimalLanguage(88,1,1);
        insertAnimalLanguage(89,1,1);
        insertAnimalLanguage(90,1,1);
        insertAnimalLanguage(91,1,1);
        insertAnimalLanguage(92,1,1);
        insertAnimalLanguage(93,1,1);
        insertAnimalLanguage(94,1,1);
        insertAnimalLanguage(95,1,1);
        insertAnimalLanguage(96,1,1);
        insertAnimalLanguage(97,1,1);
        insertAnimalLanguage(98,1,1);
        insertAnimalLanguage(99,1,1);
        // Animal 100 is the last animal seeded, which closes the block for language id 1 with one
        // row for every animal.
        insertAnimalLanguage(100,1,1);

        // Turkish
        insertAnimalLanguage(1,2,1);
        // Language id 2 also carries flag 1, so getAnimalsByLanguage sets hasVoice to 1 for each
        // animal under this language, as it does for id 1.
        insertAnimalLanguage(2,2,1);
        insertAnimalLanguage(3,2,1);
        insertAnimalLanguage(4,2,1);
        insertAnimalLanguage(5,2,1);
        insertAnimalLanguage(6,2,1);
        insertAnimalLanguage(7,2,1);
        insertAnimalLanguage(8,2,1);
        insertAnimalLanguage(9,2,1);
        insertAnimalLanguage(10,2,1);
        insertAnimalLanguage(11,2,1);
        insertAnimalLanguage(12,2,1);
        insertAnimalLanguage(13,2,1);
        insertAnimalLanguage(14,2,1);
        insertAnimalLanguage(15,2,1);
        insertAnimalLanguage(16,2,1);
        insertAnimalLanguage(17,2,1);
        insertAnimalLanguage(18,2,1);
        insertAnimalLanguage(19,2,1);
        insertAnimalLanguage(20,2,1);
        insertAnimalLanguage(21,2,1);
        insertAnimalLanguage(22,2,1);
        insertAnimalLanguage(23,2,1);
        insertAnimalLanguage(24,2,1);
        insertAnimalLanguage(25,2,1);
        insertAnimalLanguage(26,2,1);
        insertAnimalLanguage(27,2,1);
        insertAnimalLanguage(28,2,1);
        insertAnimalLanguage(29,2,1);
        insertAnimalLanguage(30,2,1);
        insertAnimalLanguage(31,2,1);
        insertAnimalLanguage(32,2,1);
        insertAnimalLanguage(33,2,1);
        insertAnimalLanguage(34,2,1);
        insertAnimalLanguage(35,2,1);
        insertAnimalLanguage(36,2,1);
        insertAnimalLanguage(37,2,1);
        insertAnimalLanguage(38,2,1);
        insertAnimalLanguage(39,2,1);
        insertAnimalLanguage(40,2,1);
        insertAnimalLanguage(41,2,1);
        insertAnimalLanguage(42,2,1);
        insertAnimalLanguage(43,2,1);
        insertAnimalLanguage(44,2,1);
        insertAnimalLanguage(45,2,1);
        insertAnimalLanguage(46,2,1);
        insertAnimalLanguage(47,2,1);
        insertAnimalLanguage(48,2,1);
        insertAnimalLanguage(49,2,1);
        insertAnimalLanguage(50,2,1);
        insertAnimalLanguage(51,2,1);
        insertAnimalLanguage(52,2,1);
        insertAnimalLanguage(53,2,1);
        insertAnimalLanguage(54,2,1);
        insertAnimalLanguage(55,2,1);
        insertAnimalLanguage(56,2,1);
        insertAnimalLanguage(57,2,1);
        insertAnimalLanguage(58,2,1);
        insertAnimalLanguage(59,2,1);
        insertAnimalLanguage(60,2,1);
        insertAnimalLanguage(61,2,1);
        insertAnimalLanguage(62,2,1);
        insertAnimalLanguage(63,2,1);
        insertAnimalLanguage(64,2,1);
        insertAnimalLanguage(65,2,1);
        insertAnimalLanguage(66,2,1);
        insertAnimalLanguage(67,2,1);
        insertAnimalLanguage(68,2,1);
        insertAnimalLanguage(69,2,1);
        insertAnimalLanguage(70,2,1);
        insertAnimalLanguage(71,2,1);
        insertAnimalLanguage(72,2,1);
        insertAnimalLanguage(73,2,1);
        insertAnimalLanguage(74,2,1);
        insertAnimalLanguage(75,2,1);
        insertAnimalLanguage(76,2,1);
        insertAnimalLanguage(77,2,1);
        insertAnimalLanguage(78,2,1);
        insertAnimalLanguage(79,2,1);
        insertAnimalLanguage(80,2,1);
        insertAnimalLanguage(81,2,1);
        insertAnimalLanguage(82,2,1);
        insertAnimalLanguage(83,2,1);
        insertAnimalLanguage(84,2,1);
        insertAnimalLanguage(85,2,1);
        insertAnimalLanguage(86,2,1);
        insertAnimalLanguage(87,2,1);
        insertAnimalLanguage(88,2,1);
        insertAnimalLanguage(89,2,1);
        insertAnimalLanguage(90,2,1);
        insertAnimalLanguage(91,2,1);
        insertAnimalLanguage(92,2,1);
        insertAnimalLanguage(93,2,1);
        insertAnimalLanguage(94,2,1);
        insertAnimalLanguage(95,2,1);
        insertAnimalLanguage(96,2,1);
        insertAnimalLanguage(97,2,1);
        insertAnimalLanguage(98,2,1);
        insertAnimalLanguage(99,2,1);
        // End of the second block; from here on every language id gets flag 0.
        insertAnimalLanguage(100,2,1);

        // Spanish
        insertAnimalLanguage(1,3,0);
        // Language id 3 gets flag 0 for every animal, but the rows still exist.
        // getAnimalsByLanguage therefore returns all 100 animals for it with hasVoice 0, rather
        // than an empty list.
        insertAnimalLanguage(2,3,0);
        insertAnimalLanguage(3,3,0);
        insertAnimalLanguage(4,3,0);
        insertAnimalLanguage(5,3,0);
        insertAnimalLanguage(6,3,0);
        insertAnimalLanguage(7,3,0);
        insertAnimalLanguage(8,3,0);
        insertAnimalLanguage(9,3,0);
        insertAnimalLanguage(10,3,0);
        insertAnimalLanguage(11,3,0);
        insertAnimalLanguage(12,3,0);
        insertAnimalLanguage(13,3,0);
        insertAnimalLanguage(14,3,0);
        insertAnimalLanguage(15,3,0);
        insertAnimalLanguage(16,3,0);
        insertAnimalLanguage(17,3,0);
        insertAnimalLanguage(18,3,0);
        insertAnimalLanguage(19,3,0);
        insertAnimalLanguage(20,3,0);
        insertAnimalLanguage(21,3,0);
        insertAnimalLanguage(22,3,0);
        insertAnimalLanguage(23,3,0);
        insertAnimalLanguage(24,3,0);
        insertAnimalLanguage(25,3,0);
        insertAnimalLanguage(26,3,0);
        insertAnimalLanguage(27,3,0);
        insertAnimalLanguage(28,3,0);
        insertAnimalLanguage(29,3,0);
        insertAnimalLanguage(30,3,0);
        insertAnimalLanguage(31,3,0);
        insertAnimalLanguage(32,3,0);
        insertAnimalLanguage(33,3,0);
        insertAnimalLanguage(34,3,0);
        insertAnimalLanguage(35,3,0);
        insertAnimalLanguage(36,3,0);
        insertAnimalLanguage(37,3,0);
        insertAnimalLanguage(38,3,0);
        insertAnimalLanguage(39,3,0);
        insertAnimalLanguage(40,3,0);
        insertAnimalLanguage(41,3,0);
        insertAnimalLanguage(42,3,0);
        insertAnimalLanguage(43,3,0);
        insertAnimalLanguage(44,3,0);
        insertAnimalLanguage(45,3,0);
        insertAnimalLanguage(46,3,0);
        insertAnimalLanguage(47,3,0);
        insertAnimalLanguage(48,3,0);
        insertAnimalLanguage(49,3,0);
        insertAnimalLanguage(50,3,0);
        insertAnimalLanguage(51,3,0);
        insertAnimalLanguage(52,3,0);
        insertAnimalLanguage(53,3,0);
        insertAnimalLanguage(54,3,0);
        insertAnimalLanguage(55,3,0);
        insertAnimalLanguage(56,3,0);
        insertAnimalLanguage(57,3,0);
        insertAnimalLanguage(58,3,0);
        insertAnimalLanguage(59,3,0);
        insertAnimalLanguage(60,3,0);
        insertAnimalLanguage(61,3,0);
        insertAnimalLanguage(62,3,0);
        insertAnimalLanguage(63,3,0);
        insertAnimalLanguage(64,3,0);
        insertAnimalLanguage(65,3,0);
        insertAnimalLanguage(66,3,0);
        insertAnimalLanguage(67,3,0);
        insertAnimalLanguage(68,3,0);
        insertAnimalLanguage(69,3,0);
        insertAnimalLanguage(70,3,0);
        insertAnimalLanguage(71,3,0);
        insertAnimalLanguage(72,3,0);
        insertAnimalLanguage(73,3,0);
        insertAnimalLanguage(74,3,0);
        insertAnimalLanguage(75,3,0);
        insertAnimalLanguage(76,3,0);
        insertAnimalLanguage(77,3,0);
        insertAnimalLanguage(78,3,0);
        insertAnimalLanguage(79,3,0);
        insertAnimalLanguage(80,3,0);
        insertAnimalLanguage(81,3,0);
        insertAnimalLanguage(82,3,0);
        insertAnimalLanguage(83,3,0);
        insertAnimalLanguage(84,3,0);
        insertAnimalLanguage(85,3,0);
        insertAnimalLanguage(86,3,0);
        insertAnimalLanguage(87,3,0);
        insertAnimalLanguage(88,3,0);
        insertAnimalLanguage(89,3,0);
        insertAnimalLanguage(90,3,0);
        insertAnimalLanguage(91,3,0);
        insertAnimalLanguage(92,3,0);
        insertAnimalLanguage(93,3,0);
        insertAnimalLanguage(94,3,0);
        insertAnimalLanguage(95,3,0);
        insertAnimalLanguage(96,3,0);
        insertAnimalLanguage(97,3,0);
        insertAnimalLanguage(98,3,0);
        insertAnimalLanguage(99,3,0);
        insertAnimalLanguage(100,3,0);

        // French
        insertAnimalLanguage(1,4,0);
        // Language id 4 has the same shape as id 3: every animal is linked, none with sound.
        insertAnimalLanguage(2,4,0);
        insertAnimalLanguage(3,4,0);
        insertAnimalLanguage(4,4,0);
        insertAnimalLanguage(5,4,0);
        insertAnimalLanguage(6,4,0);
        insertAnimalLanguage(7,4,0);
        insertAnimalLanguage(8,4,0);
        insertAnimalLanguage(9,4,0);
        insertAnimalLanguage(10,4,0);
        insertAnimalLanguage(11,4,0);
        insertAnimalLanguage(12,4,0);
        insertAnimalLanguage(13,4,0);
        insertAnimalLanguage(14,4,0);
        insertAnimalLanguage(15,4,0);
        insertAnimalLanguage(16,4,0);
        insertAnimalLanguage(17,4,0);
        insertAnimalLanguage(18,4,0);
        insertAnimalLanguage(19,4,0);
        insertAnimalLanguage(20,4,0);
        insertAnimalLanguage(21,4,0);
        insertAnimalLanguage(22,4,0);
        insertAnimalLanguage(23,4,0);
        insertAnimalLanguage(24,4,0);
        insertAnimalLanguage(25,4,0);
        insertAnimalLanguage(26,4,0);
        insertAnimalLanguage(27,4,0);
        insertAnimalLanguage(28,4,0);
        insertAnimalLanguage(29,4,0);
        insertAnimalLanguage(30,4,0);
        insertAnimalLanguage(31,4,0);
        insertAnimalLanguage(32,4,0);
        insertAnimalLanguage(33,4,0);
        insertAnimalLanguage(34,4,0);
        insertAnimalLanguage(35,4,0);
        insertAnimalLanguage(36,4,0);
        insertAnimalLanguage(37,4,0);
        insertAnimalLanguage(38,4,0);
        insertAnimalLanguage(39,4,0);
        insertAnimalLanguage(40,4,0);
        insertAnimalLanguage(41,4,0);
        insertAnimalLanguage(42,4,0);
        insertAnimalLanguage(43,4,0);
        insertAnimalLanguage(44,4,0);
        insertAnimalLanguage(45,4,0);
        insertAnimalLanguage(46,4,0);
        insertAnimalLanguage(47,4,0);
        insertAnimalLanguage(48,4,0);
        insertAnimalLanguage(49,4,0);
        insertAnimalLanguage(50,4,0);
        insertAnimalLanguage(51,4,0);
        insertAnimalLanguage(52,4,0);
        insertAnimalLanguage(53,4,0);
        insertAnimalLanguage(54,4,0);
        insertAnimalLanguage(55,4,0);
        insertAnimalLanguage(56,4,0);
        insertAnimalLanguage(57,4,0);
        insertAnimalLanguage(58,4,0);
        insertAnimalLanguage(59,4,0);
        insertAnimalLanguage(60,4,0);
        insertAnimalLanguage(61,4,0);
        insertAnimalLanguage(62,4,0);
        insertAnimalLanguage(63,4,0);
        insertAnimalLanguage(64,4,0);
        insertAnimalLanguage(65,4,0);
        insertAnimalLanguage(66,4,0);
        insertAnimalLanguage(67,4,0);
        insertAnimalLanguage(68,4,0);
        insertAnimalLanguage(69,4,0);
        insertAnimalLanguage(70,4,0);
        insertAnimalLanguage(71,4,0);
        insertAnimalLanguage(72,4,0);
        insertAnimalLanguage(73,4,0);
        insertAnimalLanguage(74,4,0);
        insertAnimalLanguage(75,4,0);
        insertAnimalLanguage(76,4,0);
        insertAnimalLanguage(77,4,0);
        insertAnimalLanguage(78,4,0);
        insertAnimalLanguage(79,4,0);
        insertAnimalLanguage(80,4,0);
        insertAnimalLanguage(81,4,0);
        insertAnimalLanguage(82,4,0);
        insertAnimalLanguage(83,4,0);
        insertAnimalLanguage(84,4,0);
        insertAnimalLanguage(85,4,0);
        insertAnimalLanguage(86,4,0);
        insertAnimalLanguage(87,4,0);
        insertAnimalLanguage(88,4,0);
        insertAnimalLanguage(89,4,0);
        insertAnimalLanguage(90,4,0);
        insertAnimalLanguage(91,4,0);
        insertAnimalLanguage(92,4,0);
        insertAnimalLanguage(93,4,0);
        insertAnimalLanguage(94,4,0);
        insertAnimalLanguage(95,4,0);
        insertAnimalLanguage(96,4,0);
        insertAnimalLanguage(97,4,0);
        insertAnimalLanguage(98,4,0);
        insertAnimalLanguage(99,4,0);
        insertAnimalLanguage(100,4,0);

        // Portuguese
        insertAnimalLanguage(1,5,0);
        // Language id 5: every animal is linked, with flag 0.
        insertAnimalLanguage(2,5,0);
        insertAnimalLanguage(3,5,0);
        insertAnimalLanguage(4,5,0);
        insertAnimalLanguage(5,5,0);
        insertAnimalLanguage(6,5,0);
        insertAnimalLanguage(7,5,0);
        insertAnimalLanguage(8,5,0);
        insertAnimalLanguage(9,5,0);
        insertAnimalLanguage(10,5,0);
        insertAnimalLanguage(11,5,0);
        insertAnimalLanguage(12,5,0);
        insertAnimalLanguage(13,5,0);
        insertAnimalLanguage(14,5,0);
        insertAnimalLanguage(15,5,0);
        insertAnimalLanguage(16,5,0);
        insertAnimalLanguage(17,5,0);
        insertAnimalLanguage(18,5,0);
        insertAnimalLanguage(19,5,0);
        insertAnimalLanguage(20,5,0);
        insertAnimalLanguage(21,5,0);
        insertAnimalLanguage(22,5,0);
        insertAnimalLanguage(23,5,0);
        insertAnimalLanguage(24,5,0);
        insertAnimalLanguage(25,5,0);
        insertAnimalLanguage(26,5,0);
        insertAnimalLanguage(27,5,0);
        insertAnimalLanguage(28,5,0);
        insertAnimalLanguage(29,5,0);
        insertAnimalLanguage(30,5,0);
        insertAnimalLanguage(31,5,0);
        insertAnimalLanguage(32,5,0);
        insertAnimalLanguage(33,5,0);
        insertAnimalLanguage(34,5,0);
        insertAnimalLanguage(35,5,0);
        insertAnimalLanguage(36,5,0);
        insertAnimalLanguage(37,5,0);
        insertAnimalLanguage(38,5,0);
        insertAnimalLanguage(39,5,0);
        insertAnimalLanguage(40,5,0);
        insertAnimalLanguage(41,5,0);
        insertAnimalLanguage(42,5,0);
        insertAnimalLanguage(43,5,0);
        insertAnimalLanguage(44,5,0);
        insertAnimalLanguage(45,5,0);
        insertAnimalLanguage(46,5,0);
        insertAnimalLanguage(47,5,0);
        insertAnimalLanguage(48,5,0);
        insertAnimalLanguage(49,5,0);
        insertAnimalLanguage(50,5,0);
        insertAnimalLanguage(51,5,0);
        insertAnimalLanguage(52,5,0);
        insertAnimalLanguage(53,5,0);
        insertAnimalLanguage(54,5,0);
        insertAnimalLanguage(55,5,0);
        insertAnimalLanguage(56,5,0);
        insertAnimalLanguage(57,5,0);
        insertAnimalLanguage(58,5,0);
        insertAnimalLanguage(59,5,0);
        insertAnimalLanguage(60,5,0);
        insertAnimalLanguage(61,5,0);
        insertAnimalLanguage(62,5,0);
        insertAnimalLanguage(63,5,0);
        insertAnimalLanguage(64,5,0);
        insertAnimalLanguage(65,5,0);
        insertAnimalLanguage(66,5,0);
        insertAnimalLanguage(67,5,0);
        insertAnimalLanguage(68,5,0);
        insertAnimalLanguage(69,5,0);
        insertAnimalLanguage(70,5,0);
        insertAnimalLanguage(71,5,0);
        insertAnimalLanguage(72,5,0);
        insertAnimalLanguage(73,5,0);
        insertAnimalLanguage(74,5,0);
        insertAnimalLanguage(75,5,0);
        insertAnimalLanguage(76,5,0);
        insertAnimalLanguage(77,5,0);
        insertAnimalLanguage(78,5,0);
        insertAnimalLanguage(79,5,0);
        insertAnimalLanguage(80,5,0);
        insertAnimalLanguage(81,5,0);
        insertAnimalLanguage(82,5,0);
        insertAnimalLanguage(83,5,0);
        insertAnimalLanguage(84,5,0);
        insertAnimalLanguage(85,5,0);
        insertAnimalLanguage(86,5,0);
        insertAnimalLanguage(87,5,0);
        insertAnimalLanguage(88,5,0);
        insertAnimalLanguage(89,5,0);
        insertAnimalLanguage(90,5,0);
        insertAnimalLanguage(91,5,0);
        insertAnimalLanguage(92,5,0);
        insertAnimalLanguage(93,5,0);
        insertAnimalLanguage(94,5,0);
        insertAnimalLanguage(95,5,0);
        insertAnimalLanguage(96,5,0);
        insertAnimalLanguage(97,5,0);
        insertAnimalLanguage(98,5,0);
        insertAnimalLanguage(99,5,0);
        insertAnimalLanguage(100,5,0);

        // German
        insertAnimalLanguage(1,6,0);
        // Language id 6; the block again covers animal ids 1 to 100 in order.
        insertAnimalLanguage(2,6,0);
        insertAnimalLanguage(3,6,0);
        insertAnimalLanguage(4,6,0);
        insertAnimalLanguage(5,6,0);
        insertAnimalLanguage(6,6,0);
        insertAnimalLanguage(7,6,0);
        insertAnimalLanguage(8,6,0);
        insertAnimalLanguage(9,6,0);
        insertAnimalLanguage(10,6,0);
        insertAnimalLanguage(11,6,0);
        insertAnimalLanguage(12,6,0);
        insertAnimalLanguage(13,6,0);
        insertAnimalLanguage(14,6,0);
        insertAnimalLanguage(15,6,0);
        insertAnimalLanguage(16,6,0);
        insertAnimalLanguage(17,6,0);
        insertAnimalLanguage(18,6,0);
        insertAnimalLanguage(19,6,0);
        insertAnimalLanguage(20,6,0);
        insertAnimalLanguage(21,6,0);
        insertAnimalLanguage(22,6,0);
        insertAnimalLanguage(23,6,0);
        insertAnimalLanguage(24,6,0);
        insertAnimalLanguage(25,6,0);
        insertAnimalLanguage(26,6,0);
        insertAnimalLanguage(27,6,0);
        insertAnimalLanguage(28,6,0);
        insertAnimalLanguage(29,6,0);
        insertAnimalLanguage(30,6,0);
        insertAnimalLanguage(31,6,0);
        insertAnimalLanguage(32,6,0);
        insertAnimalLanguage(33,6,0);
        insertAnimalLanguage(34,6,0);
        insertAnimalLanguage(35,6,0);
        insertAnimalLanguage(36,6,0);
        insertAnimalLanguage(37,6,0);
        insertAnimalLanguage(38,6,0);
        insertAnimalLanguage(39,6,0);
        insertAnimalLanguage(40,6,0);
        insertAnimalLanguage(41,6,0);
        insertAnimalLanguage(42,6,0);
        insertAnimalLanguage(43,6,0);
        insertAnimalLanguage(44,6,0);
        insertAnimalLanguage(45,6,0);
        insertAnimalLanguage(46,6,0);
        insertAnimalLanguage(47,6,0);
        insertAnimalLanguage(48,6,0);
        insertAnimalLanguage(49,6,0);
        insertAnimalLanguage(50,6,0);
        insertAnimalLanguage(51,6,0);
        insertAnimalLanguage(52,6,0);
        insertAnimalLanguage(53,6,0);
        insertAnimalLanguage(54,6,0);
        insertAnimalLanguage(55,6,0);
        insertAnimalLanguage(56,6,0);
        insertAnimalLanguage(57,6,0);
        insertAnimalLanguage(58,6,0);
        insertAnimalLanguage(59,6,0);
        insertAnimalLanguage(60,6,0);
        insertAnimalLanguage(61,6,0);
        insertAnimalLanguage(62,6,0);
        insertAnimalLanguage(63,6,0);
        insertAnimalLanguage(64,6,0);
        insertAnimalLanguage(65,6,0);
        insertAnimalLanguage(66,6,0);
        insertAnimalLanguage(67,6,0);
        insertAnimalLanguage(68,6,0);
        insertAnimalLanguage(69,6,0);
        insertAnimalLanguage(70,6,0);
        insertAnimalLanguage(71,6,0);
        insertAnimalLanguage(72,6,0);
        insertAnimalLanguage(73,6,0);
        insertAnimalLanguage(74,6,0);
        insertAnimalLanguage(75,6,0);
        insertAnimalLanguage(76,6,0);
        insertAnimalLanguage(77,6,0);
        insertAnimalLanguage(78,6,0);
        insertAnimalLanguage(79,6,0);
        insertAnimalLanguage(80,6,0);
        insertAnimalLanguage(81,6,0);
        insertAnimalLanguage(82,6,0);
        insertAnimalLanguage(83,6,0);
        insertAnimalLanguage(84,6,0);
        insertAnimalLanguage(85,6,0);
        insertAnimalLanguage(86,6,0);
        insertAnimalLanguage(87,6,0);
        insertAnimalLanguage(88,6,0);
        insertAnimalLanguage(89,6,0);
        insertAnimalLanguage(90,6,0);
        insertAnimalLanguage(91,6,0);
        insertAnimalLanguage(92,6,0);
        insertAnimalLanguage(93,6,0);
        insertAnimalLanguage(94,6,0);
        insertAnimalLanguage(95,6,0);
        insertAnimalLanguage(96,6,0);
        insertAnimalLanguage(97,6,0);
        insertAnimalLanguage(98,6,0);
        insertAnimalLanguage(99,6,0);
        insertAnimalLanguage(100,6,0);

        // Russian
        insertAnimalLanguage(1,7,0);
        // Language id 7: all links have flag 0.
        insertAnimalLanguage(2,7,0);
        insertAnimalLanguage(3,7,0);
        insertAnimalLanguage(4,7,0);
        insertAnimalLanguage(5,7,0);
        insertAnimalLanguage(6,7,0);
        insertAnimalLanguage(7,7,0);
        insertAnimalLanguage(8,7,0);
        insertAnimalLanguage(9,7,0);
        insertAnimalLanguage(10,7,0);
        insertAnimalLanguage(11,7,0);
        insertAnimalLanguage(12,7,0);
        insertAnimalLanguage(13,7,0);
        insertAnimalLanguage(14,7,0);
        insertAnimalLanguage(15,7,0);
        insertAnimalLanguage(16,7,0);
        insertAnimalLanguage(17,7,0);
        insertAnimalLanguage(18,7,0);
        insertAnimalLanguage(19,7,0);
        insertAnimalLanguage(20,7,0);
        insertAnimalLanguage(21,7,0);
        insertAnimalLanguage(22,7,0);
        insertAnimalLanguage(23,7,0);
        insertAnimalLanguage(24,7,0);
        insertAnimalLanguage(25,7,0);
        insertAnimalLanguage(26,7,0);
        insertAnimalLanguage(27,7,0);
        insertAnimalLanguage(28,7,0);
        insertAnimalLanguage(29,7,0);
        insertAnimalLanguage(30,7,0);
        insertAnimalLanguage(31,7,0);
        insertAnimalLanguage(32,7,0);
        insertAnimalLanguage(33,7,0);
        insertAnimalLanguage(34,7,0);
        insertAnimalLanguage(35,7,0);
        insertAnimalLanguage(36,7,0);
        insertAnimalLanguage(37,7,0);
        insertAnimalLanguage(38,7,0);
        insertAnimalLanguage(39,7,0);
        insertAnimalLanguage(40,7,0);
        insertAnimalLanguage(41,7,0);
        insertAnimalLanguage(42,7,0);
        insertAnimalLanguage(43,7,0);
        insertAnimalLanguage(44,7,0);
        insertAnimalLanguage(45,7,0);
        insertAnimalLanguage(46,7,0);
        insertAnimalLanguage(47,7,0);
        insertAnimalLanguage(48,7,0);
        insertAnimalLanguage(49,7,0);
        insertAnimalLanguage(50,7,0);
        insertAnimalLanguage(51,7,0);
        insertAnimalLanguage(52,7,0);
        insertAnimalLanguage(53,7,0);
        insertAnimalLanguage(54,7,0);
        insertAnimalLanguage(55,7,0);
        insertAnimalLanguage(56,7,0);
        insertAnimalLanguage(57,7,0);
        insertAnimalLanguage(58,7,0);
        insertAnimalLanguage(59,7,0);
        insertAnimalLanguage(60,7,0);
        insertAnimalLanguage(61,7,0);
        insertAnimalLanguage(62,7,0);
        insertAnimalLanguage(63,7,0);
        insertAnimalLanguage(64,7,0);
        insertAnimalLanguage(65,7,0);
        insertAnimalLanguage(66,7,0);
        insertAnimalLanguage(67,7,0);
        insertAnimalLanguage(68,7,0);
        insertAnimalLanguage(69,7,0);
        insertAnimalLanguage(70,7,0);
        insertAnimalLanguage(71,7,0);
        insertAnimalLanguage(72,7,0);
        insertAnimalLanguage(73,7,0);
        insertAnimalLanguage(74,7,0);
        insertAnimalLanguage(75,7,0);
        insertAnimalLanguage(76,7,0);
        insertAnimalLanguage(77,7,0);
        insertAnimalLanguage(78,7,0);
        insertAnimalLanguage(79,7,0);
        insertAnimalLanguage(80,7,0);
        insertAnimalLanguage(81,7,0);
        insertAnimalLanguage(82,7,0);
        insertAnimalLanguage(83,7,0);
        insertAnimalLanguage(84,7,0);
        insertAnimalLanguage(85,7,0);
        insertAnimalLanguage(86,7,0);
        insertAnimalLanguage(87,7,0);
        insertAnimalLanguage(88,7,0);
        insertAnimalLanguage(89,7,0);
        insertAnimalLanguage(90,7,0);
        insertAnimalLanguage(91,7,0);
        insertAnimalLanguage(92,7,0);
        insertAnimalLanguage(93,7,0);
        insertAnimalLanguage(94,7,0);
        insertAnimalLanguage(95,7,0);
        insertAnimalLanguage(96,7,0);
        insertAnimalLanguage(97,7,0);
        insertAnimalLanguage(98,7,0);
        insertAnimalLanguage(99,7,0);
        insertAnimalLanguage(100,7,0);


        // Asian Languages
        // Japanese
        insertAnimalLanguage(1,8,0);
        // Language id 8, the first of the last three blocks; its id matches the eighth
        // insertLanguage call in onCreate.
        insertAnimalLanguage(2,8,0);
        insertAnimalLanguage(3,8,0);
        insertAnimalLanguage(4,8,0);
        insertAnimalLanguage(5,8,0);
        insertAnimalLanguage(6,8,0);
        insertAnimalLanguage(7,8,0);
        insertAnimalLanguage(8,8,0);
        insertAnimalLanguage(9,8,0);
        insertAnimalLanguage(10,8,0);
        insertAnimalLanguage(11,8,0);
        insertAnimalLanguage(12,8,0);
        insertAnimalLanguage(13,8,0);
        insertAnimalLanguage(14,8,0);
        insertAnimalLanguage(15,8,0);
        insertAnimalLanguage(16,8,0);
        insertAnimalLanguage(17,8,0);
        insertAnimalLanguage(18,8,0);
        insertAnimalLanguage(19,8,0);
        insertAnimalLanguage(20,8,0);
        insertAnimalLanguage(21,8,0);
        insertAnimalLanguage(22,8,0);
        insertAnimalLanguage(23,8,0);
        insertAnimalLanguage(24,8,0);
        insertAnimalLanguage(25,8,0);
        insertAnimalLanguage(26,8,0);
        insertAnimalLanguage(27,8,0);
        insertAnimalLanguage(28,8,0);
        insertAnimalLanguage(29,8,0);
        insertAnimalLanguage(30,8,0);
        insertAnimalLanguage(31,8,0);
        insertAnimalLanguage(32,8,0);
        insertAnimalLanguage(33,8,0);
        insertAnimalLanguage(34,8,0);
        insertAnimalLanguage(35,8,0);
        insertAnimalLanguage(36,8,0);
        insertAnimalLanguage(37,8,0);
        insertAnimalLanguage(38,8,0);
        insertAnimalLanguage(39,8,0);
        insertAnimalLanguage(40,8,0);
        insertAnimalLanguage(41,8,0);
        insertAnimalLanguage(42,8,0);
        insertAnimalLanguage(43,8,0);
        insertAnimalLanguage(44,8,0);
        insertAnimalLanguage(45,8,0);
        insertAnimalLanguage(46,8,0);
        insertAnimalLanguage(47,8,0);
        insertAnimalLanguage(48,8,0);
        insertAnimalLanguage(49,8,0);
        insertAnimalLanguage(50,8,0);
        insertAnimalLanguage(51,8,0);
        insertAnimalLanguage(52,8,0);
        insertAnimalLanguage(53,8,0);
        insertAnimalLanguage(54,8,0);
        insertAnimalLanguage(55,8,0);
        insertAnimalLanguage(56,8,0);
        insertAnimalLanguage(57,8,0);
        insertAnimalLanguage(58,8,0);
        insertAnimalLanguage(59,8,0);
        insertAnimalLanguage(60,8,0);
        insertAnimalLanguage(61,8,0);
        insertAnimalLanguage(62,8,0);
        insertAnimalLanguage(63,8,0);
        insertAnimalLanguage(64,8,0);
        insertAnimalLanguage(65,8,0);
        insertAnimalLanguage(66,8,0);
        insertAnimalLanguage(67,8,0);
        insertAnimalLanguage(68,8,0);
        insertAnimalLanguage(69,8,0);
        insertAnimalLanguage(70,8,0);
        insertAnimalLanguage(71,8,0);
        insertAnimalLanguage(72,8,0);
        insertAnimalLanguage(73,8,0);
        insertAnimalLanguage(74,8,0);
        insertAnimalLanguage(75,8,0);
        insertAnimalLanguage(76,8,0);
        insertAnimalLanguage(77,8,0);
        insertAnimalLanguage(78,8,0);
        insertAnimalLanguage(79,8,0);
        insertAnimalLanguage(80,8,0);
        insertAnimalLanguage(81,8,0);
        insertAnimalLanguage(82,8,0);
        insertAnimalLanguage(83,8,0);
        insertAnimalLanguage(84,8,0);
        insertAnimalLanguage(85,8,0);
        insertAnimalLanguage(86,8,0);
        insertAnimalLanguage(87,8,0);
        insertAnimalLanguage(88,8,0);
        insertAnimalLanguage(89,8,0);
        insertAnimalLanguage(90,8,0);
        insertAnimalLanguage(91,8,0);
        insertAnimalLanguage(92,8,0);
        insertAnimalLanguage(93,8,0);
        insertAnimalLanguage(94,8,0);
        insertAnimalLanguage(95,8,0);
        insertAnimalLanguage(96,8,0);
        insertAnimalLanguage(97,8,0);
        insertAnimalLanguage(98,8,0);
        insertAnimalLanguage(99,8,0);
        insertAnimalLanguage(100,8,0);


        // Korean
        insertAnimalLanguage(1,9,0);
        // Language id 9: every animal is linked, with flag 0.
        insertAnimalLanguage(2,9,0);
        insertAnimalLanguage(3,9,0);
        insertAnimalLanguage(4,9,0);
        insertAnimalLanguage(5,9,0);
        insertAnimalLanguage(6,9,0);
        insertAnimalLanguage(7,9,0);
        insertAnimalLanguage(8,9,0);
        insertAnimalLanguage(9,9,0);
        insertAnimalLanguage(10,9,0);
        insertAnimalLanguage(11,9,0);
        insertAnimalLanguage(12,9,0);
        insertAnimalLanguage(13,9,0);
        insertAnimalLanguage(14,9,0);
        insertAnimalLanguage(15,9,0);
        insertAnimalLanguage(16,9,0);
        insertAnimalLanguage(17,9,0);
        insertAnimalLanguage(18,9,0);
        insertAnimalLanguage(19,9,0);
        insertAnimalLanguage(20,9,0);
        insertAnimalLanguage(21,9,0);
        insertAnimalLanguage(22,9,0);
        insertAnimalLanguage(23,9,0);
        insertAnimalLanguage(24,9,0);
        insertAnimalLanguage(25,9,0);
        insertAnimalLanguage(26,9,0);
        insertAnimalLanguage(27,9,0);
        insertAnimalLanguage(28,9,0);
        insertAnimalLanguage(29,9,0);
        insertAnimalLanguage(30,9,0);
        insertAnimalLanguage(31,9,0);
        insertAnimalLanguage(32,9,0);
        insertAnimalLanguage(33,9,0);
        insertAnimalLanguage(34,9,0);
        insertAnimalLanguage(35,9,0);
        insertAnimalLanguage(36,9,0);
        insertAnimalLanguage(37,9,0);
        insertAnimalLanguage(38,9,0);
        insertAnimalLanguage(39,9,0);
        insertAnimalLanguage(40,9,0);
        insertAnimalLanguage(41,9,0);
        insertAnimalLanguage(42,9,0);
        insertAnimalLanguage(43,9,0);
        insertAnimalLanguage(44,9,0);
        insertAnimalLanguage(45,9,0);
        insertAnimalLanguage(46,9,0);
        insertAnimalLanguage(47,9,0);
        insertAnimalLanguage(48,9,0);
        insertAnimalLanguage(49,9,0);
        insertAnimalLanguage(50,9,0);
        insertAnimalLanguage(51,9,0);
        insertAnimalLanguage(52,9,0);
        insertAnimalLanguage(53,9,0);
        insertAnimalLanguage(54,9,0);
        insertAnimalLanguage(55,9,0);
        insertAnimalLanguage(56,9,0);
        insertAnimalLanguage(57,9,0);
        insertAnimalLanguage(58,9,0);
        insertAnimalLanguage(59,9,0);
        insertAnimalLanguage(60,9,0);
        insertAnimalLanguage(61,9,0);
        insertAnimalLanguage(62,9,0);
        insertAnimalLanguage(63,9,0);
        insertAnimalLanguage(64,9,0);
        insertAnimalLanguage(65,9,0);
        insertAnimalLanguage(66,9,0);
        insertAnimalLanguage(67,9,0);
        insertAnimalLanguage(68,9,0);
        insertAnimalLanguage(69,9,0);
        insertAnimalLanguage(70,9,0);
        insertAnimalLanguage(71,9,0);
        insertAnimalLanguage(72,9,0);
        insertAnimalLanguage(73,9,0);
        insertAnimalLanguage(74,9,0);
        insertAnimalLanguage(75,9,0);
        insertAnimalLanguage(76,9,0);
        insertAnimalLanguage(77,9,0);
        insertAnimalLanguage(78,9,0);
        insertAnimalLanguage(79,9,0);
        insertAnimalLanguage(80,9,0);
        insertAnimalLanguage(81,9,0);
        insertAnimalLanguage(82,9,0);
        insertAnimalLanguage(83,9,0);
        insertAnimalLanguage(84,9,0);
        insertAnimalLanguage(85,9,0);
        insertAnimalLanguage(86,9,0);
        insertAnimalLanguage(87,9,0);
        insertAnimalLanguage(88,9,0);
        insertAnimalLanguage(89,9,0);
        insertAnimalLanguage(90,9,0);
        insertAnimalLanguage(91,9,0);
        insertAnimalLanguage(92,9,0);
        insertAnimalLanguage(93,9,0);
        insertAnimalLanguage(94,9,0);
        insertAnimalLanguage(95,9,0);
        insertAnimalLanguage(96,9,0);
        insertAnimalLanguage(97,9,0);
        insertAnimalLanguage(98,9,0);
        insertAnimalLanguage(99,9,0);
        insertAnimalLanguage(100,9,0);

        // Arabic
        insertAnimalLanguage(1,10,0);
        // Language id 10, the last inserted language, again with one row per animal and flag 0.
        insertAnimalLanguage(2,10,0);
        insertAnimalLanguage(3,10,0);
        insertAnimalLanguage(4,10,0);
        insertAnimalLanguage(5,10,0);
        insertAnimalLanguage(6,10,0);
        insertAnimalLanguage(7,10,0);
        insertAnimalLanguage(8,10,0);
        insertAnimalLanguage(9,10,0);
        insertAnimalLanguage(10,10,0);
        insertAnimalLanguage(11,10,0);
        insertAnimalLanguage(12,10,0);
        insertAnimalLanguage(13,10,0);
        insertAnimalLanguage(14,10,0);
        insertAnimalLanguage(15,10,0);
        insertAnimalLanguage(16,10,0);
        insertAnimalLanguage(17,10,0);
        insertAnimalLanguage(18,10,0);
        insertAnimalLanguage(19,10,0);
        insertAnimalLanguage(20,10,0);
        insertAnimalLanguage(21,10,0);
        insertAnimalLanguage(22,10,0);
        insertAnimalLanguage(23,10,0);
        insertAnimalLanguage(24,10,0);
        insertAnimalLanguage(25,10,0);
        insertAnimalLanguage(26,10,0);
        insertAnimalLanguage(27,10,0);
        insertAnimalLanguage(28,10,0);
        insertAnimalLanguage(29,10,0);
        insertAnimalLanguage(30,10,0);
        insertAnimalLanguage(31,10,0);
        insertAnimalLanguage(32,10,0);
        insertAnimalLanguage(33,10,0);
        insertAnimalLanguage(34,10,0);
        insertAnimalLanguage(35,10,0);
        insertAnimalLanguage(36,10,0);
        insertAnimalLanguage(37,10,0);
        insertAnimalLanguage(38,10,0);
        insertAnimalLanguage(39,10,0);
        insertAnimalLanguage(40,10,0);
        insertAnimalLanguage(41,10,0);
        insertAnimalLanguage(42,10,0);
        insertAnimalLanguage(43,10,0);
        insertAnimalLanguage(44,10,0);
        insertAnimalLanguage(45,10,0);
        insertAnimalLanguage(46,10,0);
        insertAnimalLanguage(47,10,0);
        insertAnimalLanguage(48,10,0);
        insertAnimalLanguage(49,10,0);
        insertAnimalLanguage(50,10,0);
        insertAnimalLanguage(51,10,0);
        insertAnimalLanguage(52,10,0);
        insertAnimalLanguage(53,10,0);
        insertAnimalLanguage(54,10,0);
        insertAnimalLanguage(55,10,0);
        insertAnimalLanguage(56,10,0);
        insertAnimalLanguage(57,10,0);
        insertAnimalLanguage(58,10,0);
        insertAnimalLanguage(59,10,0);
        insertAnimalLanguage(60,10,0);
        insertAnimalLanguage(61,10,0);
        insertAnimalLanguage(62,10,0);
        insertAnimalLanguage(63,10,0);
        insertAnimalLanguage(64,10,0);
        insertAnimalLanguage(65,10,0);
        insertAnimalLanguage(66,10,0);
        insertAnimalLanguage(67,10,0);
        insertAnimalLanguage(68,10,0);
        insertAnimalLanguage(69,10,0);
        insertAnimalLanguage(70,10,0);
        insertAnimalLanguage(71,10,0);
        insertAnimalLanguage(72,10,0);
        insertAnimalLanguage(73,10,0);
        insertAnimalLanguage(74,10,0);
        insertAnimalLanguage(75,10,0);
        insertAnimalLanguage(76,10,0);
        insertAnimalLanguage(77,10,0);
        insertAnimalLanguage(78,10,0);
        insertAnimalLanguage(79,10,0);
        insertAnimalLanguage(80,10,0);
        insertAnimalLanguage(81,10,0);
        insertAnimalLanguage(82,10,0);
        insertAnimalLanguage(83,10,0);
        insertAnimalLanguage(84,10,0);
        insertAnimalLanguage(85,10,0);
        insertAnimalLanguage(86,10,0);
        insertAnimalLanguage(87,10,0);
        insertAnimalLanguage(88,10,0);
        insertAnimalLanguage(89,10,0);
        insertAnimalLanguage(90,10,0);
        insertAnimalLanguage(91,10,0);
        insertAnimalLanguage(92,10,0);
        insertAnimalLanguage(93,10,0);
        insertAnimalLanguage(94,10,0);
        insertAnimalLanguage(95,10,0);
        insertAnimalLanguage(96,10,0);
        insertAnimalLanguage(97,10,0);
        insertAnimalLanguage(98,10,0);
        insertAnimalLanguage(99,10,0);
        // Final row, bringing the link table to 10 blocks of 100 rows each, 1000 in total.
        insertAnimalLanguage(100,10,0);
    }

    /**
     * Adds one link row. It does not check that either id exists, and its animals_languages_id
     * comes from AUTOINCREMENT. It writes through the database field without opening or closing
     * anything. It therefore only works while that field holds a connection open for writing, such
     * as during onCreate.
     */
    public final void insertAnimalLanguage(int animalId, int languageId, int soundAvailability) {

        ContentValues values = new ContentValues();
        values.put("animal_id", animalId);
        values.put("language_id", languageId);
        values.put("language_sound_availability", soundAvailability);

        // The null second argument is the nullColumnHack, which does not come into play here
        // because the values are never empty. The new row id that insert returns is not used.
        database.insert("animals_languages", null, values);
    }

    /**
     * Adds one language code and lets AUTOINCREMENT pick its id; any caller that needs the id
     * later depends on the insertion order, as onCreate does. Like the other insert helpers, it
     * needs the database field open for writing.
     */
    public final void insertLanguage(String languageName) {

        ContentValues values = new ContentValues();
        values.put("language_name", languageName);
        // Duplicate codes are accepted, since language_name has only a not null rule; a null name
        // would break that rule, and SQLiteDatabase.insert would store no row.
        database.insert("languages", null, values);
    }

    /**
     * Copies the six value fields of an Animal into a new animals row. animal_id is left out, so
     * AUTOINCREMENT gives it the next id, which in onCreate makes the n-th call animal n. The
     * Animal's own animalId field is ignored. Writes through the database field without opening or
     * closing it.
     */
    public final void insertAnimal(Animal animal) {

        ContentValues values = new ContentValues();
        values.put("animal_name", animal.nameResId);
        values.put("images", animal.imageResId);
        values.put("image_thumbnail", animal.imageThumbnail);
        values.put("sounds", animal.soundResId);
        // favorites_status is always put, so the column's DEFAULT 0 never applies here; the stored
        // value is whatever the Animal object holds.
        values.put("favorites_status", animal.favoritesStatus);
        values.put("speaks", animal.voiceResId);

        // The other columns are declared not null, and each value here comes from an int field, so
        // every one of them is present in the row.
        database.insert("animals", null, values);
    }

    /**
     * Overrides the helper's close so that it closes only the connection held in the database
     * field, if that field was ever set. SQLiteOpenHelper keeps the database object it handed out,
     * and once that object is closed, the next get…Database call opens a new connection.
     */
    @Override
    public final void close() {

        // Before any open call the field is still null, so calling close first does nothing
        // instead of throwing.
        if (database != null) {

            database.close();
        }
    }

    /**
     * Points the shared field at a readable connection and leaves it open; the caller closes it
     * through close() when done. This is how a caller meets the precondition of queryScores, which
     * uses the field without opening it.
     */
    public final void openReadableDatabase() {

        // On the first access this may create the file and run onCreate, or run onUpgrade if the
        // stored version is lower. On Android the readable database is normally the same writable
        // connection, unless the file can only be opened read-only.
        database = getReadableDatabase();
    }

    /**
     * Throws away all data whatever the two version numbers are, then rebuilds and reseeds through
     * onCreate, so scores and favorites do not survive a version change. The helper runs this
     * inside a transaction and stores the new version only after it returns without error.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        // Drop older table if existed
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS scores");
        // Dropping animals removes every favorites_status value that was set through
        // updateFavoriteStatus.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS animals");
        // onCreate does not create these four tables. IF EXISTS makes each drop a no-op when the
        // table is absent, so the statements run without error on any file.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS category");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS animals_category");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS mIspremium");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS my_album");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS languages");
        // After this none of the four tables that onCreate creates remain, which its CREATE TABLE
        // statements need, since they do not use IF NOT EXISTS.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS animals_languages");

        // Create tables again
        onCreate(sqLiteDatabase);
    }
}
