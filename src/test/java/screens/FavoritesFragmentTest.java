/*
 * Marks animals 3 and 8 as favourites in the database and opens tab 5, then checks that the
 * favourites list shows both in order. Clicking the second entry starts ImageDetailActivity, where
 * tapping the favourite button takes animal 8 off the list. Resuming the main activity must then
 * reload the list with animal 3 only.
 */
package screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.animal.AnimalDatabase;
import evrito.animal.sounds.kids.toddler.cartoon.ImageDetailActivity;
import evrito.animal.sounds.kids.toddler.cartoon.R;
import evrito.animal.sounds.kids.toddler.cartoon.slidingtabscolors.AnimalQuizMain;

@RunWith(RobolectricTestRunner.class)
public class FavoritesFragmentTest {

    /**
     * Reads the name label of the cell laid out at position. A cell that is not laid out gives
     * null here, and the test fails.
     */
    private static String name(RecyclerView list, int position) {
        View cell = list.getLayoutManager().findViewByPosition(position);
        return ((TextView) cell.findViewById(R.id.textView1)).getText().toString();
    }

    @Test
    public void tabFiveListsTheFavouritesOpensThemAndForgetsARemovedOne() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // AsyncTasks handed to the executor are dropped and never run.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        AnimalDatabase database = new AnimalDatabase(RuntimeEnvironment.getApplication());
        // Status 1 marks an animal as a favourite, before the activity starts, so the first load
        // of the list already has both.
        database.updateFavoriteStatus(3, 1);
        database.updateFavoriteStatus(8, 1);
        ActivityController<AnimalQuizMain> controller = Robolectric.buildActivity(AnimalQuizMain.class).setup();
        AnimalQuizMain main = controller.get();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(5).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FavoritesFragment) list = ((FavoritesFragment) fragment).recyclerView;
        }
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Animal 3", name(list, 0));
        assertEquals("Animal 8", name(list, 1));

        // Position 1 is animal 8. The started intent carries that list position and favourite
        // status 1.
        list.getLayoutManager().findViewByPosition(1).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(1, started.getIntExtra("extra_image", -1));
        assertEquals(1, started.getIntExtra("favorites_status", 0));
        // Pausing stands for the main activity going behind the detail screen, so that resume()
        // below takes the refresh path.
        controller.pause();
        ImageDetailActivity detail = Robolectric.buildActivity(ImageDetailActivity.class, started).setup().get();
        // The detail pager pages through the two favourites and starts on animal 8.
        assertEquals(2, detail.viewPager.getAdapter().getCount());
        assertEquals("Animal 8", detail.animalNameView.getText().toString());
        detail.favoriteButton.performClick();
        detail.onBackPressed();

        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // After resume and a drained looper, the same RecyclerView holds only the favourite that
        // is left.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Animal 3", name(list, 0));
    }
}
