/*
 * Builds a context whose configuration carries the stored language, for an activity to attach
 * instead of its plain base context.
 */
package app.animal;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import evrito.animal.sounds.kids.toddler.cartoon.R;

import java.util.Locale;

/**
 * Gives each screen the language chosen in the settings (the device's language until one is chosen).
 */
public final class LocaleContextWrapper extends ContextWrapper {

    private LocaleContextWrapper(Context base) {
        super(base);
    }

    public static Context wrap(Context base) {
        String language = PreferenceManager.getDefaultSharedPreferences(base)
                .getString(base.getString(R.string.custom_language_key), Locale.getDefault().getLanguage());
        // The base configuration is copied so that only the locale changes and the base context's
        // own configuration is left untouched.
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        // createConfigurationContext returns a separate context whose resources resolve for that
        // locale, and it is wrapped so callers receive a ContextWrapper.
        return new LocaleContextWrapper(base.createConfigurationContext(configuration));
    }
}
