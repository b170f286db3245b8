/*
 * Runs the animal grid tab of AnimalQuizMain under Robolectric. The first test lists 100 names and
 * follows a tap into the detail screen. The other two tests route picture loads into a queue
 * through the ShadowPausedAsyncTask executor override and run them at chosen lifecycle points. One
 * checks that loads run during a pause still fill the pictures after resume; the other checks that
 * loads run after destroy throw nothing.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import evrito.animal.sounds.kids.toddler.cartoon.ImageDetailActivity;
import evrito.animal.sounds.kids.toddler.cartoon.R;
import evrito.animal.sounds.kids.toddler.cartoon.slidingtabscolors.AnimalQuizMain;

import java.time.Duration;
import java.util.ArrayDeque;

@RunWith(RobolectricTestRunner.class)
public class AnimalGridFragmentTest {

    @Test
    public void tabZeroListsTheAnimalsAndATapOpensThatOne() {
        // Every media source reports a 1000 ms length, so players created at startup can prepare
        // under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The picture loads are left waiting: this job is about the names and the tap.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        AnimalQuizMain main = Robolectric.buildActivity(AnimalQuizMain.class).setup().get();
        // Runs posted main-thread work so the fragments are attached before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AnimalGridFragment) grid = ((AnimalGridFragment) fragment).recyclerView;
        }
        // 100 is the full list with favourites filter 0, and position 2 is the third animal, shown
        // as Animal 3.
        assertEquals(100, grid.getAdapter().getItemCount());
        View cell = grid.getLayoutManager().findViewByPosition(2);
        assertEquals("Animal 3", ((TextView) cell.findViewById(R.id.textView1)).getText().toString());

        cell.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageDetailActivity.class.getName(), started.getComponent().getClassName());
        // The tap sends the adapter position as extra_image and favorites_status 0. The detail
        // screen built from that intent shows the same name, so the index and the filter line up.
        assertEquals(2, started.getIntExtra("extra_image", -1));
        assertEquals(0, started.getIntExtra("favorites_status", -1));
        ImageDetailActivity detail = Robolectric.buildActivity(ImageDetailActivity.class, started).setup().get();
        assertEquals("Animal 3", detail.animalNameView.getText().toString());
    }

    /**
     * Held load tasks; the executor override appends each task here instead of running it.
     */
    private final ArrayDeque<Runnable> loads = new ArrayDeque<>();

    /**
     * Drains the queue, including tasks added while draining, then advances the main looper 100 ms
     * so posted results are applied.
     */
    private void runLoads() {
        while (!loads.isEmpty()) loads.poll().run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static AnimalGridFragment grid(AnimalQuizMain main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AnimalGridFragment) return (AnimalGridFragment) fragment;
        }
        return null;
    }

    @Test
    public void picturesDroppedWhilePausedLoadOnResume() {
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        ActivityController<AnimalQuizMain> controller = Robolectric.buildActivity(AnimalQuizMain.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        AnimalGridFragment grid = grid(controller.get());
        // Queued loads finish while the screen is paused. After resume, a second drain catches
        // tasks queued during the first drain's main-thread time, before the first cell must hold
        // a BitmapDrawable.
        controller.pause();
        runLoads();
        controller.resume();
        runLoads();
        runLoads();
        View cell = grid.recyclerView.getLayoutManager().findViewByPosition(0);
        assertEquals(BitmapDrawable.class, ((ImageView) cell.findViewById(R.id.imageView1)).getDrawable().getClass());
    }

    @Test
    public void loadsLeftWhenTheScreenClosesFinishQuietly() {
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        ActivityController<AnimalQuizMain> controller = Robolectric.buildActivity(AnimalQuizMain.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen is destroyed with loads still queued; the test passes only if running them
        // afterwards throws nothing.
        controller.pause().stop().destroy();
        runLoads();
    }
}
