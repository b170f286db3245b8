package app.adapter;

import androidx.fragment.app.t_2;

/**
 * Clears the host's ad reference on either callback; f() also replaces the host screen with the
 * result screen.
 */
public final class EasyAdLoadCallback extends t_2 {
    public final EasyLoadCallback owner;

    @Override public void h() {
        owner.host.interstitialAd = null;
    }

    @Override public void f() {
        owner.host.interstitialAd = null;
        // The host is finished before the result screen starts, so back does not return to it.
        owner.host.finish();
        owner.host.startActivity(owner.host.resultIntent);
    }

    public EasyAdLoadCallback(EasyLoadCallback owner) {
        this.owner = owner;
    }
}
