/*
 * Builds the real main activity and prints its toolbar title, its tab titles and the visible texts
 * of the current page. It then renders the whole window into a PNG. Native graphics mode is what
 * makes the draw produce real pixels and not a blank bitmap.
 */
package evrito.animal.sounds.kids.toddler.cartoon.slidingtabscolors;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import evrito.animal.sounds.kids.toddler.cartoon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the program under Robolectric: launches the main screen as Android would, prints what it shows
 * and saves a screenshot to main-screen.png in the build folder. Not part of the test run; start it with
 * {@code mvn test -Dtest=MainScreenLauncher}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenLauncher {

    @Test
    public void launch() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        // As on a device, the app was installed when it first starts.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime = System.currentTimeMillis();
        AnimalQuizMain main = Robolectric.buildActivity(AnimalQuizMain.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Toolbar: " + ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        TabLayout tabs = main.findViewById(R.id.tabs);
        List<CharSequence> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText());
        }
        System.out.println("Tabs: " + titles);
        int page = ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem();
        List<CharSequence> shown = new ArrayList<>();
        // The current page's fragment is looked up by the tag FragmentPagerAdapter gives position
        // page.
        collectTexts(main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page).getView(), shown);
        System.out.println("Tab \"" + tabs.getTabAt(page).getText() + "\" shows: " + shown);

        View decor = main.getWindow().getDecorView();
        // The decor view's size comes from the layout pass in setup(). A zero width or height
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Writes to the folder in the build.dir system property, or to target when it is unset.
        File png = new File(System.getProperty("build.dir", "target"), "main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
    }

    /**
     * Walks the view tree depth first, in child order. Each shown TextView, buttons included, adds
     * its text once. Hidden TextViews are skipped, and other non-group views add nothing.
     */
    private static void collectTexts(View view, List<CharSequence> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
