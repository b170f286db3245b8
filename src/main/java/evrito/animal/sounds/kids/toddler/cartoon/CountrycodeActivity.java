/*
 * Lists the languages for the detail screen's second language and hands taps to a click listener.
 * The list is built once in onCreate from three parallel resource arrays, and the stored second
 * language, or else the device language, is marked as checked.
 */
package evrito.animal.sounds.kids.toddler.cartoon;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ListView;

import app.ui.CountryCodeClickListener;
import app.ui.LanguageAdapter;
import app.ui.LanguageItem;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The second-language picker of the detail screen: one row per language with its flag, the current
 * second language checked. A tap returns the row's code under "countrycode" (CountryCodeClickListener).
 */
public class CountrycodeActivity extends Activity {
	public final ArrayList<LanguageItem> countries = new ArrayList<>();
	public TypedArray flags;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_countrycode);
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		String current = preferences.getString(getString(R.string.custom_second_language_key), Locale.getDefault().getLanguage());
		Resources res = getResources();
		// Names, codes and flags are read at the same index, so the three arrays must keep the
		// same order, and a names array shorter than codes throws while the list is built.
		String[] names = res.getStringArray(R.array.languages);
		String[] codes = res.getStringArray(R.array.languagesValues);
		flags = res.obtainTypedArray(R.array.language_flags);
		for (int i = 0; i < codes.length; i++) {
			// A row is checked only when its code equals the stored value exactly, so a stored
			// code missing from the array leaves no row checked.
			countries.add(new LanguageItem(names[i], codes[i], flags.getDrawable(i), codes[i].equals(current)));
		}
		ListView listView = (ListView) findViewById(R.id.countryList);
		listView.setAdapter(new LanguageAdapter(this, countries));
		listView.setOnItemClickListener(new CountryCodeClickListener(this));
	}
}
