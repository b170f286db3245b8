package callbacks;

import android.media.MediaPlayer;

import evrito.animal.sounds.kids.toddler.cartoon.quiz.AnimalQuiz3_SoundToText;

/**
 * Puts the play toggle back when the question sound ends, so it can be played again.
 */
public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final AnimalQuiz3_SoundToText quiz;
    public CompletionListener(AnimalQuiz3_SoundToText quiz) {
        this.quiz = quiz;
    }
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Unchecking fires PlayPauseListener, which pauses the finished player and gives back
        // audio focus.
        quiz.playPauseButton.setChecked(false);
    }
}
