package app.adapter;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Clears the host's ad reference on either callback; onAdDismissedFullScreenContent also
 * replaces the host screen with the result screen.
 */
public final class EasyAdLoadCallback extends FullScreenContentCallback {
    public final EasyLoadCallback owner;

    @Override public void onAdShowedFullScreenContent() {
        owner.host.interstitialAd = null;
    }

    @Override public void onAdDismissedFullScreenContent() {
        owner.host.interstitialAd = null;
        // The host is finished before the result screen starts, so back does not return to it.
        owner.host.finish();
        owner.host.startActivity(owner.host.resultIntent);
    }

    public EasyAdLoadCallback(EasyLoadCallback owner) {
        this.owner = owner;
    }
}
