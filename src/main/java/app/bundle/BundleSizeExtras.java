package app.bundle;

import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;

import kotlin.jvm.internal.Intrinsics;

/**
 * Extension helpers that store Size and SizeF values; bundle and key are checked for null, values
 * are not.
 */
public final class BundleSizeExtras {
    public static final void putSize(Bundle $this$putSize, String key, Size value) {
        Intrinsics.checkNotNullParameter($this$putSize, "bundle");
        Intrinsics.checkNotNullParameter(key, "key");
        $this$putSize.putSize(key, value);
    }

    public static final void putSizeF(Bundle $this$putSizeF, String key, SizeF value) {
        Intrinsics.checkNotNullParameter($this$putSizeF, "bundle");
        Intrinsics.checkNotNullParameter(key, "key");
        $this$putSizeF.putSizeF(key, value);
    }
}
