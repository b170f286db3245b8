/*
 * Shows the settings screen from an XML preference resource, in the language chosen in the
 * settings.
 */
package evrito.animal.sounds.kids.toddler.cartoon.settings;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import app.animal.LocaleContextWrapper;

import evrito.animal.sounds.kids.toddler.cartoon.R;

/**
 * The settings screen: the language picker (Settings_IconPickerPreference).
 */
public class Settings_PreferencesActivity extends PreferenceActivity {

    @Override
    public final void attachBaseContext(Context base) {
        // The base is wrapped before it is attached, so resources the screen reads later use the
        // stored locale.
        super.attachBaseContext(LocaleContextWrapper.wrap(base));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_preferences);
    }
}
