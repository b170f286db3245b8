package evrito.animal.sounds.kids.toddler.cartoon.quiz;

import android.app.Dialog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Performs dismiss of a dialog and cancel of a timer.
 * One-shot task that closes a dialog and then stops the Timer that ran it.
 */
public final class DismissTimerTask extends TimerTask {
    public final Dialog dialog;
    public final Timer timer;

    public DismissTimerTask(Dialog dialog, Timer timer) {
        super();
        this.dialog = dialog;
        this.timer = timer;
    }
    @Override
    public final void run() {
        // Runs on the timer thread, not the UI thread.
        dialog.dismiss();
        // Cancelling the timer ends its thread after this single run.
        // Cancelling after dismiss ends the timer thread, so no timer is left running after use.
        timer.cancel();
    }
}
