/*
 * Shows the result of one memory game from the extras its Intent carries and adds the time bonus
 * to the score. It stores the result as a row in the scores table and offers replay and menu
 * buttons. It shares the transition_sound setting with the game screen: the volume item toggles
 * that setting and the background music through MusicManager, and onResume applies it again. A
 * banner ad loads only when a network connection is active.
 */
package evrito.animal.sounds.kids.toddler.cartoon.game;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.animal.AnimalDatabase;
import app.animal.LocaleContextWrapper;
import app.animal.MusicManager;

import app.adapter.ClickRouter;
import app.adapter.DialogClickListener;
import app.adapter.ResultAdsInitListener;

import evrito.animal.sounds.kids.toddler.cartoon.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class ZMemoryGameResult extends Activity {
	
	/**
	 * Set from the Intent extra, with 1 when the extra is missing.
	 */
	public int difficulty_level = 1;
	/**
	 * Default for the missing int extras tries, score and time_bonus.
	 */
	public static final int DEFAULT_VALUE = 0;
	public AdView ad;
	public SharedPreferences sharedprefs;
	public Context context;
	public boolean transitionSound;
	/**
	 * Same key string as the game screen's KEY_TOUCH, so the sound setting is shared.
	 */
	private final static String KEY_TOUCH="transition_sound";
	public Menu menu;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_result);
		context=getApplicationContext();

		//OptionDetails
		sharedprefs = PreferenceManager.getDefaultSharedPreferences(this);
		transitionSound = sharedprefs.getBoolean(KEY_TOUCH, true);

		TextView triesText = (TextView) findViewById(R.id.score_text_tries);
		TextView scoreText = (TextView) findViewById(R.id.score_text_score);
		TextView timeText = (TextView) findViewById(R.id.score_text_time);
		TextView bonusText = (TextView) findViewById(R.id.score_text_bonus);
		TextView totalText = (TextView) findViewById(R.id.score_text_total);
		TextView difficultyText = (TextView) findViewById(R.id.score_text_difficulty);

		// These extra names match those ZManagerMedium puts before starting this screen.
		int tries = getIntent().getIntExtra("tries", DEFAULT_VALUE);
		int score = getIntent().getIntExtra("score", DEFAULT_VALUE);
		String gameTime =getIntent().getStringExtra("game_time");
		int timeBonus = getIntent().getIntExtra("time_bonus", DEFAULT_VALUE);
		difficulty_level = getIntent().getIntExtra("difficulty_level", 1);

		// ZManagerMedium sends no category_id, so rows from that game store 1.
		int categoryId = getIntent().getIntExtra("category_id", 1);			

		// For example, a score of 1880 with a bonus of 300 totals 2180, and that total is what
		// gets stored.
		int totalScore = score + timeBonus;

		triesText.setText(String.valueOf(tries));
		scoreText.setText(String.valueOf(score));
		timeText.setText(gameTime);
		bonusText.setText(String.valueOf(timeBonus));
		totalText.setText(String.valueOf(totalScore));

		String diffString = "";
		// Level 1 maps to Easy, 2 to Medium and any other value to Hard. ZManagerMedium always
		// sends 2.
		switch (difficulty_level){
		case 1: 
			diffString = getResources().getString(R.string.Easy);;
			break;

		case 2:	
			diffString =getResources().getString(R.string.Medium);
			break;

		default: 
			diffString =getResources().getString(R.string.Hard);
			break;
		}

		difficultyText.setText(diffString);

		// The row is stored on the first create only; a screen recreated from saved state (e.g.
		// after rotation) has already stored it.
		AnimalDatabase db = new AnimalDatabase(this);
		ContentValues values = new ContentValues();
		values.put("score", totalScore);
		values.put("elapsed_time", gameTime);
		values.put("difficulty_level", difficulty_level);
		values.put("tries", tries);
		values.put("category_id", categoryId);
		// The writable database is also kept in db.database, and db is closed right after the
		// insert.
		SQLiteDatabase database = db.database = db.getWritableDatabase();
		if (savedInstanceState == null) database.insert("scores", null, values);
		db.close();

		Button Play_AgainButton = (Button) findViewById(R.id.score_button_replay);
		// Both listeners receive the code 0 and this activity. What each button does is decided
		// inside those classes.
		Play_AgainButton.setOnClickListener(new ClickRouter(0, this));

		Button Go_To_MenuButton = (Button) findViewById(R.id.score_button_menu);
		Go_To_MenuButton.setOnClickListener(new DialogClickListener(0, this));

				
		final ConnectivityManager connMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = null;
		if ((connMgr != null))
			networkInfo = connMgr.getActiveNetworkInfo();
		boolean deviceIsConnected = false;
		// A network that is still connecting also counts, so the ad request can go out before the
		// connection completes.
		if (networkInfo != null && networkInfo.isConnectedOrConnecting())
			deviceIsConnected = true;
		
		// check online advertisement
		if (deviceIsConnected) {

			// Initialize the ads SDK.
			MobileAds.initialize(this, new ResultAdsInitListener());
			ad = (AdView) findViewById(R.id.adView);
			ad.setVisibility(View.VISIBLE);
			AdRequest adRequest = new AdRequest.Builder().build();
			ad.loadAd(adRequest);
		}//if
		
			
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
				item.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_volume_up_white_24dp));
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
		if (id == R.id.menu_toogle_volume) {
			if (transitionSound) {
				// This screen has no sound player of its own to stop, unlike the game screen, so
				// only the background music is released.
				MusicManager.releaseAll();
				item.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_volume_off_white_24dp));
				transitionSound=false;
				sharedprefs.edit().putBoolean(KEY_TOUCH, false).apply();
			} else {
				MusicManager.play(ZMemoryGameResult.this, 1);
				item.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_volume_up_white_24dp));
				transitionSound=true;
				sharedprefs.edit().putBoolean(KEY_TOUCH, true).apply();
			}

			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	
	
	@Override
	public final void onResume()
	{
		super.onResume();
		
		// Reread so a change made on another screen shows in the icon and the music.
		transitionSound = sharedprefs.getBoolean(KEY_TOUCH, true);
		
		if (transitionSound) {
			MusicManager.play(ZMemoryGameResult.this, 1);
		}		
		if (menu != null) {
			MenuItem item = menu.findItem(R.id.menu_toogle_volume);
			if (transitionSound) {
				item.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_volume_up_white_24dp));
			} else {
				item.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_volume_off_white_24dp));
			}
		}

		if (ad != null) {
			ad.resume();
		}
	}
	
	@Override
	public final void onPause() {
		if (ad != null) {
			ad.pause();
		}
		super.onPause();
		// Music pauses whenever the screen leaves the foreground, and onResume plays it again if
		// sound is on.
		MusicManager.pauseAll();
	}
}
