/*
 * Runs the medium memory game. Twenty cards in a grid of five rows and four columns hide ten
 * animal images, each one twice, and the player turns two at a time to find pairs. onCreate builds
 * the grid and the shuffled imageid table. CardClickListener turns cards, and after flipDelay
 * milliseconds a TimerTask posts to GameHandler, which scores the pair and clears both selections.
 * ClockTicker keeps the time label current, and the lifecycle methods bank and restart that clock
 * across pauses. When all ten pairs are found, the tries, score, time and a time bonus go by
 * Intent to ZMemoryGameResult.
 */
package evrito.animal.sounds.kids.toddler.cartoon.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.animal.Animal;
import app.animal.AnimalDatabase;
import app.animal.LocaleContextWrapper;
import app.animal.MusicManager;

import app.adapter.Cardstate;
import app.adapter.MediumAdsInitListener;
import app.adapter.MediumLoadCallback;

import evrito.animal.sounds.kids.toddler.cartoon.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

public class ZManagerMedium extends AppCompatActivity {
	
	/**
	 * Every face-down card shows coverDrawable, and wrongDrawable marks both cards of a mismatched
	 * pair after the check.
	 */
	public Drawable coverDrawable = null; 
	public Drawable wrongDrawable = null; 
	/**
	 * Gains 200 per found pair and loses 40 per mismatch, so it can drop below zero.
	 */
	public int score = 0;
	/**
	 * The game ends when this passes 9, that is, when all ten pairs are found.
	 */
	public int matchedPairs = 0;
	public long startTime = 0;
	public String elapsedTime;
	/**
	 * Holds the ten chosen drawables; the values 0 to 9 in imageid index into it.
	 */
	public ArrayList cardImages = null;
	public Intent gameResult;
	public int tries;
	/**
	 * Milliseconds between turning the second card and checking the pair. onCreate replaces it
	 * with the stored preference.
	 */
	public int flipDelay = 800;
	public MediaPlayer mp;
	/**
	 * Indexed as imageid[column][row], with 4 columns and 5 rows, matching the button ids.
	 */
	public int[][] imageid = null;
	public TextView TextView_GameScore;
	public TextView TextView_Tries;
	public TextView TextView_Time;
	public final ClockTicker clockTicker = new ClockTicker();
	public String gameTimeText;
	public String gameScoreText;
	public String triesMsg;
	/**
	 * Total elapsed whole seconds, not reduced modulo 60, written by ClockTicker and read for the
	 * time bonus.
	 */
	public int seconds;
	public final Handler timerHandler = new Handler();
	/**
	 * Static, so every instance shares it. It guards the two selections between the click listener
	 * and the handler.
	 */
	public static final Object LOCK = new Object();
	/**
	 * Both selections are non-null only between the second card's turn and the handler run;
	 * onClick ignores taps during that window.
	 */
	public Cardstate firstItemSelected;
	public Cardstate secondItemSelected;
	public GameHandler gameHandler;
	public CardClickListener cardClickListener;
	public Context context;
	public TableLayout tblLayout;
	public int actionBarHeight = 0;
	public int cardSize;
	public boolean transitionSound;
	public SharedPreferences sharedprefs;
	public Menu menu;
	/**
	 * Length of the clock segment running since startTime. timeSwapBuff below holds the sum of all
	 * earlier segments.
	 */
	public long timeInMilliseconds = 0L;
	public long timeSwapBuff = 0L;
	/**
	 * Same key string as in ZMemoryGameResult, so both screens read and write one sound setting.
	 */
	public static final String KEY_TOUCH = "transition_sound";
	/**
	 * Not assigned anywhere in this class. GameHandler checks it for null before choosing how to
	 * open the result screen.
	 */
	public InterstitialAd Inter_Ads;
	public AdView ad;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//enabled the back button
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);

			getSupportActionBar().setElevation(0.0F);
		}

		context=getApplicationContext();

		//OptionDetails
		sharedprefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Sound is on unless the preference was stored as false.
		transitionSound = sharedprefs.getBoolean(KEY_TOUCH, true);


		flipDelay = sharedprefs.getInt("turncard_settings", 800);
		
		//Load data from database
		AnimalDatabase db = new AnimalDatabase(context);
		// The loop below takes ten animals, so this list needs at least ten entries; remove(0) on
		// an empty ArrayList throws.
		ArrayList<Animal> regs = db.getAnimals();

		triesMsg=getResources().getString(R.string.Tries_Label);
		gameScoreText=getResources().getString(R.string.Score_Label);
		gameTimeText=getResources().getString(R.string.Time_Label);


		//calculation screen and phone resolution
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		int h2 = dm.heightPixels;
		int w2 = dm.widthPixels;

		TypedValue tv = new TypedValue();
		if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
		{
			// Stays 0 if the theme has no actionBarSize. For example, with a 1080 by 1920 screen
			// and a 168-pixel bar, cardSize becomes min(950/4, 1592/6) = min(237, 265) = 237
			// pixels.
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
		}

		//Choose optimal size for cards: 4 columns by width, 6 rows by height below the action bar
		cardSize = Math.min((w2 - 130) / 4, (h2 - 160 - actionBarHeight) / 6);

		gameHandler = new GameHandler();
		cardImages = new ArrayList();	

		//Choose 10 random images
		Collections.shuffle(regs);
		// Runs ten times, for i from 1 to 10. Taking from the front of the shuffled list gives ten
		// distinct animals.
		for (int i = 1; i < 11; i++)
		{
			int imageRandomNumber = regs.remove(0).imageResId;
			cardImages.add(ContextCompat.getDrawable(context, imageRandomNumber));
		}	
		setContentView(R.layout.game_start);
		coverDrawable = ContextCompat.getDrawable(context, R.drawable.card_background_3);
		wrongDrawable = ContextCompat.getDrawable(context, R.drawable.card_background_4);
		cardClickListener = new CardClickListener();

		tblLayout = (TableLayout) findViewById(R.id.TableLayout03);
		TextView_Time = (TextView) findViewById(R.id.text_time);
		TextView_GameScore = (TextView) findViewById(R.id.text_score);
		TextView_Tries = (TextView) findViewById(R.id.text_tries);
		score = 0;
		imageid = new int[4][5];
		TableRow tblRow = (TableRow) findViewById(R.id.TableRow03);

		// The row's layout views are replaced by a fresh TableLayout, and tblLayout now points to
		// that new table, not the one found by id.
		tblRow.removeAllViews();
		tblLayout = new TableLayout(context);
		tblRow.addView(tblLayout);
		android.widget.TableRow.LayoutParams param = null;

		//Create new cards
		for (int y = 0; y < 5; y++) {

			TableRow row = new TableRow(context);
			row.setHorizontalGravity(Gravity.CENTER);
			for (int x = 0; x < 4; x++) {

				Button b = new Button(context);
				param = new TableRow.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				param.setMargins(10, 10, 10, 10);
				param.height = cardSize;
				param.width = cardSize;
				b.setLayoutParams(param);
				b.setBackgroundDrawable(coverDrawable);
				b.setPadding(5, 5, 5, 5);
				// Packs the column and row into the id. For example, x=2 and y=3 give 203, and
				// onClick gets back 203/100=2 and 203%100=3.
				b.setId((x * 100) + y);
				b.setOnClickListener(cardClickListener);
				row.addView(b);

			}
			tblLayout.addView(row);
		}
		//Track previously selected cards
		firstItemSelected = null;

		try{
			//Create 20 cards as 10 pairs of image indexes 0-9, stored in imageid[][]
			ArrayList test = new ArrayList();
			for (int i = 0; i < 20; i++) {
				test.add(i);
			}
			Collections.shuffle(test);

			// Counting down means remove(y) always takes the last element, so the index stays
			// valid. Because r runs over 0 to 19, r%10 puts each image index 0 to 9 in exactly two
			// cells. For example, y=13 fills imageid[1][3], and r=17 gives image 7.
			for(int y = 19; y >= 0; y--){
				int r = (Integer) test.remove(y);
				imageid[y%4][y/4] = r%10;   		
			} 

		}catch(Exception e){}
		//Tries and scores are 0
		tries = 0;
		TextView_Tries.setText(triesMsg + tries);
		TextView_GameScore.setText(gameScoreText + score);

		// Ads are requested only while a network connection is active or connecting.
		final ConnectivityManager connMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = null;
		if (connMgr != null)
			networkInfo = connMgr.getActiveNetworkInfo();
		boolean deviceIsConnected = false;
		if (networkInfo != null && networkInfo.isConnectedOrConnecting())
			deviceIsConnected = true;

		// check online advertisement
		if (deviceIsConnected) {

			// Initialize the ads SDK.
			MobileAds.initialize(this, new MediumAdsInitListener());
			ad = (AdView) findViewById(R.id.adView);
			ad.setVisibility(View.VISIBLE);
			AdRequest adRequest = new AdRequest.Builder().build();
			ad.loadAd(adRequest);
			AdRequest adRequest_Inter = new AdRequest.Builder().build();
			InterstitialAd.load(context,
					getString(R.string.interstitial_ad_unit_id), adRequest_Inter,
					new MediumLoadCallback(this));

		}//if

	} 

	@SuppressLint("HandlerLeak")
	public final class GameHandler extends Handler {

		/**
		 * Runs on the main thread, after the TimerTask posts to it. It compares the image indexes
		 * under the two selected cards.
		 */
		@Override
		public final void handleMessage(Message msg) {

			synchronized (LOCK) {

				//Wenn Kartenpaar gleich ist	
				if ((imageid[secondItemSelected.i][secondItemSelected.j]) == imageid[firstItemSelected.i][firstItemSelected.j]) {

						// stopSound releases any earlier player first, so only one sound plays at
						// a time.
						if(transitionSound) {
							stopSound();
							mp = MediaPlayer.create(ZManagerMedium.this, R.raw.asong_correctanswerbell);
							mp.start();
						}

						((Button) firstItemSelected.state).setVisibility(View.INVISIBLE);	    		
						((Button) secondItemSelected.state).setVisibility(View.INVISIBLE);	    			

						//Anzahl der gefundenen Kartenpaare
						matchedPairs++;

						//Score aktualisieren
						score += 200;

						//Abfrage ob alle Karten gefunden wrden
						if (matchedPairs > 9) {
							
							
							int timeBonus = 0;
							if (seconds < 75) {
								// Only a finish under 75 seconds earns a bonus. For example, 60
								// seconds gives (75-60)*20 = 300, and 75 or more gives 0.
								timeBonus = (75 - seconds) * 20;
							}										
							gameResult = new Intent(getApplicationContext(),ZMemoryGameResult.class);
							gameResult.putExtra("tries", tries);
							gameResult.putExtra("score", score);
							gameResult.putExtra("game_time", elapsedTime);
							gameResult.putExtra("time_bonus", timeBonus);
							// The result screen shows level 2 as Medium.
							gameResult.putExtra("difficulty_level", 2 );
							gameResult.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
							// When an interstitial is present, this code neither finishes nor
							// starts the result screen itself.
							if (Inter_Ads!=null) {
								Inter_Ads.show(ZManagerMedium.this);
							}
							else{
								
								finish();
								startActivity(gameResult);
							}

						}

				} else {

					//if selected cards are different
					if(transitionSound) {
						stopSound();
						mp = MediaPlayer.create(ZManagerMedium.this, R.raw.asong_wronganswerfall);
						mp.start();
					}								

					((Button) secondItemSelected.state).setBackgroundDrawable(wrongDrawable);
					((Button) firstItemSelected.state).setBackgroundDrawable(wrongDrawable);

					// For example, ten pairs found with three mismatches gives 2000 - 120 = 1880.
					score -= 40;

				}

				TextView_GameScore.setText(gameScoreText + score);
				// Clearing both selections is what lets onClick accept taps again.
				firstItemSelected = null; 
				secondItemSelected = null;
			} 
		}
	}

	//Flipping the selected card
	public final class CardClickListener implements View.OnClickListener {

		@Override
		public final void onClick(View v) {

			synchronized (LOCK) {
				
				// Ignores taps while a pair waits for its check.
				if (firstItemSelected != null && secondItemSelected != null){
					return;
				}					

				int id = v.getId();
				int nx = id/100;
				int ny = id%100;
				flipCard((Button) v,nx,ny);

			} 
		}// public void onClick(View v)

		public final void flipCard(Button b,int nx,int ny) {

			// The face turns before any check, so tapping the first card again only sets the same
			// face again.
			b.setBackgroundDrawable((Drawable) cardImages.get(imageid[nx][ny]));    	
			
			if (firstItemSelected == null) {
	    		//Select first card 
	    		firstItemSelected = new Cardstate(b,nx,ny);
	    		
	    	}  
	    	else { 
	    		// Tapping the same card twice makes no second selection and counts no try.
	    		if ((firstItemSelected.i == nx) && (firstItemSelected.j == ny)){ 
	    			return;
	    		}
	    		//Select second card
	    		secondItemSelected = new Cardstate(b,nx,ny);	
	    		// Each try is one completed pair attempt, whether it matches or not.
	    		tries++;
	    		TextView_Tries.setText(triesMsg + tries);

	    		// The pair check is delayed so the second card stays visible. The TimerTask runs
	    		// off the UI thread, so it only posts to gameHandler, and the view changes happen
	    		// on the main thread. The task cancels its timer, so the timer's thread ends.
	    		Timer timer = new Timer(false);
	    		TimerTask checkTouch = new TimerTask() {
	    			@Override
	    			public void run() {
	    				
	    				try {
	    					synchronized (LOCK) {
	    						gameHandler.sendEmptyMessage(0);		
	    					}
          	    		}
	    				catch(Exception e) {
          	    		}
	    				timer.cancel();

          	    	}

	    		}; // TimerTask checkTouch = new TimerTask()

	    		// The view keeps both faces showing until the delay ends and the handler runs.
	    		timer.schedule(checkTouch, flipDelay);

	    	} // else 
			
			}

	 } // private class CardClickListener implements View.OnClickListener

	/**
	 * Nulling mp after release keeps later calls from stopping a released player.
	 */
	public final void stopSound(){
		if (mp != null) {
			mp.stop();
			mp.release();
			mp = null;
		}	
	}

	@Override
	 public final void attachBaseContext(Context base) {
	  super.attachBaseContext(LocaleContextWrapper.wrap(base));
	 }
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_toogle, menu);
		this.menu =menu;// store the menu in the onCreateMenu

		if (menu != null) {
			MenuItem item = menu.findItem(R.id.menu_toogle_volume);
			if (transitionSound) {
				item.setIcon(ContextCompat.getDrawable(context,R.drawable.ic_volume_up_white_24dp));
			} else {
				item.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_volume_off_white_24dp));
			}
		}
		return true;
	}

	@Override
	public final void onDestroy() {
		if (ad != null) {
			ad.destroy();
		}
		super.onDestroy();
	}


	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();	

		// Toggling persists the choice under KEY_TOUCH, so onResume and the result screen read the
		// same value.
		if (id == R.id.menu_toogle_volume) {
			if (transitionSound) {
				MusicManager.releaseAll();
				stopSound();
				item.setIcon(ContextCompat.getDrawable(context,R.drawable.ic_volume_off_white_24dp));
				transitionSound=false;
				sharedprefs.edit().putBoolean(KEY_TOUCH, false).apply();
			} else {
				// Turning sound back on also restarts background music through MusicManager.
				MusicManager.play(ZManagerMedium.this, 1);
				item.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_volume_up_white_24dp));
				transitionSound=true;
				sharedprefs.edit().putBoolean(KEY_TOUCH, true).apply();
			}

			return true;
		}
		if (id == android.R.id.home) {
			// app icon in action bar clicked; go back.
			onBackPressed();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}


	@Override
	public final void onResume()
	{
		super.onResume();

		// Reread because another screen using the same key may have changed it while this one was
		// paused.
		transitionSound = sharedprefs.getBoolean(KEY_TOUCH, true);

		if (menu != null) {
			MenuItem item = menu.findItem(R.id.menu_toogle_volume);
			if (transitionSound) {
				item.setIcon(ContextCompat.getDrawable(context,R.drawable.ic_volume_up_white_24dp));
			} else {
				item.setIcon(ContextCompat.getDrawable(context,R.drawable.ic_volume_off_white_24dp));
			}
		}

		if (transitionSound) {
			MusicManager.play(ZManagerMedium.this, 1);
		}

		if (ad!= null) {
			ad.resume();
		}	
		// A pause stops the clock, so every resume restarts it as onStart does.
		timerHandler.removeCallbacks(clockTicker);
		// The new segment is measured from here, and the time before it lives in timeSwapBuff.
		startTime = SystemClock.uptimeMillis();
		timerHandler.postDelayed(clockTicker, 0);
	}	


	@Override
	public final void onPause() {
		if (ad != null) {
			ad.pause();
		}
		super.onPause();
		MusicManager.pauseAll();
		// Banks the time elapsed so far, so the clock resumes from it after onStart or onResume
		// resets startTime.
		timeSwapBuff += timeInMilliseconds;
		timerHandler.removeCallbacks(clockTicker);
		stopSound();
	}

	@Override
	public final void onStart() {

		super.onStart();
		// onResume always follows onStart, and its removeCallbacks drops this post before posting
		// again, so only one ticker runs.
		startTime = SystemClock.uptimeMillis();
		timerHandler.postDelayed(clockTicker, 0);	
	}

	/***
	 * Clock Ticker
	 *
	 */
	public final class ClockTicker implements Runnable 
	{
		public final void run() {
			// Elapsed time is timeSwapBuff plus the current segment.
			timeInMilliseconds = SystemClock.uptimeMillis() - startTime;

			long updatedTime = timeSwapBuff + timeInMilliseconds;

			int secs = (int) (updatedTime / 1000);
			// total elapsed seconds, used for the time bonus
			seconds = secs;
			int minutes = secs / 60;
			secs = secs % 60;
			// For example, 75000 ms gives secs 75, so minutes is 1, secs becomes 15, and the label
			// reads "01:15".
			elapsedTime = ""+String.format("%02d",minutes)+":"+String.format("%02d",secs); 

			TextView_Time.setText(gameTimeText + elapsedTime);

			// Reposts with no delay, so the ticker runs again on each pass of the main looper
			// until onPause removes it.
			timerHandler.postDelayed(this, 0);
		}

	}
}
