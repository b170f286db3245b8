package listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Told when the ads set-up of the single shadow drag-drop screen is done; it takes no action.
 */
public final class AdsInitListener implements OnInitializationCompleteListener {
    /**
     * The status is ignored; no adapter state is checked.
     */
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
