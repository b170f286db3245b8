/*
 * Hosts the main screen: a toolbar, a ViewPager of six fragment tabs, a banner ad and the
 * launch-time rating prompt. onCreate stores the display width in a static field and fills tabs,
 * whose order must match the cases in TabPagerAdapter.getItem. Only when a network is active does
 * it load the ad, update the install date and launch count in the RateThisApp preferences, and
 * maybe show the rating dialog. A back press opens a custom exit dialog whose three buttons and a
 * seven-second task share one Timer; exitApp runs the default back handling and cancels that
 * timer.
 */
package evrito.animal.sounds.kids.toddler.cartoon.slidingtabscolors;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.animal.LocaleContextWrapper;
import app.screens.ImageGridFragment;
import app.screens.AnimalGridFragment;
import app.screens.DismissAndCancelClickListener;
import app.screens.DismissQuizTimerTask;
import screens.FavoritesFragment;
import app.screens.GameMenuFragment;
import app.screens.MarketOpenClickListener;
import app.screens.MainAdsInitListener;
import app.screens.QuizMenuFragment;
import app.screens.ShadowGameFragment;
import app.screens.TimerCancelClickListener;

import evrito.animal.sounds.kids.toddler.cartoon.R;
import evrito.animal.sounds.kids.toddler.cartoon.settings.Settings_PreferencesActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import rating.RateDismissListener;
import rating.DialogCancelListener;
import rating.RateCancelListener;
import rating.RateNoListener;
import rating.RateThisApp;
import rating.RateYesListener;

public class AnimalQuizMain extends AppCompatActivity
{
	public AdView adView;
	/**
	 * Display width in pixels, written by each onCreate; being static it keeps the last created
	 * activity's value, and it is 0 before any onCreate.
	 */
	public static int screenWidth = 0;

	/**
	 * TabItem list whose size is the pager's page count and whose order gives the tab titles;
	 * indices 0 to 5 must line up with the cases in getItem.
	 */
	public final ArrayList tabs = new ArrayList();

	public static final class TabItem {
		public final CharSequence title;
		public TabItem(String title){
			this.title = title;

		}
	}

	public final class TabPagerAdapter extends FragmentPagerAdapter
	{
		public TabPagerAdapter(FragmentManager fm){
			super(fm);
		}

		@Override
		public final Fragment getItem(int position){

			// Each call makes a new fragment for the position; any position outside 0 to 5 falls
			// back to the animal grid.
			switch(position){
				case 0:
					return new AnimalGridFragment();
				case 1:
					return new ShadowGameFragment();
				case 2:
					return new QuizMenuFragment();
				case 3:
					return new ImageGridFragment();
				case 4:
					return new GameMenuFragment();
				case 5:
					return new FavoritesFragment();
			}
			return new AnimalGridFragment();
		}

		@Override
		public final int getCount(){
			// The count comes from tabs, so tabs must be filled before the adapter is attached, as
			// onCreate does.
			return tabs.size();

		}

		@Override
		public final CharSequence getPageTitle(int position){
			return ((TabItem)tabs.get(position)).title;
		}
	}

	/**
	 * Built on each back press and kept so onPause can dismiss it.
	 */
	public Dialog exitDialog;

	@Override
	public final void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		setContentView( R.layout.slidingtab_fragment_son );


		tabs.add(new TabItem(getResources().getString(R.string.category_0)));
		tabs.add(new TabItem(getResources().getString(R.string.game_puzzle)));
		tabs.add(new TabItem(getResources().getString(R.string.quiz)));
		tabs.add(new TabItem(getResources().getString(R.string.animal_face)));
		tabs.add(new TabItem(getResources().getString(R.string.games)));
		tabs.add(new TabItem(getResources().getString(R.string.favorites)));

		Toolbar toolbar = (Toolbar) findViewById( R.id.toolbar );

		setSupportActionBar(toolbar);


		ActionBar ab = getSupportActionBar();
		if (ab != null )
		{

			ab.setDisplayHomeAsUpEnabled(true);
			ab.setDisplayShowHomeEnabled(true);

			getSupportActionBar().show();
		}

		// Get the ViewPager and set it's PagerAdapter so that it can display items
		ViewPager viewPager = (ViewPager) findViewById( R.id.viewpager );
		if ( viewPager != null )
		{
			FragmentManager fm = getSupportFragmentManager();
			viewPager.setAdapter( new TabPagerAdapter(fm ) );
		}

		// Give the TabLayout the ViewPager
		TabLayout tabLayout = (TabLayout) findViewById( R.id.tabs );
		tabLayout.setupWithViewPager( viewPager );


		// Ads and the rating flow run only when a network is connected or connecting; offline
		// launches skip them, so the launch counter is not incremented then.
		ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = null;
		if (cm != null) {
			activeNetwork = cm.getActiveNetworkInfo();
		}
		boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

		if(isConnected) {
			MobileAds.initialize(this, new MainAdsInitListener());

			// adView stays null on offline launches, which is why onPause, onResume and onDestroy
			// check it.
			adView = (AdView) this.findViewById(R.id.adView);

			adView.setVisibility(View.VISIBLE);
			AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
			AdRequest adRequest = adRequestBuilder.build();
			adView.loadAd(adRequest);

			RateThisApp.RateDialogConfig config = new RateThisApp.RateDialogConfig();
			config.titleResId = R.string.rate_dialog_title;
			config.messageResId = R.string.rate_dialog_message;
			config.okResId = R.string.rate_dialog_ok;
			config.noResId = R.string.rate_dialog_no;
			config.cancelResId = R.string.rate_dialog_cancel;
			// This static config is read back when the dialog is built; any resource id left at 0
			// falls back to an rta_ default there.
			RateThisApp.config = config;

			SharedPreferences prefs = getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			/*
			 * save the very first date when the first time app being launched
			 */
			if (prefs.getLong("rta_install_date", 0L) == 0L) {
				// Reached only on the first online run: the install date becomes the package's
				// firstInstallTime, or the current time if the package lookup fails.
				Date now = new Date();
				final PackageManager packageManager = getPackageManager();
				try {
					final PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
					final long firstInstallDate = packageInfo.firstInstallTime;
					now = new Date(firstInstallDate);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				editor.putLong("rta_install_date", now.getTime());

				now.toString();

			}
			/*
			 * increment the launch times by 1 every time the app being launched
			 */
			final int launchTimes = (prefs.getInt("rta_launch_times", 0) + 1);
			// The count is read, incremented and written in one editor, e.g. a stored 9 becomes 10
			// and meets the 10-launch rule on this same launch.
			editor.putInt("rta_launch_times", launchTimes);
			// apply updates the in-memory preferences at once, so the reads just below already see
			// the new install date and count.
			editor.apply();

			// Load the stored rating state.
			RateThisApp.installDate = new Date(prefs.getLong("rta_install_date", 0L));
			RateThisApp.launchTimes = prefs.getInt("rta_launch_times", 0);
			RateThisApp.optOut = prefs.getBoolean("rta_opt_out", false);
			// With no stored later date this is epoch 0, so the second seven-day check always
			// passes.
			RateThisApp.askLaterDate = new Date(prefs.getLong("rta_ask_later_date", 0L));

			SharedPreferences statePrefs = getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
			new Date(statePrefs.getLong("rta_install_date", 0L)).toString();
			statePrefs.getInt("rta_launch_times", 0);
			statePrefs.getBoolean("rta_opt_out", false);

			/*
			 * show the rating dialog unless opted out, once the app has been
			 * launched 10 times, or 7 days after install and after the last "later"
			 */
			boolean shouldShowRateDialog = false;
			// Example: 4 launches, installed 8 days ago, no later date: both gaps are at least 7
			// days, so it shows; at 6 days it waits. From the 10th launch on it is due on every
			// online launch until opt-out is set.
			if (!RateThisApp.optOut) {
				if (RateThisApp.launchTimes < 10) {
					long criteriaMillis = TimeUnit.DAYS.toMillis(7);
					if (new Date().getTime() - RateThisApp.installDate.getTime() >= criteriaMillis
							&& new Date().getTime() - RateThisApp.askLaterDate.getTime() >= criteriaMillis) {
						shouldShowRateDialog = true;
					}
				} else {
					shouldShowRateDialog = true;
				}
			}

			if (shouldShowRateDialog) {
				AlertDialog.Builder rateDialogBuilder = new AlertDialog.Builder(this);
				Reference dialogRef = RateThisApp.dialogRef;
				// Only one rating dialog is shown at a time.
				if (dialogRef == null || dialogRef.get() == null) {
					RateThisApp.RateDialogConfig current = RateThisApp.config;
					// Zero means not configured; the config set above supplies all five ids, so
					// the rta_ defaults apply only if that config changes.
					int titleId = current.titleResId == 0 ? R.string.rta_dialog_title : current.titleResId;
					int messageId = current.messageResId == 0 ? R.string.rta_dialog_message : current.messageResId;
					int cancelId = current.cancelResId == 0 ? R.string.rta_dialog_cancel : current.cancelResId;
					int noId = current.noResId == 0 ? R.string.rta_dialog_no : current.noResId;
					int okId = current.okResId == 0 ? R.string.rta_dialog_ok : current.okResId;
					RateYesListener yesListener = new RateYesListener(this);
					RateCancelListener cancelListener = new RateCancelListener(this);
					RateNoListener noListener = new RateNoListener(this);
					rateDialogBuilder.setTitle(titleId).setMessage(messageId).setCancelable(true)
							.setPositiveButton(okId, yesListener)
							.setNeutralButton(cancelId, cancelListener)
							.setNegativeButton(noId, noListener)
							.setOnCancelListener(new DialogCancelListener(this))
							.setOnDismissListener(new RateDismissListener());
					Dialog dialog = rateDialogBuilder.create();
					dialog.show();
					// Only a weak reference is kept, so the static field does not keep the dialog
					// or this activity alive.
					RateThisApp.dialogRef = new WeakReference<>(dialog);
				}
			}
		}
	}

	@Override
	public final void attachBaseContext( Context base )
	{
		// Wrapping happens at attach, before onCreate, so resources read there come through the
		// wrapped context.
		super.attachBaseContext( LocaleContextWrapper.wrap( base ) );
	}

	@Override
	public final boolean onCreateOptionsMenu( Menu menu )
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate( R.menu.main_page, menu );
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected( MenuItem item )
	{
		// Handle action bar item clicks here.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if ( id == R.id.action_settings )
		{
			// Settings opens as a separate activity with request code 1.
			startActivityForResult( new Intent( this, Settings_PreferencesActivity.class ), 1 );
			return true;
		}

		// The toolbar's up arrow goes through onBackPressed, so it opens the exit dialog too
		// rather than closing the screen.
		if ( id == android.R.id.home )
		{
			onBackPressed();
			return true;
		}

		return super.onOptionsItemSelected( item );
	}

	/**
	 * Static entry point for code holding the activity and its timer: it runs the platform back
	 * handling through superOnBackPressed, skipping the overridden onBackPressed so no second exit
	 * dialog opens, then cancels the shared timer so the delayed task no longer runs.
	 */
	public static void exitApp(final AnimalQuizMain self, final Timer timer){
		self.superOnBackPressed();

		timer.cancel();
	}

	@Override
	public final void onBackPressed(){
		// Each back press makes a new Dialog and Timer; exitDialog holds only the latest one.
		exitDialog = new Dialog(this);
		exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Not cancelable, so the back key and outside taps do not close it.
		exitDialog.setCancelable(false);
		exitDialog.setContentView(R.layout.adialog_exit);
		exitDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

		// One Timer is shared by the three button listeners and the delayed task, so any of them
		// can cancel it.
		final Timer timer = new Timer();

		Button btnCancel =  (exitDialog.getWindow().findViewById(R.id.btnNo));
		btnCancel.setOnClickListener(new DismissAndCancelClickListener(this, timer));

		Button btnMoreApps =  (exitDialog.getWindow().findViewById(R.id.btnMoreApps));
		btnMoreApps.setOnClickListener(new MarketOpenClickListener(this, timer));

		Button btnOK =  (exitDialog.getWindow().findViewById(R.id.btnYes));
		btnOK.setOnClickListener(new TimerCancelClickListener(this, timer));

		exitDialog.show();
		// DismissQuizTimerTask runs after 7000 ms on the timer's own background thread unless the
		// timer is cancelled first.
		timer.schedule(new DismissQuizTimerTask(this, timer), 7000L);
	}

	@Override
	public final void onDestroy() {
		// The ad view is torn down before super.onDestroy.
		if (adView != null){
			adView.destroy();}
		super.onDestroy();
	}

	@Override
	public final void onPause() {
		if ( adView != null )
		{ adView.pause(); }
		super.onPause();
		// Dismissing here keeps the exit dialog from staying up while the screen is paused.
		if(exitDialog != null)
			exitDialog.dismiss();
	}

	@Override
	public final void onResume() {
		super.onResume();
		if ( adView != null )
		{ adView.resume(); }
	}

	// Runs the default back handling, bypassing the exit dialog.
	private void superOnBackPressed() {
		super.onBackPressed();
	}
}
