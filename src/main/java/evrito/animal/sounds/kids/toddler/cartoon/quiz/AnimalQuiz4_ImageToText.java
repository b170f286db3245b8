/*
 * Runs a five-question picture quiz: each question shows one animal image and four name buttons,
 * only one of which carries that animal's name. onCreate loads the animals from AnimalDatabase
 * into allNames (display names) and imageByName (name to drawable), then startQuiz draws five
 * distinct names into questionQueue, and showQuestion takes one per question and fills the 2x2
 * button table. Every button shares one AnswerClickListener built with this activity, and
 * playSound and stopSound manage a single MediaPlayer together with audio focus, tracked in
 * audioFocusState. Only questionIndex and guessCount survive a configuration change, and
 * showFeedbackDialog and showResultDialog build the pop-ups shown after answers and at the end.
 */
package evrito.animal.sounds.kids.toddler.cartoon.quiz;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import evrito.animal.sounds.kids.toddler.cartoon.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.animal.Animal;
import app.animal.AnimalDatabase;
import app.animal.LocaleContextWrapper;
import app.animal.MusicManager;
import app.listeners.MenuClickListener;
import app.listeners.StaticInitTask;

import listeners.AnswerClickListener;
import listeners.InterstitialLoadListener;

import resultdialog.NoButtonListener;
import resultdialog.YesButtonListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;

public class AnimalQuiz4_ImageToText extends AppCompatActivity {

    /**
     * playSound(i) looks up soundEffects[i], so callers pass 0 or 1; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final Integer[] soundEffects = new Integer[] {R.raw.asong_correctanswerapplause, R.raw.asong_wronganswerfall};
    /**
     * Index into soundEffects that the focus listener passes to playSound when focus comes back;
     * it defaults to 0.
     */
    public int resumeSoundIndex;

    public Random random; // random number generator
    public Animation shakeAnimation; // animation for incorrect guess
    /**
     * Display names in database order: position i matches animals.get(i), which lets showQuestion
     * find the correct answer's position with indexOf.
     */
    public ArrayList allNames;


    public Menu optionsMenu;
    public SharedPreferences preferences;
    public boolean soundEnabled; //to mute or unmute music
    public Handler handler;
    /**
     * Names still to be asked this round; startQuiz fills five and showQuestion removes them from
     * the front.
     */
    public ArrayList questionQueue;
    /**
     * Wrong names already put on buttons for the current question; it is cleared per question so
     * the four choices differ.
     */
    public ArrayList usedChoices;
    /**
     * Maps a display name to its drawable id; if two animals shared a name, only the later image
     * would be kept.
     */
    public HashMap imageByName;

    public int animalCount; //number of animals available for the quiz
    /**
     * Both counters are reset by startQuiz and are the only quiz state written to the saved
     * Bundle.
     */
    public int questionIndex;
    public int guessCount;

    public String currentName; // name of the correct animal

    public TableLayout buttonTable; // table of answers Button
    public TextView answerTextView;
    public ImageView animalImageView;

    public InterstitialAd interstitialAd;
    public AdView adView;

    public Locale locale;

    public Context appContext;

    public AudioManager audioManager = null;
    public MediaPlayer mediaPlayer = null;
    /**
     * playSound sets this to 3 when a focus request is granted; stopSound and a transient loss set
     * it back to 1 only when abandoning focus succeeds.
     */
    public int audioFocusState = 1; // 1: focus not held, 3: focus held
    public Dialog resultDialog;
    public int resultPercentage = 0;
    public String resultText = "";
    /**
     * One listener instance serves all four buttons of every question.
     */
    public final AnswerClickListener answerClickListener = new AnswerClickListener(AnimalQuiz4_ImageToText.this);
    public final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {

        // A transient loss pauses and returns focus so the next playSound asks again; a gain
        // replays through playSound; a permanent loss releases the player through stopSound.
        public final void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // Pause playback
                    if (AnimalQuiz4_ImageToText.this.mediaPlayer != null) {
                        mediaPlayer.pause();
                        //to give back focus as we have temporarily gained that:
                        if (audioFocusState == 3 && AudioManager.AUDIOFOCUS_REQUEST_GRANTED == AnimalQuiz4_ImageToText.this.audioManager.abandonAudioFocus(audioFocusListener)) {
                            audioFocusState = 1;
                        }
                    }
                    break;
                // playSound restarts the existing player if there is one, or creates one for
                // resumeSoundIndex.
                case AudioManager.AUDIOFOCUS_GAIN:
                    // Resume playback
                    playSound(resumeSoundIndex);
                    break;
                // stopSound also nulls the player, so the next playSound builds a new one.
                case AudioManager.AUDIOFOCUS_LOSS:
                    // we have lost focus
                    stopSound();
                    break;
            }
        }

    };


    // called when the activity is first created
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState); // must be first
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setElevation(0.0F);
        }

        appContext = getApplicationContext();

        AnimalDatabase db = new AnimalDatabase(appContext);
        // getAnimals returns a raw list, so each element is cast to Animal below.
        ArrayList animals = db.getAnimals();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        soundEnabled = preferences.getBoolean("transition_sound", true);

        // The stored language code, or the device language when none is saved, becomes the locale
        // field.
        String language = preferences.getString("language_settings", Locale.getDefault().getLanguage());
        locale = new Locale(language);

        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.animalquiz4_imagetotext);

        animalImageView = findViewById(R.id.animal_ImageView);
        buttonTable = findViewById(R.id.buttonTableLayout);
        answerTextView = findViewById(R.id.answerTextView);

        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.incorrect_shake);
        shakeAnimation.setRepeatCount(3); // animation repeats 3 times

        random = new Random();
        handler = new Handler();

        allNames = new ArrayList();
        // Each name is resolved through this activity's resources, so it follows the context set
        // up in attachBaseContext.
        for(int i = 0;i<animals.size();i++){
            String animalName = getResources().getString(((Animal) animals.get(i)).nameResId);
            allNames.add(i,animalName);
        }

        questionQueue = new ArrayList();
        usedChoices = new ArrayList();
        imageByName = new HashMap();
        // startQuiz needs at least five distinct names to leave its loop, and showQuestion needs
        // four distinct names besides the correct one; with fewer, either loop spins forever.
        animalCount = allNames.size();

        // map each animal name to its image
        for(int i = 0;i<animalCount;i++) {
            imageByName.put((String) allNames.get(i), ((Animal) animals.get(i)).imageResId);
        }

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        if (savedInstanceState != null) { //activity restored after orientation change
            startQuiz(); //build a new queue and buttons, then restore the counters of an unfinished round
            // A saved index of 5 or more marks a finished round, so the fresh zeros from startQuiz
            // are kept; a saved index 3 with indel 1 continues at question 3 with one guess
            // counted, but on a newly drawn queue.
            if (savedInstanceState.getInt("index", 0) < 5) {
                questionIndex = savedInstanceState.getInt("index", 0); //key index is restored on "index"
                guessCount = savedInstanceState.getInt("indel", 0);  //key indel is restored on "indel"
            }
        }
        else {  //if this is the first execution of this activity
            startQuiz(); //start the quiz
        }

        // Ads load only when a network is active or connecting; a null ConnectivityManager leaves
        // netInfo null and connected false.
        ConnectivityManager cm =(ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = null;
        if (cm != null) {
            netInfo = cm.getActiveNetworkInfo();
        }
        boolean connected = netInfo != null && netInfo.isConnectedOrConnecting();
        if(connected){

            MobileAds.initialize(this, new StaticInitTask(1));

            // adView is assigned only here, so without a network it stays null and onPause,
            // onResume and onDestroy skip it.
            adView = findViewById(R.id.adView);
            adView.setVisibility(View.VISIBLE);
            AdRequest.Builder adBuilder = new AdRequest.Builder();
            AdRequest adRequest = adBuilder.build();

            adView.loadAd(adRequest);

            String interstitialAdId = getString(R.string.interstitial_ad_unit_id);
            AdRequest.Builder interstitialAdRequestBuilder = new AdRequest.Builder();
            AdRequest interstitialAdRequest = interstitialAdRequestBuilder.build();

            // The load result goes to an InterstitialLoadListener built with this activity.
            InterstitialAd.load(appContext, interstitialAdId, interstitialAdRequest, new InterstitialLoadListener(AnimalQuiz4_ImageToText.this));

        }
    }

    /**
     * Resets the counters and draws five names by rejection: a name already queued is skipped and
     * drawn again. With animalCount 10 and draws 3, 7, 3, 1, 9, 4, the second 3 is dropped and the
     * queue fills after six draws.
     */
    public final void startQuiz(){
        questionIndex = 0;
        guessCount = 0;
        questionQueue.clear();

        int correct = 1;
        while (correct <= 5) {  //5 animals in quiz
            int randomIndex = random.nextInt(animalCount); //random animal
            String animalName = (String) allNames.get(randomIndex);


            if (!questionQueue.contains(animalName))
            {
                questionQueue.add(animalName); //add animal to questionQueue animal list
                ++correct; //1 more animal
            }
        }
        // The queue must be full before this call, since showQuestion takes its first entry.
        showQuestion();
        // Requests an interstitial whenever none is held; on the call from onCreate this runs
        // before the connectivity check.
        if(interstitialAd==null) {
            String interstitialAdId = getString(R.string.interstitial_ad_unit_id);
            AdRequest.Builder interstitialAdRequestBuilder = new AdRequest.Builder();
            AdRequest interstitialAdRequest = interstitialAdRequestBuilder.build();
            InterstitialAd.load(appContext, interstitialAdId, interstitialAdRequest, new InterstitialLoadListener(AnimalQuiz4_ImageToText.this));
        }
    }

    /**
     * Focus is requested only while not already held, and playback starts whether or not it was
     * granted. A new player is created for soundEffects[i] only when none exists; an existing
     * player is restarted as it is and i is not used, so a different sound needs stopSound first.
     */
    public final void playSound(final int i) {
        if (audioFocusState != 3) {
            if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)) {
                audioFocusState = 3;
            }
        }
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(appContext, soundEffects[i]);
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
     * With no player, nothing happens, including no release of audio focus.
     */
    public final void stopSound() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            if (audioFocusState == 3 && AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(audioFocusListener)) {
                audioFocusState = 1;
            }
            // A released player cannot be started again, so clearing the field makes the next
            // playSound create a new one.
            mediaPlayer = null;
        }
    }

    // sets up and displays the next animal picture and 4 choices
    public final void showQuestion() {

        Typeface myCustomFont = ResourcesCompat.getFont(appContext, R.font.paytone_one);
        // Cleared per question so wrong choices are only distinct within one question.
        usedChoices.clear();

        // remove(0) throws IndexOutOfBoundsException once the five queued names are used, so no
        // more than five questions may be shown per startQuiz.
        currentName = (String) questionQueue.remove(0);

        answerTextView.setText("");

        Integer imageResourceId = (Integer) imageByName.get(currentName);

        if(imageResourceId!=null){ //in case the animal has no image
            this.animalImageView.setImageResource(imageResourceId);
        }


        // remove the buttons of the previous question
        for (int row = 0; row < buttonTable.getChildCount(); ++row){

            ((TableRow) buttonTable.getChildAt(row)).removeAllViews();
        }

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // index of the correct animal
        int correctAnimal = allNames.indexOf(currentName);

        // add 2 per row, 2 times
        for (int row = 0; row < 2; ++row)
        {
            TableRow currentTableRow = (TableRow) buttonTable.getChildAt(row);
            // Columns run 1 to 2 only as a count: two buttons per row, four in all.
            for (int column = 1; column <= 2; ++column)
            {
                Button newButton = (Button) layoutInflater.inflate(R.layout.aquiz_button, null);
                newButton.setTypeface(myCustomFont);
                newButton.setTextColor(ContextCompat.getColor(appContext,R.color.white));

                // generate random animal
                while (true)
                {
                    // pick a random wrong answer
                    int randomIndex = random.nextInt(animalCount);

                    if (randomIndex != correctAnimal)
                    {
                        String animalName = (String) allNames.get(randomIndex);

                        if (!usedChoices.contains(animalName))
                        {
                            usedChoices.add(animalName);

                            newButton.setText(animalName);

                            // All four buttons start with wrong names; one is overwritten below.
                            newButton.setOnClickListener(answerClickListener); //adding listener to all 4 animal buttons
                            break;

                        }
                    }
                }

                currentTableRow.addView(newButton);
            }
        }

        // place correct animal - for 2 rows and 2 columns
        int row = random.nextInt(2);
        int column = random.nextInt(2);
        TableRow randomRow = (TableRow) buttonTable.getChildAt(row);

        // replace the text of a random button with the right animal
        ((Button) randomRow.getChildAt(column)).setText(currentName);

    }

    @Override
    public final void attachBaseContext(Context context) {
        // All resource lookups in this activity, including the names read in onCreate, go through
        // the context returned by LocaleContextWrapper.wrap.
        super.attachBaseContext(LocaleContextWrapper.wrap(context));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_toogle, menu);
        // Kept so onResume can refresh the icon; onResume can run before this menu exists, hence
        // the null checks.
        optionsMenu = menu;

        if (optionsMenu != null) {
            optionsMenu.findItem(R.id.menu_toogle_volume).setIcon((soundEnabled) ?
                ContextCompat.getDrawable(appContext,R.drawable.ic_volume_up_white_24dp) : ContextCompat.getDrawable(appContext, R.drawable.ic_volume_off_white_24dp) );
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // The toggle stops all MusicManager music or starts it again, flips soundEnabled and
        // stores it under the same "transition_sound" key that onCreate and onResume read.
        if(id==R.id.menu_toogle_volume){

            SharedPreferences.Editor editor;
            if (soundEnabled) { //music enabled, mute it
                MusicManager.releaseAll();
                item.setIcon(ContextCompat.getDrawable(appContext,R.drawable.ic_volume_off_white_24dp));
                soundEnabled = false;
                editor = preferences.edit();
                editor.putBoolean("transition_sound", soundEnabled);
            }
            else {
                MusicManager.play(appContext, 2);
                item.setIcon(ContextCompat.getDrawable(appContext, R.drawable.ic_volume_up_white_24dp));
                soundEnabled = true;
                editor = preferences.edit();
                editor.putBoolean("transition_sound", soundEnabled);
            }

            editor.apply(); // store the updated preference asynchronously
            return true;
        }
        else if(id==android.R.id.home){

            // The Up arrow behaves like the back button.
            onBackPressed();
            return true;
        }



        return super.onOptionsItemSelected(item);
    }

    // release resources when the game terminates
    @Override
    public final void onDestroy()
    {
        // Releases the player and any audio focus before the activity goes away, and closes a
        // result dialog still showing so its window does not outlive the activity.
        stopSound();
        if (resultDialog != null) {
            resultDialog.dismiss();
        }

        // adView is null when the device was offline in onCreate.
        final BaseAdView adViewBase = adView;
        if (adViewBase != null) {
            adViewBase.destroy();
        }

        super.onDestroy();
    }

    //saves current quiz states in case of orientation change
    @Override
    public final void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        // Only the two counters are saved; onCreate builds a new queue and buttons.
        outState.putInt("index", questionIndex); //save the question index
        outState.putInt("indel", guessCount); //save the guessCount int
    }


    // called just before activity loses foreground
    @Override
    public final void onPause() {
        // The banner is paused before the superclass call, and background music is paused whenever
        // the activity leaves the foreground.
        final BaseAdView adViewBase = adView;
        if (adViewBase != null) {
            adViewBase.pause();
        }
        super.onPause(); // call the superclass's onPause
        MusicManager.pauseAll();
    }


    // called when the app resumes foreground
    @Override
    public final void onResume() {
        super.onResume(); // call the superclass method
        // Re-reads the stored flag on each return to the foreground so the icon and music follow
        // the saved setting.
        soundEnabled = preferences.getBoolean("transition_sound", true);

        if (optionsMenu != null) {
            optionsMenu.findItem(R.id.menu_toogle_volume).setIcon((soundEnabled) ?
                ContextCompat.getDrawable(appContext, R.drawable.ic_volume_up_white_24dp) : ContextCompat.getDrawable(appContext, R.drawable.ic_volume_off_white_24dp));
        }

        if(soundEnabled) {
            // Background music resumes only when the saved setting allows it.
            MusicManager.play(appContext, 2);
        }

        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Picks the yes or no layout from userGuessedCorrectly, wires its image button, shows it and
     * schedules a DismissTimerTask with the dialog and its Timer to run once after 1000 ms. The
     * dialog is not kept in a field, so onDestroy does not close it.
     */
    public final void showFeedbackDialog(boolean userGuessedCorrectly){
        Dialog feedbackDialog = new Dialog(this);

        feedbackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        feedbackDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        int layId = (userGuessedCorrectly) ? R.layout.adialog_layout_yes : R.layout.adialog_layout_no;

        feedbackDialog.setContentView(layId);
        // The window animation is set before show so it applies to the dialog's entrance.
        feedbackDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        Window window = feedbackDialog.getWindow();
        ImageButton dialogImageButton = window.findViewById(R.id.dialog_imagebutton);
        dialogImageButton.setOnClickListener(new MenuClickListener(feedbackDialog, 1));

        feedbackDialog.show();

        final Timer timer = new Timer();
        timer.schedule(new DismissTimerTask(feedbackDialog, timer), 1000);
    }

    /**
     * Stored in resultDialog so onDestroy can dismiss it. The image depends on totalPercentage: 70
     * or above uses result1, below 45 uses result3, and anything between uses result2, so 60 and
     * 45 both show result2 while 40 shows result3.
     */
    public final void showResultDialog(String txt, int totalPercentage) {
        resultDialog = new Dialog(this);
        resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        resultDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // Not cancelable, so back and outside touches leave it open; only the Yes and No buttons
        // act on it.
        resultDialog.setCancelable(false);
        resultDialog.setContentView(R.layout.adialog_quizresult);
        resultDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        Window window = resultDialog.getWindow();
        ImageView imgBg = window.findViewById(R.id.imageView_quizResult);

        int resId;
        if(totalPercentage >= 70) {
            resId = R.drawable.ic_quiz_result1;
        }
        else if (totalPercentage < 45) {
            resId = R.drawable.ic_quiz_result3;
        }
        else {
            resId = R.drawable.ic_quiz_result2;
        }

        imgBg.setBackgroundResource(resId);

        TextView tv = window.findViewById(R.id.tvQuizResult);
        tv.setText(txt);

        Button btn = window.findViewById(R.id.btnNo);
        btn.setOnClickListener(new NoButtonListener(this, 1));

        Button btn2 = window.findViewById(R.id.btnYes);
        btn2.setOnClickListener(new YesButtonListener(this, 1));

        resultDialog.show();
    }
}
