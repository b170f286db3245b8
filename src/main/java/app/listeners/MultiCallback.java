package app.listeners;

import evrito.animal.sounds.kids.toddler.cartoon.puzzle.DragDropShadowMultiActivity;

import adrequest.AdLoadError;
import ads.AdLoadCallbackBase;
import ads.FullScreenAd;

/**
 * Keeps the loaded interstitial on the multi activity.
 */
public final class MultiCallback extends AdLoadCallbackBase {
    public final DragDropShadowMultiActivity activity;
    public MultiCallback(DragDropShadowMultiActivity accessor) {
        this.activity = accessor;
    }

    @Override
    public final void onLoaded(Object o) {
        FullScreenAd interstitialAd = (FullScreenAd) o;
        activity.interstitialAd = interstitialAd;
        // Attaches the callback that runs the win effects afterwards.
        interstitialAd.setCallback(new MultiFragmentTimer(this));
    }

    @Override
    public final void onFailed(AdLoadError error) {
        // Null makes later code skip the ad.
        activity.interstitialAd = null;
    }
}
