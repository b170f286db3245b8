/*
 * Receives the result of loading an interstitial ad for the single-shadow drag-drop puzzle. On
 * success it stores the ad on the activity and attaches a ShadowSingleFullScreenCallback. On
 * failure it sets the activity's ad field to null.
 */
package app.listeners;

import evrito.animal.sounds.kids.toddler.cartoon.puzzle.DragDropShadowSingleActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class ShadowSingleCallback extends InterstitialAdLoadCallback {
    public final DragDropShadowSingleActivity activity;
    public ShadowSingleCallback(DragDropShadowSingleActivity accessor) {
        this.activity = accessor;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new ShadowSingleFullScreenCallback(this));
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        activity.interstitialAd = null;
    }
}
