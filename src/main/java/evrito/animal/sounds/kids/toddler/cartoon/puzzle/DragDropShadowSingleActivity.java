/*
 * A toddler matching game: the player drags a full-color animal picture onto one of three shadow
 * slots, and only the matching shadow accepts it. A correct drop plays a sound, bursts stars and
 * deals the next round after a pause; five correct drops end the game with an interstitial ad or,
 * if none is loaded, a win sound and confetti. onCreate builds 100 cards, startGame queues 15
 * distinct card indices, and dealRound takes three of them for each round. playSound, stopSound
 * and focusListener share mediaPlayer, audioFocusState and feedbackState, so sound follows both
 * game events and audio focus changes.
 */
package evrito.animal.sounds.kids.toddler.cartoon.puzzle;

import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import evrito.animal.sounds.kids.toddler.cartoon.R;

import app.animal.AnimalResources;
import app.animal.IntTriple;
import listeners.AdsInitListener;
import listeners.HomeClickListener;
import listeners.RetryClickListener;
import app.listeners.ShadowSingleCallback;
import app.listeners.ShowNestedViewTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import particles.ParticleEmitter;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class DragDropShadowSingleActivity extends AppCompatActivity {
    /**
     * feedbackState is used as the index into this array: 6 plays the dragging clip, 5 the second
     * correct clip, 3 the second wrong clip and 1 the second winner clip.
     */
    public static final Integer[] SOUND_IDS = {R.raw.song_winner_1, R.raw.song_winner_2, R.raw.song_wrong_1,
            R.raw.song_wrong_2, R.raw.song_correct_1, R.raw.song_correct_2, R.raw.song_dragging_1};

    // 1: audio focus not held, 3: audio focus held.
    public int audioFocusState = 1;
    public Context appContext;
    public MediaPlayer mediaPlayer = null;
    public AdView adView;
    public InterstitialAd interstitialAd;
    public Handler handler;
    public ParticleEmitter particleSystem;
    public KonfettiView konfettiView;
    /**
     * pendingIndices is the queue of card indices for the rest of the game; roundIndices is
     * scratch space for the three indices of the current round.
     */
    public ArrayList<Integer> pendingIndices, roundIndices;
    public ArrayList<IntTriple> cards;
    /**
     * correctAnswers runs from 0 to 5, cardCount is the number of built cards, and feedbackState
     * remembers the last requested clip so a focus gain can replay it.
     */
    public int correctAnswers, cardCount, feedbackState;
    public SharedPreferences preferences;
    public Random random;
    public ImageButton soundButton = null, sourceButton, slot1, slot2, slot3, retryButton;
    public AudioManager audioManager = null;
    public boolean soundEnabled;

    /**
     * Needs at least three entries in pendingIndices, or remove(0) throws
     * IndexOutOfBoundsException. For example, pending [42, 7, 88, …] makes 7 the source, and a
     * shuffle to [88, 7, 42] puts the match in the second slot. This works because each card's
     * first value equals its position in cards.
     */
    public final void dealRound() {
        roundIndices.clear();

        // First decoy shadow.
        final Integer shadowIdx = pendingIndices.remove(0);
        roundIndices.add(shadowIdx);
        // Source button shows the matching full-color animal image.
        final Integer colorIdx = pendingIndices.remove(0);
        final int colorAnimalId = cards.get(colorIdx).second;
        sourceButton.setImageResource(colorAnimalId);
        sourceButton.setTag(colorAnimalId);
        sourceButton.setVisibility(View.VISIBLE);
        roundIndices.add(colorIdx);
        // Second decoy shadow.
        roundIndices.add(pendingIndices.remove(0));
        // Without the shuffle the matching shadow would always land in the second slot.
        Collections.shuffle(roundIndices);

        // Slot 0
        Integer idx = roundIndices.remove(0);
        slot1.setImageResource(cards.get(idx).third);
        // A slot's tag holds the full-color image id, not the shadow id, so a drop matches when
        // the tags are equal and the slot can switch to the color image.
        slot1.setTag(cards.get(idx).second);
        slot1.setVisibility(View.VISIBLE);
        // Slot 1
        idx = roundIndices.remove(0);
        slot2.setImageResource(cards.get(idx).third);
        slot2.setTag(cards.get(idx).second);
        slot2.setVisibility(View.VISIBLE);
        // Slot 2
        idx = roundIndices.remove(0);
        slot3.setImageResource(cards.get(idx).third);
        slot3.setTag(cards.get(idx).second);
        slot3.setVisibility(View.VISIBLE);
    }

    /**
     * The dragged view goes in as local state so the drop handler can recover the source button;
     * the empty clip data is only a required payload.
     */
    private final View.OnTouchListener DragStartListener = new View.OnTouchListener() {
        public boolean onTouch(final View view, final MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                final ClipData data = ClipData.newPlainText("", "");
                final View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                view.startDrag(data, shadowBuilder, view, 0);
                return true;
            } else
                return false;
        }
    };

    /**
     * One instance is attached to each of the three slots, so every slot runs its own copy of this
     * logic for the same drag.
     */
    public final class CardDragListener implements View.OnDragListener {
        public final DragDropShadowSingleActivity activity = DragDropShadowSingleActivity.this;

        public boolean onDrag(final View view, final DragEvent event) {
            final int action = event.getAction();
            View droppedView;
            switch (action) {
                case DragEvent.ACTION_DRAG_EXITED:
                case DragEvent.ACTION_DRAG_LOCATION:
                    break;
                // Every slot with a drag listener receives this event, so the dragging clip is
                // stopped and started once per slot, and the last start keeps playing.
                case DragEvent.ACTION_DRAG_STARTED:
                    stopSound();
                    feedbackState = 6;
                    if (soundEnabled)
                        playSound(DragDropShadowSingleActivity.this, feedbackState);
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    break;
                case DragEvent.ACTION_DROP:
                    stopSound();
                    droppedView = (View) event.getLocalState();
                    droppedView.setVisibility(View.VISIBLE);
                    final ImageButton target = (ImageButton) view;
                    final ImageButton dropped = (ImageButton) droppedView;

                    final Integer targetTag = (Integer) target.getTag();
                    final Integer droppedTag = (Integer) dropped.getTag();
                    // A slot or source without an Integer tag ends the drop with no feedback and
                    // no score change.
                    if (targetTag == null || droppedTag == null)
                        break;
                    // compareTo compares the Integer values rather than the object references.
                    if (targetTag.compareTo(droppedTag) == 0) {
                        feedbackState = 5;
                        if(soundEnabled)
                            playSound(DragDropShadowSingleActivity.this, feedbackState);
                        correctAnswers++;
                        // The shadow is replaced by the color picture, using the image id carried
                        // in the source's tag.
                        target.setImageResource(droppedTag);
                        final ParticleEmitter stars = new ParticleEmitter(DragDropShadowSingleActivity.this,
                                10, R.drawable.star, 2000);
                        // All speed bounds are multiplied by the emitter's dpToPx value, so the
                        // ten stars spread over the same distance on screens of different density.
                        final float scale = stars.dpToPx;
                        stars.setSpeedComponentsRange(-0.1F * scale, 0.1F * scale,
                                -0.1F * scale, 0.02F * scale);
                        stars.setAccelerationRange(3e-06F, 3e-06F);
                        stars.initRotation();
                        stars.initRotationSpeed(120.0F, 120.0F);
                        stars.setFadeOut(2000, new LinearInterpolator());
                        stars.addFadeModifier();
                        stars.oneShot(target, 10);
                        // The source stays hidden until dealRound shows it with the next animal.
                        findViewById(dropped.getId()).setVisibility(View.INVISIBLE);
                        // Five correct answers use up all 15 queued indices, so no further round
                        // is dealt here. The player gets the interstitial if one is loaded, or
                        // else the winner clip, confetti and ShowNestedViewTask after 4000 ms.
                        if (correctAnswers == 5) {
                            if (interstitialAd != null) {
                                interstitialAd.show(DragDropShadowSingleActivity.this);
                            } else {
                                stopSound();
                                feedbackState = 1;
                                if (soundEnabled)
                                    playSound(DragDropShadowSingleActivity.this, feedbackState);
                                showConfetti(DragDropShadowSingleActivity.this);
                                handler.postDelayed(new ShowNestedViewTask(this), 4000);
                            }
                        } else {
                            // Next round after a short pause.
                            handler.postDelayed(() -> dealRound(), 2500);
                        }
                    } else {
                        // A wrong drop leaves the score and the source as they are, so the child
                        // can try another slot. The drop already stopped the dragging clip before
                        // this clip plays.
                        feedbackState = 3;
                        if (soundEnabled)
                            playSound(DragDropShadowSingleActivity.this, feedbackState);
                        final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                                R.anim.incorrect_shake);
                        findViewById(dropped.getId()).startAnimation(animation);
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
            }
            // Returning true for every event, ACTION_DRAG_STARTED included, keeps the slot
            // receiving the rest of this drag's events.
            return true;
        }
    }

    /**
     * Focus is requested only while it isn't held, and playback goes ahead even when the request
     * is refused. If a player already exists it is resumed and songIndex is ignored; this is how a
     * focus gain continues a clip that was paused. Needs audioManager, which onCreate sets.
     */
    public static void playSound(final DragDropShadowSingleActivity activity, final int songIndex) {
        if (activity.audioFocusState != 3) {
            final int result = activity.audioManager.requestAudioFocus(activity.focusListener,
                    // Use the music stream.
                    AudioManager.STREAM_MUSIC,
                    // Request permanent focus.
                    AudioManager.AUDIOFOCUS_GAIN);
            if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == result)
                activity.audioFocusState = 3;
        }
        if (activity.mediaPlayer == null) {
            activity.mediaPlayer = MediaPlayer.create(activity.appContext, SOUND_IDS[songIndex]);
            // A finished clip is released, so regaining focus does not play it again.
            activity.mediaPlayer.setOnCompletionListener(player -> activity.stopSound());
            try {
                activity.mediaPlayer.start();
            } catch (IllegalArgumentException | IllegalStateException e) {
                e.printStackTrace();
            }
        } else {
            try {
                activity.mediaPlayer.start();
            } catch (IllegalArgumentException | IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * GAIN replays feedbackState, which resumes a paused player or creates one for the last clip.
     * LOSS releases the player. LOSS_TRANSIENT only pauses it and gives focus back.
     */
    public final AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        public final void onAudioFocusChange(final int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    playSound(DragDropShadowSingleActivity.this, feedbackState);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    stopSound();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    if (DragDropShadowSingleActivity.this.mediaPlayer != null) {
                        DragDropShadowSingleActivity.this.mediaPlayer.pause();
                        // Marking focus as not held makes the next playSound request focus again.
                        if (3 == DragDropShadowSingleActivity.this.audioFocusState
                                && AudioManager.AUDIOFOCUS_REQUEST_GRANTED == DragDropShadowSingleActivity.this.audioManager
                                .abandonAudioFocus(focusListener))
                            DragDropShadowSingleActivity.this.audioFocusState = 1;
                    }
                    break;
            }
        }
    };

    /**
     * Streams 300 particles per second for 5000 ms. Each particle lives 2000 ms, fades out and
     * flies in any direction from 0 to 359 degrees.
     */
    public static void showConfetti(final DragDropShadowSingleActivity activity) {
        final KonfettiView view = activity.konfettiView;
        final ParticleSystem burst = new ParticleSystem(view);
        burst.addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA);
        burst.setDirection(0.0, 359.0);
        burst.setSpeed(1f, 5f);
        burst.setFadeOutEnabled(true);
        burst.setTimeToLive(2000L);
        burst.addShapes(Shape.RECT, Shape.CIRCLE);
        burst.addSizes(new Size(12, 6.0F));
        // Emit from a line just above the view, slightly wider than it.
        final Float maxX = activity.konfettiView.getWidth() + 50.0F;
        final Float maxY = -50.0F;
        burst.setPosition(-50.0F, maxX, -50.0F, maxY);
        burst.streamFor(300, 5000L);
    }

    /**
     * Resets the score, then fills the queue with 15 distinct indices by rejection sampling. i
     * only advances when a new index is added, so cardCount must be at least 15 or the loop never
     * ends. 15 is exactly five rounds of three. An interstitial is requested only when none is
     * held.
     */
    public final void startGame() {
        correctAnswers = 0;
        pendingIndices.clear();
        for (int i = 1; i <= 15; ) {
            final Integer idx = cards.get(random.nextInt(cardCount)).first;
            if (pendingIndices.contains(idx))
                continue;
            pendingIndices.add(idx);
            i++;
        }
        dealRound();
        if (interstitialAd == null) {
            final String adUnitId = getString(R.string.interstitial_ad_unit_id);
            final AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(appContext, adUnitId, adRequest, new ShadowSingleCallback(this));
        }
    }

    /**
     * Does nothing when there is no player. Otherwise the player is released and set to null, so
     * the next playSound creates a fresh player for the new clip instead of resuming the old one.
     */
    public final void stopSound() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            if (3 == audioFocusState
                    && AudioManager.AUDIOFOCUS_REQUEST_GRANTED ==
                    audioManager.abandonAudioFocus(focusListener))
                audioFocusState = 1;
            mediaPlayer = null;
        }
    }

    /**
     * The slots and source must be bound before startGame, because dealRound writes images and
     * tags into them. konfettiView is bound last and is only read when a game is won.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dragdrop_shadow_multi_single);
        appContext = getApplicationContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        soundEnabled = preferences.getBoolean("transition_sound", true);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        soundButton = findViewById(R.id.imageButtonSound);
        soundButton.setOnClickListener(soundClickListener);
        if (soundEnabled)
            soundButton.setImageResource(R.drawable.ic_sounds_on);
        else
            soundButton.setImageResource(R.drawable.ic_sounds_off);
        final ImageButton homeButton = findViewById(R.id.imageButtonHome);
        homeButton.setOnClickListener(new HomeClickListener(this, 0));

        slot1 = findViewById(R.id.imageButton1);
        slot1.setPadding(25, 25, 25, 25);
        slot1.setOnDragListener(new CardDragListener());

        slot2 = findViewById(R.id.imageButton2);
        slot2.setPadding(25, 25, 25, 25);
        slot2.setOnDragListener(new CardDragListener());

        slot3 = findViewById(R.id.imageButton3);
        slot3.setPadding(25, 25, 25, 25);
        slot3.setOnDragListener(new CardDragListener());

        sourceButton = findViewById(R.id.imageButton5);
        sourceButton.setPadding(25, 25, 25, 25);
        sourceButton.setOnTouchListener(DragStartListener);

        retryButton = findViewById(R.id.imageButtonReTry);
        retryButton.setOnClickListener(new RetryClickListener(this, 0));

        random = new Random();
        handler = new Handler();
        pendingIndices = new ArrayList<>();
        roundIndices = new ArrayList<>();
        cards = new ArrayList<>();
        // cardCount must not exceed the length of AnimalResources.animalImageIds or
        // shadowImageIds, because each card reads index i from both.
        cardCount = 100;
        for (int i = 0; i < cardCount; ++i) {
            IntTriple card = new IntTriple();
            card.first = i;
            card.second = AnimalResources.animalImageIds[i];
            card.third = AnimalResources.shadowImageIds[i];

            cards.add(card);
        }
        // On recreation a fresh round is dealt and the saved score is kept, unless the game was
        // already won.
        startGame();
        // The score is restored after startGame, because startGame resets it to 0. A saved 3
        // resumes at 3, so two more matches win; a saved 5 starts over at 0.
        if (savedInstanceState != null && savedInstanceState.getInt("correct_answers", 0) < 5)
            correctAnswers = savedInstanceState.getInt("correct_answers", 0);
        final ConnectivityManager networkStat = (ConnectivityManager)
                getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo network = networkStat != null ? networkStat.getActiveNetworkInfo() : null;
        // The banner and a second interstitial request run only when a network is active or
        // connecting, so adView stays null offline and each later use checks for that.
        if (network != null && network.isConnectedOrConnecting()) {
            MobileAds
                    .initialize(this, new AdsInitListener());
            adView = findViewById(R.id.adView);
            adView.setVisibility(View.VISIBLE);
            final AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            final String adUnitId = getString(R.string.interstitial_ad_unit_id);
            final AdRequest interstitialRequest = new AdRequest.Builder().build();
            InterstitialAd.load(appContext, adUnitId, interstitialRequest, new ShadowSingleCallback(this));
        }
        konfettiView = findViewById(R.id.viewKonfetti);
    }

    /**
     * The player is paused, not released, so a later focus gain or playSound resumes it. Focus is
     * given up while the activity is in the background.
     */
    @Override
    public final void onPause() {
        if (adView != null)
            adView.pause();
        super.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            if (3 == audioFocusState
                    && AudioManager.AUDIOFOCUS_REQUEST_GRANTED
                    == audioManager.abandonAudioFocus(focusListener))
                audioFocusState = 1;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The preference is read again because the toggle, or another screen, may have changed the
        // "transition_sound" key while this activity was paused.
        soundEnabled = preferences.getBoolean("transition_sound", true);
        if (soundEnabled)
            soundButton.setImageResource(R.drawable.ic_sounds_on);
        else
            soundButton.setImageResource(R.drawable.ic_sounds_off);
        if (adView != null)
            adView.resume();
    }

    /**
     * Draws a star trail under the finger for touches that no child view consumes. DOWN creates a
     * new emitter, MOVE moves its emit point, and UP stops new stars by ending emission at the
     * current time. Returning true keeps the MOVE and UP events coming.
     */
    @Override
    public final boolean onTouchEvent(final MotionEvent e) {
        final int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                particleSystem = new ParticleEmitter(DragDropShadowSingleActivity.this,
                        100, R.drawable.star, 800);
                particleSystem.randomizeScale();
                particleSystem.setSpeedRange(0.05F, 0.1F);
                particleSystem.randomizeRotation();
                particleSystem.setFadeOut(200, new AccelerateInterpolator());
                particleSystem.emit((int) e.getX(), (int) e.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                particleSystem.updateEmitPoint((int) e.getX(), (int) e.getY());
                break;
            case MotionEvent.ACTION_UP:
                // Stop emitting new stars.
                particleSystem.emittingTime = particleSystem.currentTime;
                break;
        }
        return true;
    }

    /**
     * Removing every pending callback stops a queued dealRound or ShowNestedViewTask from running
     * after the activity is gone.
     */
    @Override
    public final void onDestroy() {
        stopSound();
        handler.removeCallbacksAndMessages(null);
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads this key back and keeps it only when it is below 5.
        outState.putInt("correct_answers", correctAnswers);
    }

    /**
     * Flips soundEnabled, saves it under "transition_sound" and updates the icon. The current clip
     * is stopped whichever way the flag goes.
     */
    public final class SoundToggleListener implements View.OnClickListener {
        public final void onClick(final View view) {
            final SharedPreferences.Editor ed = preferences.edit();
            if (soundEnabled) {
                soundEnabled = false;
                ed.putBoolean("transition_sound", false);
                ed.apply();
                soundButton.setImageResource(R.drawable.ic_sounds_off);
            } else {
                soundEnabled = true;
                ed.putBoolean("transition_sound", true);
                ed.apply();
                soundButton.setImageResource(R.drawable.ic_sounds_on);
            }
            stopSound();
        }
    }
    /**
     * Field initializers run when the activity is constructed, so this listener exists before
     * onCreate attaches it to soundButton.
     */
    public final SoundToggleListener soundClickListener = new SoundToggleListener();
}
