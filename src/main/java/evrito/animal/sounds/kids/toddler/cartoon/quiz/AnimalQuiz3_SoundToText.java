/*
 * Runs a sound-to-name quiz: each question plays an animal sound and shows four name buttons, one
 * of them right. onCreate loads the animals into a name list and a name-to-sound table.
 * startNewRound then draws five distinct names into questionList and calls showQuestion.
 * showQuestion takes the head of that list, builds a MediaPlayer for its sound and fills the 2x2
 * button grid. Both media players share one audio-focus flag, taken in playEffect and given back
 * by releaseAudioFocus when a player stops or pauses. Banner and interstitial ads are requested
 * only when a network connection exists.
 */
package evrito.animal.sounds.kids.toddler.cartoon.quiz;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.animal.Animal;
import app.animal.AnimalDatabase;
import app.animal.LocaleContextWrapper;

import evrito.animal.sounds.kids.toddler.cartoon.R;

import callbacks.AdLoadCallback;
import callbacks.AnswerClickListener;
import callbacks.AudioFocusListener;
import callbacks.CompletionListener;
import callbacks.PlayPauseListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.listeners.MenuClickListener;
import app.listeners.NewActivityClickListener;
import app.listeners.NewDialogClickListener;
import app.listeners.StaticInitTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;

public class AnimalQuiz3_SoundToText extends AppCompatActivity {

    public static final String 		TAG = AnimalQuiz3_SoundToText.class.getName();

    public TableLayout					buttonTableLayout;
    public TextView					answerTextView;

    /**
     * Name shown on the correct button; showQuestion sets it from the head of questionList and
     * puts it on one randomly chosen button.
     */
    public String      				currentAnswer;

    /**
     * startNewRound resets both counters to 0. onSaveInstanceState stores them under the keys
     * "index" and "indel", and onCreate puts them back only while "index" is below 5.
     */
    public int	        				questionIndex;
    public int	        				guessCount;

    /**
     * Localized animal names in database order, so position i matches animalsList entry i; indexOf
     * on it gives the answer's position, which is excluded from the wrong options.
     */
    public ArrayList     			    animalNames;
    /**
     * Names still to ask in the current round: startNewRound fills it with five distinct names and
     * each showQuestion call removes the first.
     */
    public ArrayList          		    questionList;
    /**
     * Names already placed on a button for the current question, so no wrong option appears twice;
     * showQuestion clears it first.
     */
    public ArrayList                   usedOptions;

    /**
     * Maps each localized name to its sound resource id; if two animals resolve to the same name,
     * the later put wins.
     */
    public HashMap             	    soundIdsByName;

    public Random						random;
    public Animation					shakeAnimation;	// played on a wrong answer
    public Handler						handler;

    /**
     * Size of animalNames and the bound for every random pick. startNewRound needs at least five
     * names and showQuestion needs four besides the answer, so with fewer than five names their
     * retry loops never finish.
     */
    public int							animalCount;

    public AudioManager                audioManager = null;
    public MediaPlayer                 effectPlayer = null;
    // 3 while the audio focus is held, 1 otherwise
    public int                         audioFocusState = 1;

    /**
     * Player for the current question's sound; it is created in showQuestion and is null after
     * stopSoundPlayer or when no player could be made.
     */
    public MediaPlayer         	    soundPlayer = null;
    public SeekBar             	    progressSeekBar;
    public Handler             	    seekHandler;
    public ToggleButton        	    playPauseButton;
    public int                         resultPercentage = 0;
    public String 	        			resultText = "";

    // SharedPreferences
    public SharedPreferences           preferences;
    public boolean                     transitionSoundEnabled; 	// play transition sound

    public Context 					appContext;
    public Locale 						locale;

    /**
     * playEffect indexes this array, so callers pass 0 or 1.
     */
    public static final Integer[] soundEffects = {
        R.raw.asong_correctanswerapplause, R.raw.asong_wronganswerfall 
    };

    /**
     * Kept as a field so onDestroy can dismiss the result dialog if it is still open.
     */
    public Dialog resultDialog;

    public AdView bannerAd;
    /**
     * startNewRound checks this field and starts a new interstitial load while it is null.
     */
    public InterstitialAd interstitialAd;

    // listener for the answer button which the user clicks
    public final AnswerClickListener answerClickListener = new AnswerClickListener(this);
    // listener for changes of the AudioFocus
    public final AudioFocusListener audioFocusListener = new AudioFocusListener(this);
    // listener for changing progress of the seekBar
    public final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean changed) {
            // Only user drags seek the player; programmatic setProgress calls from progressUpdater
            // report false here and are ignored. There is no player after a lasting focus loss or
            // a failed creation.
            if(changed && soundPlayer != null){
                soundPlayer.seekTo(seekBar.getProgress());
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

    };

    // updates the progress on the seekBar
    public final Runnable progressUpdater = new Runnable(){
        @Override
        public void run() {
            // Reposts itself every 100 ms while the sound plays and stops once it doesn't, so
            // playback start must post it again. It reads soundPlayer without a null check, which
            // is why stopSoundPlayer removes this callback before clearing the player.
            if(soundPlayer.isPlaying()){
                progressSeekBar.setProgress(soundPlayer.getCurrentPosition());
                seekHandler.postDelayed(this, 100);
            }
        }
    };

    // listener to toggle between Pause- and Play-Button
    public final PlayPauseListener playPauseListener = new PlayPauseListener(this);

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // getSupportActionBar() is checked for null before the three calls since the activity may
        // have no action bar.
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setElevation(0);
        }

        // The application context serves the database, font, colors and drawables here, while the
        // names below are read through the activity's own resources.
        appContext = getApplicationContext();
        AnimalDatabase db = new AnimalDatabase(appContext);
        ArrayList animalsList = db.getAnimals();

        // SharedPreferences
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Both settings fall back when unset: transition sound on, and the device's language code.
        transitionSoundEnabled = preferences.getBoolean("transition_sound", true);

        String sLanguage = preferences.getString("language_settings",
                Locale.getDefault().getLanguage());

        locale = new Locale(sLanguage);

        setContentView(R.layout.animalquiz3_soundtotext);

        buttonTableLayout = (TableLayout) findViewById(R.id.buttonTableLayout);
        answerTextView = (TextView) findViewById(R.id.answerTextView);

        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.incorrect_shake);
        // A repeat count of 3 means the shake plays four times in all: once, then three repeats.
        shakeAnimation.setRepeatCount(3);
        // set repeat number of animation to 3

        random = new Random();
        handler = new Handler();

        seekHandler = new Handler();

        // obtain and set the SeekBar-/Progress-Listener
        progressSeekBar = (SeekBar) findViewById(R.id.progressSeekBar);
        progressSeekBar.setOnSeekBarChangeListener(seekBarListener);

        // obtain and set up the ToggleButton-Listener
        playPauseButton = (ToggleButton) findViewById(R.id.playPauseButton);
        playPauseButton.setOnCheckedChangeListener(playPauseListener);

        animalNames = new ArrayList();

        int index;

        int animalCount1 = animalsList.size();
        Animal a;

        // get all animalNames
        for (index = 0; index < animalCount1; index++) {
            a = (Animal) animalsList.get(index);
            // Names are read through the activity's resources, so they follow the context wrapped
            // in attachBaseContext.
            animalNames.add(index, getResources().getString(a.nameResId));
        }

        questionList = new ArrayList();	// list of all animals from the 'current' quiz 
        usedOptions = new ArrayList();

        soundIdsByName = new HashMap();

        // Counted after the loop, it equals animalsList.size(), which keeps the next loop's get(i)
        // within bounds.
        animalCount = animalNames.size();

        for (int i = 0; i < animalCount; i++ ) {
            a = (Animal) animalsList.get(i);
            // Pairs name i with the sound of animal i; this relies on both lists sharing the same
            // order.
            soundIdsByName.put(animalNames.get(i), a.soundResId);
        }

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        // On restore a new round builds the question list and buttons, then the counters of a
        // round not yet finished come back; the list holds enough questions for the rest.
        if (savedInstanceState != null) {
            startNewRound();
            // For example, a save with index 3 puts questionIndex 3 and its guess count back,
            // while a saved 5 leaves the zeros set by startNewRound.
            if (savedInstanceState.getInt("index", 0) < 5) {
                questionIndex = savedInstanceState.getInt("index", 0);
                guessCount = savedInstanceState.getInt("indel", 0);
            }
        }
        else {
            startNewRound();
        }

        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
        // Without a connection no ad is requested and bannerAd stays null, which is why the
        // lifecycle methods check it.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        if (isConnected) {
            MobileAds.initialize(this, new StaticInitTask(1));
            bannerAd = findViewById(R.id.adView);
            bannerAd.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);

            //Interstitial
            String idInter = getString(R.string.interstitial_ad_unit_id);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            // The load result goes to an AdLoadCallback built with this activity.
            InterstitialAd.load(appContext, idInter, adRequest1, new AdLoadCallback(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }

    @Override
    public void onPause() {
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
        // Both players are paused, not released, so they can be started again. releaseAudioFocus
        // runs twice when both exist, but the second call does nothing once the state is 1.
        if(soundPlayer != null){
            this.soundPlayer.pause();
            releaseAudioFocus();
        }
        if(effectPlayer != null){
            this.effectPlayer.pause();
            releaseAudioFocus();
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Every context this activity uses starts from the wrapper returned by
        // LocaleContextWrapper.wrap.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the two counters are saved; the question list and buttons come from a new round in
        // onCreate.
        outState.putInt("index", questionIndex);
        outState.putInt("indel", guessCount);
    }

    @Override
    public void onDestroy() {
        // The players are stopped and released first, which also gives back audio focus, then the
        // dialog and banner are torn down before the superclass.
        stopSoundPlayer();
        stopEffectPlayer();
        if (resultDialog != null) {
            resultDialog.dismiss();
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    // shows the feedback dialog for a correct or a wrong answer
    public void showFeedbackDialog(boolean correct) {

        // Picks the yes or no layout from the flag and shows the dialog on a transparent
        // background. A Timer closes it after 1000 ms, and the image button also gets a
        // MenuClickListener holding the dialog.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if(correct){
            dialog.setContentView(R.layout.adialog_layout_yes);
        }
        else
            dialog.setContentView(R.layout.adialog_layout_no);

        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        final ImageButton imgButton = (ImageButton) dialog.getWindow().findViewById(R.id.dialog_imagebutton);
        imgButton.setOnClickListener(new MenuClickListener(dialog, 1));

        dialog.show();

        /** Fade away after 1 second   */

        final Timer timer = new Timer();

        // DismissDialogTask also cancels this Timer, so each dialog's timer thread ends after its
        // single run.
        timer.schedule(new DismissDialogTask(dialog, timer), 1000);

    }

    /**
     * Result dialog that back and outside taps can't close. result1 is shown as text and result2
     * picks the image: for example, 80 gives ic_quiz_result1, 60 gives ic_quiz_result2 and 30
     * gives ic_quiz_result3.
     */
    public void showQuizResult(String result1, int result2){

        resultDialog = new Dialog(this);
        resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        resultDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        resultDialog.setCancelable(false);

        resultDialog.setContentView(R.layout.adialog_quizresult);

        resultDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        final ImageView quizResult = resultDialog.getWindow().findViewById(R.id.imageView_quizResult);

        quizResult.setBackgroundResource(result2 >= 70 ? R.drawable.ic_quiz_result1 : result2 >= 45 ? R.drawable.ic_quiz_result2 : R.drawable.ic_quiz_result3);

        final TextView tvQuizResult = resultDialog.getWindow().findViewById(R.id.tvQuizResult);
        tvQuizResult.setText(result1);

        final Button btnNo = resultDialog.getWindow().findViewById(R.id.btnNo);
        btnNo.setOnClickListener(new NewActivityClickListener(this, 1));

        final Button btnYes = resultDialog.getWindow().findViewById(R.id.btnYes);
        btnYes.setOnClickListener(new NewDialogClickListener(this, 1));

        resultDialog.show();
    }

    // stops playing the sound
    public void stopSoundPlayer(){
        // Order matters here. Pending progress updates are dropped before release, so
        // progressUpdater never touches a released or null player, and the field is nulled so a
        // second call does nothing.
        if(soundPlayer != null){
            seekHandler.removeCallbacks(progressUpdater);
            soundPlayer.stop();
            soundPlayer.release();
            releaseAudioFocus();
            soundPlayer = null;
        }
    }

    public void stopEffectPlayer(){
        // Same teardown as stopSoundPlayer, so the next playEffect call creates a fresh player.
        if(effectPlayer != null){
            effectPlayer.stop();
            effectPlayer.release();
            releaseAudioFocus();
            effectPlayer = null;
        }
    }

    // loads the next question and builds the answer buttons
    public void showQuestion() {

        Typeface paytoneOne = ResourcesCompat.getFont(appContext, R.font.paytone_one);

        String answer;
        // Stopping both players ends any sound or effect left from the previous question and nulls
        // soundPlayer, so it stays null if no new player is built below.
        stopSoundPlayer();
        stopEffectPlayer();
        usedOptions.clear();
        // remove(0) throws IndexOutOfBoundsException on an empty list, so a round allows only as
        // many calls as the five names drawn in startNewRound.
        currentAnswer = answer = (String) questionList.remove(0);
        answerTextView.setText("");

        // A name missing from the map gives null, and the question runs without a sound.
        Integer soundToPlay = (Integer) soundIdsByName.get(answer);

        if (soundToPlay != null) {
            try {
                // MediaPlayer.create returns null on failure; the NullPointerException from
                // getDuration then falls into the catch, leaving soundPlayer null. The seek bar's
                // max is the duration in milliseconds, the same unit as getCurrentPosition and
                // seekTo.
                soundPlayer = MediaPlayer.create(getApplicationContext(), soundToPlay);
                progressSeekBar.setMax(soundPlayer.getDuration());
                progressSeekBar.setProgress(0);
                soundPlayer.setOnCompletionListener(new CompletionListener(this));
            }
            catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }

        // Buttons of the previous question are removed row by row before new ones are added.
        for (int row = 0; row < buttonTableLayout.getChildCount(); ++row) {
            ((TableRow) buttonTableLayout.getChildAt(row)).removeAllViews();
        }

        LayoutInflater layoutInflater =
                (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        int rowParamater, column;

        // 2 rows x 2 columns = 4 Button
        for (rowParamater = 0; rowParamater < 2; rowParamater++) {
            ViewGroup row = (TableRow) buttonTableLayout.getChildAt(rowParamater); // get the current row

            // indexOf returns the first match, so this is the position of the first entry with the
            // answer's name.
            int currentAnimalIndex = animalNames.indexOf(currentAnswer);

            // On a rejected pick, column-- makes the loop repeat the same slot, so each row ends
            // with exactly two buttons. For example, if the draw hits the answer's index, column
            // drops from 1 to 0 and the loop's ++ brings it back to 1 for another draw.
            for (column = 1; column <= 2; column++) {
                Button newButton =
                        (Button) layoutInflater.inflate(R.layout.aquiz_button, null);

                // load Paytone One & set the text font & color of a button
                newButton.setTypeface(paytoneOne);
                newButton.setTextColor(ContextCompat.getColor(appContext, R.color.white));
                // random number from 0 until animalCount
                int animalIndex = random.nextInt(animalCount);
                // if the value harvested from array is not current answer
                // and is not used by other button in this quiz
                // then continue to set as button text
                if (animalIndex != currentAnimalIndex
                        && !usedOptions.contains(animalNames.get(animalIndex))) {

                    // get animal name from index array and add it to list
                    usedOptions.add(animalNames.get(animalIndex));
                    newButton.setText((String) animalNames.get(animalIndex));
                    newButton.setOnClickListener(answerClickListener);
                    row.addView(newButton);
                } else {
                    // if the text has been already used
                    column--;
                }
            }
        }
        // One of the four buttons, picked with 0-based indices, gets the answer's text in place of
        // its wrong name. Wrong options skip the answer's index, so only that button names the
        // answer unless another animal shares the name.
        int row = random.nextInt(2);
        column = random.nextInt(2);
        ViewGroup randomRow = (TableRow) buttonTableLayout.getChildAt(row);
        ((Button) randomRow.getChildAt(column)).setText(currentAnswer);

        // The toggle takes the sound setting; its change listener runs only when this call
        // actually changes the checked state.
        playPauseButton.setChecked(transitionSoundEnabled);

    }

    // releases the AudioFocus on the media player
    public void releaseAudioFocus() {
        // Abandons focus only while it is held (3); if abandoning isn't granted, the state stays 3
        // and the next call tries again.
        if(audioFocusState == 3){
            if(AudioManager.AUDIOFOCUS_REQUEST_GRANTED ==
                    audioManager.abandonAudioFocus(audioFocusListener))
                audioFocusState = 1;
        }
    }

    public void playEffect(int index){

        // Focus is requested only when not already held, and the effect plays whether or not the
        // request is granted.
        if(audioFocusState != 3) {
            boolean focusRequestGranted = AudioManager.AUDIOFOCUS_REQUEST_GRANTED ==
                    audioManager.requestAudioFocus(
                            audioFocusListener,
                            AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN);

            if(focusRequestGranted){
                audioFocusState = 3;
            }
        }

        // soundEffects[index] is used only when a new player is created; an existing effectPlayer
        // is started again with the sound it was built with until stopEffectPlayer clears it.
        if(effectPlayer == null){
            effectPlayer = MediaPlayer.create(getApplicationContext(), soundEffects[index]);
            try {
                effectPlayer.start();
            }
            catch (IllegalArgumentException | IllegalStateException e1) {
                e1.printStackTrace();
            }
        }
        else{
            try {
                effectPlayer.start();
            }
            catch (IllegalArgumentException | IllegalStateException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Starts a round of five questions and shows the first, which leaves four names in
     * questionList.
     */
    public void startNewRound() {
        questionIndex = 0;		//reset the question index
        guessCount = 0;		//initializes guesses with 0

        questionList.clear();		//empty the previous animalquiz

        int index, animalIndex;
        String newAnimal;

        // add 5 animals to questionsList for this quiz
        for (index = 1, animalIndex = 0; index <= 5; index++, animalIndex++) {
            // A drawn name already in the list is rejected and index-- repeats the slot. For
            // example, draws of 4, 9, 4 keep 4 and 9, and the third slot is drawn again. The
            // header's animalIndex++ is overwritten by this draw.
            animalIndex = random.nextInt(animalCount);
            newAnimal = (String) animalNames.get(animalIndex);

            if (!questionList.contains(newAnimal)) {
                questionList.add(newAnimal);
            } else {
                index--;
            }
        }

        showQuestion();

        // While no interstitial is held a load is started, so each new round retries a missing ad.
        if (interstitialAd == null) {
            //Interstitial
            String idInter = getString(R.string.interstitial_ad_unit_id);
            AdRequest adRequest7 = new AdRequest.Builder().build();

            InterstitialAd.load(appContext, idInter, adRequest7, new AdLoadCallback(this));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toogle, menu);

        if (menu != null) {
            MenuItem item = menu.findItem(R.id.menu_toogle_volume);
            // The icon mirrors the saved sound setting when the menu is built.
            item.setIcon(transitionSoundEnabled ? ContextCompat.getDrawable(appContext, R.drawable.ic_volume_up_white_24dp)
                    : ContextCompat.getDrawable(appContext, R.drawable.ic_volume_off_white_24dp));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();

        if (itemId == R.id.menu_toogle_volume) {

            // Turning the setting off also unchecks playPauseButton at once. Turning it on leaves
            // the toggle as it is until showQuestion sets it for the next question.
            if (transitionSoundEnabled) {
                item.setIcon(ContextCompat.getDrawable(appContext, R.drawable.ic_volume_off_white_24dp));
                transitionSoundEnabled = false;

                //write to sharedPreferences file
                SharedPreferences.Editor editor1 = preferences.edit();
                editor1.putBoolean("transition_sound", false);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so later reads see the new value.
                editor1.apply();

                playPauseButton.setChecked(transitionSoundEnabled);
            }
            else {
                item.setIcon(ContextCompat.getDrawable(appContext, R.drawable.ic_volume_up_white_24dp));
                transitionSoundEnabled = true;

                //write to sharedPreferences file
                SharedPreferences.Editor editor1 = preferences.edit();
                editor1.putBoolean("transition_sound", true);
                editor1.apply();
            }
            return true;
        }
        else if (itemId == android.R.id.home) {
            // The home arrow enabled in onCreate acts like the back button.
            onBackPressed();
            return true;
        }

        // Invoke the superclass to handle it.
        return super.onOptionsItemSelected(item);
    }

}
