/*
 * Runs a five-animal quiz screen. Each question shows an animal's name, plays its recorded sound
 * or speaks the name, and offers a 2x2 grid of picture tiles, one of which shows that animal.
 * startQuiz draws five distinct animals into pendingItems, and each nextQuestion call takes the
 * next one, fills the grid with distinct distractors and records in idToName which name each tile
 * id stands for. The prompt and result players share one audio focus flag, set to 3 while focus is
 * held and back to 1 on release, and AudioFocusListener pauses or stops them. Around this the
 * activity picks the language and tile size on create, loads banner and interstitial ads when
 * online, toggles background music from the menu, and shows result and timed feedback dialogs.
 */
package evrito.animal.sounds.kids.toddler.cartoon.quiz;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.view.Display;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.animal.Animal;
import app.animal.AnimalDatabase;
import app.animal.LocaleContextWrapper;
import app.animal.MusicManager;

import evrito.animal.sounds.kids.toddler.cartoon.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.listeners.MenuClickListener;
import app.listeners.ActivityClickListener;
import app.listeners.DialogClickListener;
import app.listeners.StaticInitTask;

import app.callbacks.NoButtonListener;
import app.callbacks.YesButtonListener;
import app.callbacks.InterstitialLoadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is its own text-to-speech init listener, so onInit runs once the engine created in
 * onCreate or onActivityResult has started.
 */
public class AnimalQuiz2_TextToImage extends AppCompatActivity implements TextToSpeech.OnInitListener{

    /**
     * Tile side in pixels. 160 is only the start value; onCreate replaces both fields with one
     * square size fitted to the screen.
     */
    public int tileWidth = 160;
    public int tileHeight = 160;
    public TextView questionView;
    public TableLayout buttonTable;
    public TextView answerView;
    public Handler handler;
    public Random random;
    public Animation shakeAnimation;
    public TextToSpeech tts;
    /**
     * Round counters that startQuiz resets to zero and onSaveInstanceState writes under the keys
     * index and indel.
     */
    public int questionIndex;
    public int guessCount;
    public int soundResId;
    /**
     * Number of animals loaded for the current language. It bounds every random draw into items,
     * so it must be positive before startQuiz runs, since Random.nextInt throws on zero.
     */
    public int choiceCount;
    public String correctAnswer;
    /**
     * Animals already placed on tiles for the current question. nextQuestion clears it first, so
     * distractors never repeat within one question but may repeat across questions.
     */
    public final ArrayList usedItems = new ArrayList();
    /**
     * Queue of the round's five animals, filled by startQuiz; nextQuestion takes from the front.
     */
    public final ArrayList pendingItems = new ArrayList();
    /**
     * Maps a tile id written as a string, "1" to "4", to the name of the animal whose image that
     * tile shows.
     */
    public final HashMap idToName = new HashMap();
    public boolean ttsReady = false;
    public ArrayList items;
    public Locale locale;
    public Context appContext;
    public boolean transitionSound;
    public SharedPreferences prefs;
    public Menu optionsMenu;
    public AudioManager audioManager = null;
    public MediaPlayer resultPlayer = null;
    public MediaPlayer promptPlayer = null;
    /**
     * Holds 1 while no focus is held and 3 once a request was granted. Both play methods,
     * stopAudio and the focus listener test it before requesting or abandoning focus.
     */
    public int audioFocusState = 1;
    /**
     * Copied from the animal's hasVoice. Nonzero plays the recorded sound; zero falls back to
     * speaking the name.
     */
    public int soundMode;
    public int resultPercentage = 0;
    public String resultText = "";
    public InterstitialAd interstitialAd;
    public AdView adView;
    public Dialog resultDialog;
    /**
     * Index into soundResIds that the focus listener replays when focus is regained.
     */
    public int soundIndex;
    /**
     * A single listener instance is shared by every tile built in nextQuestion.
     */
    public final ActivityClickListener tileClickListener = new ActivityClickListener(1, this);
    public final AudioFocusListener audioFocusListener = new AudioFocusListener();
    /**
     * The two feedback clips; playResultSound takes index 0 for the first and 1 for the second.
     */
    public static final Integer[] soundResIds =
            new Integer[]{R.raw.asong_correctanswerapplause, R.raw.asong_wronganswerfall};

    /**
     * On a gain of focus this replays the result clip at soundIndex. A transient loss pauses both
     * players and gives focus back if held, and a permanent loss stops and releases everything
     * through stopAudio. Any other change, such as a ducking request, matches no case and does
     * nothing.
     */
    class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public final void onAudioFocusChange(int focusChange) {
            if (focusChange != AudioManager.AUDIOFOCUS_GAIN) {
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        if (AnimalQuiz2_TextToImage.this.resultPlayer != null) {
                            AnimalQuiz2_TextToImage.this.resultPlayer.pause();
                        }
                        if (AnimalQuiz2_TextToImage.this.promptPlayer != null) {
                            AnimalQuiz2_TextToImage.this.promptPlayer.pause();
                        }
                        // Focus is abandoned only when it is held. The state returns to 1 only if
                        // the abandon call is granted, so a later play will request focus again.
                        if (AnimalQuiz2_TextToImage.this.audioFocusState == 3) {
                            if (AnimalQuiz2_TextToImage.this.audioManager.abandonAudioFocus(AnimalQuiz2_TextToImage.this.audioFocusListener) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                                AnimalQuiz2_TextToImage.this.audioFocusState = 1;
                            }
                            return;
                        }
                        return;
                    case AudioManager.AUDIOFOCUS_LOSS:
                        AnimalQuiz2_TextToImage.this.stopAudio();
                        return;
                }
            }
            else {
                AnimalQuiz2_TextToImage.this.playResultSound(AnimalQuiz2_TextToImage.this.soundIndex);
            }
        }
    }

    // Plays the animal's sound if it has one, otherwise speaks its name
    public final void playPrompt() {
        if (soundMode != 0) {
            // Focus is requested only when not already held, so repeated prompts do not stack
            // requests. Playback goes ahead whether or not the request was granted.
            if (audioFocusState != 3 && audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                audioFocusState = 3;
            }
            // The player is created only when none exists. stopAudio and nextQuestion null it, so
            // the next prompt builds a new one.
            if (promptPlayer == null) {
                promptPlayer = MediaPlayer.create(this, soundResId);
            }
            try
            {
                promptPlayer.start();
            }
            catch (IllegalArgumentException | IllegalStateException localException)
            {
                localException.printStackTrace();
            }
        }
        else {
            // Speech needs a non-empty name and an engine whose language check passed in onInit;
            // otherwise the call does nothing.
            if ((correctAnswer != null) && (correctAnswer.length() > 0) && (ttsReady)) {
                // QUEUE_FLUSH drops any speech still queued, so a repeated prompt replaces the
                // name being spoken instead of waiting behind it.
                tts.speak(correctAnswer, TextToSpeech.QUEUE_FLUSH, null);
            }
        }
    }

    /**
     * Sets up the next question from the front of pendingItems: it shows the name, rebuilds the
     * 2x2 tiles and plays the prompt. pendingItems must not be empty, because remove(0) throws on
     * an empty list.
     */
    public final void nextQuestion() {
        usedItems.clear();
        // A player left from the previous question holds that animal's sound, so it is released.
        if (promptPlayer != null) {
            promptPlayer.release();
            promptPlayer = null;
        }
        Animal localAnimal = (Animal)pendingItems.remove(0);
        soundResId = localAnimal.voiceResId;
        soundMode = localAnimal.hasVoice;
        answerView.setText("");
        correctAnswer = getResources().getString(localAnimal.nameResId);
        questionView.setText(correctAnswer);
        // Old tiles are removed from every row before new ones are added, so rows 0 and 1 each end
        // with only the two tiles built below.
        for (int i = 0; i < buttonTable.getChildCount(); i++) {
            TableRow localTableRow1 = (TableRow)buttonTable.getChildAt(i);
            localTableRow1.removeAllViews();
        }
        idToName.clear();
        LayoutInflater mLayoutInflater =
                (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Position of the answer in items. The distractor draws compare against it to keep the
        // answer out of the grid.
        int j = items.indexOf(localAnimal);
        int k = 1;
        // Fill the 2x2 grid with distinct animals other than the answer
        for (int m = 0; m < 2; m++)
        {
            TableRow localTableRow2 = (TableRow)buttonTable.getChildAt(m);
            // n counts the tiles placed in this row and advances only on an accepted draw, so the
            // loop keeps drawing until two new distinct distractors fit. Filling four tiles this
            // way needs at least five animals in items.
            int n = 1;
            while (n <= 2)
            {
                ImageButton localButton =
                (ImageButton)mLayoutInflater.inflate(
                        R.layout.aquiz_imagebuttom, null);
                // A rejected draw, either the answer itself or an animal already used, leaves its
                // freshly inflated button unused and the loop draws again.
                int i1 = random.nextInt(choiceCount);
                if (i1 != j) {
                    Animal localAnimal2 = (Animal) items.get(i1);
                    if (!usedItems.contains(localAnimal2)) {
                        usedItems.add(localAnimal2);
                        // Ids run 1 to 4 in row order: row 0 gets 1 and 2, and row 1 gets 3 and 4.
                        localButton.setId(k);
                        localButton.setImageResource(localAnimal2.imageResId);
                        TableRow.LayoutParams localLayoutParams =
                                new TableRow.LayoutParams(tileWidth, tileHeight);
                        localButton.setLayoutParams(localLayoutParams);
                        localButton.setPadding(10, 10, 10, 10);
                        localButton.setOnClickListener(tileClickListener);
                        localTableRow2.addView(localButton);
                        idToName.put(String.valueOf(k), getResources().getString(localAnimal2.nameResId));
                        k++;
                        n++;
                    }
                }
            }
        }
        // Put the correct answer on a random tile
        int n = random.nextInt(2);
        int i1 = random.nextInt(2);
        TableRow localTableRow3 = (TableRow)buttonTable.getChildAt(n);
        ImageButton localButton2 = (ImageButton)localTableRow3.getChildAt(i1);
        localButton2.setImageResource(localAnimal.imageResId);
        int i2 = localTableRow3.getChildAt(i1).getId();
        idToName.remove(String.valueOf(i2));
        idToName.put(String.valueOf(i2), correctAnswer);
        // The prompt plays only after the tiles exist and idToName is complete.
        playPrompt();
    }

    /**
     * Plays one of the two feedback clips through the application context. Focus handling is the
     * same as in playPrompt.
     */
    public final void playResultSound(int index) {
        if (audioFocusState != 3 && audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            audioFocusState = 3;
        }
        if (resultPlayer == null)
        {
            // A new player is created only while none exists; stopAudio nulls the field so the
            // next call builds a fresh one.
            resultPlayer = MediaPlayer.create(appContext, soundResIds[index]);
        }
        try
        {
            resultPlayer.start();
        }
        catch (IllegalArgumentException | IllegalStateException localException)
        {
            localException.printStackTrace();
        }
    }

    /**
     * Starts a new round. It resets the counters, draws five distinct animals, shows the first
     * question, and loads an interstitial if none is held. items must hold at least five distinct
     * animals for the draw loop to finish.
     */
    public final void startQuiz() {
        questionIndex = 0;
        guessCount = 0;
        pendingItems.clear();
        // Pick five distinct animals for this round
        int i = 1;
        while (i <= 5)
        {
            int j = random.nextInt(choiceCount);
            Animal localAnimal = (Animal)items.get(j);
            if (!pendingItems.contains(localAnimal))
            {
                pendingItems.add(localAnimal);
                i++;
            }
        }
        nextQuestion();

        // A load starts only while interstitialAd is null.
        if (interstitialAd == null)
        {
            String str = getString(R.string.interstitial_ad_unit_id);
            AdRequest localAdRequest = new AdRequest.Builder().build();
            InterstitialAd.load(appContext, str, localAdRequest, new InterstitialLoadListener(this));
        }
    }

    /**
     * Stops and releases both players and nulls them so the next play creates fresh ones, then
     * gives up audio focus if it is held.
     */
    public final void stopAudio()
    {
        if (resultPlayer != null)
        {
            resultPlayer.stop();
            resultPlayer.release();
            resultPlayer = null;
        }
        if (promptPlayer != null)
        {
            promptPlayer.stop();
            promptPlayer.release();
            promptPlayer = null;
        }
        // audioFocusState drops back to 1 only on a granted abandon; otherwise it stays 3 and
        // later focus requests are skipped.
        if (audioFocusState == 3)
        {
            if (audioManager.abandonAudioFocus(audioFocusListener) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                audioFocusState = 1;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar()!=null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setElevation(0);
        }

        // The application context is used below for the database, the font and the ads, and later
        // by the result player.
        this.appContext = getApplicationContext();
        Display localDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        localDisplay.getMetrics(localDisplayMetrics);
        // The tile side is the smaller of half the width less 40 pixels and a third of the height.
        // For a 1080 by 1920 screen, (1080 - 40) / 2 = 520 and 1920 / 3 = 640, so tiles are 520;
        // in landscape, 1920 by 1080, they are 360.
        int i = (localDisplayMetrics.widthPixels - 40) / 2;
        int j = localDisplayMetrics.heightPixels / 3;
        if (i > j) {
            tileWidth = j;
            tileHeight = j;
        }
        else {
            tileWidth = i;
            tileHeight = i;
        }

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        transitionSound = prefs.getBoolean("transition_sound",true);
        // Language code from preferences, falling back to the device language. It sets the default
        // locale here, and onInit later applies the same locale to speech.
        String str1 = prefs.getString("language_settings", Locale.getDefault().getLanguage());
        locale = new Locale(str1);
        Locale.setDefault(locale);
        // Language id used by the animal database
        int l;
        switch (str1) {
            // Any code not listed below, such as en, maps to 1.
            default:
                l = 1;
                break;
            case "tr":
                l = 2;
                break;
            case "es":
                l = 3;
                break;
            case "fr":
                l = 4;
                break;
            case "pt":
                l = 5;
                break;
            case "de":
                l = 6;
                break;
            case "ru":
                l = 7;
                break;
            case "ja":
                l = 8;
                break;
            case "ko":
                l = 9;
                break;
            case "ar":
                l = 10;
                break;
        }

        setContentView(R.layout.animalquiz2_texttoimage);
        // The animal list depends on the language id chosen above, so this call must follow the
        // switch.
        items =
                new AnimalDatabase(appContext).getAnimalsByLanguage(l, 0);
        tts = new TextToSpeech(this, this);
        audioManager =
                (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        questionView =
                (TextView)findViewById(R.id.questionNumberTextView);
        buttonTable =
                (TableLayout)findViewById(R.id.buttonTableLayout);
        answerView =
                (TextView)findViewById(R.id.answerTextView);
        Typeface fontType =
                ResourcesCompat.getFont(appContext, R.font.luckiest_guy);
        questionView.setTypeface(fontType);

        ((ImageButton)findViewById(R.id.imageButtonSpeaker))
                .setOnClickListener(new DialogClickListener(this, 1));

        shakeAnimation =
                AnimationUtils.loadAnimation(this, R.anim.incorrect_shake);
        // The wrong-answer shake plays four times in all: the first run and three repeats.
        shakeAnimation.setRepeatCount(3);
        random = new Random();
        handler = new Handler();
        // choiceCount must be set before startQuiz, whose random draws use it as their bound.
        choiceCount = items.size();

        // On recreation a new round builds the question and tiles, then the counters of a round
        // not yet finished are read back from the keys written in onSaveInstanceState.
        if (savedInstanceState != null)
        {
            startQuiz();
            // Saved counters are kept only when the saved question index is below 5; otherwise the
            // zeros set by the fresh round stand.
            if (savedInstanceState.getInt("index", 0) < 5) {
                questionIndex = savedInstanceState.getInt("index", 0);
                guessCount = savedInstanceState.getInt("indel", 0);
            }
        }
        else {
            startQuiz();
        }
        ConnectivityManager localConnectivityManager = (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo localNetworkInfo;
        if (localConnectivityManager != null) {
            localNetworkInfo = localConnectivityManager.getActiveNetworkInfo();
        }
        else {
            localNetworkInfo = null;
        }
        boolean bool;

        // Ads are set up only when an active network is connected or connecting. Offline, adView
        // stays null, and the pause, resume and destroy methods skip it.
        if ((localNetworkInfo == null) || (!localNetworkInfo.isConnectedOrConnecting())) {
            bool = false;
        }
        else {
            bool = true;
        }
        if (bool) {
            MobileAds.initialize(this, new StaticInitTask(1));
            adView = (AdView) findViewById(R.id.adView);
            adView.setVisibility(View.VISIBLE);
            AdRequest localAdRequest1 = new AdRequest.Builder().build();
            adView.loadAd(localAdRequest1);
            String str2 = getString(R.string.interstitial_ad_unit_id);
            AdRequest localAdRequest2 = new AdRequest.Builder().build();
            InterstitialAd.load(appContext, str2, localAdRequest2, new InterstitialLoadListener(this));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 carries the result of a voice data check. On a pass a new engine is
        // created, which calls onInit again; otherwise the system installer for voice data is
        // opened.
        if (requestCode == 1) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                tts = new TextToSpeech(this, this);
            }
            else {
                startActivity(new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA));
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_toogle, menu);
        // The menu is kept so onResume can refresh the volume icon.
        optionsMenu = menu;
        if (menu != null)
        {
            MenuItem localMenuItem = menu.findItem(R.id.menu_toogle_volume);
            Context localContext;
            int i;
            // The icon follows the stored preference: on shows volume up and off shows volume off.
            if (transitionSound)
            {
                localContext = appContext;
                i = R.drawable.ic_volume_up_white_24dp;
            }
            else
            {
                localContext = appContext;
                i = R.drawable.ic_volume_off_white_24dp;
            }
            Drawable localDrawable = ContextCompat.getDrawable(localContext,i);
            localMenuItem.setIcon(localDrawable);
        }
        return true;
    }

    @Override
    public final void onDestroy() {
        // The banner is torn down before the activity is destroyed. The speech engine is then
        // stopped and shut down to free it. A result dialog still showing is closed so its window
        // does not outlive the activity.
        if (resultDialog != null) {
            resultDialog.dismiss();
        }
        BaseAdView localAdViewBase = adView;
        if (localAdViewBase != null) {
            localAdViewBase.destroy();
        }
        super.onDestroy();
        if (tts != null)
        {
            tts.stop();
            tts.shutdown();
        }
    }

    @Override
    public final void onInit(int status) {
        // ttsReady changes only on a successful init. It becomes true unless the locale lacks data
        // or is unsupported, and a failed init leaves it at its start value of false.
        if (status == TextToSpeech.SUCCESS) {
            int i = tts.setLanguage(locale);
            if ((i == TextToSpeech.LANG_MISSING_DATA) || (i == TextToSpeech.LANG_NOT_SUPPORTED)) {
                ttsReady = false;
            }
            else {
                ttsReady = true;
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();

        // Toggles the background music. It releases or starts it through MusicManager, swaps the
        // icon and stores the new value; apply writes the preference in the background.
        if (i == R.id.menu_toogle_volume) {
            SharedPreferences.Editor localEditor1;
            if (transitionSound) {
                MusicManager.releaseAll();
                Context localContext2 = appContext;
                Drawable localDrawable2 = ContextCompat.getDrawable(localContext2,
                        R.drawable.ic_volume_off_white_24dp);
                item.setIcon(localDrawable2);
                transitionSound = false;
                localEditor1 = prefs.edit();
                localEditor1.putBoolean("transition_sound", false);
            }
            else {
                MusicManager.play(this, 2);
                Context localContext1 = appContext;
                Drawable localDrawable1 = ContextCompat.getDrawable(localContext1,
                        R.drawable.ic_volume_up_white_24dp);
                item.setIcon(localDrawable1);
                transitionSound = true;
                localEditor1 = prefs.edit();
                localEditor1.putBoolean("transition_sound", true);
            }
            localEditor1.apply();
            return true;
        }

        // The up arrow behaves like the back button.
        if (i == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        // The banner is paused before the activity and the music after it.
        BaseAdView localAdViewBase = adView;
        if (localAdViewBase != null) {
            localAdViewBase.pause();
        }
        super.onPause();
        MusicManager.pauseAll();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The preference is read again because it may have changed while the activity was away,
        // and both the icon and the music follow the new value.
        transitionSound = prefs.getBoolean("transition_sound",true);

        if (optionsMenu != null)
        {
            MenuItem localMenuItem = optionsMenu.findItem(R.id.menu_toogle_volume);
            Context localContext;
            int i;
            if (transitionSound)
            {
                localContext = appContext;
                i = R.drawable.ic_volume_up_white_24dp;
            }
            else
            {
                localContext = appContext;
                i = R.drawable.ic_volume_off_white_24dp;
            }
            Drawable localDrawable = ContextCompat.getDrawable(localContext, i);
            localMenuItem.setIcon(localDrawable);
        }
        if (transitionSound) {
            MusicManager.play(this, 2);
        }
        BaseAdView localAdViewBase = adView;
        if (localAdViewBase != null) {
            localAdViewBase.resume();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        // Only the two counters are saved; onCreate rebuilds the round itself.
        super.onSaveInstanceState(outState);
        outState.putInt("index", questionIndex);
        outState.putInt("indel", guessCount);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // All quiz audio is stopped and released whenever the activity leaves the screen, which
        // also gives up audio focus.
        stopAudio();
    }

    @Override
    public final void attachBaseContext(Context newBase)
    {
        // Every resource lookup of the activity goes through the wrapped base context.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    /**
     * percentage is the score in percent. 70 and above shows the best image, 45 to 69 the middle
     * image, and below 45 the lowest.
     */
    public final void showResultDialog(String message, int percentage) {
        // Kept in a field so onDestroy can dismiss it.
        resultDialog = new Dialog(this);
        resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Drawable localDrawable = new ColorDrawable(Color.TRANSPARENT);
        resultDialog.getWindow().setBackgroundDrawable(localDrawable);
        // The dialog is not cancelable, so the back key and taps outside it leave it open.
        resultDialog.setCancelable(false);

        resultDialog.setContentView(R.layout.adialog_quizresult);

        resultDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        ImageView localImageView =
                resultDialog.getWindow().findViewById(R.id.imageView_quizResult);
        int i;
        // For example, 60 fails the first test and also fails the test for below 45, so the middle
        // image is shown.
        if (percentage >= 70) {
            i = R.drawable.ic_quiz_result1;
        }
        else {
            if (percentage < 45) {
                i = R.drawable.ic_quiz_result3;
            }
            else {
                i = R.drawable.ic_quiz_result2;
            }
        }
        localImageView.setBackgroundResource(i);
        ((TextView)resultDialog.getWindow().findViewById(R.id.tvQuizResult)).setText(message);
        Button localButton1 = (Button)resultDialog.getWindow().findViewById(R.id.btnNo);
        localButton1.setOnClickListener(new NoButtonListener(0, this));
        Button localButton2 = (Button)resultDialog.getWindow().findViewById(R.id.btnYes);
        localButton2.setOnClickListener(new YesButtonListener(0, this));

        resultDialog.show();
    }

    /**
     * Shows the correct layout when correct is true, else the wrong one. A tap on its button closes it
     * early.
     */
    public final void showFeedbackDialog(boolean correct) {
        // A local dialog that is not kept in a field; it closes through its button or the timer
        // below.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Drawable localDrawable = new ColorDrawable(Color.TRANSPARENT);
        dialog.getWindow().setBackgroundDrawable(localDrawable);
        int i;
        if (correct) {
            i = R.layout.adialog_layout_yes;
        }
        else {
            i = R.layout.adialog_layout_no;
        }
        dialog.setContentView(i);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        ImageButton localImageButton =
                dialog.getWindow().findViewById(R.id.dialog_imagebutton);
        localImageButton.setOnClickListener(new MenuClickListener(dialog, 1));
        dialog.show();

        // Close the feedback dialog automatically after one second
        final Timer timer = new Timer();
        // The task runs on the timer's own thread. Cancelling after the dismiss ends that thread,
        // since the timer has no other work.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                dialog.dismiss();
                timer.cancel();
            }
        }, 1000L);
    }
}
