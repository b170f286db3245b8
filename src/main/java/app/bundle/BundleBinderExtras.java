package app.bundle;

import android.os.Bundle;
import android.os.IBinder;

import app.checks.NullChecks;

/**
 * Bundle extension helpers; the bundle and key must be non-null, while a null binder value is
 * passed through to the bundle.
 */
public final class BundleBinderExtras {
    public static final void putBinder(Bundle $this$putBinder, String key, IBinder value) {
        NullChecks.checkNotNull($this$putBinder, "bundle");
        NullChecks.checkNotNull(key, "key");
        $this$putBinder.putBinder(key, value);
    }
}
