package evrito.animal.sounds.kids.toddler.cartoon.quiz;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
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

import app.adapter.DialogClickListener;
import app.adapter.ThemeSelectionTask;
import app.listeners.MenuClickListener;
import app.animal.Animal;
import app.animal.AnimalDatabase;
import app.animal.LocaleContextWrapper;

import evrito.animal.sounds.kids.toddler.cartoon.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import f2.CompletionListener;
import f2.ImageClickListener;
import f2.InterstitialLoadListener;
import f2.YesButtonListener;
import f2.AudioFocusListener;
import f2.PlayToggleListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class AnimalQuiz1_SoundToImage extends AppCompatActivity {

    /** Static Strings **/
    public static final String LOG_TAG = AnimalQuiz1_SoundToImage.class.getName();

    // number of questions per quiz
    public static final int QUESTION_QUANTITY 		= 5;
	
	/** Static others **/
	public static final Integer[] soundResIds 		= {R.raw.asong_correctanswerapplause, R.raw.asong_wronganswerfall};
	
	// some context and preference variables
	public Locale locale;
	public Context appContext;
	public SharedPreferences preferences;
	public boolean soundEnabled;
	
	// java controls	
	public AudioManager audioManager 			= null;
	public MediaPlayer voicePlayer				= null; // application audio player (correct and wrong answer sounds)
	/**
	 * The value 3 is used by playVoiceClip and releaseAudioFocus to mean the focus is held; any
	 * other value makes the next playVoiceClip ask for focus again.
	 */
	public int audiofocus 						= AudioManager.AUDIOFOCUS_GAIN; // 3 while the audio focus is held
	public MediaPlayer soundPlayer				= null; // question sound player
	public SeekBar progressBar;					 
	public Handler playbackHandler;
	public ToggleButton playPauseToggle	    ;

	// score of a finished round, in percent
	public int resultPercentage 				= 0; 
	
    // quiz variables and objects
	public AdView adView						;
	public InterstitialAd interstitialAd				;
	public Handler handler						;
	public Random random						; 
	public Animation shakeAnimation			; // played on a wrong answer
	public Dialog resultDialog					; //result summary dialog window
	
	// management	
    public int questionNumber					;
    public int attempt 						;
    public TableLayout buttonTableLayout		;
    public TextView answerTextView             ;
    public String corrAnswer                   ;

    // result management
    public String resultText                   = "";
    
    // data objects and variables
    public ArrayList soundNames                ;
    public ArrayList questionNameList          ;
    public ArrayList usedNameList              ;
    public HashMap imageIds                    ;
    public HashMap soundIds                    ;
    public HashMap buttonAnswers               ;
    public int buttonWidth                     = 145;
    public int buttonHeight                    = 145;
    public int animalCount                     ;
	
    
	/* click listener for the ImageButtons */
    public final ImageClickListener imgButtonClickListener = new ImageClickListener(this); 

	/* class for audio focus */
	public final AudioFocusListener afChangeListener = new AudioFocusListener(this);

	/* onSeekBarChangeListener */
	public final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
		
		// currently not used
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) { }
		
		// currently not used
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) { }
		
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// set the media player position when a user interaction occurs (otherwise it is modified by progressRunnable)
	        if (fromUser && soundPlayer != null) {
	        	// Only user drags seek the player; changes made by progressRunnable come with
	        	// fromUser false and would otherwise seek on every tick. There is no player after a
	        	// lasting focus loss or a failed creation.
	        	soundPlayer.seekTo(seekBar.getProgress());
	        }
		}
	};
	
	public final Runnable progressRunnable= new Runnable() {
		@Override
		public void run() {
			// Rescheduling stops as soon as playback stops; whatever resumes playback must post
			// this runnable again.
			if (soundPlayer.isPlaying()) { // if soundPlayer seems to work...
				progressBar.setProgress(soundPlayer.getCurrentPosition()); //	set progress bar position
				playbackHandler.postDelayed(this, 100); 				   // run again in 0.1 sec
			}
		}			
	};
	
	/* Listens for the play/pause toggle events */
	public final PlayToggleListener playToggleListener = new PlayToggleListener(this);
	
    @Override
    public final void onCreate(Bundle quizBundle) {
        super.onCreate(quizBundle);
        /**
  	     * Set up the action bar.
  	     */
        if (getSupportActionBar()!=null) {
	        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	        getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setElevation(0f);
		}
        
        appContext = this.getApplicationContext();
                
        // initialize the app database
        final AnimalDatabase animalDatabase = new AnimalDatabase(appContext);
        // get the animal list from database
        final ArrayList<Animal> animalList = animalDatabase.getAnimals();
        
        /** Set up screen configurations **/
        DisplayMetrics metrics = new DisplayMetrics();
        // The button side is the smaller of half the width less 40px and a third of the height
        // less 60px, so a 2x2 grid fits either way; on 1080x1920 that is min(520, 620) = 520px.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        
        /** Set ImageButton sizes **/
        // 4 gap (40px for buttons and/or edges)
        final int horizontal = (metrics.widthPixels-40) / 2;
        // 6 gap (60px for buttons and/or edges)
        final int vertical = (metrics.heightPixels-60) / 3;
        
        // the smallest dimension will determine the button size.
        if ( horizontal > vertical ){
        	this.buttonWidth = vertical;
        	this.buttonHeight = vertical;
        }
        else {
        	this.buttonWidth = horizontal;
        	this.buttonHeight = horizontal;
        }

    	// get the transition_sound variable
    	preferences = PreferenceManager.getDefaultSharedPreferences(this);
    	// The same "transition_sound" key is written in onOptionsItemSelected, so the choice
    	// persists across launches.
    	soundEnabled = preferences.getBoolean("transition_sound", true);
    	
    	final String languageToLoad = preferences.getString("language_settings", Locale.getDefault().getLanguage());
        locale = new Locale(languageToLoad); 
        
  	    // set the activity view
        setContentView(R.layout.animalquiz1_soundtoimage);
      
        buttonTableLayout = (TableLayout) findViewById(R.id.buttonTableLayout);		
        answerTextView = (TextView)findViewById(R.id.answerTextView);		
 
        // load the animations
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.incorrect_shake);
        shakeAnimation.setRepeatCount(3);
        
        // initialize the random number generator
        this.random         = new Random();
        // get a handler
        this.handler        = new Handler();
        this.playbackHandler= new Handler();
        
        this.progressBar    = (SeekBar) findViewById(R.id.progressSeekBar);
        this.progressBar.setOnSeekBarChangeListener(seekBarListener);
        this.playPauseToggle= (ToggleButton)findViewById(R.id.playPauseButton);
        this.playPauseToggle.setOnCheckedChangeListener(playToggleListener);	
        
        // initialize and populate the array list for the animal names
    	this.soundNames     = new ArrayList();
    	int animalCount = animalList.size();
        
    	for (int i=0; i<animalCount; i++) {
    		Animal theAnimal = animalList.get(i);
    		// get the Animal name in the current locale
    		String currName = getResources().getString(theAnimal.nameResId);
    		this.soundNames.add(i,currName);
    	}
    	
    	// lists for the question names and the names used on buttons
    	this.questionNameList = new ArrayList();
    	this.usedNameList     = new ArrayList();
        
    	this.imageIds = new HashMap();
    	this.soundIds = new HashMap();
    	
    	// HashMaps for button answers
    	buttonAnswers = new HashMap();	    	
        
        // total animal count
        this.animalCount = soundNames.size();
        // map the names to their sound and image resources
        for (int i=0; i<this.animalCount; i++) {
        	soundIds.put((String)soundNames.get(i), animalList.get(i).soundResId);
        	imageIds.put((String)soundNames.get(i), animalList.get(i).imageResId);
        }
        
        // get audio manager
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        
        // retrieve the saved state (in case the screen is rotated)
        if (quizBundle!=null)
        {   
            // A new question list and buttons are built, then the counts of a round not yet
            // finished come back; the list holds enough questions for the answers still to give.
            startQuiz();
            if (quizBundle.getInt("index", 0) < QUESTION_QUANTITY) {
                // restore the previous game state
                this.questionNumber = quizBundle.getInt("index", 0);
                this.attempt = quizBundle.getInt("indel", 0);
            }
            
        } else {
        	// start the quiz
        	startQuiz();
        }
        
        /** Check if the internet connection is available and display AdView **/
        // set a boolean flag depending on the network state
        boolean isConnected = false;
        
		// holds either network info or null
	    NetworkInfo activeNetwork = null;
	    // use Connectivity Manager from System Service since network operations are involved
	    ConnectivityManager connectionManager = (ConnectivityManager)this.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
	    // get the active network info
	    if (connectionManager!=null) {
	    	activeNetwork = connectionManager.getActiveNetworkInfo();
	    }	
	    // perform some null checks on active information as well as the connected state 
	    isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        // if the device has internet connection
        if (isConnected) {
	    	// Initialize the Mobile Ads SDK.
	    	MobileAds.initialize(this, new ThemeSelectionTask(1));
	      
	        /** Set AdView and load the AdRequest **/
	        adView = (AdView)findViewById(R.id.adView);
	        adView.setVisibility(View.VISIBLE);
	        
			AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
			AdRequest adRequest = adRequestBuilder.build();
			// Load the ad
			adView.loadAd(adRequest);
			    
	        /** Load the interstitial ad */
	        // Prepare the Interstitial Ad
			// Create the interstitial.
			String interstitial_ad_unit_id = getString(R.string.interstitial_ad_unit_id);			
			AdRequest.Builder interstitialRequestBuilder = new AdRequest.Builder();
			AdRequest interstitialRequest = interstitialRequestBuilder.build();
			// Load the interstitial ad.
			InterstitialAd.load(this.appContext, interstitial_ad_unit_id, interstitialRequest,
	                new InterstitialLoadListener(this));
        } 
    }
    
    /** Wrap the base context for the selected app locale */
    @Override
	public final void attachBaseContext(Context base) {
		super.attachBaseContext(LocaleContextWrapper.wrap(base));
	}
    
    /**
     * set the correct and incorrect answer dialog
     * @param dialogType true for a yes answer and false for a no answer
     */
    public final void showFeedbackDialog(boolean dialogType){
    	final Dialog dialog = new Dialog(this);

    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	LayoutParams params = dialog.getWindow().getAttributes();    	
   	    ColorDrawable transparentWindow = new ColorDrawable(Color.TRANSPARENT);
   	    dialog.getWindow().setBackgroundDrawable(transparentWindow);
     
   	    if (dialogType) { // yes dialog
   	    	dialog.setContentView(R.layout.adialog_layout_yes);
   	    } else { // no dialog
   	    	dialog.setContentView(R.layout.adialog_layout_no);
   	    }
   	    
   	    params.windowAnimations = R.style.DialogAnimation;

   	    ImageButton dialogOkImageButton = (ImageButton)dialog.getWindow().findViewById(R.id.dialog_imagebutton);
   	    dialogOkImageButton.setOnClickListener(new MenuClickListener(dialog, 1)); 
   	  
        dialog.show();
        
        // create a timer task and a timer to close the dialog
        final Timer dialogTimer = new Timer();
        // The feedback dialog closes itself after one second, and the timer is cancelled as well
        // so its thread ends.
        final TimerTask tmrTask = new DismissTimerTask(dialog, dialogTimer);
   	    // run a timer for 1000 milliseconds
        dialogTimer.schedule(tmrTask, 1000);
    }
    
    /**
     * displays the result of the quiz
     * @param summary the message to be set in the dialog
     */
    public final void showResultDialog (String summary, int percentage) {

    	this.resultDialog = new Dialog(this);
    	this.resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	ColorDrawable transparentWindow = new ColorDrawable(Color.TRANSPARENT);
    	this.resultDialog.getWindow().setBackgroundDrawable(transparentWindow);
   	    // The result dialog cannot be closed with Back; only its yes and no buttons end it.
   	    this.resultDialog.setCancelable(Boolean.FALSE);
    	this.resultDialog.setContentView(R.layout.adialog_quizresult);
   	    LayoutParams params = this.resultDialog.getWindow().getAttributes();
   	    params.windowAnimations = R.style.DialogAnimation;
   	    
   	    // show a cool trophy to the user
   	    ImageView resultImage = (ImageView) this.resultDialog.getWindow().findViewById(R.id.imageView_quizResult);
   	    // Below 45 percent shows the third trophy, 45 to 69 the second, 70 and up the first.
   	    if (percentage < 45) {
   	    	resultImage.setBackgroundResource(R.drawable.ic_quiz_result3);
   	    } else if (percentage < 70)  {
   	    	resultImage.setBackgroundResource(R.drawable.ic_quiz_result2);
   	    } else {
   	    	resultImage.setBackgroundResource(R.drawable.ic_quiz_result1);
   	    }
   	    
   	    // display the summary. 
   	    TextView textView = (TextView) this.resultDialog.getWindow().findViewById(R.id.tvQuizResult);
   	    textView.setText(summary);
   	    
   	    // override the no button
   	    Button btnClose = (Button)this.resultDialog.getWindow().findViewById(R.id.btnNo);
   	    btnClose.setOnClickListener(new DialogClickListener(1, this)); 
   	  
   	    // override the yes button
   	    btnClose = (Button)this.resultDialog.getWindow().findViewById(R.id.btnYes);
   	    btnClose.setOnClickListener(new YesButtonListener(0, this)); 

   	    // show the dialog
   	    this.resultDialog.show();
    }

    public final void startQuiz () {
    	
    	this.questionNumber = 0;
    	this.attempt = 0;
    	// remove all previous questions
    	this.questionNameList.clear();
    	
    	// number of questions selected so far plus one
    	int frqCount = 1;  
    	
    	// select different questions randomly
    	while (frqCount <= QUESTION_QUANTITY) {
    		    		
        	// select a random number from floor value 0 to total animal count
    		int nextIndex = random.nextInt(animalCount);
    		// get that one as the candidate to be a question
    		String questionName = (String)soundNames.get(nextIndex);
    		
    		// Questions are drawn without repeats, so the quiz needs at least QUESTION_QUANTITY
    		// animals or this loop never ends.
    		if (!this.questionNameList.contains(questionName)) {
    			this.questionNameList.add(questionName);
    			++frqCount;
    		}
    	}
    	
        // show the first question
    	showNextQuestion();
    	
        /* Initialize and configure the Interstitial Ad */            
        if (interstitialAd == null) {
	        // Create the interstitial.
			String interstitial_ad_unit_id = getString(R.string.interstitial_ad_unit_id);			
			AdRequest.Builder interstitialRequestBuilder = new AdRequest.Builder();
			AdRequest interstitialRequest = interstitialRequestBuilder.build();
			// Load the interstitial ad.
			InterstitialAd.load(this.appContext, interstitial_ad_unit_id, interstitialRequest,
	                new InterstitialLoadListener(this));
        }
    }
    
    /**
     * Set the text view and buttons for the next question
     */
    public final void showNextQuestion() {
    	// stop the media play loop
    	stopQuestionSound();
    	
    	// stop the voiceplayer loop
    	stopVoicePlayer();
    	
    	// remove all previous used names
    	this.usedNameList.clear();
    	
    	// read the next question
        this.corrAnswer = (String)this.questionNameList.remove(0);
        
        // clear the answer text view
        this.answerTextView.setText("");
        
        // get sound for the corresponding sound button
        Integer soundId = (Integer)this.soundIds.get(this.corrAnswer);

        // get media player object for that ID and prepare the button
        if (soundId != null) {
	        try {
	    		this.soundPlayer = MediaPlayer.create(this.getApplicationContext(), soundId);
	    		// The progress bar works in milliseconds so that seekTo and getCurrentPosition can
	    		// use its value directly.
	    		this.progressBar.setMax(this.soundPlayer.getDuration());    		
	    		this.progressBar.setProgress(0);
	    		this.soundPlayer.setOnCompletionListener(new CompletionListener(this));
	        } catch (Exception e) {
	        	Log.e(LOG_TAG, e.toString());
	        }
        }

        // remove previous buttons         
        for (int h = 0; h < buttonTableLayout.getChildCount(); h++) {
            TableRow currentChild = (TableRow)buttonTableLayout.getChildAt(h);
            currentChild.removeAllViews();
        }
        
        // Button ids restart at 1 for each question, so old entries must be cleared before the new
        // ones are stored.
        buttonAnswers.clear();
        
        // 2 rows and 2 columns will be generated randomly
        // prepare for creating the view with matrix layout parameters
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);			            
        // get the index of the correct answer name
        int randomIndex = soundNames.indexOf(this.corrAnswer);
        
        // button IDs start from 1
        int reqButtonNo = 1; 
        
        for (int i=0; i<2; i++) { 
        	// add one row to table view            	
        	TableRow singleRow = (TableRow)buttonTableLayout.getChildAt(i);

            // loop through 2 columns
            for (int j=1; j<=2; j++, reqButtonNo++) {
            	
            	// do not extend parent at first, instead apply it on the next step programmatically
            	ImageButton ibutton = (ImageButton)inflater.inflate(R.layout.aquiz_imagebuttom, null);
            	
            	// continue trying until an unused wrong answer is chosen
            	String animalName;
	            // This loop only ends once a name not yet on a button is found, so it needs at
	            // least five animals (one correct plus four distinct wrong ones) or it never
	            // returns.
	            while (true) {
	        		// select a random number from floor value 0 to total animal count
	            	int selectedAnimalIndex = random.nextInt(this.animalCount);
	            	// The correct answer is kept out of the wrong-answer picks here; it is placed
	            	// afterwards over one random button, so it appears exactly once.
	            	while (selectedAnimalIndex == randomIndex) {
	            		// try another random index
	            		selectedAnimalIndex = random.nextInt(this.animalCount);
	            	}
	            	
	            	// get the corresponding animal name for the result of above management
	            	animalName = (String)soundNames.get(selectedAnimalIndex);
	            	
	            	// check the used name arraylist to avoid two buttons with same animals
	            	if (!usedNameList.contains(animalName)) {	            		
		            	// get resource ID object for that name
		            	Integer resourceId = (Integer)this.imageIds.get(animalName);

		            	// set the button image
		            	if (resourceId != null) {
		            		ibutton.setImageResource(resourceId);
		            	}
		            	
		            	// add the used animal name to the arraylist
	            		usedNameList.add(animalName);
		            	
		            	// exit the loop, we have a name for this button
		            	break;
	            	}
	            }

            	// set the button configurations
	        	ibutton.setId(reqButtonNo);
	        	// set the button size
	        	ibutton.setLayoutParams(new TableRow.LayoutParams(this.buttonWidth, this.buttonHeight));

	        	// set the padding
	        	ibutton.setPadding(10, 10, 10, 10);

	        	// listen for events
	        	ibutton.setOnClickListener(this.imgButtonClickListener);
	        	
	        	// add a button to the table row
	        	singleRow.addView(ibutton);
	        	
	        	// put this ID and name to the HashMap
	        	buttonAnswers.put(String.valueOf(reqButtonNo), animalName);
            }
        }
        
        // fill one of the four buttons with the right animal
	    randomIndex = random.nextInt(2);	                
	    // Row and column are each 0 or 1, picking one of the four buttons created above.
	    int correctAnswerRow = randomIndex;
	    randomIndex = random.nextInt(2);
	    int correctAnswerColumn = randomIndex;
        // get the requested row
	    TableRow singleRow = (TableRow)buttonTableLayout.getChildAt(correctAnswerRow);

	    // the random name for selected location
	    String animalName = corrAnswer;
	    Integer resourceId = (Integer)this.imageIds.get(animalName);

    	// get the imagebutton
	    ImageButton ibutton = (ImageButton)singleRow.getChildAt(correctAnswerColumn);								    					
	    
	    // set the button background image
	    if (resourceId != null) {
	    	ibutton.setImageResource(resourceId);
	    }

	    // get the id of the chosen button
	    randomIndex = ibutton.getId();

    	// remove and add in the HashMap
	    buttonAnswers.remove(String.valueOf(randomIndex));
    	// The overwritten button now shows the correct image, so its answer entry must be replaced
    	// too or the click listener would judge it by the wrong name.
    	buttonAnswers.put(String.valueOf(randomIndex), corrAnswer);
    	
        // set the checked state of the toggle                            
        this.playPauseToggle.setChecked(this.soundEnabled);
    }

    /** 
     * Plays the sound of the voice player according to the index
     * @param index The index of the sound to be played 
     */ 
    public final void playVoiceClip (int index) {
    	// request the audio focus
        if (audiofocus != 3) {
        	// Focus is requested only when it is not already held, so repeated clips do not stack
        	// requests.
        	int focusReq = audioManager.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        	if (focusReq == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
	        	audiofocus = 3;
        	}
        }   
        
	    // initiate the audio player
		if (this.voicePlayer == null) {
    		// The player is created once per clip index and reused until stopVoicePlayer releases
    		// it; a later call with another index replays the first clip.
    		this.voicePlayer = MediaPlayer.create(this, soundResIds[index]);
	    	try {
	    		this.voicePlayer.start();
	    	} catch (IllegalArgumentException | IllegalStateException e) {
	    		e.printStackTrace();
	    	}
    	} else {
	    	try {
	    		this.voicePlayer.start();
	    	} catch (IllegalArgumentException | IllegalStateException e) {
	    		e.printStackTrace();
	    	}
    	} 
    }
    
    /** releases the audio focus when the audio player is paused **/
    public final void releaseAudioFocus() {
        if (audiofocus == 3) {
            if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(afChangeListener)) {
                audiofocus = 1;
            }
        }
    }

    public final void stopVoicePlayer () {
        // if our media player is not null, then it may be playing
        if (this.voicePlayer != null) {
            this.voicePlayer.stop();
            this.voicePlayer.release();
            releaseAudioFocus();
            // Clearing the field after release lets playVoiceClip create a new player, and keeps
            // later stop calls from touching a released one.
            this.voicePlayer = null;
        }  
    }
    
    public final void stopQuestionSound () {
        // if our media player is not null, then it may be playing
        if (this.soundPlayer != null) {
            // Callbacks are removed before release so progressRunnable never calls a released
            // player.
            playbackHandler.removeCallbacks(progressRunnable);
            this.soundPlayer.stop();
            this.soundPlayer.release();
            releaseAudioFocus();
            // Nulling it lets onPause and later stop calls skip this player.
            this.soundPlayer = null;
        }
    }

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_toogle, menu);
		
		if (menu!=null) {
			MenuItem volumeItem = menu.findItem(R.id.menu_toogle_volume);
			if (soundEnabled) {
				volumeItem.setIcon(ContextCompat.getDrawable(appContext, R.drawable.ic_volume_up_white_24dp));
			}
			else {
				volumeItem.setIcon(ContextCompat.getDrawable(appContext, R.drawable.ic_volume_off_white_24dp));
			}
		}
		return true;
	}
	
    @Override
    public final void onPause(){
        if (adView != null) {
        	adView.pause();
        }
        super.onPause();
    	// Focus is released for whichever player is present; releaseAudioFocus does nothing once
    	// focus has already been given up.
    	if(soundPlayer != null) {
            soundPlayer.pause();
            releaseAudioFocus();
    	}
    	if (voicePlayer != null) {
    		voicePlayer.pause();
            releaseAudioFocus();
    	}
    }
    
    @Override    
    public final void onResume(){
        super.onResume();
        if (adView!=null) {
        	adView.resume();
        }
    }

    @Override
	public final void onDestroy() {
    	// Both players are released here so no MediaPlayer outlives the activity, and a result
    	// dialog still showing is closed so its window does not either.
    	stopQuestionSound();
    	stopVoicePlayer();
    	if (this.resultDialog != null) {
    		this.resultDialog.dismiss();
    	}
        if (this.adView != null) {
        	this.adView.destroy();
        }
		super.onDestroy();
	}
    
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // save the current question index and attempt count to be loaded later
        outState.putInt("index", this.questionNumber);
        // The keys "index" and "indel" must match those read in onCreate.
        outState.putInt("indel", this.attempt);
    }

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection. Auto-detects Home/Up button clicking
		int id = item.getItemId();
		//noinspection SimplifiableIfStatement
		if (id == R.id.menu_toogle_volume) {
			if (soundEnabled) {
				item.setIcon(ContextCompat.getDrawable(appContext, R.drawable.ic_volume_off_white_24dp));
				// Turning sound off also unchecks the play toggle; turning it on leaves the toggle
				// as it is until the next question.
				soundEnabled = false;
				// save the preference
				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("transition_sound", soundEnabled);
				editor.apply();
				// set the checked state of the toggle                            
		        this.playPauseToggle.setChecked(soundEnabled);
			}
			else {
				item.setIcon(ContextCompat.getDrawable(appContext, R.drawable.ic_volume_up_white_24dp));
				soundEnabled = true;
				// save the preference
				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("transition_sound", soundEnabled);
				editor.apply();
			}
			return true;
		}
		if (id == android.R.id.home) { // options menu back button
			onBackPressed();
			return true;
		}			
		
		return super.onOptionsItemSelected(item);
	}
}
