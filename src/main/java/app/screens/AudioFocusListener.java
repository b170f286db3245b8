/*
 * Reacts to audio focus changes for an ImageGridFragment: a permanent loss releases its player, a
 * transient loss pauses it and gives focus back, and a gain starts playback.
 */
package app.screens;

import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener
{
	public final ImageGridFragment owner;

	@Override
	public final void onAudioFocusChange(int focusChange)
	{
		switch(focusChange)
		{
			case AudioManager.AUDIOFOCUS_LOSS: {
				owner.stopSound();}
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				if(owner.mediaPlayer != null)
				{
					owner.mediaPlayer.pause();
					// audioFocusState drops from 3 to 1 only when abandoning is granted, so
					// startSound requests focus again later.
					if(owner.audioFocusState == 3 && AudioManager.AUDIOFOCUS_REQUEST_GRANTED == owner.audioManager.abandonAudioFocus(owner.focusListener))
					{
						owner.audioFocusState = 1;
					}
				}
				break;
			case AudioManager.AUDIOFOCUS_GAIN:
				owner.startSound();
				break;
		}
	}

	public AudioFocusListener(ImageGridFragment owner)
	{
		this.owner = owner;
	}
}
