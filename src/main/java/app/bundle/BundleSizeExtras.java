package app.bundle;

import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;

import app.checks.NullChecks;

/**
 * Extension helpers that store Size and SizeF values; bundle and key are checked for null, values
 * are not.
 */
public final class BundleSizeExtras {
    public static final void putSize(Bundle $this$putSize, String key, Size value) {
        NullChecks.checkNotNull($this$putSize, "bundle");
        NullChecks.checkNotNull(key, "key");
        $this$putSize.putSize(key, value);
    }

    public static final void putSizeF(Bundle $this$putSizeF, String key, SizeF value) {
        NullChecks.checkNotNull($this$putSizeF, "bundle");
        NullChecks.checkNotNull(key, "key");
        $this$putSizeF.putSizeF(key, value);
    }
}
