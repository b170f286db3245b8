/*
 * Opens the games tab of AnimalQuizMain and clicks its five buttons in turn, checking the activity
 * each click starts: the three difficulty games, the high scores and the theme selection.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import evrito.animal.sounds.kids.toddler.cartoon.R;
import evrito.animal.sounds.kids.toddler.cartoon.game.GameThemeSelection;
import evrito.animal.sounds.kids.toddler.cartoon.game.ZManagerEasy;
import evrito.animal.sounds.kids.toddler.cartoon.game.ZManagerHard;
import evrito.animal.sounds.kids.toddler.cartoon.game.ZManagerMedium;
import evrito.animal.sounds.kids.toddler.cartoon.game.highscores.HighScores_Main;
import evrito.animal.sounds.kids.toddler.cartoon.slidingtabscolors.AnimalQuizMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class GameMenuFragmentTest {

    @Test
    public void gamesTabOpensTheThreeGamesTheScoresAndTheSettings() {
        // Every media source reports a 100 ms length, so players the main screen creates can
        // prepare under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        AnimalQuizMain main = Robolectric.buildActivity(AnimalQuizMain.class).setup().get();
        ViewPager pager = main.findViewById(R.id.viewpager);
        // Page 4 is the games tab; idling the main looper lets the pager create and attach that
        // page.
        pager.setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags its pages as android:switcher:<pager id>:<position>, so this
        // tag finds the fragment at position 4.
        View menu = main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":4").requireView();

        // Buttons and expected activities are paired by index. getNextStartedActivity removes one
        // started intent per call, so each check consumes the intent from its own click.
        int[] buttons = {R.id.Main_button_easy, R.id.Main_button_medium, R.id.Main_button_hard,
                R.id.imagebutton_scoreboard, R.id.imagebutton_gameSetting};
        Class<?>[] opened = {ZManagerEasy.class, ZManagerMedium.class, ZManagerHard.class,
                HighScores_Main.class, GameThemeSelection.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            assertEquals(opened[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
