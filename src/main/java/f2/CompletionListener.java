package f2;

import android.media.MediaPlayer;

import evrito.animal.sounds.kids.toddler.cartoon.quiz.AnimalQuiz1_SoundToImage;

/**
 * Puts the play toggle back when the question sound ends, so it can be played again.
 */
public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final AnimalQuiz1_SoundToImage quiz;
    public CompletionListener(AnimalQuiz1_SoundToImage quiz) {
        this.quiz = quiz;
    }
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Unchecking fires the toggle's change listener as a tap would, so checking it again
        // starts playback anew.
        quiz.playPauseToggle.setChecked(false);
    }
}
