package app.adapter;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Clears the host's ad reference on either callback; onAdDismissedFullScreenContent also
 * replaces the host screen with the result screen.
 */
public final class HardAdLoadCallback extends FullScreenContentCallback {
    public final HardLoadCallback owner;

    @Override public void onAdShowedFullScreenContent() {
        owner.host.interstitialAd = null;
    }

    @Override public void onAdDismissedFullScreenContent() {
        owner.host.interstitialAd = null;
        owner.host.finish();
        owner.host.startActivity(owner.host.resultIntent);
    }

    public HardAdLoadCallback(HardLoadCallback owner) {
        this.owner = owner;
    }
}
