package app.adapter;

import evrito.animal.sounds.kids.toddler.cartoon.game.ZManagerMedium;

/**
 * Stores a loaded interstitial on the host and clears it on failure, so a non-null field means a
 * loaded ad.
 */
public final class MediumLoadCallback extends interstitial.AdLoadCallbackBase {
    public final ZManagerMedium host;

    @Override public void onAdLoaded(Object loadedAd) {
        interstitial.InterstitialAd ad = (interstitial.InterstitialAd) loadedAd;
        host.interstitialAd = ad;
        // The full-screen callback goes through this owner to reach the same host.
        ad.setFullScreenContentCallback(new MediumAdLoadCallback(this));
    }

    @Override public void onAdFailedToLoad(ads.AdLoadError error) {
        host.interstitialAd = null;
    }

    public MediumLoadCallback(ZManagerMedium host) {
        this.host = host;
    }
}
