package evrito.animal.sounds.kids.toddler.cartoon.puzzle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** What a player of the puzzles does and sees: drags, sounds, pictures, stars. */
final class Puzzles {

    private Puzzles() {
    }

    /** Every sound the puzzles play opens as a short clip. */
    static void registerSounds() {
        // Each clip is 100 ms long with no preparation delay, so it finishes within the pauses the
        // tests take.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /**
     * Presses the picture and drops it on the target, as Android delivers it: each slot hears the
     * start, the target gets the drop, each slot hears the end.
     */
    static void drag(View picture, View target, View... slots) {
        long now = SystemClock.uptimeMillis();
        // The press lands at (1, 1) inside the picture.
        picture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0));
        for (View slot : slots) {
            slot.dispatchDragEvent(event(DragEvent.ACTION_DRAG_STARTED, picture));
        }
        // Only the target receives the drop. The picture travels as local state, so a slot can
        // tell what is dragged.
        target.dispatchDragEvent(event(DragEvent.ACTION_DROP, picture));
        for (View slot : slots) {
            slot.dispatchDragEvent(event(DragEvent.ACTION_DRAG_ENDED, picture));
        }
    }

    static DragEvent event(int action, View picture) {
        return DragEventBuilder.newBuilder().setAction(action).setLocalState(picture).build();
    }

    /** The slot that holds the picture's shadow (or the same picture). */
    static View matching(View picture, View... slots) {
        for (View slot : slots) {
            // Tags are compared with equals. A picture without a tag throws here.
            if (picture.getTag().equals(slot.getTag())) {
                return slot;
            }
        }
        // Throws rather than returning null, so a layout with no match fails at this point.
        throw new AssertionError("no slot matches the picture");
    }

    static View notMatching(View picture, View... slots) {
        for (View slot : slots) {
            if (!picture.getTag().equals(slot.getTag())) {
                return slot;
            }
        }
        throw new AssertionError("every slot matches the picture");
    }

    /** The raw sound that the player was made for. */
    static int sound(MediaPlayer player) {
        return shadowOf(player).getSourceResId();
    }

    /** The drawable the button shows. */
    static int shown(ImageButton button) {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    /** The star particles on screen: the children of the content view besides the layout. */
    static int stars(Activity activity) {
        // The minus one is the layout itself. Stars count only when added directly to the content
        // view.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() - 1;
    }

    static void pause(int millis) {
        // Advances the main looper clock, running every task that falls due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
