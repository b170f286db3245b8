package app.listeners;

import androidx.fragment.app.t_2;

import evrito.animal.sounds.kids.toddler.cartoon.puzzle.DragDropShadowMultiActivityNew;

/**
 * Ad callback for the new shadow multi screen.
 */
public final class NewFragmentTimer extends t_2 {
    public final NewCallback owner;
    public NewFragmentTimer(NewCallback accessor) {
        this.owner = accessor;
    }

    @Override
    public final void f() {
        // Dropped so the shown ad is not reused.
        owner.activity.interstitialAd = null;
        owner.activity.stopSound();
        owner.activity.answerState = 0;
        if (owner.activity.soundOn) {
            DragDropShadowMultiActivityNew.playSound(owner.activity, 0);
        }
        DragDropShadowMultiActivityNew.showConfetti(owner.activity);
        // Retry appears after 4 seconds.
        owner.activity.handler.postDelayed(new NewDelayedDispatch(0, this), 4000L);
    }

    @Override
    public final void h() {
        owner.activity.interstitialAd = null;
    }
}
