/*
 * Receives the interstitial load result for the hard game manager. On success it stores the ad in
 * host.interstitialAd and attaches a full-screen callback that holds this object. On failure it
 * clears the field.
 */
package app.adapter;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import evrito.animal.sounds.kids.toddler.cartoon.game.ZManagerHard;

public final class HardLoadCallback extends InterstitialAdLoadCallback {
    public final ZManagerHard host;

    @Override public void onAdLoaded(InterstitialAd ad) {
        host.interstitialAd = ad;
        ad.setFullScreenContentCallback(new HardAdLoadCallback(this));
    }

    @Override public void onAdFailedToLoad(LoadAdError error) {
        host.interstitialAd = null;
    }

    public HardLoadCallback(ZManagerHard host) {
        this.host = host;
    }
}
