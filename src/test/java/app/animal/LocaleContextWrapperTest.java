/*
 * Checks that LocaleContextWrapper.wrap returns a context whose first configured locale is the
 * language stored under the language_settings preference.
 */
package app.animal;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocaleContextWrapperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void usesTheStoredLanguage() {
        // commit writes synchronously, so the value is stored before wrap reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("language_settings", "tr").commit();
        assertEquals("tr", LocaleContextWrapper.wrap(context).getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
