package callbacks;

import android.media.AudioManager;
import android.widget.CompoundButton;

import evrito.animal.sounds.kids.toddler.cartoon.quiz.AnimalQuiz3_SoundToText;

/**
 * Plays the question sound while the toggle is checked and pauses it when it is unchecked.
 */
public final class PlayPauseListener implements CompoundButton.OnCheckedChangeListener {
    public final AnimalQuiz3_SoundToText quiz;
    public PlayPauseListener(AnimalQuiz3_SoundToText quiz) {
        this.quiz = quiz;
    }
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // There is no player when its creation failed, or after a recreate restores the toggle.
        if (quiz.soundPlayer == null) {
            return;
        }
        if (isChecked) {
            // 3 marks focus as held, so it is not requested twice; playback starts below even when
            // the request is refused.
            if (quiz.audioFocusState != 3 && quiz.audioManager.requestAudioFocus(quiz.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                quiz.audioFocusState = 3;
            }
            quiz.soundPlayer.start();
            // progressUpdater stops rescheduling itself when playback stops, so it is posted anew.
            quiz.seekHandler.post(quiz.progressUpdater);
        } else {
            quiz.soundPlayer.pause();
            // Focus is given back on pause so other audio may play.
            quiz.releaseAudioFocus();
        }
    }
}
