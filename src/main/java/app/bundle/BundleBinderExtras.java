package app.bundle;

import android.os.Bundle;
import android.os.IBinder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Bundle extension helpers; the bundle and key must be non-null, while a null binder value is
 * passed through to the bundle.
 */
public final class BundleBinderExtras {
    public static final void putBinder(Bundle $this$putBinder, String key, IBinder value) {
        Intrinsics.checkNotNullParameter($this$putBinder, "bundle");
        Intrinsics.checkNotNullParameter(key, "key");
        $this$putBinder.putBinder(key, value);
    }
}
