/*
 * Checks that the memory-game settings screen shows a seek-bar value of 600 as 800 ms. The second
 * radio button must save sound as off, and dragging the bar to 300 must save 500 ms. A newly
 * created easy game must read both values, and the first radio button turns sound back on.
 */
package evrito.animal.sounds.kids.toddler.cartoon.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.SeekBar;
import android.widget.TextView;

import evrito.animal.sounds.kids.toddler.cartoon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameThemeSelectionTest {

    @Test
    public void soundAndFlipDelayAreSavedAndReadByTheGames() {
        GameThemeSelection settings = Robolectric.buildActivity(GameThemeSelection.class).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
        SeekBar seekBar = settings.findViewById(R.id.seekbar);
        TextView label = settings.findViewById(R.id.textview_seekbar);
        // The label shows the progress plus 200 ms: 600 shows 800, and 300 shows 500.
        assertEquals(600, seekBar.getProgress());
        assertEquals("800 ms card turn time", label.getText().toString());

        settings.findViewById(R.id.theme_radioButton2).performClick();
        // setProgress does not fire the touch callbacks, so start and stop tracking are called by
        // hand around it. The saved value is checked only after tracking stops.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seekBar);
        seekBar.setProgress(300);
        assertEquals("500 ms card turn time", label.getText().toString());
        drag.onStopTrackingTouch(seekBar);

        assertFalse(prefs.getBoolean("transition_sound", true));
        // 500 is the label's value for progress 300, not the raw progress.
        assertEquals(500, prefs.getInt("turncard_settings", 0));
        // onCreate reads both; the game's clock starts only in onStart.
        ZManagerEasy game = Robolectric.buildActivity(ZManagerEasy.class).create().get();
        assertFalse(game.soundEnabled);
        assertEquals(500, game.flipDelay);

        settings.findViewById(R.id.theme_radioButton1).performClick();
        // The opposite default, false, makes this fail unless the click stored true.
        assertTrue(prefs.getBoolean("transition_sound", false));
    }
}
