/*
 * One-shot cancel flag with a single listener that is always called outside the lock. While
 * cancel() runs the listener, the cancelling flag makes setOnCancelListener wait. A listener set
 * after cancellation is called at once.
 */
package app.bundle;

public final class CancellationSignal {
    public boolean canceled;

    public OnCancelListener onCancelListener;

    public final void setOnCancelListener(final OnCancelListener listener) {
        synchronized (this) {
            // Wait until a running cancel() has finished calling the listener.
            while (this.cancelling) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
            // Setting the same listener again does nothing, so a listener already called is not
            // called twice.
            if (this.onCancelListener == listener) {
                return;
            }
            this.onCancelListener = listener;
            if (!this.canceled || listener == null) {
                return;
            }
        }
        listener.onCancel();
    }

    public boolean cancelling;

    public final void cancel() {
        OnCancelListener listener;
        synchronized (this) {
            // Later calls return at once, so cancel() runs the listener at most once.
            if (this.canceled) {
                return;
            }
            this.canceled = true;
            this.cancelling = true;
            listener = this.onCancelListener;
        }
        if (listener != null) {
            try {
                listener.onCancel();
            } catch (Throwable e) {
                // If the listener throws, the waiting setters are still released before the error
                // propagates.
                synchronized (this) {
                    this.cancelling = false;
                    notifyAll();
                }
                throw e;
            }
        }
        synchronized (this) {
            this.cancelling = false;
            notifyAll();
        }
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
