/*
 * Receives the result of loading an interstitial ad for the single drag-drop puzzle. On success it
 * stores the ad on the activity and attaches a NormalFullScreenCallback built around this object.
 * On failure it sets the activity's ad field to null.
 */
package app.listeners;

import evrito.animal.sounds.kids.toddler.cartoon.puzzle.DragDropNormalSingleActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class NormalCallback extends InterstitialAdLoadCallback {
    public final DragDropNormalSingleActivity activity;
    public NormalCallback(DragDropNormalSingleActivity accessor) {
        this.activity = accessor;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new NormalFullScreenCallback(this));
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        activity.interstitialAd = null;
    }
}
