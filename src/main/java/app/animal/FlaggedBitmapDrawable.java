/*
 * A bitmap drawable that also carries a public on/off flag and a counter.
 */
package app.animal;

import android.graphics.drawable.BitmapDrawable;

public final class FlaggedBitmapDrawable extends BitmapDrawable {
        public boolean enabled;
        public int count;
    }
