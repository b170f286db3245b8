package app.adapter;

import androidx.fragment.app.t_2;

/**
 * Clears the host's ad reference on either callback; f() also replaces the host screen with the
 * result screen.
 */
public final class HardAdLoadCallback extends t_2 {
    public final HardLoadCallback owner;

    @Override public void h() {
        owner.host.interstitialAd = null;
    }

    @Override public void f() {
        owner.host.interstitialAd = null;
        owner.host.finish();
        owner.host.startActivity(owner.host.resultIntent);
    }

    public HardAdLoadCallback(HardLoadCallback owner) {
        this.owner = owner;
    }
}
