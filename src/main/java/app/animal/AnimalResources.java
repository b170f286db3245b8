/*
 * Holds two fixed tables of Android drawable resource IDs with 100 entries each, one for animal
 * pictures and one for their shadow versions. Both tables are ordered by the numeric suffix of the
 * resource name, so one index selects the same number in each. Index 0 is animal_001 and
 * animal_shadow_001, and index 41 is animal_042 and animal_shadow_042. Code that reads one table
 * by index can use the same index in the other, and valid indexes run from 0 to 99.
 */
package app.animal;

import evrito.animal.sounds.kids.toddler.cartoon.R;

/**
 * The class is final and holds only static data. The array references are final, but any caller
 * can still reassign their elements, so keeping both tables in step is up to the code that uses
 * them.
 */
public final class AnimalResources {

	/**
	 * Shadow drawable IDs, boxed as Integer rather than int, in ascending suffix order from 001 to
	 * 100. Adding or removing an entry here without the matching change in animalImageIds moves
	 * every later index out of step with the pictures. The two arrays must keep the same length
	 * and order.
	 */
	public static final Integer[] shadowImageIds = new Integer[] {
		R.drawable.animal_shadow_001, R.drawable.animal_shadow_002, R.drawable.animal_shadow_003,
		R.drawable.animal_shadow_004, R.drawable.animal_shadow_005, R.drawable.animal_shadow_006,
		R.drawable.animal_shadow_007, R.drawable.animal_shadow_008, R.drawable.animal_shadow_009,
		R.drawable.animal_shadow_010, R.drawable.animal_shadow_011, R.drawable.animal_shadow_012,
		R.drawable.animal_shadow_013, R.drawable.animal_shadow_014, R.drawable.animal_shadow_015,
		R.drawable.animal_shadow_016, R.drawable.animal_shadow_017, R.drawable.animal_shadow_018,
		R.drawable.animal_shadow_019, R.drawable.animal_shadow_020, R.drawable.animal_shadow_021,
		R.drawable.animal_shadow_022, R.drawable.animal_shadow_023, R.drawable.animal_shadow_024,
		R.drawable.animal_shadow_025, R.drawable.animal_shadow_026, R.drawable.animal_shadow_027,
		R.drawable.animal_shadow_028, R.drawable.animal_shadow_029, R.drawable.animal_shadow_030,
		R.drawable.animal_shadow_031, R.drawable.animal_shadow_032, R.drawable.animal_shadow_033,
		R.drawable.animal_shadow_034, R.drawable.animal_shadow_035, R.drawable.animal_shadow_036,
		R.drawable.animal_shadow_037, R.drawable.animal_shadow_038, R.drawable.animal_shadow_039,
		R.drawable.animal_shadow_040, R.drawable.animal_shadow_041, R.drawable.animal_shadow_042,
		R.drawable.animal_shadow_043, R.drawable.animal_shadow_044, R.drawable.animal_shadow_045,
		R.drawable.animal_shadow_046, R.drawable.animal_shadow_047, R.drawable.animal_shadow_048,
		R.drawable.animal_shadow_049, R.drawable.animal_shadow_050, R.drawable.animal_shadow_051,
		R.drawable.animal_shadow_052, R.drawable.animal_shadow_053, R.drawable.animal_shadow_054,
		R.drawable.animal_shadow_055, R.drawable.animal_shadow_056, R.drawable.animal_shadow_057,
		R.drawable.animal_shadow_058, R.drawable.animal_shadow_059, R.drawable.animal_shadow_060,
		R.drawable.animal_shadow_061, R.drawable.animal_shadow_062, R.drawable.animal_shadow_063,
		R.drawable.animal_shadow_064, R.drawable.animal_shadow_065, R.drawable.animal_shadow_066,
		R.drawable.animal_shadow_067, R.drawable.animal_shadow_068, R.drawable.animal_shadow_069,
		R.drawable.animal_shadow_070, R.drawable.animal_shadow_071, R.drawable.animal_shadow_072,
		R.drawable.animal_shadow_073, R.drawable.animal_shadow_074, R.drawable.animal_shadow_075,
		R.drawable.animal_shadow_076, R.drawable.animal_shadow_077, R.drawable.animal_shadow_078,
		R.drawable.animal_shadow_079, R.drawable.animal_shadow_080, R.drawable.animal_shadow_081,
		R.drawable.animal_shadow_082, R.drawable.animal_shadow_083, R.drawable.animal_shadow_084,
		R.drawable.animal_shadow_085, R.drawable.animal_shadow_086, R.drawable.animal_shadow_087,
		R.drawable.animal_shadow_088, R.drawable.animal_shadow_089, R.drawable.animal_shadow_090,
		R.drawable.animal_shadow_091, R.drawable.animal_shadow_092, R.drawable.animal_shadow_093,
		R.drawable.animal_shadow_094, R.drawable.animal_shadow_095, R.drawable.animal_shadow_096,
		R.drawable.animal_shadow_097, R.drawable.animal_shadow_098, R.drawable.animal_shadow_099,
		R.drawable.animal_shadow_100 
	};
	
	/**
	 * Full-picture drawable IDs laid out five per row, in suffix order from 001 to 100. The rows
	 * are wider than in the shadow table, but only position matters: entry i is the resource
	 * numbered i + 1, so entry 99 is animal_100. Its length of 100 matches shadowImageIds.
	 */
	public static final Integer[] animalImageIds = new Integer[] {
		R.drawable.animal_001, R.drawable.animal_002, R.drawable.animal_003, R.drawable.animal_004, R.drawable.animal_005,
		R.drawable.animal_006, R.drawable.animal_007, R.drawable.animal_008, R.drawable.animal_009, R.drawable.animal_010,
		R.drawable.animal_011, R.drawable.animal_012, R.drawable.animal_013, R.drawable.animal_014, R.drawable.animal_015,
		R.drawable.animal_016, R.drawable.animal_017, R.drawable.animal_018, R.drawable.animal_019, R.drawable.animal_020,
		R.drawable.animal_021, R.drawable.animal_022, R.drawable.animal_023, R.drawable.animal_024, R.drawable.animal_025,
		R.drawable.animal_026, R.drawable.animal_027, R.drawable.animal_028, R.drawable.animal_029, R.drawable.animal_030,
		R.drawable.animal_031, R.drawable.animal_032, R.drawable.animal_033, R.drawable.animal_034, R.drawable.animal_035,
		R.drawable.animal_036, R.drawable.animal_037, R.drawable.animal_038, R.drawable.animal_039, R.drawable.animal_040,
		R.drawable.animal_041, R.drawable.animal_042, R.drawable.animal_043, R.drawable.animal_044, R.drawable.animal_045,
		R.drawable.animal_046, R.drawable.animal_047, R.drawable.animal_048, R.drawable.animal_049, R.drawable.animal_050,
		R.drawable.animal_051, R.drawable.animal_052, R.drawable.animal_053, R.drawable.animal_054, R.drawable.animal_055,
		R.drawable.animal_056, R.drawable.animal_057, R.drawable.animal_058, R.drawable.animal_059, R.drawable.animal_060,
		R.drawable.animal_061, R.drawable.animal_062, R.drawable.animal_063, R.drawable.animal_064, R.drawable.animal_065,
		R.drawable.animal_066, R.drawable.animal_067, R.drawable.animal_068, R.drawable.animal_069, R.drawable.animal_070,
		R.drawable.animal_071, R.drawable.animal_072, R.drawable.animal_073, R.drawable.animal_074, R.drawable.animal_075,
		R.drawable.animal_076, R.drawable.animal_077, R.drawable.animal_078, R.drawable.animal_079, R.drawable.animal_080,
		R.drawable.animal_081, R.drawable.animal_082, R.drawable.animal_083, R.drawable.animal_084, R.drawable.animal_085,
		R.drawable.animal_086, R.drawable.animal_087, R.drawable.animal_088, R.drawable.animal_089, R.drawable.animal_090,
		R.drawable.animal_091, R.drawable.animal_092, R.drawable.animal_093, R.drawable.animal_094, R.drawable.animal_095,
		R.drawable.animal_096, R.drawable.animal_097, R.drawable.animal_098, R.drawable.animal_099, R.drawable.animal_100
	};
}
