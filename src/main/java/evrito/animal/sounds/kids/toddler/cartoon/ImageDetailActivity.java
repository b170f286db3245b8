/*
 * Shows the animals for one language as a swipeable, full-screen pager and plays a sound and a
 * spoken name for whichever page is selected. onCreate reads the saved settings, loads the list
 * from AnimalDatabase, wires the toggles and builds the pager. Each page selection goes through
 * PageChangeListener, which stops current audio, refreshes the labels and buttons, plays audio
 * through playCurrentSound, and restarts the slideshow if it is on. The slideshow is a
 * SlideshowTask that fills the progress bar on a background thread and then posts
 * progressRunnable. Bitmaps decode off the UI thread in BitmapLoadTask, which pauseLock can hold
 * back.
 */
package evrito.animal.sounds.kids.toddler.cartoon;

import app.ui.AudioFocusListener;
import app.ui.CompletionListener;
import app.ui.DelayedAction;
import app.ui.DispatchRunnable;
import app.ui.ImageDetailFragment;
import app.ui.DetailAdLoadCallback;
import app.ui.DetailAdsInitListener;
import app.ui.PlaybackDoneRunnable;

import app.animal.Animal;
import app.animal.AnimalDatabase;
import app.animal.LocaleContextWrapper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Objects;

/**
 * Receives prev/next clicks through onClick and text-to-speech readiness through onInit; the other
 * controls use the listener fields below.
 */
public class ImageDetailActivity extends FragmentActivity implements View.OnClickListener, TextToSpeech.OnInitListener {
	/**
	 * Set true in onPause and false in onResume; BitmapLoadTask.onPostExecute drops any bitmap
	 * that finishes while this is true.
	 */
	public boolean paused = false;
	/**
	 * While true, each BitmapLoadTask blocks in doInBackground until the flag is cleared and
	 * pauseLock is notified; onPause and onResume both clear it.
	 */
	public boolean playbackHeld = false;
	/**
	 * Guards playbackHeld and is the monitor that waiting BitmapLoadTask threads sleep on.
	 */
	public final Object pauseLock = new Object();

	/**
	 * Decode bounds for BitmapLoadTask; onCreate sets both to half the longer screen side, so a
	 * 1080x1920 screen gives 960x960.
	 */
	public int maxHeight;
	public int maxWidth;
	public static final int DEFAULT_VALUE = 0;
	public TextToSpeech textToSpeech;
	public boolean ttsReady;
	public SharedPreferences preferences;
	public Locale locale;

	public Bitmap placeholderBitmap;

	public ViewPager viewPager;
	public TextView secondAnimalNameView;
	public ToggleButton slideshowToggle;
	public ImageButton previousButton = null;
	public ImageButton nextButton = null;
	public ImageButton favoriteButton = null;
	public Context appContext;
	public AudioManager audioManager = null;
	public MediaPlayer mediaPlayer = null;
	/**
	 * Raw list from AnimalDatabase, indexed by pager position; the shuffle toggle reorders it in
	 * place, and every element is cast to Animal.
	 */
	public ArrayList animals;
	public TextView animalNameView;
	public Animal currentAnimal;
	/**
	 * Last scroll state seen while the pager sat on the first or last page;
	 * onPageScrollStateChanged uses it to spot a drag that ended without moving.
	 */
	public int scrollState;
	public Animation shakeAnimation;
	public int audioFocusState = AudioManager.AUDIOFOCUS_REQUEST_GRANTED;//3 while audio focus is held, 1 otherwise
	public int pageChangeCount = 0;//sayfa desitimleri
	public boolean soundEnabled;//Dokunma Sesi Açık/Kapalı
	public AnimalDatabase database;//Veri Tabanı
	public int currentIndex;//mevcut sayfa numarası
	public int lastPosition;
	public int itemCount = 0;//sayfa uzunlus sayısı
	public boolean speakEnabled;//Sesli Okuma Açık/kapalı
	public PlaybackDoneRunnable delayedSpeakRunnable;
	public Handler slideshowHandler;
	public int languageId;//Dil kodu
	public String secondLanguageCode;
	public ToggleButton lockToggle;
	public ProgressBar progressBar;
	public Handler progressHandler;
	public DelayedAction progressRunnable;
	/**
	 * Written from the UI thread and declared volatile so other threads see the latest value.
	 */
	public volatile boolean slideshowRunning = true;
	/**
	 * Step counter shared between startSlideshow, which resets it to 0, and SlideshowTask, which
	 * increments it on its worker thread.
	 */
	public Integer progressValue = 1;
	/**
	 * Comes from the launching intent's "favorites_status" extra and is passed on every database
	 * query, so reloading keeps the same filter.
	 */
	public int favoritesFilter = 0;
	public SharedPreferences.Editor preferencesEditor;
	public String currentSpeechText;
	public InterstitialAd interstitialAd;
	public SlideshowTask progressTask = null;
	public AdView adView;
	public Toast toast;


	/**
	 * Flips the favorite flag between 0 and 1, writing it to the database and to the in-memory
	 * Animal so updateButtonStates shows the same state after a page change.
	 */
	public final View.OnClickListener favoriteListener = (view) -> {
		if (currentAnimal.favoritesStatus == 0) {
			database.updateFavoriteStatus(currentAnimal.animalId, 1);
			currentAnimal.favoritesStatus = 1;
			favoriteButton.setImageResource(R.drawable.ic_favorites_on_192_new);
			showToast(appContext.getResources().getString(R.string.add_favr));

		} else {
			database.updateFavoriteStatus(currentAnimal.animalId, 0);
			currentAnimal.favoritesStatus = 0;
			favoriteButton.setImageResource(R.drawable.ic_favorites_off_192);
			showToast(appContext.getResources().getString(R.string.remove_favr));

		}
	};
	/**
	 * When the stored status is 0, opens the language picker; the choice comes back in
	 * onActivityResult under request code 67. Otherwise it turns the second name off at once.
	 */
	public final View.OnClickListener secondLanguageListener = v -> {
		int status = preferences.getInt("second_language_status", 0);
		if (status == 0) {
			Intent intent = new Intent(getApplicationContext(), CountrycodeActivity.class);
			startActivityForResult(intent, 67);
		} else {
			preferencesEditor = preferences.edit();
			preferencesEditor.putInt("second_language_status", 0).apply();
			this.secondLanguageButton.setImageResource(R.drawable.ic_secondlanguage_on_192);
			secondAnimalNameView.setVisibility(View.INVISIBLE);
		}
	};

	public ImageButton secondLanguageButton = null;
	/**
	 * Persists the choice under "mSoundStatus", the key onCreate reads back; turning sound off
	 * also stops any playing audio.
	 */
	public final CompoundButton.OnCheckedChangeListener soundListener = (buttonView, isChecked) -> {
		preferencesEditor = preferences.edit();
		if (isChecked) {
			preferencesEditor.putBoolean("mSoundStatus", true).apply();
			soundEnabled = true;
			showToast(appContext.getResources().getString(R.string.volume_up));

		} else {
			stopSound();
			preferencesEditor.putBoolean("mSoundStatus", false).apply();
			soundEnabled = false;
			showToast(appContext.getResources().getString(R.string.volume_off));

		}
	};
	/**
	 * Cancels the running slideshow step before reordering so that no pending step fires against
	 * the old order.
	 */
	public final CompoundButton.OnCheckedChangeListener shuffleListener = (buttonView, isChecked) -> {
		if (isChecked) {
			stopSound();
			if (progressTask != null) {
				progressTask.cancel(true);
			}
			// The shuffle is in place, so page positions now map to new animals while currentIndex
			// keeps the same slot.
			Collections.shuffle(animals);
			// AnimalPagerAdapter returns POSITION_NONE for every page, so this rebuilds all pages
			// from the reordered list.
			Objects.requireNonNull(viewPager.getAdapter()).notifyDataSetChanged();
			currentAnimal = (Animal) animals.get(currentIndex);
			animalNameView.setText(currentAnimal.nameResId);
			secondAnimalNameView.setText(getLocalizedString(currentAnimal.nameResId, getApplicationContext(), secondLanguageCode));
			currentSpeechText = getResources().getString(currentAnimal.nameResId);
			showToast(appContext.getResources().getString(R.string.random_on));

		} else {
			if (progressTask != null)
				progressTask.cancel(true);
			stopSound();
			if (animals != null)
				animals.clear();
			// Reloading restores database order; the adapter count is updated too, because the row
			// count can differ, for example after favorites changed.
			loadAnimals();
			((AnimalPagerAdapter) Objects.requireNonNull(viewPager.getAdapter())).count = itemCount;
			lastPosition = itemCount - 1;
			viewPager.getAdapter().notifyDataSetChanged();
			currentAnimal = (Animal) animals.get(currentIndex);
			animalNameView.setText(currentAnimal.nameResId);
			secondAnimalNameView.setText(getLocalizedString(currentAnimal.nameResId, getApplicationContext(), secondLanguageCode));
			currentSpeechText = getResources().getString(currentAnimal.nameResId);
			showToast(appContext.getResources().getString(R.string.random_off));

		}
		// Both branches cancel the slideshow task, so it is restarted here whenever the slideshow
		// toggle is still on.
		if (slideshowToggle.isChecked()) {
			slideshowRunning = true;
			startSlideshow();
		}
	};
	/**
	 * Toggling on resets slideshowRunning before starting, because stopSlideshow leaves it false.
	 */
	public final CompoundButton.OnCheckedChangeListener slideshowListener = (buttonView, isChecked) -> {
		if (isChecked) {
			slideshowRunning = true;
			startSlideshow();
			showToast(appContext.getResources().getString(R.string.slideshow_on));

		} else {
			stopSound();
			stopSlideshow();
			showToast(appContext.getResources().getString(R.string.slideshow_off));
		}
	};
	public final CompoundButton.OnCheckedChangeListener screenLockListener = (buttonView, isChecked) -> {
		if (isChecked) {
			showToast(appContext.getResources().getString(R.string.screenlock_on));
		} else {
			showToast(appContext.getResources().getString(R.string.screenlock_off));
		}
	};
	public final CompoundButton.OnCheckedChangeListener speakListener = (buttonView, isChecked) -> {
		preferencesEditor = preferences.edit();
		if (isChecked) {
			preferencesEditor.putBoolean("speakStatus", true).apply();
			speakEnabled = true;
			showToast(appContext.getResources().getString(R.string.speak_on));
		} else {
			stopSound();
			preferencesEditor.putBoolean("speakStatus", false).apply();
			speakEnabled = false;
			showToast(appContext.getResources().getString(R.string.speak_off));
		}
	};
	public final AudioFocusListener audioFocusListener = new AudioFocusListener(this);

	/**
	 * Starts one timed step of the slideshow; its length depends on which audio is enabled, so the
	 * bar outlasts the audio.
	 */
	public final void startSlideshow() {
		int maxProgressValue;
		// SlideshowTask counts from 0 to this value inclusive at 100 ms a step, so 100 lasts about
		// 10.1 s and 40 about 4.1 s.
		if (speakEnabled && soundEnabled)
			maxProgressValue = 100;
		else if (speakEnabled)
			maxProgressValue = 50;
		else if (soundEnabled)
			maxProgressValue = 80;
		else
			maxProgressValue = 40;


		progressBar.setMax(maxProgressValue);
		progressValue = 0;
		progressBar.setProgress(progressValue);

		// A fresh handler and runnable each step; stopSlideshow removes this runnable and nulls
		// the handler.
		progressHandler = new Handler();
		progressRunnable = new DelayedAction(this, 0);

		// AsyncTask instances run only once, so a new one is needed on every start.
		progressTask = new SlideshowTask();
		progressTask.execute(maxProgressValue);


	}

	/**
	 * Finds which BitmapLoadTask an ImageView is waiting on, via the weak reference in its
	 * AsyncDrawable placeholder; returns null for a null view, any other drawable, or a task
	 * already collected.
	 */
	public static BitmapLoadTask getBitmapTask(ImageView imageView) {
		if (imageView != null) {
			Drawable drawable = imageView.getDrawable();
			if (drawable instanceof AsyncDrawable) {
				AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
				return asyncDrawable.bitmapWorkerTaskReference.get();
			}
		}

		return null;
	}


	/**
	 * Brings the favorite icon and the second-name label in line with currentAnimal and the stored
	 * second-language status; it needs currentAnimal to be set.
	 */
	public final void updateButtonStates() {

		if (currentAnimal.favoritesStatus == 1) {
			favoriteButton.setImageResource(R.drawable.ic_favorites_on_192_new);
		} else {
			favoriteButton.setImageResource(R.drawable.ic_favorites_off_192);
		}
		// A status of 1 means a second language is on, as set in onActivityResult; any other value
		// shows the off state.
		int status = preferences.getInt("second_language_status", 0);
		if (status == 1) {
			secondLanguageButton.setImageResource(R.drawable.ic_secondlanguage_off_192);
			secondAnimalNameView.setVisibility(View.VISIBLE);
		} else {
			secondLanguageButton.setImageResource(R.drawable.ic_secondlanguage_on_192);
			secondAnimalNameView.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Both calls use the same language and filter so the list size and itemCount should match;
	 * callers copy itemCount into the adapter.
	 */
	public final void loadAnimals() {
		animals = database.getAnimalsByLanguage(languageId, favoritesFilter);
		itemCount = database.getItemCountByLanguage(languageId, favoritesFilter);
	}

	/**
	 * Plays the current animal's sound. A player is created only when none exists; an existing
	 * player is restarted as is, so a new resource loads only after stopSound has released and
	 * nulled it.
	 */
	public final void playSound() {
		requestAudioFocus();
		// MediaPlayer.create can return null when the resource cannot be prepared, and start() on
		// null throws NullPointerException, which these catches do not cover.
		if (mediaPlayer == null) {
			mediaPlayer = MediaPlayer.create(this, currentAnimal.soundResId);
			try {
				mediaPlayer.start();
			} catch (IllegalArgumentException | IllegalStateException e) {
				e.printStackTrace();
			}
		} else {
			try {
				mediaPlayer.start();
			} catch (IllegalArgumentException | IllegalStateException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Chooses what to play from the two toggles: with both on, the name first and the sound after
	 * it; with only sound, the sound; with only speech, the name alone; with neither, nothing.
	 */
	public final void playCurrentSound() {
		if (speakEnabled && soundEnabled) {
			// A nonzero hasVoice means a recorded name exists; otherwise the name is spoken by
			// text-to-speech from currentSpeechText.
			if (currentAnimal.hasVoice != 0) {
				requestAudioFocus();
				if (mediaPlayer == null) {
					mediaPlayer = MediaPlayer.create(this, currentAnimal.voiceResId);
					mediaPlayer.setOnCompletionListener(new CompletionListener(this));
					try {
						mediaPlayer.start();
					} catch (IllegalArgumentException | IllegalStateException e) {
						e.printStackTrace();
					}
				} else {
					try {
						mediaPlayer.start();
					} catch (IllegalArgumentException | IllegalStateException e) {
						e.printStackTrace();
					}
				}
			} else {
				// Text-to-speech has no completion hook here, so a fixed 2000 ms delay stands in
				// before PlaybackDoneRunnable runs; stopSound cancels it if the page changes
				// first.
				if (currentSpeechText != null && currentSpeechText.length() > 0)
					if (ttsReady)
						textToSpeech.speak(currentSpeechText, TextToSpeech.QUEUE_FLUSH, null);
				// Kept in fields so stopSound can remove this exact runnable.
				slideshowHandler = new Handler();
				delayedSpeakRunnable = new PlaybackDoneRunnable(this);
				slideshowHandler.postDelayed(delayedSpeakRunnable, 2000);
			}
		} else if (soundEnabled) {
			playSound();
		} else if (speakEnabled) {
			if (currentAnimal.hasVoice != 0) {
				requestAudioFocus();
				if (mediaPlayer == null) {
					mediaPlayer = MediaPlayer.create(this, currentAnimal.voiceResId);
					try {
						mediaPlayer.start();
					} catch (IllegalArgumentException | IllegalStateException e) {
						e.printStackTrace();
					}
				} else {
					try {
						mediaPlayer.start();
					} catch (IllegalArgumentException | IllegalStateException e) {
						e.printStackTrace();
					}
				}
			} else {
				if (currentSpeechText != null && currentSpeechText.length() > 0)
					if (ttsReady)
						textToSpeech.speak(currentSpeechText, TextToSpeech.QUEUE_FLUSH, null);
			}
		}
	}

	/**
	 * Called when the recorded name or the spoken name has finished, in the sound-and-speech mode:
	 * the animal's sound follows.
	 */
	public final void onPlaybackDone() {
		playSound();
	}

	/**
	 * Releases the player, drops audio focus and cancels any pending delayed step; every page
	 * change, back press and onStop call it before new audio starts.
	 */
	public final void stopSound() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();

			// Focus is abandoned only if held, and the state moves to 1 only when the system
			// reports success.
			if (audioFocusState == 3) {
				boolean result = AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(audioFocusListener);
				if (result)
					audioFocusState = 1;
			}
			mediaPlayer = null;
		}
		// Without this, a delayed playback step could still fire after the user moved to another
		// page.
		if (slideshowHandler != null) {
			slideshowHandler.removeCallbacks(delayedSpeakRunnable);
			slideshowHandler = null;
		}
	}

	//Request audio focus
	public final void requestAudioFocus() {
		// Skips the request while focus is already held, so repeated plays do not stack requests.
		if (audioFocusState != 3) {
			boolean result = AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
			if (result) {
				audioFocusState = 3;
			}
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent dt) {
		super.onActivityResult(requestCode, resultCode, dt);
		// Request 67 comes from the second-language button; the picker returns the language code
		// in the "countrycode" extra.
		if (requestCode == 67 && resultCode == RESULT_OK) {
			secondLanguageCode = dt.getStringExtra("countrycode");
			preferencesEditor = preferences.edit();
			preferencesEditor.putInt("second_language_status", 1);
			preferencesEditor.putString(getResources().getString(R.string.custom_second_language_key), secondLanguageCode);
			preferencesEditor.apply();

			secondLanguageButton.setImageResource(R.drawable.ic_secondlanguage_off_192);
			secondAnimalNameView.setVisibility(View.VISIBLE);
			secondAnimalNameView.setText(getLocalizedString(currentAnimal.nameResId, this, secondLanguageCode));

		} else if (requestCode == 1) {
			if (resultCode == 1) {
				textToSpeech = new TextToSpeech(this, this);
			} else {
				Intent installIntent = new Intent();
				installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
				startActivity(installIntent);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Wraps around: with 5 pages, previous from page 0 goes to page 4.
		if (v == previousButton) {
			int current = viewPager.getCurrentItem();
			int last = Objects.requireNonNull(viewPager.getAdapter()).getCount();
			current--;
			// Also covers an empty adapter, where current becomes -1.
			if (current < 0) {
				current = last - 1;
			}
			viewPager.setCurrentItem(current, true);

		}
		if (v == nextButton) {
			int current = viewPager.getCurrentItem();
			int last = Objects.requireNonNull(viewPager.getAdapter()).getCount();
			current++;
			// Next from the last page, for example page 4 of 5, returns to page 0.
			if (current >= last) {
				current = 0;
			}
			viewPager.setCurrentItem(current, true);
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.image_detail_pager_new);
		appContext = getApplicationContext();
		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		speakEnabled = preferences.getBoolean("speakStatus", true);
		soundEnabled = preferences.getBoolean("mSoundStatus", true);
		// The UI language falls back to the device language when no choice is stored; the same
		// fallback applies to the second language.
		String language1 = preferences.getString(getResources().getString(R.string.custom_language_key), Locale.getDefault().getLanguage());
		secondLanguageCode = preferences.getString(getResources().getString(R.string.custom_second_language_key), Locale.getDefault().getLanguage());
		locale = new Locale(language1);
		int language;
		// Maps the language code to the database's language id; any code not listed, including
		// English, uses id 1.
		switch (language1) {
			case "tr":
				language = 2;
				break;
			case "de":
				language = 6;
				break;
			case "es":
				language = 3;
				break;
			case "fr":
				language = 4;
				break;
			case "ja":
				language = 8;
				break;
			case "ko":
				language = 9;
				break;
			case "pt":
				language = 5;
				break;
			case "ru":
				language = 7;
				break;
			case "ar":
				language = 10;
				break;

			default:
				language = 1;
				break;
		}
		languageId = language;
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int height = metrics.heightPixels;
		int width = metrics.widthPixels;
		placeholderBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.empty_photo);
		// Images are decoded no larger than half the longer screen side in each direction.
		maxWidth = Math.max(height, width) / 2;
		maxHeight = maxWidth;
		Intent intent = getIntent();
		// Favorites mode comes from the caller; 0 is also the default when the extra is missing.
		favoritesFilter = intent.getIntExtra("favorites_status", 0);
		database = new AnimalDatabase(this);
		loadAnimals();
		AnimalPagerAdapter adapter = new AnimalPagerAdapter(getSupportFragmentManager(), itemCount);
		lastPosition = itemCount - 1;
		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(adapter);

		viewPager.setPageMargin((int) getResources().getDimension(R.dimen.horizontal_page_margin));
		// Keeps two pages on each side alive, so their images are already loaded when swiped to.
		viewPager.setOffscreenPageLimit(2);
		viewPager.addOnPageChangeListener(new PageChangeListener());
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		animalNameView = (TextView) findViewById(R.id.txt_animal_names);
		secondAnimalNameView = (TextView) findViewById(R.id.txt_animal_names2);
		textToSpeech = new TextToSpeech(this, this);
		Typeface typeface = ResourcesCompat.getFont(appContext, R.font.luckiest_guy);
		animalNameView.setTypeface(typeface);
		animalNameView.setTextSize(28);
		animalNameView.setTextScaleX(1.2f);
		secondAnimalNameView.setTypeface(typeface);
		secondAnimalNameView.setTextSize(28);
		secondAnimalNameView.setTextScaleX(1.2f);
		shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.incorrect_shake);
		shakeAnimation.setRepeatCount(3);
		favoriteButton = (ImageButton) findViewById(R.id.imgbtn_favorite);
		favoriteButton.setOnClickListener(favoriteListener);

		// second language button
		secondLanguageButton = (ImageButton) findViewById(R.id.imgbtn_second_language);
		secondLanguageButton.setOnClickListener(secondLanguageListener);

		// Sound button
		ToggleButton soundToggle = (ToggleButton) findViewById(R.id.toggle_sound);
		soundToggle.setOnCheckedChangeListener(soundListener);

		previousButton = (ImageButton) findViewById(R.id.imageButton_3);
		previousButton.setOnClickListener(this);
		nextButton = (ImageButton) findViewById(R.id.imageButton_4);
		nextButton.setOnClickListener(this);
		// Shuffle button
		ToggleButton shuffleToggle = (ToggleButton) findViewById(R.id.toggle_shuffle);
		shuffleToggle.setOnCheckedChangeListener(shuffleListener);

		// Slideshow button
		slideshowToggle = (ToggleButton) findViewById(R.id.toggle_slideshow);
		slideshowToggle.setOnCheckedChangeListener(slideshowListener);

		// Screen lock button
		lockToggle = (ToggleButton) findViewById(R.id.toggle_lock);
		lockToggle.setOnCheckedChangeListener(screenLockListener);

		// Speak button
		ToggleButton speakToggle = (ToggleButton) findViewById(R.id.toggle_speak);
		speakToggle.setOnCheckedChangeListener(speakListener);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Setting a toggle fires its listener, so a stored "on" value is written back and its
		// toast shown during startup.
		if (soundEnabled)
			soundToggle.setChecked(true);
		if (speakEnabled)
			speakToggle.setChecked(true);
		Intent i = getIntent();
		int position = i.getIntExtra("extra_image", -1);
		// The caller passes the tapped index as "extra_image"; the default -1 skips this block.
		// Because the page listener is already attached, a nonzero position also runs
		// onPageSelected.
		if (position != -1) {
			currentAnimal = (Animal) animals.get(position);
			viewPager.setCurrentItem(position);
			currentSpeechText = getResources().getString(currentAnimal.nameResId);
			animalNameView.setText(currentAnimal.nameResId);
			animalNameView.startAnimation(shakeAnimation);
			secondAnimalNameView.setText(getLocalizedString(currentAnimal.nameResId, this, secondLanguageCode));
		}
		updateButtonStates();
		Handler handler1 = new Handler();
		// Runs a DispatchRunnable with code 0 half a second after startup.
		handler1.postDelayed(new DispatchRunnable(0, this), 500);
		ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = null;
		if (connectivityManager != null)
			networkInfo = connectivityManager.getActiveNetworkInfo();
		boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
		// Ads are requested only with an active or connecting network; otherwise adView and
		// interstitialAd stay null, which onPause, onResume, onDestroy and onBackPressed check.
		if (isConnected) {
			MobileAds.initialize(this, new DetailAdsInitListener());
			adView = (AdView) findViewById(R.id.adView);
			adView.setVisibility(View.VISIBLE);
			AdRequest.Builder bannerBuilder = new AdRequest.Builder();
			AdRequest request =
					bannerBuilder.build();
			adView.loadAd(request);
			String interstitialAdUnit = getString(R.string.interstitial_ad_unit_id);
			AdRequest.Builder interstitialBuilder = new AdRequest.Builder();
			AdRequest interstitialRequest = interstitialBuilder.build();
			InterstitialAd.load(appContext, interstitialAdUnit, interstitialRequest, new DetailAdLoadCallback(this));

		}
	}


	@Override
	public final void onPause() {
		super.onPause();
		if (adView != null) {
			adView.pause();
		}
		// Waking waiters here lets blocked BitmapLoadTask threads finish; their results are then
		// discarded because paused is true.
		paused = true;
		synchronized (pauseLock) {
			playbackHeld = false;
			pauseLock.notifyAll();
		}
	}


	@Override
	public final void onResume() {
		super.onResume();
		// Clears both flags so decodes proceed and their results are shown again.
		paused = false;
		synchronized (pauseLock) {
			playbackHeld = false;
			pauseLock.notifyAll();
		}
		if (adView != null) {
			adView.resume();
		}
	}

	/**
	 * Reads one string resource in another language by building a context with a copied
	 * configuration whose locale is set from countryCode; the app's own configuration is not
	 * altered.
	 */
	public static String getLocalizedString(int resId, Context context, String countryCode) {
		final Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.setLocale(new Locale(countryCode));
		final Context localizedContext = context.createConfigurationContext(configuration);
		return localizedContext.getResources().getString(resId);
	}

	/**
	 * Cancelling the previous toast first keeps rapid taps from queuing a backlog of messages.
	 */
	public final void showToast(String message) {
		if (toast != null)
			toast.cancel();
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.toast_layout,
				(ViewGroup) findViewById(R.id.toast_layout_root));

		TextView text = (TextView) layout.findViewById(R.id.text);
		text.setText(message);
		toast = new Toast(appContext);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}

	/**
	 * Stops the slideshow: the flag, the pending post-step runnable and the counting task are all
	 * stopped, and the bar returns to 0; progressValue is reset only by the next startSlideshow.
	 */
	public final void stopSlideshow() {
		slideshowRunning = false;
		if (progressHandler != null) {
			progressHandler.removeCallbacks(progressRunnable);
			progressHandler = null;
		}
		if (progressTask != null) {
			progressTask.cancel(true);
		}
		progressBar.setProgress(0);
	}

	@Override
	public final void attachBaseContext(Context newBase) {
		super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
	}

	@Override
	public final void onBackPressed() {
		// With the screen lock on, back only shows a warning and the activity stays open.
		if (lockToggle.isChecked()) {
			showToast(appContext.getResources().getString(R.string.screenlock_warning));

		} else {
			stopSound();
			stopSlideshow();
			// After at least 10 page changes and a loaded interstitial, back shows the ad instead
			// of finishing, so super.onBackPressed is not called on that path.
			if (pageChangeCount >= 10 && interstitialAd != null) {
				interstitialAd.show(this);
			} else {
				super.onBackPressed();
			}
		}
	}

	@Override
	public final void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
		// The engine is created in onCreate and again for request code 1, so it is released here.
		if (textToSpeech != null) {
			textToSpeech.stop();
			textToSpeech.shutdown();
		}
	}

	@Override
	public final void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			int result = textToSpeech.setLanguage(this.locale);
			// Speech is used only when the engine started and the chosen locale has data; on
			// failure ttsReady stays false and playCurrentSound skips speaking.
			ttsReady = result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED;
		}
	}

	@Override
	public final void onStop() {
		super.onStop();
		stopSound();
		stopSlideshow();
	}

	/**
	 * Pages are created on demand with their index as the only argument; count is public so the
	 * shuffle listener can change it after reloading.
	 */
	public static final class AnimalPagerAdapter extends FragmentStatePagerAdapter {
		public int count;

		public AnimalPagerAdapter(FragmentManager fm, int count) {
			super(fm);
			this.count = count;
		}

		@Override
		public final int getCount() {
			return this.count;
		}

		@Override
		public final Fragment getItem(int position) {
			// The page's argument is its index into the activity's animals list.
			ImageDetailFragment fragment = new ImageDetailFragment();
			Bundle args = new Bundle();
			args.putInt("resId", position);
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public final int getItemPosition(Object object) {
			// Treating every page as changed makes notifyDataSetChanged rebuild all pages, which
			// shuffle and reload rely on.
			return POSITION_NONE;
		}
	}

	/**
	 * Placeholder drawable that remembers which BitmapLoadTask fills its ImageView; the weak
	 * reference does not keep a finished or abandoned task alive.
	 */
	public static final class AsyncDrawable extends BitmapDrawable {
		public final WeakReference<ImageDetailActivity.BitmapLoadTask> bitmapWorkerTaskReference;

		public AsyncDrawable(Resources res, Bitmap bitmap, ImageDetailActivity.BitmapLoadTask bitmapWorkerTask) {
			super(res, bitmap);
			this.bitmapWorkerTaskReference = new WeakReference<>(bitmapWorkerTask);
		}
	}

	/**
	 * Decodes one drawable resource at a reduced size for an ImageView, then shows it only if that
	 * view still belongs to this task.
	 */
	public final class BitmapLoadTask extends AsyncTask<Integer, Bitmap, Bitmap> {
		public int resourceId = 0;
		public final WeakReference<ImageView> imageViewRef;

		public BitmapLoadTask(ImageView imageView) {
			this.imageViewRef = new WeakReference<>(imageView);
		}

		@Override
		public final Bitmap doInBackground(Integer[] params) {
			resourceId = params[DEFAULT_VALUE];
			// Blocks while playbackHeld is set, rechecking after each wake-up; cancellation also
			// ends the wait once the thread is notified.
			synchronized (ImageDetailActivity.this.pauseLock) {
				while (ImageDetailActivity.this.playbackHeld && !this.isCancelled()) {
					try {
						ImageDetailActivity.this.pauseLock.wait();
					} catch (InterruptedException ignored) {

					}
				}
			}
			Resources res = getResources();
			int resId = resourceId;
			int reqWidth = maxWidth;
			int reqHeight = maxHeight;
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A bounds-only pass returns no bitmap but fills outWidth and outHeight, so the size
			// can be chosen before any pixels are allocated.
			options.inJustDecodeBounds = true;
			Bitmap b = BitmapFactory.decodeResource(res, resId, options);

			// Raw height and width of image
			int height = options.outHeight;
			int width = options.outWidth;

			int sampleSize = 1;
			// Images already within maxWidth by maxHeight decode at full size.
			if (height > reqHeight || width > reqWidth) {
				int halfHeight = height / 2;
				int halfWidth = width / 2;

				// Doubles the sample size while both half dimensions still exceed the target. For
				// a 2000x2000 image and a 960x960 target, 1000 > 960 gives 2, then 500 stops the
				// loop.
				while (halfHeight / sampleSize > reqHeight && halfWidth / sampleSize > reqWidth) {
					sampleSize *= 2;
				}
				// Then keeps doubling while the pixel estimate exceeds twice the target area.
				// Continuing the example, 4,000,000 / 2 = 2,000,000 > 1,843,200 gives 4, then
				// 1,000,000 stops, so a 500x500 bitmap is decoded.
				long totalPixels = (long) width * height / sampleSize;
				for (long thresh = (long) reqWidth * reqHeight * 2L; totalPixels > thresh; totalPixels /= 2L) {
					sampleSize *= 2;
				}
			}
			options.inSampleSize = sampleSize;
			options.inJustDecodeBounds = false;
			b = BitmapFactory.decodeResource(res, resId, options);
			return b;
		}

		@Override
		public final void onPostExecute(Bitmap bitmap) {
			// A result that arrives after cancellation or while paused is dropped rather than
			// shown.
			if (this.isCancelled() || paused) {
				bitmap = null;
			}

			if (this.imageViewRef != null && bitmap != null) {
				ImageView imageView = this.imageViewRef.get();
				ImageDetailActivity.BitmapLoadTask bwt = getBitmapTask(imageView);
				// Views can be recycled for another page; the identity check sets the bitmap only
				// if this task is still the one recorded in the view's placeholder.
				if (this == bwt && imageView != null) {
					imageView.setImageBitmap(bitmap);
				}
			}

		}


	}

	/**
	 * Drives everything that happens when a page changes and adds wrap-around when a swipe is made
	 * at either end.
	 */
	public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

		@Override
		public final void onPageSelected(int position) {

			// Audio and the slideshow step are stopped first so nothing from the old page plays
			// over the new one.
			stopSound();
			if (slideshowToggle.isChecked()) {
				stopSlideshow();
			}
			currentIndex = position;
			currentAnimal = (Animal) animals.get(position);
			updateButtonStates();
			animalNameView.setText(currentAnimal.nameResId);
			animalNameView.startAnimation(shakeAnimation);
			currentSpeechText = getResources().getString(currentAnimal.nameResId);
			secondAnimalNameView.setText(getLocalizedString(currentAnimal.nameResId, getApplicationContext(), secondLanguageCode));
			playCurrentSound();
			pageChangeCount++;
			if (slideshowToggle.isChecked()) {
				slideshowRunning = true;
				startSlideshow();
			}
		}

		@Override
		public final void onPageScrollStateChanged(int state) {
			int currentItem = viewPager.getCurrentItem();

			// Scroll state is tracked only on the first or last page; elsewhere normal paging
			// applies.
			if (currentItem != lastPosition && currentItem != 0)
				return;
			int previousState = scrollState;
			scrollState = state;

			// A drag that returns to idle without settling means the pager could not move, so the
			// swipe jumps to the other end. On page 0 of 5, dragging toward an earlier page lands
			// on page 4.
			if (previousState == ViewPager.SCROLL_STATE_DRAGGING && state == ViewPager.SCROLL_STATE_IDLE) {//wrap around from one end to the other
				if (currentItem == 0) {
					currentItem = lastPosition;
				} else {
					currentItem = 0;
				}

				viewPager.setCurrentItem(currentItem);

			}

		}
	}

	/**
	 * Counts from progressValue up to the given maximum, publishing each value to the progress bar
	 * and sleeping 100 ms between steps.
	 */
	public final class SlideshowTask extends AsyncTask<Integer, Integer, Void> {
		@Override
		public final Void doInBackground(Integer[] params) {
			int maxValue = params[0];
			// Cancellation is checked once per step, so a cancelled task stops within about 100
			// ms.
			while (progressValue <= maxValue && !isCancelled()) {
				publishProgress(progressValue);
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				progressValue++;
			}
			return null;
		}

		/**
		 * AsyncTask skips this method after cancel, so progressRunnable is posted only when the
		 * count ran to its end.
		 */
		@Override
		public final void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressHandler.post(progressRunnable);
		}

		@Override
		public final void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			// Runs on the UI thread, so the bar can be updated directly from the published value.
			progressBar.setProgress(values[0]);
		}


	}
}
