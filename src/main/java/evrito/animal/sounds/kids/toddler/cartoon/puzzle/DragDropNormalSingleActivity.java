/*
 * Runs a picture-matching game in which the player drags the question image onto one of three
 * choice buttons. onCreate builds 100 cards from the AnimalResources image arrays. startGame draws
 * 15 distinct card indexes into the deck, and each showNextRound takes three of them: the question
 * plus two others, shuffled onto the buttons and tagged with their image ids. DragEventListener
 * compares tags on a drop. A mismatch plays a sound and shakes the question. A match counts, fills
 * the button and bursts stars, then schedules the next round, or after the fifth match shows the
 * interstitial or a confetti celebration. playSound, stopSound, the focus listener and the
 * lifecycle methods share one MediaPlayer, audioFocusState and soundIndex.
 */
package evrito.animal.sounds.kids.toddler.cartoon.puzzle;

import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import evrito.animal.sounds.kids.toddler.cartoon.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.listeners.ActivityClickListener;
import app.listeners.DelayedDispatch;
import app.listeners.DialogClickListener;
import app.listeners.DragDropRunnable;
import app.listeners.NormalCallback;
import app.listeners.StaticInitTask;

import app.animal.AnimalResources;
import app.animal.IntTriple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import particles.ParticleEmitter;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class DragDropNormalSingleActivity extends AppCompatActivity
{
	/**
	 * Indexed by playSound: the game uses 6 (song_dragging_1) while dragging, 3 (song_wrong_2) on
	 * a mismatch, 5 (song_correct_2) on a match and 1 (song_winner_2) after the fifth match.
	 */
	public static final Integer[]               soundIds                =
			{
					R.raw.song_winner_1,
					R.raw.song_winner_2,
					R.raw.song_wrong_1,
					R.raw.song_wrong_2,
					R.raw.song_correct_1,
					R.raw.song_correct_2,
					R.raw.song_dragging_1

			};

	        /**
	         * Holds one round's three card indexes; showNextRound fills it, shuffles it and
	         * empties it onto the choice buttons.
	         */
	        public ArrayList                     choices;
	        /**
	         * Holds 15 distinct card indexes from startGame; each round removes three, so five
	         * rounds use it up exactly.
	         */
	        public ArrayList                     deck;
	        /**
	         * Holds 100 IntTriples whose first value equals their list position, so a drawn first
	         * value can be passed straight back to cards.get.
	         */
	        public ArrayList                     cards;
	        /**
	         * Reset to 0 by startGame, raised on each match, restored from saved state below 5,
	         * and compared with 5 to end the game.
	         */
	        public int		         	  correctAnswers;
	        public Random                    random;
	        public int		         	  imageCount;
	        public Handler                   handler;
	        public KonfettiView              konfettiView;
	        public boolean                   soundEnabled;
	        public ParticleEmitter     particleSystem;
	        public Context                   appContext;
	        public AdView                    adView;
	        public InterstitialAd            interstitialAd;
	        public SharedPreferences         preferences;
	        public ImageButton               choiceButton1;
	        public ImageButton               choiceButton2;
	        public ImageButton               choiceButton3;
	        public ImageButton               questionButton;
	        public ImageButton               retryButton;


	public final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener()
	{
		public void onAudioFocusChange(final int focusChange)
		{
			switch (focusChange)
			{
				// A player that is paused restarts where it stopped; if stopSound already released
				// it, playSound builds a new one from soundIndex.
				case AudioManager.AUDIOFOCUS_GAIN:
					playSound(DragDropNormalSingleActivity.this, DragDropNormalSingleActivity.this.soundIndex);

					break;

				case AudioManager.AUDIOFOCUS_LOSS:
					stopSound();

					break;

				// A short loss only pauses the player and keeps it, so a later gain can resume it
				// instead of creating a new one.
				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
					if (null != DragDropNormalSingleActivity.this.mediaPlayer)
					{
						DragDropNormalSingleActivity.this.mediaPlayer.pause();

						if (DragDropNormalSingleActivity.this.audioFocusState == 3)
						{
							// The state drops back to 1 only if the system grants the release;
							// otherwise it stays at 3.
							if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == DragDropNormalSingleActivity.this.audioManager.abandonAudioFocus(DragDropNormalSingleActivity.this.audioFocusListener))
							{
								DragDropNormalSingleActivity.this.audioFocusState = 1;
							}

						}

					}

					break;
			}
		}
	};

	        public AudioManager              audioManager            = null;
	        public ImageButton               soundButton             = null;
	        // 1 = audio focus not held, 3 = audio focus held
	        public int                       audioFocusState         = 1;
	        public MediaPlayer               mediaPlayer             = null;
	        /**
	         * Set before each playSound call even when sound is off, so the focus listener can
	         * replay the last requested sound.
	         */
	        public int                       soundIndex;


	/**
	 * Flips the flag and stores it under "transition_sound", which onCreate and onResume read
	 * back, then stops any current sound whichever way it was switched.
	 */
	public final View.OnClickListener soundToggleListener = new View.OnClickListener()
	{
		public void onClick(final View v)
		{
			final SharedPreferences.Editor editor = DragDropNormalSingleActivity.this.preferences.edit();

			if (DragDropNormalSingleActivity.this.soundEnabled)
			{
				DragDropNormalSingleActivity.this.soundEnabled = false;

				editor.putBoolean("transition_sound", false);
				editor.apply();

				DragDropNormalSingleActivity.this.soundButton.setImageResource(R.drawable.ic_sounds_off);
			}
			else
			{
				DragDropNormalSingleActivity.this.soundEnabled = true;

				editor.putBoolean("transition_sound", true);
				editor.apply();

				DragDropNormalSingleActivity.this.soundButton.setImageResource(R.drawable.ic_sounds_on);
			}

			stopSound();
		}
	};


	/**
	 * Does nothing without a player; otherwise it stops and releases it, gives up focus if held,
	 * and clears the field so the next playSound creates a fresh player.
	 */
	public final void stopSound()
	{
		if (null != this.mediaPlayer)
		{
			this.mediaPlayer.stop();

			this.mediaPlayer.release();

			if (this.audioFocusState == 3)
			{
				if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == this.audioManager.abandonAudioFocus(this.audioFocusListener))
				{
					this.audioFocusState = 1;
				}
			}

			this.mediaPlayer = null;
		}
	}


	/**
	 * Starts dragging the touched view as soon as it is pressed.
	 */
	public static final class DragStartTouchListener implements View.OnTouchListener
	{
		public boolean onTouch(final View v, final MotionEvent event)
		{
			// Consumes only the press that starts the drag; every other touch action returns
			// false.
			if (event.getAction() == MotionEvent.ACTION_DOWN)
			{
				final View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);
				// The dragged view itself is passed as local state, and DragEventListener reads it
				// back from the drop event.
				v.startDrag(ClipData.newPlainText("", ""), shadow, v, 0);

				return true;
			}
			else
			{
				return false;
			}
		}
	}


	/**
	 * One instance is set on each of the three choice buttons; Android sends ACTION_DRAG_STARTED
	 * to every view with a drag listener, so this case runs three times per drag. Each run stops
	 * the previous player, which leaves a single dragging sound playing.
	 */
	public final class DragEventListener implements View.OnDragListener
	{
		public final DragDropNormalSingleActivity activity = DragDropNormalSingleActivity.this;

		public boolean onDrag(final View v, final DragEvent event)
		{
			switch (event.getAction())
			{
				case DragEvent.ACTION_DRAG_STARTED:
					stopSound();

					DragDropNormalSingleActivity.this.soundIndex = 6;
					if(DragDropNormalSingleActivity.this.soundEnabled)
					{
					playSound(DragDropNormalSingleActivity.this, 6);
					}

					break;

				case DragEvent.ACTION_DROP:
					stopSound();

					// Get the view that was dropped
					final View draggedView = (View)event.getLocalState();

					draggedView.setVisibility(View.VISIBLE);

					final ImageButton choiceButton = (ImageButton)v;
					final ImageButton question     = (ImageButton)draggedView;

					// Both tags are image resource ids set in showNextRound, so equal tags mean
					// the button shows the question's own picture.
					final Integer choiceImage   = (Integer)choiceButton.getTag();
					final Integer questionImage = (Integer)question.getTag();

					// A drop on a button that has no tag yet is ignored.
					if (null != choiceImage && null != questionImage)
					{
						if (choiceImage.compareTo(questionImage) != 0)
						{
							DragDropNormalSingleActivity.this.soundIndex = 3;
							if (DragDropNormalSingleActivity.this.soundEnabled)
							{
							playSound(DragDropNormalSingleActivity.this, 3);
							}


							final Animation incorrectAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.incorrect_shake);

							// Looking up the question's id gives back the question button, so the
							// shake plays on the dragged image.
							final View drawnResultView = findViewById(question.getId());
							drawnResultView.startAnimation(incorrectAnimation);
						}
						else
						{
							DragDropNormalSingleActivity.this.soundIndex = 5;
							if (DragDropNormalSingleActivity.this.soundEnabled)
							{
								playSound(DragDropNormalSingleActivity.this, 5);
							}



							DragDropNormalSingleActivity.this.correctAnswers++;

							choiceButton.setImageResource(questionImage);

							final ParticleEmitter particleSystem = new ParticleEmitter(DragDropNormalSingleActivity.this, 1000, R.drawable.star_white_border, 800L);
							particleSystem.randomizeScale();
							particleSystem.setSpeedRange(0.1f, 0.25f);
							particleSystem.setAccelerationRange(0.0001F, 0.0001F);
							particleSystem.randomizeRotation();
							particleSystem.setFadeOut(1600, new AccelerateInterpolator());
							particleSystem.oneShot(choiceButton, 1000);

							final View drawnResultView = findViewById(question.getId());
							// The question stays hidden until the next showNextRound makes it
							// visible again.
							drawnResultView.setVisibility(View.INVISIBLE);

							// Five matches use all 15 cards in the deck (3 per round), so no
							// further round is scheduled here.
							if (DragDropNormalSingleActivity.this.correctAnswers == 5)
							{
								if (null != DragDropNormalSingleActivity.this.interstitialAd)
								{
									DragDropNormalSingleActivity.this.interstitialAd.show(DragDropNormalSingleActivity.this);
								}
								else
								{
									stopSound();

									DragDropNormalSingleActivity.this.soundIndex = 1;
									if (DragDropNormalSingleActivity.this.soundEnabled)
									{
										playSound(DragDropNormalSingleActivity.this, 1);
									}

									showConfetti(DragDropNormalSingleActivity.this);

									// Passes this listener, not the activity, after a 4000 ms
									// delay; onDestroy clears the handler, so the call is dropped
									// if the activity is destroyed first.
									DragDropNormalSingleActivity.this.handler.postDelayed(new DelayedDispatch(0, this), 4000);
								}
							}
							else
							{
								// Waits 2500 ms so the stars and the sound can finish before the
								// next round is dealt.
								DragDropNormalSingleActivity.this.handler.postDelayed(new DragDropRunnable(DragDropNormalSingleActivity.this), 2500);
							}
						}
					}
					break;
			}

			// Returning true for every event keeps the button receiving the drag, including the
			// final drop.
			return true;
		}
	}


	/**
	 * Asks for focus only when it is not already held, then plays whether or not the request was
	 * granted.
	 */
	public static void playSound(final DragDropNormalSingleActivity activity, final int index)
	{
		if (activity.audioFocusState != 3)
		{
			if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == activity.audioManager.requestAudioFocus(activity.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN))
			{
				activity.audioFocusState = 3;
			}
		}

		// A new player is built only when none exists; an existing player restarts its own sound
		// and ignores index, which is why callers run stopSound before asking for a different
		// sound.
		if (null == activity.mediaPlayer)
		{
			activity.mediaPlayer = MediaPlayer.create(activity.appContext, soundIds[index]);
			// A finished sound is released, so regaining focus does not play it again.
			activity.mediaPlayer.setOnCompletionListener(player -> activity.stopSound());

			try
			{
				activity.mediaPlayer.start();
			}
			catch (final IllegalArgumentException | IllegalStateException e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			try
			{
				activity.mediaPlayer.start();
			}
			catch (final IllegalArgumentException | IllegalStateException e)
			{
				e.printStackTrace();
			}
		}
	}

	private void showAd()
	{
		final ConnectivityManager connectivityManager = (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

		final NetworkInfo networkInfo = (connectivityManager != null) ? connectivityManager.getActiveNetworkInfo() : null;

		if ((networkInfo != null) && (networkInfo.isConnectedOrConnecting()))
		{
			// Unlike the highscores screen, the ad request here also loads an interstitial, and
			// its result goes to a NormalCallback bound to this activity.
			MobileAds.initialize(this, new StaticInitTask(0));

			this.adView = findViewById(R.id.adView);
			this.adView.setVisibility(View.VISIBLE);

			final AdRequest.Builder adRequestBuilder1 = new AdRequest.Builder();
			final AdRequest         adRequest1        = adRequestBuilder1.build();

			this.adView.loadAd(adRequest1);

			InterstitialAd.load(this.appContext, getString(R.string.interstitial_ad_unit_id), new AdRequest.Builder().build(), new NormalCallback(this));
		}
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dragdrop_normal_single);

		this.appContext = getApplicationContext();

		this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Sound is on by default when the preference has never been saved.
		this.soundEnabled = this.preferences.getBoolean("transition_sound", true);

		// Must be set before any playSound or stopSound call, because both use it to request and
		// abandon focus.
		this.audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);

		this.soundButton = findViewById(R.id.imageButtonSound);
		this.soundButton.setOnClickListener(this.soundToggleListener);
		if(this.soundEnabled)
		{
		    this.soundButton.setImageResource(R.drawable.ic_sounds_on);
		}
		else
		{
			this.soundButton.setImageResource(R.drawable.ic_sounds_off);

		}

		final ImageButton homeButton = findViewById(R.id.imageButtonHome);
		homeButton.setOnClickListener(new ActivityClickListener(0, this));

		this.choiceButton1 = findViewById(R.id.imageButton1);
		this.choiceButton1.setPadding(25, 25, 25, 25);
		this.choiceButton1.setOnDragListener(new DragEventListener());


		this.choiceButton2 = findViewById(R.id.imageButton2);
		this.choiceButton2.setPadding(25, 25, 25, 25);
		this.choiceButton2.setOnDragListener(new DragEventListener());


		this.choiceButton3 = findViewById(R.id.imageButton3);
		this.choiceButton3.setPadding(25, 25, 25, 25);
		this.choiceButton3.setOnDragListener(new DragEventListener());

		this.questionButton = findViewById(R.id.imageButton5);
		this.questionButton.setPadding(25, 25, 25, 25);
		// Only the question button starts drags; the choice buttons only receive them.
		this.questionButton.setOnTouchListener(new DragStartTouchListener());

		this.retryButton = findViewById(R.id.imageButtonReTry);
		this.retryButton.setOnClickListener(new DialogClickListener(this, 0));


		this.random = new Random();
		this.handler = new Handler();

		this.deck         = new ArrayList<>();
		this.choices      = new ArrayList<>();
		this.cards        = new ArrayList<>();

		// Bounds both this loop and random.nextInt in startGame, so it must not exceed the length
		// of either image array.
		this.imageCount = 100;

		// The cards must be built before startGame, which reads them to fill the deck and deal the
		// first round.
		for (int i = 0; i < this.imageCount; i++)
		{
			final IntTriple imagePair = new IntTriple();

			imagePair.first  = i;
			imagePair.second = AnimalResources.animalImageIds[i];
			imagePair.third  = AnimalResources.shadowImageIds[i];

			this.cards.add(imagePair);
		}

		// On recreation a fresh round is dealt and the saved score is kept, unless the game was
		// already won.
		startGame();
		if (null != savedInstanceState && savedInstanceState.getInt("correct_answers", 0) < 5)
		{
			this.correctAnswers = savedInstanceState.getInt("correct_answers", 0);
		}

		showAd();

		// Looked up last; showConfetti only reads it after a fifth match, well after onCreate
		// returns.
		this.konfettiView = findViewById(R.id.viewKonfetti);
	}


	/**
	 * Shows the question card and deals it together with two other cards, shuffled, onto the choice buttons
	 */
	public final void showNextRound()
	{
		Integer   choiceId;
		int       image;

		this.choices.clear();
		// Needs at least three cards in the deck. The first removed card only distracts, the
		// second is the question and the third distracts too. For example, with a deck starting
		// [7, 42, 3], card 42's image goes on the question, and 7, 42 and 3 are shuffled onto
		// buttons 1 to 3.
		choiceId    = (Integer)this.deck.remove(0);
		this.choices.add(choiceId);
		choiceId    = (Integer)this.deck.remove(0);
		image       = ((IntTriple)this.cards.get(choiceId)).second;
		this.questionButton.setImageResource(image);
		// The tag stores the image id that DragEventListener compares on a drop.
		this.questionButton.setTag(image);
		this.questionButton.setVisibility(View.VISIBLE);
		this.choices.add(choiceId);
		choiceId    = (Integer)this.deck.remove(0);
		this.choices.add(choiceId);
		// Shuffling lets the matching card land on any of the three buttons.
		Collections.shuffle(this.choices);
		choiceId    = (Integer)this.choices.remove(0);
		image       = ((IntTriple)this.cards.get(choiceId)).second;
		this.choiceButton1.setImageResource(image);
		this.choiceButton1.setTag(image);
		this.choiceButton1.setVisibility(View.VISIBLE);
		choiceId    = (Integer)this.choices.remove(0);
		image       = ((IntTriple)this.cards.get(choiceId)).second;
		this.choiceButton2.setImageResource(image);
		this.choiceButton2.setTag(image);
		this.choiceButton2.setVisibility(View.VISIBLE);
		choiceId    = (Integer)this.choices.remove(0);
		image       = ((IntTriple)this.cards.get(choiceId)).second;
		this.choiceButton3.setImageResource(image);
		this.choiceButton3.setTag(image);
		this.choiceButton3.setVisibility(View.VISIBLE);
	}

	/**
	 * Initialize a new game round
	 */
	public final void startGame()
	{
		this.correctAnswers = 0;

		this.deck.clear();

		// Draws until 15 distinct indexes are kept; a duplicate undoes the step with i--. This
		// ends only because there are more possible values (100) than the 15 cards needed.
		for (int i = 1; i <= 15; ++i)
		{
			final Integer card = ((IntTriple)this.cards.get(this.random.nextInt(this.imageCount))).first;

			if (!this.deck.contains(card))
			{
				this.deck.add(card);
			}
			else
			{
				i--;
			}
		}

		showNextRound();

		// Loads an interstitial only when none is held, so a restart does not replace one that has
		// already loaded.
		if (null == this.interstitialAd)
		{
			InterstitialAd.load(this.appContext, getString(R.string.interstitial_ad_unit_id), new AdRequest.Builder().build(), new NormalCallback(this));
		}
	}


	@Override
	public final void onPause()
	{
		if (null != this.adView)
		{
			this.adView.pause();
		}

		super.onPause();

		// The player is paused and kept, not released, so the next playSound call restarts it;
		// focus is given up while the activity is paused.
		if (null != this.mediaPlayer)
		{
			this.mediaPlayer.pause();

			if (this.audioFocusState == 3)
			{
				if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == this.audioManager.abandonAudioFocus(this.audioFocusListener))
				{
					this.audioFocusState = 1;
				}
			}
		}

	}


	@Override
	public final void onResume()
	{
		super.onResume();


		// Rereads the stored flag on every resume so the flag and the icon match the saved
		// preference.
		this.soundEnabled = this.preferences.getBoolean("transition_sound", true);

		if (this.soundEnabled)
		{
			this.soundButton.setImageResource(R.drawable.ic_sounds_on);
		}
		else
		{
			this.soundButton.setImageResource(R.drawable.ic_sounds_off);
		}

		if (null != this.adView)
		{
			this.adView.resume();
		}
	}


	/**
	 * This method performs the animation of the touch events
	 */
	@Override
	public final boolean onTouchEvent(final MotionEvent event)
	{
		// Only touches that no child view consumes reach this method. MOVE and UP use the emitter
		// that DOWN created, and that emitter is null before the first DOWN.
		switch (event.getAction())
		{
			case MotionEvent.ACTION_MOVE:
				this.particleSystem.updateEmitPoint((int)event.getX(), (int)event.getY());

				break;

			case MotionEvent.ACTION_DOWN:
				this.particleSystem = new ParticleEmitter(this, 100, R.drawable.star_white, 800L);
				this.particleSystem.randomizeScale();
				this.particleSystem.setSpeedRange(0.05f, 0.1f);
				this.particleSystem.randomizeRotation();
				this.particleSystem.setFadeOut(200, new AccelerateInterpolator());
				this.particleSystem.emit((int)event.getX(), (int)event.getY());

				break;

			case MotionEvent.ACTION_UP:
				this.particleSystem.emittingTime = this.particleSystem.currentTime;

				break;
		}

		return true;
	}


	@Override
	public final void onDestroy()
	{
		stopSound();

		// Drops pending round and celebration callbacks so they cannot run after the activity is
		// gone.
		this.handler.removeCallbacksAndMessages(null);

		if (null != this.adView)
		{
			this.adView.destroy();
		}

		super.onDestroy();
	}


	/**
	 * Launches yellow, green and magenta confetti from just above the top edge of the confetti view
	 */
	public static void showConfetti(final DragDropNormalSingleActivity activity)
	{
		final ParticleSystem confetti = new ParticleSystem(activity.konfettiView);
		// The colors are packed ARGB ints written as signed values, which is why a full alpha
		// makes them negative.
		confetti.addColors(-256, -16711936, -65281);
		confetti.setDirection(0.0, 359.0);
		confetti.setSpeed(1f, 5f);

		confetti.setFadeOutEnabled(true);
		confetti.setTimeToLive(2000L);

		confetti.addShapes(Shape.RECT, Shape.CIRCLE);
		confetti.addSizes(new Size(12, 6f));

		// Confetti starts anywhere from 50 px left of the view to 50 px past its right edge, at a
		// fixed 50 px above the top; with a width of 1080 px, x ranges from -50 to 1130.
		final Float maxX = activity.konfettiView.getWidth() + 50f;
		final Float maxY = -50f;

		confetti.setPosition(-50f, maxX, -50f, maxY);

		confetti.streamFor(300, 5000L);
	}


	@Override
	public final void onSaveInstanceState(final Bundle outState)
	{
		super.onSaveInstanceState(outState);

		// onCreate reads this back, but keeps it only while it is below 5.
		outState.putInt("correct_answers", this.correctAnswers);
	}
}
