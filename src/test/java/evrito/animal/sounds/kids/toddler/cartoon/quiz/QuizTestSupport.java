package evrito.animal.sounds.kids.toddler.cartoon.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import evrito.animal.sounds.kids.toddler.cartoon.R;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;

/** What the four quiz tests share: the answer grid, the dialogs, the volume item, drawable ids. */
final class QuizTestSupport {
    private QuizTestSupport() {
    }

    /** The four answer views of the 2x2 grid, row by row. */
    static List<View> choices(TableLayout table) {
        List<View> views = new ArrayList<>();
        // Every child of the table is cast to TableRow, so a child that is not a row throws here.
        for (int row = 0; row < table.getChildCount(); row++) {
            TableRow tableRow = (TableRow) table.getChildAt(row);
            for (int i = 0; i < tableRow.getChildCount(); i++) {
                views.add(tableRow.getChildAt(i));
            }
        }
        return views;
    }

    static void assertAllDisabled(TableLayout table) {
        for (View v : choices(table)) {
            assertFalse(v.isEnabled());
        }
    }

    /** The latest feedback dialog, checked to be the "yes" (star) or the "no" (retry) one. */
    static Dialog feedbackDialog(boolean yes) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageButton button = dialog.findViewById(R.id.dialog_imagebutton);
        // The button's drawable is the only thing that tells the yes dialog from the no dialog.
        assertEquals(yes ? R.drawable.star : R.drawable.ic_retry, resId(button.getDrawable()));
        return dialog;
    }

    static void assertAnswerText(TextView view, String text, int colorId) {
        assertEquals(text, view.getText().toString());
        // Compares the resolved color value, not the resource id.
        assertEquals(ContextCompat.getColor(view.getContext(), colorId), view.getCurrentTextColor());
    }

    static void assertResult(Dialog result, String text, int trophy) {
        assertEquals(text, ((TextView) result.findViewById(R.id.tvQuizResult)).getText().toString());
        // The trophy is read from the image view's background, not its image.
        assertEquals(trophy, resId(result.findViewById(R.id.imageView_quizResult).getBackground()));
    }

    /** 70 and over shows the first trophy, 45 to 69 the second, under 45 the third. */
    static void assertTrophyBands(IntFunction<Dialog> showResult) {
        // Each pair is {percent, trophy}. The four percents sit on both sides of the 45 and 70
        // bounds.
        int[][] bands = {{44, R.drawable.ic_quiz_result3}, {45, R.drawable.ic_quiz_result2},
                {69, R.drawable.ic_quiz_result2}, {70, R.drawable.ic_quiz_result1}};
        for (int[] band : bands) {
            assertEquals(band[1], resId(showResult.apply(band[0]).findViewById(R.id.imageView_quizResult).getBackground()));
        }
    }

    /** The stored sound setting and the volume item's icon agree with {@code on}. */
    static void assertVolume(Activity quiz, MenuItem item, boolean on) {
        // The default is the opposite of on, so a missing key fails the check whichever state is
        // expected.
        assertEquals(on, PreferenceManager.getDefaultSharedPreferences(quiz).getBoolean("transition_sound", !on));
        assertEquals(on ? R.drawable.ic_volume_up_white_24dp : R.drawable.ic_volume_off_white_24dp, resId(item.getIcon()));
    }

    /**
     * A feedback dialog is closed by a java.util.Timer thread after 1 s, which posts the dismiss to
     * the main looper: waits, bounded, until every such thread has ended, idling the looper, so
     * the dismisses run here and none reaches the next test's looper.
     */
    static void waitForDialogTimers() throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s. The loop stops without failing when that runs
        // out, then idles once more.
        for (int i = 0; i < 500 && timerRunning(); i++) {
            Thread.sleep(10);
            idle();
        }
        idle();
    }

    private static boolean timerRunning() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its threads "Timer-" plus a number. Any other thread named
            // this way also keeps the wait going.
            if (thread.getName().startsWith("Timer-")) {
                return true;
            }
        }
        return false;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }
}
