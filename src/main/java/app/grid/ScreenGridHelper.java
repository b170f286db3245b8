package app.grid;

import android.content.Context;
import android.content.res.Resources;

import evrito.animal.sounds.kids.toddler.cartoon.R;

/**
 * Column count and square column width of an animal grid for the current screen width, by the same
 * rule as the faces grid: as many thumbnail-plus-spacing cells as fit, at least one.
 */
public final class ScreenGridHelper {

    private ScreenGridHelper() {
    }

    public static int getColumnCount(Context context) {
        Resources res = context.getResources();
        int cell = res.getDimensionPixelSize(R.dimen.image_thumbnail_size) + res.getDimensionPixelSize(R.dimen.image_thumbnail_spacing);
        // With a 100 px thumbnail, 8 px spacing and 1080 px width: 1080 / 108 = 10 columns. max
        // keeps at least one column.
        return Math.max(1, res.getDisplayMetrics().widthPixels / cell);
    }

    public static int getColumnWidth(Context context, int columns) {
        Resources res = context.getResources();
        // columns must not be 0. With 10 columns: 1080 / 10 - 8 = 100 px per column.
        return res.getDisplayMetrics().widthPixels / columns - res.getDimensionPixelSize(R.dimen.image_thumbnail_spacing);
    }
}
