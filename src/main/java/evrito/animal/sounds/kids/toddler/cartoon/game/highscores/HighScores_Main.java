/*
 * Shows the high-score screen for one category. onCreate inflates the layout, takes the category
 * from the launching intent into a static field and, on first creation only, puts a
 * HighScoresPagerFragment into the content container. It then loads a banner ad if a network is
 * active. The up button goes back. The delete item opens a popup menu whose clicks go to a
 * HighScoresMenuListener, after a new AnimalDatabase has been stored in highScoreDeleter. The ad
 * view follows the activity's pause, resume and destroy, and each of these steps checks it for
 * null.
 */
package evrito.animal.sounds.kids.toddler.cartoon.game.highscores;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.animal.AnimalDatabase;
import app.animal.LocaleContextWrapper;

import evrito.animal.sounds.kids.toddler.cartoon.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import app.highscores.HighScoresAdsInitListener;
import app.highscores.HighScoresMenuListener;
import app.highscores.HighScoresPagerFragment;

public class HighScores_Main extends AppCompatActivity
{
	/**
	 * Static, so it is shared by every instance in the process; when the activity is recreated
	 * from saved state it is not reassigned and keeps its last value.
	 */
	public static   int                        categoryId;
	        /**
	         * Stays null until the delete menu item is first chosen; each later choice replaces it
	         * with a new instance.
	         */
	        public  AnimalDatabase             highScoreDeleter;
	        public  HighScoresPagerFragment    contentFragment;
	        /**
	         * Stays null when no network was active in onCreate, which is why every lifecycle
	         * method checks it first.
	         */
	        public  AdView                     adView;


	private void showAd()
	{
		final ConnectivityManager connectivityManager = (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

		final NetworkInfo networkInfo = (connectivityManager != null) ? connectivityManager.getActiveNetworkInfo() : null;

		// With no active connection the ad view is never looked up or shown, so it keeps whatever
		// visibility the layout gives it.
		if ((networkInfo != null) && (networkInfo.isConnectedOrConnecting()))
		{
			MobileAds.initialize(this, new HighScoresAdsInitListener());

			this.adView = findViewById(R.id.adView);
			this.adView.setVisibility(View.VISIBLE);

			final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
			final AdRequest         adRequest        = adRequestBuilder.build();

			this.adView.loadAd(adRequest);
		}
	}


	@Override
	public final void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.slidingtab_fragment);

		final ActionBar actionBar = getSupportActionBar();

		if (null != actionBar)
		{
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setElevation(0f);
		}

		// Only a fresh start adds the fragment; on recreation the fragment manager restores it,
		// and contentFragment stays null in this instance.
		if (savedInstanceState == null)
		{
			final Bundle extras = getIntent().getExtras();

			if (null == extras)
			{
				// With no extras the category defaults to 1; extras that lack the "CategoryID" key
				// give 0 from getInt instead.
				HighScores_Main.categoryId = 1;
			}
			else
			{
				HighScores_Main.categoryId = extras.getInt("CategoryID");
			}

			this.contentFragment = new HighScoresPagerFragment();

			final FragmentManager fragmentManager = getSupportFragmentManager();
			final FragmentTransaction transaction = fragmentManager.beginTransaction();

			// Replaces the container's content with the fragment
			transaction.replace(R.id.sample_content_fragment, this.contentFragment);
			transaction.commit();
		}

		// Runs on every creation, recreation included, so the network check is repeated each time.
		showAd();
	}


	@Override
	public final boolean onCreateOptionsMenu(final android.view.Menu menu)
	{
		final android.view.MenuInflater inflater = this.getMenuInflater();

		inflater.inflate(R.menu.highscores_main, menu);

		// Returning true is what makes the inflated menu appear.
		return true;
	}


	@Override
	public final boolean onOptionsItemSelected(final android.view.MenuItem item)
	{
		final int itemId = item.getItemId();

		switch (itemId)
		{
			case android.R.id.home :
				onBackPressed();
				return true;

			case R.id.highscore_delete :
				this.highScoreDeleter = new AnimalDatabase(this);

				// The popup is anchored to the action bar's own delete item view, found by its
				// menu item id.
				final android.view.View anchor = findViewById(R.id.highscore_delete);

				final android.widget.PopupMenu highScoreDeleteMenu = new android.widget.PopupMenu(this, anchor);

				final android.view.MenuInflater inflater = highScoreDeleteMenu.getMenuInflater();

				final android.view.Menu menu = highScoreDeleteMenu.getMenu();

				inflater.inflate(R.menu.highscores_sub, menu);

				highScoreDeleteMenu.setOnMenuItemClickListener(new HighScoresMenuListener(this));

				highScoreDeleteMenu.show();

				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
    }


    @Override
    public final void attachBaseContext(Context base) {
        // The activity is built on the context returned by LocaleContextWrapper.wrap rather than
        // on the raw base context.
        super.attachBaseContext(LocaleContextWrapper.wrap(base));
    }

    @Override
	public final void onDestroy()
	{
		if (null != this.adView)
		{
			this.adView.destroy();
		}

		super.onDestroy();
	}


	@Override
	public final void onPause()
	{
		if (null != this.adView)
		{
			this.adView.pause();
		}

		super.onPause();
	}


	@Override
	public final void onResume()
	{
		super.onResume();

		// Resumes the ad only after super.onResume, the reverse of the order used in onPause.
		if (null != this.adView)
		{
			this.adView.resume();
		}
	}
}
