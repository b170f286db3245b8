/*
 * Reacts to audio focus changes for the detail screen's sound playback.
 */
package app.ui;

import android.media.AudioManager;
import android.media.MediaPlayer;

import evrito.animal.sounds.kids.toddler.cartoon.ImageDetailActivity;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
	public final ImageDetailActivity activity;
	public AudioFocusListener(ImageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		ImageDetailActivity activity = this.activity;

		switch (focusChange) {
			// A temporary loss pauses rather than stops. When the activity's focus state is 3 it
			// also gives focus up, recording state 1 only if the system grants that.
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				MediaPlayer mediaPlayer = activity.mediaPlayer;
				if (mediaPlayer != null) {
					mediaPlayer.pause();
					if (activity.audioFocusState == 3) {
						if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == activity.audioManager.abandonAudioFocus(activity.audioFocusListener)) {
							activity.audioFocusState = 1;
						}
					}
				}
				break;
			default:
				// Only a permanent loss stops the sound; every other change reaching here is
				// ignored.
				if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
					activity.stopSound();
				}
				break;
		}
	}
}
