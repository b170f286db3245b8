/*
 * Handles the single drag-drop puzzle's interstitial being shown and dismissed, reaching the
 * activity through NormalCallback. Both events clear the stored ad, so it is not shown twice from
 * that field.
 */
package app.listeners;

import com.google.android.gms.ads.FullScreenContentCallback;

import evrito.animal.sounds.kids.toddler.cartoon.puzzle.DragDropNormalSingleActivity;

public final class NormalFullScreenCallback extends FullScreenContentCallback {
    public final NormalCallback owner;
    public NormalFullScreenCallback(NormalCallback accessor) {
        this.owner = accessor;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        owner.activity.interstitialAd = null;
        owner.activity.stopSound();
        owner.activity.soundIndex = 0;
        if (owner.activity.soundEnabled) {
            DragDropNormalSingleActivity.playSound(owner.activity, 0);
        }
        DragDropNormalSingleActivity.showConfetti(owner.activity);
        // DelayedAction type 0 reveals retry after 4000 ms, so the confetti and sound play first.
        owner.activity.handler.postDelayed(new DelayedAction(0, this), 4000L);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        owner.activity.interstitialAd = null;
    }
}
