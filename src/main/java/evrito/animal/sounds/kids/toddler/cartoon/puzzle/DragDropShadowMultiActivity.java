/*
 * Runs a shadow-matching game where three animal pictures are draggable cards and the same three
 * animals' shadows, in shuffled order, are drop targets. resetGame fills a deck with 15 distinct
 * animals from a 100-entry table, and dealRound takes three at a time from its front. Dropping a
 * card on a shadow compares the picture ids stored as view tags. Each match raises correctAnswers;
 * every third match triggers a confetti burst and a delayed MultiStartTask, and the fifteenth
 * shows an interstitial ad or a confetti stream. All sounds go through one shared MediaPlayer
 * guarded by audio focus and switched by a stored preference, and pending delayed tasks are
 * cleared on destroy.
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

import app.animal.AnimalResources;
import app.animal.IntTriple;

import evrito.animal.sounds.kids.toddler.cartoon.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.listeners.IndexedRunnable;
import app.listeners.MenuClickListener;
import app.listeners.MultiCallback;
import app.listeners.MultiInitTask;
import app.listeners.MultiStartTask;
import app.listeners.ShadowMultiClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import particles.ParticleEmitter;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class DragDropShadowMultiActivity extends AppCompatActivity {

    /**
     * deck holds the item indices still to be dealt, as boxed Integers with no duplicates; choices
     * holds the current round's three indices while dealRound assigns them to shadows.
     */
    public ArrayList choices, deck;
    /**
     * One entry per animal: first is its index, second its picture resource id, third its shadow
     * resource id.
     */
    public ArrayList<IntTriple> items;

    /**
     * Drop targets that show shadows; each tag is the picture id of the animal whose shadow it
     * shows.
     */
    public ImageButton optionButton1;
    public ImageButton optionButton2;
    public ImageButton optionButton3;

    /**
     * Drag sources that show animal pictures; each tag is that picture's resource id, and a
     * correctly placed card is hidden until the next deal.
     */
    public ImageButton cardButton1;
    public ImageButton cardButton2;
    public ImageButton cardButton3;

    public ImageButton retryButton;

    /**
     * itemCount is the size of items (100); correctAnswers counts matches over the whole game,
     * from 0 up to 15, which is five rounds of three.
     */
    public int itemCount, correctAnswers;
    public Random random;
    public Handler handler;

    public AdView adView;
    public InterstitialAd interstitialAd;

    public Context appContext;
    public SharedPreferences preferences;
    public boolean soundEnabled;
    /**
     * Index into soundIds of the last sound requested, set even when sound is off, so a regained
     * audio focus can play it again.
     */
    public int soundToPlay;

    public KonfettiView konfettiView;
    public ParticleEmitter particleSystem;

    //  Audio
    public final static Integer[] soundIds = {
            R.raw.song_winner_1,
            R.raw.song_winner_2,
            R.raw.song_wrong_1,
            R.raw.song_wrong_2,
            R.raw.song_correct_1,
            R.raw.song_correct_2,
            R.raw.song_dragging_1
    };

    /**
     * Obtained in onCreate and used to request and abandon focus with audioFocusListener.
     */
    public AudioManager audioManager = null;
    public ImageButton soundButton = null;
    /**
     * A permanent loss releases the player, and a transient loss pauses it and hands focus back. A
     * gain calls playSound with soundToPlay, but if a paused player still exists that call resumes
     * it instead of loading the stored index.
     */
    public final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                    stopSound();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                        // Focus is abandoned only while held (state 3), and the state drops to 1
                        // only if the system grants the abandon, so audioFocusState follows the
                        // system's view.
                        if (audioFocusState == 3 && AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(audioFocusListener))
                            audioFocusState = 1;
                    }
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    playSound(DragDropShadowMultiActivity.this, soundToPlay);
                    break;
            }
        }
    };

    // 3 while this activity holds audio focus, 1 otherwise
    public int audioFocusState = 1;
    /**
     * The single player in use, or null when none is loaded; stopSound releases and nulls it, so
     * the next playSound builds a fresh one.
     */
    public MediaPlayer mediaPlayer = null;

    // Listener
    public final View.OnClickListener soundToggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Flips soundEnabled, stores it under the same key that onCreate and onResume read,
            // and swaps the icon; apply writes the preference in the background.
            SharedPreferences.Editor editor = preferences.edit();

            if (soundEnabled) {
                soundEnabled = false;
                editor.putBoolean("transition_sound", soundEnabled);
                editor.apply();
                soundButton.setImageResource(R.drawable.ic_sounds_off);
            }
            else {
                soundEnabled = true;
                editor.putBoolean("transition_sound", soundEnabled);
                editor.apply();
                soundButton.setImageResource(R.drawable.ic_sounds_on);
            }

            // Runs whichever way the toggle went, so switching sound on does not resume a paused
            // sound either.
            stopSound();
        }
    };

   @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // set the activity's view
        setContentView(R.layout.dragdrop_shadow_multi_single);

        appContext = getApplicationContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The preference defaults to true, so sound is on when nothing was stored yet.
        soundEnabled = preferences.getBoolean("transition_sound", true);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        soundButton = (ImageButton) findViewById(R.id.imageButtonSound);
        soundButton.setOnClickListener(soundToggleListener);

        if (soundEnabled) soundButton.setImageResource(R.drawable.ic_sounds_on);
        else soundButton.setImageResource(R.drawable.ic_sounds_off);

       // Menu event
       ImageButton buttonHome = (ImageButton) findViewById(R.id.imageButtonHome);
       buttonHome.setOnClickListener(new MenuClickListener(this, 0));

        // The three option buttons are drop targets, each with its own CardDragListener; the three
        // card buttons further down start drags when touched.
        optionButton1 = (ImageButton) findViewById(R.id.imageButton1);
        optionButton1.setPadding(25, 25, 25, 25);
        //  Allow an option button to listen for a card to be dropped on it
        optionButton1.setOnDragListener(new CardDragListener());

        optionButton2 = (ImageButton) findViewById(R.id.imageButton2);
        optionButton2.setPadding(25, 25, 25, 25);
        //  Allow an option button to listen for a card to be dropped on it
        optionButton2.setOnDragListener(new CardDragListener());

        optionButton3 = (ImageButton) findViewById(R.id.imageButton3);
        optionButton3.setPadding(25, 25, 25, 25);
        //  Allow an option button to listen for a card to be dropped on it
        optionButton3.setOnDragListener(new CardDragListener());

        cardButton1 = (ImageButton) findViewById(R.id.imageButton4);
        cardButton1.setPadding(25, 25, 25, 25);
        cardButton1.setOnTouchListener(new CardTouchListener());

        cardButton2 = (ImageButton) findViewById(R.id.imageButton5);
        cardButton2.setPadding(25, 25, 25, 25);
        cardButton2.setOnTouchListener(new CardTouchListener());

        cardButton3 = (ImageButton) findViewById(R.id.imageButton6);
        cardButton3.setPadding(25, 25, 25, 25);
        cardButton3.setOnTouchListener(new CardTouchListener());

        retryButton = (ImageButton) findViewById(R.id.imageButtonReTry);
        retryButton.setOnClickListener(new ShadowMultiClickListener(0, this));

        //  get random number generator
        random = new Random();
        handler = new Handler();

        //  initialize deck
        deck = new ArrayList();
        choices = new ArrayList();

        //  initialize animal array
        items = new ArrayList<IntTriple>();
        // The loop reads indices 0 to 99 from both resource tables, so each must hold at least 100
        // ids.
        itemCount = 100;
        for (int x = 0; x < itemCount; x++) {
            IntTriple animal = new IntTriple();

            animal.first = x;
            animal.second = AnimalResources.animalImageIds[x];
            animal.third = AnimalResources.shadowImageIds[x];

            items.add(animal);
        }

        // After a recreation a fresh round is dealt; the score of the rounds already finished is
        // kept, unless the game was already won.
        resetGame();
        // resetGame runs first because it zeroes correctAnswers. Integer division then rounds the
        // saved score down to whole rounds: a saved 7 gives 7 / 3 * 3 = 6, and 14 gives 12. A
        // saved 15 or more fails the check, so the zero stands.
        if (savedInstanceState != null && savedInstanceState.getInt("correct_answers", 0) < 15) {
            correctAnswers = savedInstanceState.getInt("correct_answers", 0) / 3 * 3;
        }

        //Ads
        ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active or connecting network no ad is initialised or loaded and adView stays
        // null, which is why onPause, onResume and onDestroy check it.
        NetworkInfo activeNetwork = (conMgr != null) ? conMgr.getActiveNetworkInfo() : null;

        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            MobileAds.initialize(this, new MultiInitTask());

            adView = (AdView) findViewById(R.id.adView);
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            // Load an interstitial ad.
            InterstitialAd.load(appContext, getString(R.string.interstitial_ad_unit_id), new AdRequest.Builder().build(), new MultiCallback(this));
        }

        konfettiView = (KonfettiView) findViewById(R.id.viewKonfetti);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Only the score is saved; the deck and the cards on screen are rebuilt in onCreate.
        savedInstanceState.putInt("correct_answers", correctAnswers);
    }

    @Override
    public void onPause(){
        if (adView != null) {
            adView.pause();
        }
        super.onPause();

        // The player is paused, not released, so a later playSound finds it and resumes it; focus
        // is given back while paused.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            if (audioFocusState == 3 && AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(audioFocusListener))
                audioFocusState = 1;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-read because the preference may have changed while this screen was paused; only the
        // icon is refreshed and no sound is resumed.
        soundEnabled = preferences.getBoolean("transition_sound", true);
        if (soundEnabled) {
            soundButton.setImageResource(R.drawable.ic_sounds_on);
        }
        else {
            soundButton.setImageResource(R.drawable.ic_sounds_off);
        }
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Starts a game: zeroes the score, refills deck with 15 distinct indices, deals the first
     * three and loads an interstitial if none is held.
     */
    public void resetGame() {
        correctAnswers = 0;
        deck.clear();
        int counter = 1;
        while (counter <= 15) {
            // Draws with replacement and retries on repeats; contains compares the boxed Integer
            // values, so a repeated index leaves counter unchanged. With 100 items and 15 needed,
            // the loop ends.
            IntTriple item = items.get(random.nextInt(itemCount));
            if (!deck.contains(item.first)) {
                deck.add(item.first);
                counter++;
            }
        }
        //  Call the method that creates the next round
        dealRound();

        if (interstitialAd == null) {
            InterstitialAd.load(appContext, getString(R.string.interstitial_ad_unit_id), new AdRequest.Builder().build(), new MultiCallback(this));
        }
    }

    /**
     * Takes the first three indices off deck, so at least three must remain or remove(0) throws
     * IndexOutOfBoundsException. Cards show the pictures in deck order; shadows show the same
     * three animals in shuffled order.
     */
    public void dealRound() {

        choices.clear();

        //  deal three animal cards from the deck
        Integer choice1 = (Integer)deck.remove(0);
        int animal1AnimalID = items.get(choice1).second;
        cardButton1.setImageResource(animal1AnimalID);
        // The card's tag is its picture id, the same value its animal's shadow button gets as a
        // tag, which is what CardDragListener compares.
        cardButton1.setTag(animal1AnimalID);
        // Visibility is restored because a correct drop in the previous round hid the card.
        cardButton1.setVisibility(View.VISIBLE);
        choices.add(choice1);

        Integer choice2 = (Integer)deck.remove(0);
        int animal2AnimalID = items.get(choice2).second;
        cardButton2.setImageResource(animal2AnimalID);
        cardButton2.setTag(animal2AnimalID);
        cardButton2.setVisibility(View.VISIBLE);
        choices.add(choice2);

        Integer choice3 = (Integer)deck.remove(0);
        int animal3AnimalID = items.get(choice3).second;
        cardButton3.setImageResource(animal3AnimalID);
        cardButton3.setTag(animal3AnimalID);
        cardButton3.setVisibility(View.VISIBLE);
        choices.add(choice3);

        // Shuffling separates the shadow order from the card order, so a card's matching shadow is
        // not always in the same column; the three remove(0) calls below empty choices again.
        Collections.shuffle(choices);

        Integer chosenAnimal = (Integer)choices.remove(0);
        int optionTag1 = items.get(chosenAnimal).second;
        int optionShadow1 = items.get(chosenAnimal).third;
        optionButton1.setImageResource(optionShadow1);
        // Tagged with the picture id, not the shadow id, so a drop is judged by comparing the two
        // tags directly.
        optionButton1.setTag(optionTag1);
        optionButton1.setVisibility(View.VISIBLE);

        chosenAnimal = (Integer)choices.remove(0);
        int optionTag2 = items.get(chosenAnimal).second;
        int optionShadow2 = items.get(chosenAnimal).third;
        optionButton2.setImageResource(optionShadow2);
        optionButton2.setTag(optionTag2);
        optionButton2.setVisibility(View.VISIBLE);

        chosenAnimal = (Integer)choices.remove(0);
        int optionTag3 = items.get(chosenAnimal).second;
        int optionShadow3 = items.get(chosenAnimal).third;
        optionButton3.setImageResource(optionShadow3);
        optionButton3.setTag(optionTag3);
        optionButton3.setVisibility(View.VISIBLE);
    }

    /**
     * Stops and releases the player and returns focus if held; with no player it has no effect, so
     * repeated calls change nothing.
     */
    public void stopSound() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            if (audioFocusState == 3 && AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(audioFocusListener))
                audioFocusState = 1;
            mediaPlayer = null;
        }
    }

    /**
     * Static entry point that takes the activity. It requests focus unless already held, then
     * creates a player for soundIds[keyIndex], or calls start on an existing one, which resumes
     * that player's own sound and ignores keyIndex. Indices used: 0 and 1 winner songs, 2 wrong, 4
     * correct, 6 dragging.
     */
    public static void playSound(DragDropShadowMultiActivity activity, int keyIndex) {
        // Playback goes ahead even if focus is refused; only the state flag depends on the grant.
        if (activity.audioFocusState != 3 && AudioManager.AUDIOFOCUS_REQUEST_GRANTED == activity.audioManager.requestAudioFocus(activity.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN))
            activity.audioFocusState = 3;

        if (activity.mediaPlayer == null) {
            activity.mediaPlayer = MediaPlayer.create(activity.appContext, soundIds[keyIndex]);
            // A finished sound is released, so regaining focus does not play it again.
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
     * A press starts a system drag with the touched card as local state, which CardDragListener
     * reads on drop. The empty ClipData carries no data, and the card itself is drawn as the drag
     * shadow. Returning true consumes the press; other actions are not handled.
     */
    public final static class CardTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Start the drag - if the view being touched is an animal
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                //  start the drag
                view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), view, 0);
                return true;
            }
            else {
                return false;
            }
        }
    }

    /**
     * One instance per option button. Android delivers ACTION_DRAG_STARTED to every view with a
     * drag listener, so with three shadows the drag sound is stopped and restarted three times and
     * one player remains. Returning true for every event keeps each shadow receiving the later
     * ACTION_DROP.
     */
    public final class CardDragListener implements View.OnDragListener {
        public final DragDropShadowMultiActivity activity = DragDropShadowMultiActivity.this;

        @Override
        public boolean onDrag(View v, DragEvent event) {
            final int action = event.getAction();
            switch (action) {
                case DragEvent.ACTION_DRAG_STARTED:
                    stopSound();
                    soundToPlay = 6;
                    if (soundEnabled) playSound(DragDropShadowMultiActivity.this, 6);
                    break;
                case DragEvent.ACTION_DROP:
                    //  hold the dragged animal card
                    stopSound();
                    final View dragView =  (View) event.getLocalState();
                    // Made visible before the comparison; a correct match hides it again below.
                    dragView.setVisibility(View.VISIBLE);
                    //  hold the shadow it was dropped on
                    final ImageButton targetView = (ImageButton) v;
                    //  Get the image ids attached as tags to the views
                    final Integer animalItem = (Integer)targetView.getTag();
                    // animalItem is the shadow's tag and animalOption the card's. Both are picture
                    // ids, equal only when the card shows the animal whose shadow it was dropped
                    // on.
                    final Integer animalOption = (Integer)((ImageButton) dragView).getTag();
                    //  check if anything is attached to the tag
                    if (animalItem != null && animalOption != null) {
                        if (animalItem.compareTo(animalOption) != 0) {
                            soundToPlay = 2;
                            if (soundEnabled) DragDropShadowMultiActivity.playSound(DragDropShadowMultiActivity.this, 2);
                            //  The user picked the wrong answer, so animate the selected view
                            Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.incorrect_shake);
                            // findViewById returns the first view with that id, which here is the
                            // dragged card, since each card has its own id.
                            View animatedView = findViewById(dragView.getId());
                            animatedView.startAnimation(shake);
                        }
                        else {
                            soundToPlay = 4;
                            if (soundEnabled) DragDropShadowMultiActivity.playSound(DragDropShadowMultiActivity.this, 4);
                            //  increment correctAnswers variable to keep track of correct answers
                            correctAnswers++;
                            //  show the animal in place of its shadow
                            targetView.setImageResource(animalOption);

                            // Two one-shot star bursts from the uncovered shadow, pink then white,
                            // set up the same way.
                            ParticleEmitter pinkStars = new ParticleEmitter(DragDropShadowMultiActivity.this, 100, R.drawable.star_pink, 800);
                            pinkStars.randomizeScale();
                            pinkStars.setSpeedRange(0.1f, 0.25f);
                            pinkStars.randomizeRotation();
                            pinkStars.setFadeOut(200, new AccelerateInterpolator());
                            pinkStars.oneShot(targetView, 70);

                            ParticleEmitter whiteStars = new ParticleEmitter(DragDropShadowMultiActivity.this, 100, R.drawable.star_white, 800);
                            whiteStars.randomizeScale();
                            whiteStars.setSpeedRange(0.1f, 0.25f);
                            whiteStars.randomizeRotation();
                            whiteStars.setFadeOut(200, new AccelerateInterpolator());
                            whiteStars.oneShot(targetView, 70);

                            //  find the dragged animal and hide it until after the shuffle
                            View hiddenView = findViewById(dragView.getId());
                            hiddenView.setVisibility(View.INVISIBLE);
                            //  check how many correct answers we have
                            int progressValue = (correctAnswers % 3);
                            //  check if the game is complete
                            if (correctAnswers == 15) {
                                // When an interstitial is held, showing it takes the place of the
                                // winner sound and confetti on this path.
                                if (interstitialAd != null){
                                    interstitialAd.show(DragDropShadowMultiActivity.this);
                                }
                                else {
                                    stopSound();
                                    soundToPlay = 0;
                                    if (soundEnabled) DragDropShadowMultiActivity.playSound(DragDropShadowMultiActivity.this, 0);

                                    showConfetti(DragDropShadowMultiActivity.this);

                                    // IndexedRunnable gets index 1 and this listener and runs
                                    // after 4 s, unless onDestroy clears the handler first.
                                    handler.postDelayed(new IndexedRunnable(1, this), 4000);
                                }
                            } else {
                                // A round of three is complete: the second winner sound plays,
                                // confetti bursts, and MultiStartTask runs with the activity after
                                // 2.5 s.
                                if (progressValue == 0) {
                                    stopSound();
                                    soundToPlay = 1;
                                    if (soundEnabled) DragDropShadowMultiActivity.playSound(DragDropShadowMultiActivity.this, 1);
                                    //  Show the animation
                                    ParticleSystem confetti = new ParticleSystem(konfettiView);
                                    confetti.addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA);
                                    confetti.setDirection(0.0, 359.0);
                                    confetti.setSpeed(1f, 5f);
                                    confetti.setFadeOutEnabled(true);
                                    confetti.setTimeToLive(2000L);
                                    confetti.addShapes(Shape.RECT, Shape.CIRCLE);
                                    confetti.addSizes(new Size(12, 6f));
                                    // The burst starts at the horizontal centre and one third down
                                    // the konfetti view; getWidth() / 2 is integer division, so a
                                    // width of 1081 gives 540.
                                    float centerX = konfettiView.getX() + konfettiView.getWidth() / 2;
                                    float upperY = konfettiView.getY() + konfettiView.getHeight() / 3;
                                    confetti.setPosition(centerX, upperY);
                                    // burst emits all 1000 pieces at once, unlike the timed stream
                                    // in showConfetti.
                                    confetti.burst(1000);

                                    handler.postDelayed(new MultiStartTask(DragDropShadowMultiActivity.this), 2500);
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    }

    /**
     * Touches not consumed by child views draw a star trail. A press creates an emitter at the
     * touch point, moves shift its emit point, and release sets its emitting time to its current
     * time. Each press replaces the previous emitter.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN :

                particleSystem = new ParticleEmitter(this, 100, R.drawable.star_pink, 800);
                particleSystem.randomizeScale();
                particleSystem.setSpeedRange(0.05f, 0.1f);
                particleSystem.randomizeRotation();
                particleSystem.setFadeOut(200, new AccelerateInterpolator());
                particleSystem.emit((int)event.getX(), (int)event.getY());
                break;
            case MotionEvent.ACTION_MOVE :
                particleSystem.updateEmitPoint((int)event.getX(), (int)event.getY());
                break;
            case MotionEvent.ACTION_UP :

                particleSystem.emittingTime = particleSystem.currentTime;
                break;
        }

        return true;
    }

    @Override
    public void onDestroy() {
        stopSound();
        // A null token clears every pending callback, so queued MultiStartTask and IndexedRunnable
        // posts do not run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * End-of-game stream with the same colours, shapes and size as the round burst. Pieces start
     * along a line at y = -50, from x = -50 to width + 50 (1130 on a 1080-wide view), so it lies
     * just above the view and past both sides. streamFor emits 300 pieces per second for 5 s.
     */
    public static void showConfetti(DragDropShadowMultiActivity activity) {
        ParticleSystem confetti = new ParticleSystem(activity.konfettiView);
        confetti.addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA);
        confetti.setDirection(0.0, 359.0);
        confetti.setSpeed(1f, 5f);
        confetti.setFadeOutEnabled(true);
        confetti.setTimeToLive(2000L);
        confetti.addShapes(Shape.RECT, Shape.CIRCLE);
        confetti.addSizes(new Size(12, 6f));
        Float rightEdge = activity.konfettiView.getWidth() + 50f;
        Float topEdge = -50f;
        //  spread the confetti along a line just above the view
        confetti.setPosition(-50f, rightEdge, -50f, topEdge);
        //  .. and start the animation
        confetti.streamFor(300, 5000L);
    }
}
