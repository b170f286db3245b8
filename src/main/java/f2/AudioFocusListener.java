/*
 * Reacts to audio focus changes for the sound to image quiz by pausing or releasing its question
 * and voice players; other focus changes, gains included, are ignored.
 */
package f2;

import android.media.AudioManager;

import evrito.animal.sounds.kids.toddler.cartoon.quiz.AnimalQuiz1_SoundToImage;

/**
 * A temporary loss of the audio focus pauses both players, a lasting loss releases them.
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final AnimalQuiz1_SoundToImage quiz;
    public AudioFocusListener(AnimalQuiz1_SoundToImage quiz) {
        this.quiz = quiz;
    }
    @Override
    public final void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Either player may be null, so each one is checked before it is paused.
                if (quiz.soundPlayer != null) {
                    quiz.soundPlayer.pause();
                }
                if (quiz.voicePlayer != null) {
                    quiz.voicePlayer.pause();
                }
                quiz.releaseAudioFocus();
                return;
            case AudioManager.AUDIOFOCUS_LOSS:
                // A lasting loss goes through the quiz's stop methods rather than pausing, so
                // these players are not resumed from here.
                quiz.stopQuestionSound();
                quiz.stopVoicePlayer();
                return;
        }
    }
}
