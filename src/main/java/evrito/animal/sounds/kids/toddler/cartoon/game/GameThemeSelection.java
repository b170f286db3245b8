/*
 * Settings screen where the player chooses whether game sounds play and how many milliseconds
 * turned cards stay face up. Both choices go to the default shared preferences under
 * "transition_sound" and "turncard_settings", the same keys the game screen reads in onCreate and
 * onResume. The radio buttons write when clicked, and the seek bar writes when a drag ends. A
 * banner ad is requested only when a network is active.
 */
package evrito.animal.sounds.kids.toddler.cartoon.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.animal.LocaleContextWrapper;

import evrito.animal.sounds.kids.toddler.cartoon.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class GameThemeSelection extends AppCompatActivity implements View.OnClickListener {

    public AdView adView;
    /**
     * Taken once in onCreate and shared by the radio-button handler and the seek-bar listener;
     * each writes only its own key and then commits or applies.
     */
    public SharedPreferences.Editor prefsEditor;
    public TextView seekbarLabel;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_theme_selection);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        Boolean isSoundEnable;

		seekbarLabel = (TextView) findViewById(R.id.textview_seekbar);
		SeekBar seekbar = (SeekBar) findViewById(R.id.seekbar);

		RadioButton themeRadioButton1 = (RadioButton) findViewById(R.id.theme_radioButton1);
		RadioButton themeRadioButton2 = (RadioButton) findViewById(R.id.theme_radioButton2);

		themeRadioButton1.setOnClickListener(this);
		themeRadioButton2.setOnClickListener(this);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();

		// Sound defaults to on when the key has never been written, so on first launch the first
		// button is checked.
		isSoundEnable = prefs.getBoolean("transition_sound", true);

		if (isSoundEnable) {
			themeRadioButton1.setChecked(true);
		} else {
			themeRadioButton2.setChecked(true);
		}

		int turnCardSettings = prefs.getInt("turncard_settings", 800);
		// The bar's progress is the delay minus 200, so the default of 800 ms puts the thumb at
		// 600, and progress 0 gives the shortest delay of 200 ms.
		seekbar.setProgress(turnCardSettings - 200);
		seekbarLabel.setText(turnCardSettings + " " + getResources().getString(R.string.Returntimeoption));

		seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			// Seeded from the bar's progress when the listener is built, so releasing the thumb
			// without moving it still saves the value already shown.
			public int turnCardSettings = seekbar.getProgress() + 200;

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

				// Saved only when the drag ends rather than on every progress step, so one drag
				// gives one write.
				prefsEditor.putInt("turncard_settings", turnCardSettings);
				prefsEditor.apply();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

				// Same offset as at setup: progress 350 is shown, and later stored, as 550.
				turnCardSettings = progress + 200;

				seekbarLabel.setText(turnCardSettings + " " + getResources().getString(R.string.Returntimeoption));
			}

		});

        ConnectivityManager mConnectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = null;

        if (mConnectivityManager != null) {
            mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        }

        Boolean hasNetwork = mNetworkInfo != null && mNetworkInfo.isConnectedOrConnecting();

        // Ads are set up and requested only when the active network is connected or connecting;
        // otherwise adView stays null and the lifecycle methods below skip it.
        if (hasNetwork != null && hasNetwork) {

            MobileAds.initialize(this, initializationStatus -> {
            });
            adView = (AdView) findViewById(R.id.adView);
            adView.setVisibility(View.VISIBLE);
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            adView.loadAd(adRequest);
        }
	}

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.theme_radioButton1:
			prefsEditor.putBoolean("transition_sound", true);
			break;
		case R.id.theme_radioButton2:
			prefsEditor.putBoolean("transition_sound", false);
			break;
		default:
			return;
		}

		// commit writes synchronously; the default branch returns before this, so clicks from
		// other views write nothing.
		prefsEditor.commit();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
		}

		return super.onOptionsItemSelected(item);
	}

    @Override
    public final void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
