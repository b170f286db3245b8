/*
 * TimerTask that closes the given dialog and then cancels the Timer that ran it, so that timer's
 * thread ends after this single run.
 */
package evrito.animal.sounds.kids.toddler.cartoon.quiz;

import android.app.Dialog;

import java.util.Timer;
import java.util.TimerTask;

public final class DismissDialogTask extends TimerTask {

    private final Dialog                dialog;
    private final Timer                 timer;

    public DismissDialogTask(Dialog dialog, Timer timer) {
        super();
        this.dialog = dialog;
        this.timer = timer;
    }

    @Override
    public void run() {
        dialog.dismiss();
        timer.cancel();
    }

}
