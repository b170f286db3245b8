/*
 * Holds one of two shapes in state: a 256-byte permutation made from a key, with i and j reset to
 * zero, or a Button paired with two ints.
 */
package app.adapter;

import android.widget.Button;

public final class Cardstate {

    public final Object state;
    public int i;
    public int j;

    public Cardstate(byte[] key) {
        int i;
        state = new byte[256];
        for (i = 0; i < 256; i++) {
            ((byte[]) state)[i] = (byte) i;
        }
        int j = 0;
        for (i = 0; i < 256; i++) {
            byte swap = ((byte[]) state)[i];
            // An empty key makes i % key.length divide by zero and throws ArithmeticException.
            j = (j + swap + key[i % key.length]) & 0xFF;
            ((byte[]) state)[i] = ((byte[]) state)[j];
            ((byte[]) state)[j] = swap;
        }
        this.i = 0;
        this.j = 0;
    }

    public Cardstate(Button button, int i, int j) {
        this.state = button;
        this.i = i;
        this.j = j;
    }
}
