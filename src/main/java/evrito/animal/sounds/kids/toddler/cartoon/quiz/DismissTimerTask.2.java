package evrito.animal.sounds.kids.toddler.cartoon.quiz;

import android.app.Dialog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * One-shot task that closes a dialog and then stops the Timer that ran it.
 */
final class DismissTimerTask extends TimerTask {
    private final Dialog dialog;
    private final Timer timer;

    DismissTimerTask(Dialog dialog, Timer timer) {
        super();
        this.dialog = dialog;
        this.timer = timer;
    }
    public final void run() {
        this.dialog.dismiss();
        // Cancelling after dismiss ends the timer thread, so no timer is left running after use.
        this.timer.cancel();
    }
}
