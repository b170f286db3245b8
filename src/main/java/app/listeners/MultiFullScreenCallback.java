/*
 * Reacts to the multi-shadow puzzle's interstitial being shown and dismissed, reaching the
 * activity through the MultiCallback that created it. Both events clear the activity's ad field,
 * so a shown ad is not offered again from it.
 */
package app.listeners;

import com.google.android.gms.ads.FullScreenContentCallback;

import evrito.animal.sounds.kids.toddler.cartoon.puzzle.DragDropShadowMultiActivity;

public final class MultiFullScreenCallback extends FullScreenContentCallback {
    public final MultiCallback owner;
    public MultiFullScreenCallback(MultiCallback accessor) {
        this.owner = accessor;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        owner.activity.interstitialAd = null;
        owner.activity.stopSound();
        // soundToPlay is set to 0 even when sound is disabled. Playback is skipped in that case.
        // Confetti always shows, and ShowMultiViewTask reveals retry after 4000 ms.
        owner.activity.soundToPlay = 0;
        if (owner.activity.soundEnabled) {
            DragDropShadowMultiActivity.playSound(owner.activity, 0);
        }
        DragDropShadowMultiActivity.showConfetti(owner.activity);
        owner.activity.handler.postDelayed(new ShowMultiViewTask(this), 4000L);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        owner.activity.interstitialAd = null;
    }
}
