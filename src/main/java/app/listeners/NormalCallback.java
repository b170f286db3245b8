package app.listeners;

import evrito.animal.sounds.kids.toddler.cartoon.puzzle.DragDropNormalSingleActivity;

import adrequest.AdLoadError;
import ads.AdLoadCallbackBase;
import ads.FullScreenAd;

/**
 * Keeps the loaded interstitial on the normal drag-drop activity.
 */
public final class NormalCallback extends AdLoadCallbackBase {
    public final DragDropNormalSingleActivity activity;
    public NormalCallback(DragDropNormalSingleActivity accessor) {
        this.activity = accessor;
    }

    @Override
    public final void onLoaded(Object o) {
        FullScreenAd interstitialAd = (FullScreenAd) o;
        activity.interstitialAd = interstitialAd;
        // Attaches the callback that runs the win effects afterwards.
        interstitialAd.setCallback(new NormalFragmentTimer(this));
    }

    @Override
    public final void onFailed(AdLoadError error) {
        // Null makes later code skip the ad.
        activity.interstitialAd = null;
    }
}
