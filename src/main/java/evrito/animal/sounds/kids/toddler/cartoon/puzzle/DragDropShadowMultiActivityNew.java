/*
 * Runs a toddler matching game in which one animal picture is dragged onto whichever of four
 * shadow outlines shows the same animal. startRound draws eight distinct card indices, and each
 * dealCards call takes four of them: one becomes the draggable picture on slot2, and all four,
 * shuffled, become shadows on slots 1, 3, 4 and 5. Every slot is tagged with an animal image id,
 * so a drop is judged by comparing tags. DragListener scores drops, plays feedback clips through
 * playSound and stopSound, which share one MediaPlayer and the audio-focus state, and hands the
 * next step to runnables posted on handler. Lifecycle methods pause or release sound and ads and
 * save the score, and a toggle keeps the sound choice in shared preferences.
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
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.animal.AnimalResources;
import app.animal.IntTriple;
import app.listeners.CorrectAnswerRunnable;
import app.listeners.InterstitialLoadCallback;
import app.listeners.NewActivityClickListener;
import app.listeners.NewDialogClickListener;
import app.listeners.NewInitTask;
import app.listeners.RoundEndRunnable;
import app.ui.DispatchRunnable;

import evrito.animal.sounds.kids.toddler.cartoon.R;

import particles.ParticleEmitter;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class DragDropShadowMultiActivityNew extends AppCompatActivity{

    // Sounds
    public static final Integer[] soundIds = {R.raw.song_winner_1,
            R.raw.song_winner_2,
            R.raw.song_wrong_1,
            R.raw.song_wrong_2,
            R.raw.song_correct_1,
            R.raw.song_correct_2,
            R.raw.song_dragging_1};

    // Interstitial Ad
    public InterstitialAd interstitialAd;
    // Banner Ad
    public AdView adView;
    // Touch particles and confetti
    public ParticleEmitter particleSystem;
    /**
     * Assigned at the end of onCreate, after startRound, and read only when a drop completes a
     * round or the game, which can happen only after onCreate returns.
     */
    public KonfettiView konfettiView;

    /**
     * Mirrors the "transition_sound" preference; the drag listener checks it before each clip it
     * plays.
     */
    public boolean soundOn;
    public Context appContext;
    public SharedPreferences prefs;
    public Random random;
    public Handler handler;

    /**
     * Raw list of Integer card indices drawn by startRound; dealCards removes four from the front
     * per call, so eight drawn indices allow two deals before startRound must refill it.
     */
    public ArrayList pendingIds;
    /**
     * Scratch list: dealCards fills it with the four indices of one deal, shuffles it, then
     * empties it by giving each entry to a shadow slot.
     */
    public ArrayList shownIds;
    public ArrayList answerIds;
    public ArrayList<IntTriple> cards;

    /**
     * Index into soundIds for the clip playSound creates: 6 on drag start, 2 on a wrong drop, 4 on
     * a right drop, 1 when a round of four is complete and 0 when the game ends. The focus
     * listener also plays with it when focus returns.
     */
    public int answerState;
    public int cardCount;
    /**
     * Count of correct drops: startRound sets it to 0, four marks a finished round and eight a
     * finished game, and it is saved across recreation.
     */
    public int correctAnswers;

    /**
     * Slots 1, 3, 4 and 5 show shadows and receive drops; slot2 holds the picture that is dragged.
     */
    public ImageButton slot1;
    public ImageButton slot2;
    public ImageButton slot3;
    public ImageButton slot4;
    public ImageButton slot5;
    public ImageButton retryButton;


    /// Fields for Sounds ////
    public AudioManager audioManager = null;
    public ImageButton soundButton = null;
    // 3 while audio focus is held, 1 otherwise
    public int audioFocusState = AudioManager.AUDIOFOCUS_GAIN;
    /**
     * Single player shared by playSound, stopSound, onPause and the focus listener; null means no
     * clip is loaded, and a paused non-null player is resumed by playSound instead of replaced.
     */
    public MediaPlayer mediaPlayer = null;

    // AudioFocus listener
    public final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                // playSound resumes a player paused by a transient loss, or creates a new one for
                // answerState if stopSound had released it.
                case AudioManager.AUDIOFOCUS_GAIN:
                    // We can play sound again
                    playSound(DragDropShadowMultiActivityNew.this, answerState);
                    break;

                // Nothing changes here, so the clip keeps playing.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:                    
                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // Interruption around, we should stop for a while
                    // Don't release sound, we may need it back pretty soon
                    if (mediaPlayer != null) {
                        // Pausing keeps the loaded clip so the GAIN case can resume it; focus is
                        // handed back and the state reset to 1 so the next playSound asks for it
                        // again.
                        mediaPlayer.pause();
                        // Release AudioFocus
                        if (audioFocusState == 3 && audioManager.abandonAudioFocus(audioFocusListener) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                            audioFocusState = 1;
                        }
                    }
                    break;

                // A permanent loss releases both the player and focus through stopSound.
                case AudioManager.AUDIOFOCUS_LOSS:
                    stopSound();
                    break;
            }
        }
    };
    
    /**
     * Flips soundOn and stores it under "transition_sound", the key onCreate and onResume read
     * back, then swaps the button icon.
     */
    public final View.OnClickListener soundToggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SharedPreferences.Editor editor = prefs.edit();                
             // Toggle sound SharedPreference
            if (soundOn) {
                soundOn = false;
                editor.putBoolean("transition_sound", false); // Save it  
                editor.apply();  
                soundButton.setImageResource(R.drawable.ic_sounds_off);
            } 
            else {
                soundOn = true;
                editor.putBoolean("transition_sound", true); // Save it  
                editor.apply();  
                soundButton.setImageResource(R.drawable.ic_sounds_on);
            }
            // Runs in both directions, so a clip already playing stops even when sound is switched
            // on; the next sound event starts a fresh one.
            stopSound(); 
        }
    };

    /**
     * Asks for focus only while it is not held (state not 3) and records 3 when granted; the clip
     * is started whether or not the request was granted. answerState must be a soundIds index, 0
     * to 6.
     */
    public static void playSound(DragDropShadowMultiActivityNew activity, final int answerState) {
        // Request Audio Focus
        if (activity.audioFocusState != 3 && activity.audioManager.requestAudioFocus(activity.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            activity.audioFocusState = 3;
        }
        // With no player, one is created for the requested clip; with an existing one, that player
        // is started again, which resumes it and ignores answerState, so callers wanting a
        // different clip call stopSound first.
        if (activity.mediaPlayer == null){
            activity.mediaPlayer = MediaPlayer.create(activity.appContext, soundIds[answerState]);
            // A finished sound is released, so regaining focus does not play it again.
            activity.mediaPlayer.setOnCompletionListener(player -> activity.stopSound());

            // A start in a bad player state throws; the exception is printed and the method
            // returns normally.
            try {
                activity.mediaPlayer.start();
            }
            catch (IllegalArgumentException|IllegalStateException ex) {
                ex.printStackTrace();
            }
        }
        else{
            try {
                activity.mediaPlayer.start();
            }
            catch (IllegalArgumentException|IllegalStateException ex) {
                ex.printStackTrace();
            }
        }                          
    }

    /**
     * Streams confetti for the end of the game from a line just above the view.
     */
    public static void showConfetti(DragDropShadowMultiActivityNew activity) {
        KonfettiView viewKonfetti = activity.konfettiView;
        ParticleSystem builder = new ParticleSystem(viewKonfetti);
        builder.addColors(
        Color.YELLOW,
        Color.GREEN,
        Color.MAGENTA
        );
        builder.setDirection(0.0, 359.0);
        builder.setSpeed(1f, 5f);
        builder.setFadeOutEnabled(true);
        builder.setTimeToLive(2000L);
        builder.addShapes(Shape.RECT, Shape.CIRCLE);
        builder.addSizes(new Size(12, 6f));        
        Float x = activity.konfettiView.getWidth() + 50f;
        Float y = -50f;
        // The emitter spans x from -50 to the view width plus 50 at y = -50, so pieces start above
        // the top edge and past both sides; for a 1080 px wide view x runs from -50 to 1130.
        builder.setPosition(-50f, x, -50f, y);
        // Emits 300 pieces per second for 5000 ms, unlike the single burst used when a round ends.
        builder.streamFor(300, 5000L);
    }

    // Dealer for playing card
    public final void dealCards() {        
        // Needs at least four indices left in pendingIds or remove(0) throws; both lists are
        // cleared first so they hold only this deal's cards.
        shownIds.clear();
        answerIds.clear();

        // Answer Slot 1
        Integer id = (Integer) pendingIds.remove(0);
        shownIds.add(id); // shadow        
        answerIds.add(id); // answer
        
        // Answer Slot 2 (question)
        id = (Integer) pendingIds.remove(0);
        // The second index drawn is the draggable card: slot2 shows its animal image and is tagged
        // with that id. cards.get(id) finds it because onCreate gives each card a first equal to
        // its list index.
        int imageResId = cards.get(id).second;
        slot2.setImageResource(imageResId); 
        // Record: tag answer to slot2        
        slot2.setTag(imageResId);        
        // Made visible again because a correct drop hides slot2.
        slot2.setVisibility(View.VISIBLE);        
        // Adding it to shownIds guarantees exactly one of the four shadows matches the dragged
        // picture.
        shownIds.add(id); // shadow            

        // Answer Slot 3
        id = (Integer) pendingIds.remove(0);
        shownIds.add(id); // shadow
        answerIds.add(id); // answer

        // Answer Slot 4
        id = (Integer) pendingIds.remove(0);
        shownIds.add(id); // shadow
        answerIds.add(id); // answer

        // Shuffle
        Collections.shuffle(shownIds);

        // Shadow Slot 1 sets image and tag
        id = (Integer) shownIds.remove(0);
        // Record: tag answer to slot 1
        int S1_imageResId = cards.get(id).third;
        // Each shadow slot shows the card's shadow image (third) but is tagged with its animal
        // image (second), the value slot2 carries when the cards match; after the shuffle the
        // matching shadow can land on any of the four slots.
        int S1_answerImageResId = cards.get(id).second;
        slot1.setImageResource(S1_imageResId);
        // DragListener compares this tag with slot2's and, on a match, shows it as this slot's
        // image.
        slot1.setTag(S1_answerImageResId);
        slot1.setVisibility(View.VISIBLE);

       // Shadow Slot 3 sets image and tag
        id = (Integer) shownIds.remove(0);
        // Record: tag answer to slot 3
        int S3_imageResId = cards.get(id).third;
        int S3_answerImageResId = cards.get(id).second;
        slot3.setImageResource(S3_imageResId);
        slot3.setTag(S3_answerImageResId);
        slot3.setVisibility(View.VISIBLE);

        // Shadow Slot 4 sets image and tag
        id = (Integer) shownIds.remove(0);
        // Record: tag answer to slot 4
        int S4_imageResId = cards.get(id).third;
        int S4_answerImageResId = cards.get(id).second;
        slot4.setImageResource(S4_imageResId);
        slot4.setTag(S4_answerImageResId);
        slot4.setVisibility(View.VISIBLE);

        // Shadow Slot 5
        id = (Integer) shownIds.remove(0);
        // Record: tag answer to slot 5
        int S5_imageResId = cards.get(id).third;
        int S5_answerImageResId = cards.get(id).second;
        slot5.setImageResource(S5_imageResId);
        slot5.setTag(S5_answerImageResId);
        slot5.setVisibility(View.VISIBLE);
    }

    public final void startRound() {
        // Reset correct answer count
        correctAnswers = 0;

        pendingIds.clear();

        // Pick 8 distinct cards
        int cardSlotCount = 8;
        // Draws eight distinct card indices by rejection, so the loop can only finish when
        // cardCount is at least eight.
        for (int i = 1; i <= cardSlotCount; i++) {
            // Select random card to use
            int randomCard = random.nextInt(cardCount);

            // Get question card id
            Integer id = cards.get(randomCard).first;

            // If card already used, get another card
            if (pendingIds.contains(id)) {
                // Rewinding i keeps a duplicate draw from counting toward the eight.
                i--;
                continue;
            }
            // cards.get(randomCard).first equals randomCard, so the stored value is the index
            // dealCards looks up.
            pendingIds.add(id);
        }

        // Start the round of 4 cards
        dealCards();

        // Load interstital ad for later usage (will display later)
        if (interstitialAd == null){
            // A new interstitial is requested only while none is held; onCreate also requests one
            // when the device is online.
            String advertUnitId = getString(R.string.interstitial_ad_unit_id);

            AdRequest.Builder adRequestBuilder;
            adRequestBuilder = new AdRequest.Builder();
            AdRequest adRequest = adRequestBuilder.build();

            InterstitialAd.load(appContext, advertUnitId, adRequest, new InterstitialLoadCallback(this));
        }
    }

    /**
     * Stops and releases the player, then drops the reference so the next playSound creates a new
     * one; with no player it does nothing, focus included.
     */
    public final void stopSound() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();  
            mediaPlayer.release();
            // Release AudioFocus
            if (audioFocusState == 3 && audioManager.abandonAudioFocus(audioFocusListener) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                audioFocusState = 1;
            }     
            // Clearing the reference after release keeps playSound, onPause and the focus listener
            // from touching a released player.
            mediaPlayer = null;
        } 
    }

    @Override  
    public final void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.dragdrop_shadow_multi_new);

        // The application context is what playSound and the ad loads use.
        appContext = DragDropShadowMultiActivityNew.this.getApplicationContext();

        // Get Preferences for Sound
        prefs = PreferenceManager.getDefaultSharedPreferences(this);  
        // Sound defaults to on when the key was never saved.
        soundOn = prefs.getBoolean("transition_sound", true); 
        // Get Audio Manager
        audioManager = (AudioManager) DragDropShadowMultiActivityNew.this.getSystemService(Context.AUDIO_SERVICE);

        // Set button state
        soundButton = (ImageButton) findViewById(R.id.imageButtonSound);
        soundButton.setOnClickListener(soundToggleListener);
        if (soundOn) {
            soundButton.setImageResource(R.drawable.ic_sounds_on);
        } else {
            soundButton.setImageResource(R.drawable.ic_sounds_off);
        }
        
        // Home
        ImageButton imageButtonHome;
        imageButtonHome = (ImageButton) findViewById(R.id.imageButtonHome);    
        imageButtonHome.setOnClickListener(new NewActivityClickListener(DragDropShadowMultiActivityNew.this, 0));
        
        // Set OnDragListener to Slot 1
        slot1 = (ImageButton) findViewById(R.id.imageButton1);
        slot1.setPadding(25, 25, 25, 25);
        slot1.setOnDragListener(new DragListener());

        // Set OnTouchListener to Slot 2
        slot2 = (ImageButton) findViewById(R.id.imageButton2);
        slot2.setPadding(25, 25, 25, 25);
        // Only slot2 gets a touch listener, so it is the only view a drag starts from; the four
        // shadow slots get drag listeners and are the drop targets.
        slot2.setOnTouchListener(new DragStartListener());

        // Set OnDragListener to Slot 3
        slot3 = (ImageButton) findViewById(R.id.imageButton3);
        slot3.setPadding(25, 25, 25, 25);
        slot3.setOnDragListener(new DragListener());
        
        // Set OnDragListener to slot 4
        slot4 = (ImageButton) findViewById(R.id.imageButton4);
        slot4.setPadding(25, 25, 25, 25);        
        slot4.setOnDragListener(new DragListener());

        // Set OnDragListener to slot 5
        slot5 = (ImageButton) findViewById(R.id.imageButton6);
        slot5.setPadding(25, 25, 25, 25);        
        slot5.setOnDragListener(new DragListener());

        // ReTry after all animals shown
        retryButton = (ImageButton) findViewById(R.id.imageButtonReTry);
        retryButton.setOnClickListener(new NewDialogClickListener(this, 0));  

        // Random Number Generator
        random = new Random();

        // Setup ui handler
        handler = new Handler();

        // Cards picked for the current game
        pendingIds = new ArrayList();

        // Keep track of displayed cards
        shownIds = new ArrayList();

        // Keep track of answers
        answerIds = new ArrayList();

        // Create a list of cards
        cards = new ArrayList<IntTriple>();

        // 1. Create cards:
        //    Each card holds its index, animal image and shadow image
        cardCount = 100;
        // Index, animal image and shadow image of a card share position i, so both AnimalResources
        // arrays must hold at least cardCount entries, paired by position.
        for (int i = 0; i < cardCount; i++) {
            // Get the card
            IntTriple card = new IntTriple();

            // Set its index
            card.first = i;
            // Set its image id
            card.second = AnimalResources.animalImageIds[i];
            // Set its dark image id
            card.third = AnimalResources.shadowImageIds[i];

            cards.add(card);
        }
        // 2. Start Round: Pick random cards and deal, i.e. assign to buttons
        startRound();
        // On recreation keep the score of the rounds already finished, unless the game was won
        if (savedInstanceState != null && savedInstanceState.getInt("correct_answers", 0) < 8) {
            // Keeps only whole rounds: a saved 6 becomes 6 / 4 * 4 = 4, a saved 3 becomes 0, and a
            // saved 8 fails the check so the 0 set by startRound stays. It runs after startRound,
            // which would otherwise reset the count.
            correctAnswers = savedInstanceState.getInt("correct_answers", 0) / 4 * 4;
        }

        // Check for internet connection
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // Ads are set up only when a network is active or connecting; otherwise adView stays null,
        // which is why onPause, onResume and onDestroy check it.
        NetworkInfo activeNetwork = null;
        if (cm != null) {
            activeNetwork = cm.getActiveNetworkInfo();
        }
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting(); 
        if (isConnected){
            
            MobileAds.initialize(this, new NewInitTask());

            // Setup Adview
            adView = (AdView) findViewById(R.id.adView);
            // Make ad visible
            adView.setVisibility(View.VISIBLE); 
            AdRequest.Builder adRequestBuilder;
            adRequestBuilder = new AdRequest.Builder();
            AdRequest adRequest = adRequestBuilder.build();
            adView.loadAd(adRequest);

            String advertUnitId = getString(R.string.interstitial_ad_unit_id);

            AdRequest.Builder interstitialRequestBuilder;
            interstitialRequestBuilder = new AdRequest.Builder();
            AdRequest interstitialRequest = interstitialRequestBuilder.build();

            InterstitialAd.load(appContext, advertUnitId, interstitialRequest, new InterstitialLoadCallback(this));
        }              

        konfettiView = (KonfettiView) findViewById(R.id.viewKonfetti);
    }
            
    // Pause ads
    @Override
    public final void onPause() {
        if (adView != null) {
            adView.pause();
        } 
        // A playing clip is paused, not released, so playSound can resume it; focus is handed back
        // while the screen is hidden.
        super.onPause();
        // Stop sound
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            // Release AudioFocus
            if (audioFocusState == 3 && audioManager.abandonAudioFocus(audioFocusListener) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                audioFocusState = 1;
            }
        } 
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Change the sound button state
        soundOn = prefs.getBoolean("transition_sound", true);
        // Rereads the stored flag so soundOn and the icon match the preference even if it changed
        // while paused.
        if (soundOn) {
            soundButton.setImageResource(R.drawable.ic_sounds_on);
        } else {
            soundButton.setImageResource(R.drawable.ic_sounds_off);
        }        
        // Resume ads
        if (adView != null) {
            adView.resume();
        } 
    }

    @Override  
    public final boolean onTouchEvent(MotionEvent event) {          
        // Touches that no child view consumes land here: a press creates a new star emitter at the
        // touch point, a move drags its emit point, and lifting ends emission by setting its
        // emittingTime to its current time.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:    
                // Enable particle system
                particleSystem = new ParticleEmitter(DragDropShadowMultiActivityNew.this, 100, R.drawable.star_white, 800L);
                particleSystem.randomizeScale();
                particleSystem.setSpeedRange(0.05f, 0.1f);
                particleSystem.randomizeRotation();
                particleSystem.setFadeOut(200L, new AccelerateInterpolator());
                 particleSystem.emit((int) event.getX(), (int)event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // MOVE and UP use the emitter created by the last DOWN, so they rely on a DOWN
                // having come first.
                particleSystem.updateEmitPoint((int) event.getX(), (int)event.getY());
                break;
            case MotionEvent.ACTION_UP:
                particleSystem.emittingTime = particleSystem.currentTime;
                break;
        }
        return true;
    }
    @Override
    public final void onDestroy() {
        stopSound();
        // Removing every callback keeps the round, next-card and game-end runnables posted by
        // DragListener from running after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (adView != null) {
            adView.destroy();
        } 
        super.onDestroy();
    }
    
    // Save the correct answer count
    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState)
    {
        // Always call the superclass to save the
        // view hierarchy
        super.onSaveInstanceState(savedInstanceState);
        // onCreate reads this back, rounded down to whole rounds.
        savedInstanceState.putInt("correct_answers", correctAnswers);
    }

    /**
     * Attached to the four shadow slots; judges each drop and decides, from the new correct count,
     * which step follows.
     */
    public final class DragListener implements View.OnDragListener {    
        public final DragDropShadowMultiActivityNew activity = DragDropShadowMultiActivityNew.this;

        @Override
        public boolean onDrag(View view, DragEvent event) {
            switch (event.getAction()) {
                // Every view with a drag listener gets DRAG_STARTED, so the drag clip (index 6)
                // starts as soon as slot2 is picked up, after any clip already playing is stopped.
                case DragEvent.ACTION_DRAG_STARTED:
                    stopSound();
                    // Play dragging sound
                    answerState = 6;
                    if (soundOn) {
                        playSound(DragDropShadowMultiActivityNew.this, answerState);
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    break;
                case DragEvent.ACTION_DROP:

                    stopSound();  

                    // The local state is the view passed to startDrag, which is always slot2 here;
                    // it is made visible again in case the drag hid it.
                    View dropped = (View) event.getLocalState();
                    // set dropped view visible
                    dropped.setVisibility(View.VISIBLE);
                    // Cast view as ImageButton
                    ImageButton hitTarget = (ImageButton) view;
                    ImageButton droppedItem = (ImageButton) dropped;

                    // Retrieve answers
                    Integer answerSlot = (Integer) hitTarget.getTag();                   
                    // Both tags are animal image ids and are equal only when the shadow belongs to
                    // the dragged card; if either tag is missing, nothing is scored or played.
                    Integer answerShadow = (Integer) droppedItem.getTag();

                    // Check if null
                    if (answerSlot != null && answerShadow != null){
                        if (answerSlot.compareTo(answerShadow) != 0){
                            // Play wrong sound
                            answerState = 2;
                            if (soundOn) {
                                playSound(DragDropShadowMultiActivityNew.this, answerState);        
                            }     
                            // An apply the shake animation
                            Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.incorrect_shake); // Yes, this is how we load the animation from XML
                            // The shake runs on the dragged view, found again by its id, and
                            // nothing is counted.
                            findViewById(droppedItem.getId()).startAnimation(shake); // Yes, this is how we start the animation
                        }
                        else{
                            // Play correct sound
                            answerState = 4;
                            if (soundOn) {
                                playSound(DragDropShadowMultiActivityNew.this, answerState);        
                            }  
                            // Increment correct answers
                            correctAnswers++;
                            // Show image
                            hitTarget.setImageResource(answerShadow);
                            // Prepate particles o/
                            // Pink stars
                            ParticleEmitter pinkExploder = new ParticleEmitter(DragDropShadowMultiActivityNew.this, 100, R.drawable.star_pink, 800L);
                            pinkExploder.randomizeScale();
                            pinkExploder.setSpeedRange(0.1f, 0.25f);
                            pinkExploder.randomizeRotation();
                            pinkExploder.setFadeOut(200L, new AccelerateInterpolator());
                            // On a match the shadow is replaced by the animal image from the tag,
                            // two star bursts fire from the slot, and slot2 is hidden until
                            // dealCards shows it again.
                            pinkExploder.oneShot(hitTarget, 70);
                            // White stars
                            ParticleEmitter whiteExploder = new ParticleEmitter(DragDropShadowMultiActivityNew.this, 100, R.drawable.star_white, 800L);                             
                            whiteExploder.randomizeScale();
                            whiteExploder.setSpeedRange(0.1f, 0.25f);
                            whiteExploder.randomizeRotation();
                            whiteExploder.setFadeOut(200L, new AccelerateInterpolator());
                            whiteExploder.oneShot(hitTarget, 70);
                            // Hide card
                            findViewById(droppedItem.getId()).setVisibility(View.INVISIBLE);

                            // Worked counts: 1, 2, 3, 5, 6 and 7 post the next-card runnable after
                            // 2 s; 4 plays clip 1, bursts confetti and posts RoundEndRunnable
                            // after 4 s; 8 ends the game.
                            if (correctAnswers % 4 == 0 && correctAnswers != 8){
                                stopSound();
                                // All correct answers
                                answerState = 1;
                                if (soundOn) {
                                    playSound(DragDropShadowMultiActivityNew.this, answerState);        
                                }  

                                // Prepare konfetti
                                KonfettiView viewKonfetti = konfettiView;

                                // Unlike showConfetti, this fires a single burst of 1000 pieces
                                // from one point.
                                ParticleSystem builder = new ParticleSystem(viewKonfetti);
                                builder.addColors(
                                Color.YELLOW,
                                Color.GREEN,
                                Color.MAGENTA
                                );
                                builder.setDirection(0.0, 359.0);
                                builder.setSpeed(1f, 5f);
                                builder.setFadeOutEnabled(true);                            
                                builder.setTimeToLive(2000L);
                                         builder.addShapes(Shape.RECT, Shape.CIRCLE);
                                builder.addSizes(new Size(12, 6f));
                                // The point is centred horizontally and a third of the way down
                                // the view; width / 2 is integer division, so a 1081 px wide view
                                // at x = 0 gives 540.
                                float x = konfettiView.getX() + (konfettiView.getWidth() / 2);
                                float y = konfettiView.getY() + (konfettiView.getHeight() / 3);
                                builder.setPosition(x, y);
                                builder.burst(1000);                                

                                // Start the next round
                                handler.postDelayed(new RoundEndRunnable(DragDropShadowMultiActivityNew.this), 4000L);
                            }
                            else if (correctAnswers == 8){
                                // Game finished
                                if (interstitialAd != null) {
                                    // A loaded interstitial is shown in place of the game-over
                                    // clip, confetti and delayed step below.
                                    interstitialAd.show(DragDropShadowMultiActivityNew.this);  
                                } else {
                                    stopSound();
                                    // Game over
                                    answerState = 0;
                                    if (soundOn) {
                                        playSound(DragDropShadowMultiActivityNew.this, answerState);        
                                    }     
                                    showConfetti(DragDropShadowMultiActivityNew.this);    
                                    // Show ReTry button if all cards have been displayed
                                    handler.postDelayed(new DispatchRunnable(1, this), 4500L);       
                                }                                
                            }
                            else{
                                // Play another round
                                handler.postDelayed(new CorrectAnswerRunnable(DragDropShadowMultiActivityNew.this, 0), 2000L);
                            }
                        }
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENDED:                
                    break;
            }
            // Returning true for every event, DRAG_STARTED included, keeps each slot receiving the
            // rest of the drag and its drop.
            return true;
        }
    }

    /**
     * Static because it needs only the view it is given; set on slot2 alone.
     */
    public static final class DragStartListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
        // A drag starts on the first touch and passes the view itself as local state, which is how
        // DragListener reaches the dragged card's tag; the match never reads the clip data.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {            
            // Create a new ClipData.
            ClipData data = ClipData.newPlainText("", "");

            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);

            // Starts the drag
            // Send the drag shadow builder
            v.startDrag(data, shadowBuilder, v, 0);            
            return true;
        } else {
            // Other actions are left unconsumed.
            return false;
        }
      }
    }
}
