/*
 * Handles the single-shadow puzzle's interstitial being shown and dismissed, reaching the activity
 * through ShadowSingleCallback. Both events clear the activity's ad field.
 */
package app.listeners;

import com.google.android.gms.ads.FullScreenContentCallback;

import evrito.animal.sounds.kids.toddler.cartoon.puzzle.DragDropShadowSingleActivity;

public final class ShadowSingleFullScreenCallback extends FullScreenContentCallback {
    public final ShadowSingleCallback owner;
    public ShadowSingleFullScreenCallback(ShadowSingleCallback accessor) {
        this.owner = accessor;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        owner.activity.interstitialAd = null;
        owner.activity.stopSound();
        // feedbackState is reset to 0 even when sound is disabled. Sound 0 plays only when
        // enabled, confetti always shows, and ShowSingleViewTask reveals retry after 4000 ms.
        owner.activity.feedbackState = 0;
        if (owner.activity.soundEnabled) {
            DragDropShadowSingleActivity.playSound(owner.activity, 0);
        }
        DragDropShadowSingleActivity.showConfetti(owner.activity);
        owner.activity.handler.postDelayed(new ShowSingleViewTask(this), 4000L);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        owner.activity.interstitialAd = null;
    }
}
