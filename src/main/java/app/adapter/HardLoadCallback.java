package app.adapter;

import evrito.animal.sounds.kids.toddler.cartoon.game.ZManagerHard;

/**
 * Stores a loaded interstitial on the host and clears it on failure, so a non-null field means a
 * loaded ad.
 */
public final class HardLoadCallback extends interstitial.AdLoadCallbackBase {
    public final ZManagerHard host;

    @Override public void onAdLoaded(Object loadedAd) {
        interstitial.InterstitialAd ad = (interstitial.InterstitialAd) loadedAd;
        host.interstitialAd = ad;
        // The full-screen callback goes through this owner to reach the same host.
        ad.setFullScreenContentCallback(new HardAdLoadCallback(this));
    }

    @Override public void onAdFailedToLoad(ads.AdLoadError error) {
        host.interstitialAd = null;
    }

    public HardLoadCallback(ZManagerHard host) {
        this.host = host;
    }
}
