/*
 * Plays looping background music and keeps one lazily created MediaPlayer per track number in a
 * shared static map. currentTrack holds the playing track or -1. previousTrack remembers the last
 * track, so play can resume it when given -1.
 */
package app.animal;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import evrito.animal.sounds.kids.toddler.cartoon.R;

import java.util.Collection;
import java.util.HashMap;

public final class MusicManager {

	public static final HashMap<Integer, MediaPlayer> players = new HashMap<>();

	public static int currentTrack = -1;
	public static int previousTrack = -1;

	/**
	 * Pauses the players without releasing them, so a later play of the same track restarts the
	 * cached player where it stopped.
	 */
	public static void pauseAll() {
        for(MediaPlayer p: players.values()) {
			if(p.isPlaying()) { p.pause(); }
        }
		if(currentTrack != -1) { previousTrack = currentTrack; }
		currentTrack = -1;
	}
	
	/**
	 * Stops and frees every player and ignores a failure from any one of them. Clearing the values
	 * view empties the map itself, so the next play builds fresh players.
	 */
	public static void releaseAll() {
        Collection<MediaPlayer> values = players.values();
        for(MediaPlayer p: values) {
        	if(p != null) {
        		try {
        		    if (p.isPlaying()) { p.stop(); }
        			p.release();
        		} catch (Exception e) {
        			// do nothing
        		}			
        	}
        }
        values.clear();
		if(currentTrack != -1) { previousTrack = currentTrack; }
		currentTrack = -1;
	}
	
	/**
	 * Does nothing while a track is current, so call pauseAll or releaseAll first. Example:
	 * play(ctx, 1), then pauseAll sets previousTrack to 1, and play(ctx, -1) resumes the cached
	 * player for track 1.
	 */
	public static void play(Context context, int trackId) {
		if(currentTrack > -1) { return; }
		if(trackId == -1) { trackId = previousTrack; }
		if(currentTrack == trackId) { return; }
		if(currentTrack != -1) { 
			previousTrack = currentTrack;
			pauseAll();
		}
		currentTrack = trackId;
	    MediaPlayer player = players.get(trackId);
		if(player == null) {
			switch(trackId) {
				case 0: {
                    player = MediaPlayer.create(context, R.raw.song_main_menu);
                    float volume = 0.3f;
                    player.setVolume(volume, volume);
                    break;
				} case 1: {                       
					player = MediaPlayer.create(context, R.raw.asong_spring);
					player.setVolume(1f, 1f);
					break;					
				} case 2: {
					player = MediaPlayer.create(context, R.raw.asong_summer);
					float volume = 0.6f;
					player.setVolume(volume, volume);
					break;
				} default: {
					// unknown track: the player is created but neither stored nor started
					MediaPlayer.create(context, R.raw.song_main_menu).setVolume(1f, 1f);
					return;
				}
			}
			players.put(trackId, player);
			try {
                player.setLooping(true);
                player.start();
			} catch (Exception e) {
				Log.e("MusicManager", e.getMessage(), e);
			}
	    } else {
	    	if(!player.isPlaying()) { player.start(); }
	    }
	}
}
