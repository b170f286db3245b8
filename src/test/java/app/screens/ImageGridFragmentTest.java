/*
 * Opens the main activity, selects tab 3 and finds the image grid fragment there. Its grid must
 * hold one blank row of columnCount cells followed by 100 faces. Tapping a face must play that
 * animal's song, and tapping another must stop the first player and load the new song.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import evrito.animal.sounds.kids.toddler.cartoon.R;
import evrito.animal.sounds.kids.toddler.cartoon.slidingtabscolors.AnimalQuizMain;

@RunWith(RobolectricTestRunner.class)
public class ImageGridFragmentTest {

    @Test
    public void tabThreeShowsTheFacesAndATapPlaysThatAnimal() {
        // Every data source reports a 1000 ms duration and no preparation delay, so the fragment's
        // players can start under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // AsyncTasks go to an executor that drops them, so no background task runs during this
        // test.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        AnimalQuizMain main = Robolectric.buildActivity(AnimalQuizMain.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).select();
        // Selecting the tab posts the page change and the fragment creation to the main looper;
        // idling runs them before the fragments are read.
        shadowOf(Looper.getMainLooper()).idle();
        ImageGridFragment faces = null;
        // If no ImageGridFragment is attached, faces stays null and the view lookup below fails.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ImageGridFragment) faces = (ImageGridFragment) fragment;
        }
        GridView grid = faces.getView().findViewById(R.id.gridView);
        // The first row is blank; the faces follow it.
        int columns = faces.adapter.columnCount;
        assertTrue(columns > 0);
        assertEquals(100 + columns, grid.getAdapter().getCount());

        // Grid positions count the blank row first. Position columns + 4 is the fifth face, so it
        // must play song005, and columns + 7 is the eighth, which plays song008.
        shadowOf(grid).performItemClick(columns + 4);
        MediaPlayer first = faces.mediaPlayer;
        assertTrue(first.isPlaying());
        assertEquals(R.raw.song005, shadowOf(first).getSourceResId());
        shadowOf(grid).performItemClick(columns + 7);
        // The second tap must stop the first player and put a new one in the field.
        assertFalse(first.isPlaying());
        assertEquals(R.raw.song008, shadowOf(faces.mediaPlayer).getSourceResId());
    }
}
