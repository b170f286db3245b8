package app.adapter;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Clears the host's ad reference on either callback; onAdDismissedFullScreenContent also
 * replaces the host screen with the result screen, finishing it first.
 */
public final class MediumAdLoadCallback extends FullScreenContentCallback {
    public final MediumLoadCallback owner;

    @Override public void onAdShowedFullScreenContent() {
        owner.host.Inter_Ads = null;
    }

    @Override public void onAdDismissedFullScreenContent() {
        owner.host.Inter_Ads = null;
        owner.host.finish();
        owner.host.startActivity(owner.host.gameResult);
    }

    public MediumAdLoadCallback(MediumLoadCallback owner) {
        this.owner = owner;
    }
}
