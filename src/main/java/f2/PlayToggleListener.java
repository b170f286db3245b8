package f2;

import android.media.AudioManager;
import android.widget.CompoundButton;

import evrito.animal.sounds.kids.toddler.cartoon.quiz.AnimalQuiz1_SoundToImage;

/**
 * Plays the question sound while the toggle is checked and pauses it when it is unchecked.
 */
public final class PlayToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final AnimalQuiz1_SoundToImage quiz;
    public PlayToggleListener(AnimalQuiz1_SoundToImage quiz) {
        this.quiz = quiz;
    }
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // There is no player when its creation failed, or after a recreate restores the toggle.
        if (quiz.soundPlayer == null) {
            return;
        }
        if (isChecked) {
            // Focus state 3 marks focus already held, so it is requested only once; playback
            // starts even when the request is refused.
            if (quiz.audiofocus != 3 && quiz.audioManager.requestAudioFocus(quiz.afChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                quiz.audiofocus = 3;
            }
            quiz.soundPlayer.start();
            // progressRunnable stops rescheduling itself when playback stops, so it is posted anew.
            quiz.playbackHandler.post(quiz.progressRunnable);
        } else {
            // Pausing keeps the position, so the next check resumes where it stopped.
            quiz.soundPlayer.pause();
            quiz.releaseAudioFocus();
        }
    }
}
