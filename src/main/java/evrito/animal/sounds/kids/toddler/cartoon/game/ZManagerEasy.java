/*
 * Runs the easy memory game: twelve face-down buttons in three columns and four rows hide six
 * animal pairs, with a clock, a try counter and a score. onCreate picks six random animal images,
 * builds the buttons and deals each pair value into two cells of cardValues. A click reveals a
 * card through CardClickListener. After a second, different card, a one-shot Timer waits flipDelay
 * milliseconds and messages FlipHandler, whose checkMatch scores the pair and clears both picks,
 * all under the shared lock. The sixth match opens ZMemoryGameResult, directly or, when
 * interstitialAd is set, after that ad.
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

import app.adapter.Cardstate;
import app.adapter.EasyLoadCallback;

import app.animal.Animal;
import app.animal.AnimalDatabase;
import app.animal.LocaleContextWrapper;
import app.animal.MusicManager;

import evrito.animal.sounds.kids.toddler.cartoon.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ZManagerEasy extends AppCompatActivity {

    public AdView bannerAd;
    /**
     * Drawables of the six chosen animals; each value in cardValues is an index into this list.
     */
    public ArrayList cardImages;
    /**
     * Pair values indexed [column][row] for three columns and four rows; each value from 0 to 5 is
     * held by exactly two cells.
     */
    public int[][] cardValues;
    public InterstitialAd interstitialAd;
    public CardClickListener cardClickListener;
    public Context appContext;
    public Intent resultIntent;
    /**
     * Side of each square card in pixels, computed in onCreate from the screen size.
     */
    public int cardSize;
    /**
     * Milliseconds a revealed pair stays up before checkMatch runs, read from "turncard_settings"
     * with 800 as the default.
     */
    public int flipDelay;
    /**
     * Counts found pairs; reaching 6 ends the game.
     */
    public int matchedPairs = 0;
    public int seconds;
    public int score;
    public int tries;
    public int actionBarHeight = 0;

    public String scoreLabel;
    public String triesLabel;
    public String timeLabel;
    public String elapsedTimeText;

    public Drawable cardBackground1;
    public Drawable cardBackground2;
    public Menu optionsMenu;
    public MediaPlayer player;
    public boolean soundEnabled;
    public SharedPreferences prefs;
    /**
     * The two cards of the current turn: the first click sets firstPick, a different second card
     * sets secondPick, and checkMatch sets both back to null.
     */
    public Cardstate firstPick, secondPick;

    public TableLayout gameTable;
    public TextView triesText;
    public TextView scoreText;
    public TextView timeText;

    /**
     * Static monitor shared by the click handler, the timer task and FlipHandler, so a click
     * cannot change the picks while a pair is being checked.
     */
    public static final Object lock = new Object();
    public FlipHandler flipHandler;

    public long startMillis = 0;
    public final Handler timerHandler = new Handler();
    public long sessionMillis = 0;
    /**
     * Time banked by earlier sessions; onPause adds sessionMillis, so the clock stops while the
     * screen is away and continues from the same total.
     */
    public long pausedMillis = 0;

    public final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // Elapsed time is this session since onStart or onResume plus everything banked by pauses;
            // 125000 ms total shows as 02:05.
            sessionMillis = SystemClock.uptimeMillis() - startMillis;
            seconds = (int) ((pausedMillis + sessionMillis) / 1000);
            int minutes = seconds / 60;
            // seconds is left holding only the remainder within the minute, for the label;
            // checkMatch takes the time bonus from the total.
            seconds = seconds % 60;
            elapsedTimeText = String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
            timeText.setText(timeLabel + elapsedTimeText);
            // Reposts itself so the label keeps updating until onPause removes it.
            timerHandler.postDelayed(this, 0);
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setElevation(0);
        }

        int cwidth;
        int cheight;

        appContext = getApplicationContext();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        soundEnabled = prefs.getBoolean("transition_sound", true);
        flipDelay = prefs.getInt("turncard_settings", 800);
        AnimalDatabase db = new AnimalDatabase(appContext);
        ArrayList<Animal> result = db.getAnimals();
        int randomAnimalID = 0;

        triesLabel = getResources().getString(R.string.Tries_Label);
        scoreLabel = getResources().getString(R.string.Score_Label);
        timeLabel = getResources().getString(R.string.Time_Label);

        TypedValue tv = new TypedValue();

        // actionBarHeight stays 0 when the theme defines no action bar size.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data ,getResources().getDisplayMetrics());
        }

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // A card must fit three across and five down after fixed pixel amounts and the action bar
        // are subtracted, and the smaller side wins. On a 1080 by 1920 screen with a 168 px action
        // bar, (1080 - 110) / 3 = 323 and (1920 - 140 - 168) / 5 = 322, so cards are 322 px
        // square.
        cwidth = (metrics.widthPixels - 90 - 20) / 3;
        cheight = (metrics.heightPixels - 100 - 40 - actionBarHeight) / 5;
        cardSize = Math.min(cwidth, cheight);

        flipHandler = new FlipHandler();

        // Load card images
        cardImages = new ArrayList();

        // Shuffling and then taking six from the front gives six distinct random animals; the
        // database must hold at least six, or remove(0) throws.
        Collections.shuffle(result);

        for (int i = 1; i < 7; i++) {
            randomAnimalID = result.remove(0).imageResId;
            // The image added on pass i becomes pair value i - 1, matching the values 0 to 5 dealt
            // below.
            cardImages.add(ContextCompat.getDrawable(appContext, randomAnimalID));
        }

        setContentView(R.layout.game_start);
        cardBackground1 = ContextCompat.getDrawable(appContext, R.drawable.card_background_1);
        cardBackground2 = ContextCompat.getDrawable(appContext, R.drawable.card_background_2);

        cardClickListener = new CardClickListener();

        gameTable = (TableLayout) findViewById(R.id.TableLayout03);
        timeText = (TextView) findViewById(R.id.text_time);
        scoreText = (TextView) findViewById(R.id.text_score);
        triesText = (TextView) findViewById(R.id.text_tries);

        score = 0;

        /* Create each row and add them to the gametable */
        cardValues = new int[3][4];
        View card;
        TableRow.LayoutParams cardLayoutParams;
        ViewGroup containerParent = (TableRow) findViewById(R.id.TableRow03);

        // The placeholder row is emptied and given a fresh TableLayout, so gameTable now refers to
        // this new table rather than the one found by id.
        containerParent.removeAllViews();

        gameTable = new TableLayout(appContext);

        containerParent.addView(gameTable);

        for (int i = 0; i < 4; i++) {
            // For each row create a TableRow
            TableRow tableRow = new TableRow(appContext);
            tableRow.setHorizontalGravity(Gravity.CENTER);

            for (int j = 0; j < 3; j++) {
                // For each column add a button to the row
                // Create new button
                card = new Button(appContext);
                cardLayoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);

                // Set the properties for button
                cardLayoutParams.setMargins(10, 10, 10, 10);
                cardLayoutParams.width = cardSize;
                cardLayoutParams.height = cardSize;
                card.setLayoutParams(cardLayoutParams);

                // Set initial display
                card.setBackgroundDrawable(cardBackground1);
                card.setPadding(5, 5, 5, 5);

                // Set card id for identification (column & row)
                card.setId(j * 100 + i);

                // Set the click listener for the card
                card.setOnClickListener(cardClickListener);

                // Add button to row
                tableRow.addView(card);
            }

            // Add row to table
            gameTable.addView(tableRow);
        }

        // No card starts face up; the first click sets firstPick.
        firstPick = null;

            // Spread the six pair values over the twelve cells in shuffled order
            try {
                List<Integer> temp = new ArrayList<Integer>();

                for (int i = 0; i < 12; i++)
                    temp.add(i);

                Collections.shuffle(temp);

                int rand = 0;

                // Walking cells from 11 down to 0, cell k is column k % 3 and row k / 3, and it
                // gets the next shuffled number mod 6. Since 0 to 11 mod 6 yields each of 0 to 5
                // twice, every value lands in exactly two cells; for example, cell 7 is column 1,
                // row 2.
                for (int k = temp.size() - 1; k >= 0; k--) {
                    rand = temp.remove(k);
                    cardValues[k % 3][k / 3] = rand % 6;
                }
            } catch (Exception ex) {

            }

        tries = 0;
        triesText.setText(triesLabel + tries);
        scoreText.setText(scoreLabel + score);

        ConnectivityManager mConnectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = null;

        if (mConnectivityManager != null) {
            mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        }

        Boolean hasNetwork = mNetworkInfo != null && mNetworkInfo.isConnectedOrConnecting();

        // Ads load only with an active connection; otherwise bannerAd stays null and no
        // interstitial is requested.
        if (hasNetwork != null && hasNetwork) {

            MobileAds.initialize(this, initializationStatus -> {
            });
            bannerAd = (AdView) findViewById(R.id.adView);
            bannerAd.setVisibility(View.VISIBLE);
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            bannerAd.loadAd(adRequest);

            String interstitialID = getString(R.string.interstitial_ad_unit_id);
            AdRequest.Builder interstitialAdBuilder = new AdRequest.Builder();
            AdRequest interstitialAdRequest = interstitialAdBuilder.build();
            // EasyLoadCallback gets this activity; when the game ends, checkMatch shows
            // interstitialAd if it is non-null.
            InterstitialAd.load(appContext, interstitialID, interstitialAdRequest, new EasyLoadCallback(ZManagerEasy.this));
        }
    }

    // Holds the logic for checking the flipping cards
    @SuppressLint("HandlerLeak")
    public final class FlipHandler extends Handler {

        /**
         * The handler is built in onCreate, so it runs on the main thread's looper, and checkMatch
         * can touch views even though the message comes from a Timer thread.
         */
        @Override
        public final void handleMessage(Message msg) {
            synchronized (lock) {
                checkMatch();
            }
        }

        public final void checkMatch() {
            // Equal pair values mean a match: both buttons are hidden and 100 points are added.
            // Otherwise both show cardBackground2 and 10 points are taken, so the score can go
            // below zero.
            if (cardValues[secondPick.i][secondPick.j] == cardValues[firstPick.i][firstPick.j]) {

                if (soundEnabled) {
                    // Any sound still playing is stopped and released before a new player is
                    // created.
                    stopSound();
                    player = MediaPlayer.create(ZManagerEasy.this, R.raw.asong_correctanswerbell);
                    player.start();
                }

                ((Button) firstPick.state).setVisibility(View.INVISIBLE);
                ((Button) secondPick.state).setVisibility(View.INVISIBLE);
                matchedPairs++;
                score += 100;

                // More than five matched pairs means all six are found.
                if (matchedPairs > 5) {
                    int timeBonus = 0;
                    // Finishing in 12 s gives a bonus of (30 - 12) * 10 = 180, and 30 s or more
                    // gives 0. Six pairs add 600 to the score before any misses are taken off.
                    int totalSeconds = (int) ((pausedMillis + sessionMillis) / 1000);

                    if (totalSeconds < 30) {
                        timeBonus = (30 - totalSeconds) * 10;
                    }

                    resultIntent = new Intent(getApplicationContext(), ZMemoryGameResult.class);
                    resultIntent.putExtra("tries", tries);
                    resultIntent.putExtra("score", score);
                    // The last clock label text, in mm:ss form.
                    resultIntent.putExtra("game_time", elapsedTimeText);
                    resultIntent.putExtra("time_bonus", timeBonus);
                    // 1 marks the easy level for the result screen.
                    resultIntent.putExtra("difficulty_level", 1);
                    resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                        // With no interstitial, the activity finishes and opens the result screen
                        // itself; otherwise only the ad is shown here.
                        if (interstitialAd != null) {
                            interstitialAd.show(ZManagerEasy.this);
                        } else {
                            finish();
                            startActivity(resultIntent);
                        }
                }
            } else {

                if (soundEnabled) {
                    stopSound();
                    player = MediaPlayer.create(ZManagerEasy.this, R.raw.asong_wronganswerfall);
                    player.start();
                }

                ((Button) secondPick.state).setBackgroundDrawable(cardBackground2);
                ((Button) firstPick.state).setBackgroundDrawable(cardBackground2);
                score -= 10;
            }

            scoreText.setText(scoreLabel + score);

            // No longer waiting for a second card
            firstPick = null;
            secondPick = null;
        }
    }

    /* Listener for all the buttons in the cardLayout */
    public final class CardClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            // Holding lock keeps the click from interleaving with checkMatch or with the timer
            // task's posting.
            synchronized (lock) {
                // If two cards are already flipped, just return
                if (firstPick != null && secondPick != null) {
                    return;
                }

                // The id holds column * 100 + row, as set when the buttons were built, so id 203
                // gives x = 2 (column) and y = 3 (row), matching the [column][row] order of
                // cardValues.
                int id = view.getId();
                int x = id / 100;
                int y = id % 100;
                revealCard((Button) view, x, y);
            }
        }

        /**
         * Shows the card face, then records the card as the first or second pick. A second click
         * on the same card changes neither the picks nor the try count.
         */
        public final void revealCard(Button b, int i, int j) {
            // Show the card identified by i & j
		/* If this is the first card in the pair */
            b.setBackgroundDrawable((Drawable) cardImages.get(cardValues[i][j]));

            if (firstPick == null) {
                // Create a card with these details
                firstPick = new Cardstate(b, i, j);
            } else {
                // Eliminate the case of clicking on the same card twice
                if (firstPick.i == i && firstPick.j == j)
                    return;

                // otherwise, we have the second card of the pair
                secondPick = new Cardstate(b, i, j);

                // Increase number of tries
                tries++;
                triesText.setText(triesLabel + tries);

                // A new timer per pair; it fires once after flipDelay milliseconds, then its task
                // cancels it so its thread ends.
                Timer timer = new Timer(false);
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            synchronized (lock) {
                                // This only queues checkMatch on the main thread; the check itself
                                // runs when FlipHandler handles the message.
                                flipHandler.sendEmptyMessage(0);
                            }
                        } catch (Exception ex) {

                        }
                        timer.cancel();
                    }
                };

                // Until the task fires, both picks are set, so onClick ignores further clicks.
                timer.schedule(task, flipDelay);
            }
        }
    }

    /**
     * Stops and releases the current player and clears the field, so a second call does nothing
     * and the next create starts with a new player.
     */
    public final void stopSound() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The icon reflects soundEnabled as read in onCreate; onResume sets it again once the menu
        // exists.
        getMenuInflater().inflate(R.menu.menu_toogle, menu);
        optionsMenu = menu;

        if (optionsMenu != null) {
            MenuItem item = optionsMenu.findItem(R.id.menu_toogle_volume);

            if (soundEnabled) {
                item.setIcon(ContextCompat.getDrawable(appContext, R.drawable.ic_volume_up_white_24dp));
            } else {
                item.setIcon(ContextCompat.getDrawable(appContext, R.drawable.ic_volume_off_white_24dp));
            }
        }

        return true;
    }

    @Override
    public final void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Toggling flips soundEnabled, swaps the icon and saves the same "transition_sound" key
        // the settings screen writes, so the choice carries over.
        if (id == R.id.menu_toogle_volume) {

            if (soundEnabled) {
                MusicManager.releaseAll();
                // Turning sound off also stops any match sound in progress.
                stopSound();
                item.setIcon(ContextCompat.getDrawable(appContext, R.drawable.ic_volume_off_white_24dp));
                soundEnabled = false;

                prefs.edit().putBoolean("transition_sound", false).apply();
            } else {
                MusicManager.play(ZManagerEasy.this, 1);
                item.setIcon(ContextCompat.getDrawable(appContext, R.drawable.ic_volume_up_white_24dp));
                soundEnabled = true;

                prefs.edit().putBoolean("transition_sound", true).apply();
            }

            return true;

        } else if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onPause() {
        if (bannerAd != null) {
            bannerAd.pause();
        }
		super.onPause();
        MusicManager.pauseAll();
        // Banks the session length as of the last clock tick, so the next resume continues from
        // the total.
        pausedMillis += sessionMillis;
        // Removing the runnable stops the clock until onResume posts it again.
        timerHandler.removeCallbacks(timerRunnable);
        stopSound();
	}
	
	@Override
	public final void onResume() {
        super.onResume();

        // Read again because the choice may have changed on the settings screen while this screen
        // was paused.
        soundEnabled = prefs.getBoolean("transition_sound", true);

        if (optionsMenu != null) {
            MenuItem item = optionsMenu.findItem(R.id.menu_toogle_volume);

            if (soundEnabled) {
                item.setIcon(ContextCompat.getDrawable(appContext, R.drawable.ic_volume_up_white_24dp));
            } else {
                item.setIcon(ContextCompat.getDrawable(appContext, R.drawable.ic_volume_off_white_24dp));
            }
        }

        if (soundEnabled) {
                MusicManager.play(ZManagerEasy.this, 1);
        }

        if (bannerAd != null) {
            bannerAd.resume();
        }
        // A pause stops the clock, so every resume restarts it as onStart does.
        timerHandler.removeCallbacks(timerRunnable);
        startMillis = SystemClock.uptimeMillis();
        timerHandler.postDelayed(timerRunnable, 0);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // onResume follows onStart and restarts the clock, removing this posting first so only one
        // runnable keeps looping.
        startMillis = SystemClock.uptimeMillis();
        timerHandler.postDelayed(timerRunnable, 0);
    }
}
