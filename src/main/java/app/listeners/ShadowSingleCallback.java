package app.listeners;

import evrito.animal.sounds.kids.toddler.cartoon.puzzle.DragDropShadowSingleActivity;

import adrequest.AdLoadError;
import ads.AdLoadCallbackBase;
import ads.FullScreenAd;

/**
 * Stores a loaded interstitial on the activity and attaches its follow-up callback.
 */
public final class ShadowSingleCallback extends AdLoadCallbackBase {
    public final DragDropShadowSingleActivity activity;
    public ShadowSingleCallback(DragDropShadowSingleActivity accessor) {
        this.activity = accessor;
    }

    @Override
    public final void onLoaded(Object o) {
        FullScreenAd interstitialAd = (FullScreenAd) o;
        activity.interstitialAd = interstitialAd;
        // The callback holds this object to reach the activity later.
        interstitialAd.setCallback(new ShadowSingleFragmentTimer(this));
    }

    @Override
    public final void onFailed(AdLoadError error) {
        // A failed load leaves no ad, so callers fall back to showing results directly.
        activity.interstitialAd = null;
    }
}
