/*
 * Receives the result of an interstitial load for the new multi activity: a loaded ad is stored on
 * the activity and given a full-screen callback, and a failed load leaves the field null.
 */
package app.listeners;

import evrito.animal.sounds.kids.toddler.cartoon.puzzle.DragDropShadowMultiActivityNew;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps the loaded interstitial on the new multi activity.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final DragDropShadowMultiActivityNew activity;
    public InterstitialLoadCallback(DragDropShadowMultiActivityNew accessor) {
        this.activity = accessor;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
        // The full-screen callback is built with this listener rather than with the activity
        // itself.
        interstitialAd.setFullScreenContentCallback(new NewFullScreenCallback(this));
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        activity.interstitialAd = null;
    }
}
