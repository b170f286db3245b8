/*
 * Receives the interstitial load result for the medium game manager. On success it stores the ad
 * in host.Inter_Ads and attaches a full-screen callback that holds this object. On failure it
 * clears the field.
 */
package app.adapter;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import evrito.animal.sounds.kids.toddler.cartoon.game.ZManagerMedium;

public final class MediumLoadCallback extends InterstitialAdLoadCallback {
    public final ZManagerMedium host;

    @Override public void onAdLoaded(InterstitialAd ad) {
        host.Inter_Ads = ad;
        ad.setFullScreenContentCallback(new MediumAdLoadCallback(this));
    }

    @Override public void onAdFailedToLoad(LoadAdError error) {
        host.Inter_Ads = null;
    }

    public MediumLoadCallback(ZManagerMedium host) {
        this.host = host;
    }
}
