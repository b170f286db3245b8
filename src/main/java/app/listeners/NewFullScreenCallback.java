/*
 * Handles the newer multi-shadow puzzle's interstitial being shown and dismissed, reaching the
 * activity through the InterstitialLoadCallback that created it. Both events clear the stored ad.
 * On dismissal it stops sound and resets answerState to 0. It plays sound 0 only when soundOn,
 * shows confetti, and posts NewDelayedDispatch to reveal retry after 4000 ms.
 */
package app.listeners;

import com.google.android.gms.ads.FullScreenContentCallback;

import evrito.animal.sounds.kids.toddler.cartoon.puzzle.DragDropShadowMultiActivityNew;

public final class NewFullScreenCallback extends FullScreenContentCallback {
    public final InterstitialLoadCallback owner;
    public NewFullScreenCallback(InterstitialLoadCallback accessor) {
        this.owner = accessor;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        owner.activity.interstitialAd = null;
        owner.activity.stopSound();
        owner.activity.answerState = 0;
        if (owner.activity.soundOn) {
            DragDropShadowMultiActivityNew.playSound(owner.activity, 0);
        }
        DragDropShadowMultiActivityNew.showConfetti(owner.activity);
        owner.activity.handler.postDelayed(new NewDelayedDispatch(0, this), 4000L);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        owner.activity.interstitialAd = null;
    }
}
