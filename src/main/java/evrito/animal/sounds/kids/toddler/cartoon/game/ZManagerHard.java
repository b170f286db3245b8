/*
 * Runs the hard level of a card-matching memory game: an 8-row by 6-column board of 48 face-down
 * buttons hiding 24 animal pairs. onCreate picks 24 random animal images, builds the buttons,
 * deals the pair IDs into cardValues and loads ads when a network is up. CardClickListener reveals
 * cards and, after the second pick, schedules a message that makes GameHandler score the pair on
 * the main thread. A shared lock and the firstPick/secondPick fields keep a third card from being
 * revealed while a pair is pending. The elapsed time survives pauses through accumulatedTime and
 * feeds the final time bonus.
 */
package evrito.animal.sounds.kids.toddler.cartoon.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.animal.AnimalDatabase;
import app.animal.LocaleContextWrapper;
import app.animal.MusicManager;
import app.adapter.Cardstate;
import app.adapter.HardLoadCallback;
import app.adapter.HardAdsInitListener;
import app.animal.Animal;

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

public class ZManagerHard extends AppCompatActivity {
    public int cellSize; //Button Size
    public ArrayList<Drawable> cardImages;
    public Drawable coverDrawable;
    public Drawable wrongDrawable;
    public TableLayout board;
    //Sound effect
    public boolean soundOn;
    public MediaPlayer player;

    /**
     * The first revealed card of the current attempt, or null when no card is face up; checkPair
     * resets both picks to null.
     */
    public Cardstate firstPick;
    public Cardstate secondPick;
    /**
     * Number of pairs found; the game ends when it reaches 24, one for each pair ID.
     */
    public int matchedCount = 0;
    public CardClickListener clickListener;

    public TextView timeView;
    public TextView scoreView;
    public TextView triesView;
    public String timeLabel, scoreLabel, triesLabel;
    public int score;
    public GameHandler handler;
    public int triesCount;

    //Timer Paramaters
    public final Handler timerHandler;
    /**
     * startTime marks the start of the current foreground session, sessionElapsed is its length in
     * milliseconds, and accumulatedTime is the sum of earlier sessions.
     */
    public long startTime = 0, sessionElapsed = 0, accumulatedTime = 0;
    public int elapsedSeconds;
    public String elapsedText;
    public final ElapsedTimeTicker ticker = new ElapsedTimeTicker();
    ;

    public AdView adView;
    public InterstitialAd interstitialAd;

    public Context context;

    /**
     * Milliseconds both picked cards stay visible before the pair is judged; read from preferences
     * with a default of 800.
     */
    public int flipDelay;

    /**
     * Static and shared by the click listener, the timer task and GameHandler, so a pick cannot
     * change while a pair is being judged.
     */
    public static final Object lock = new Object();
    public SharedPreferences prefs;
    public Menu menu;
    public int actionBarSize = 0;

    public ZManagerHard() {
        timerHandler = new Handler();
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base));
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setElevation(0.0F);
        }
        context = this.getApplicationContext();
        prefs = PreferenceManager.getDefaultSharedPreferences(
                this);
        soundOn = prefs.getBoolean("transition_sound", true);
        // Both settings are read before the board is built, because the sound and delay they hold
        // are used from the first click.
        flipDelay = prefs.getInt("turncard_settings", 800);

        // The shuffled list must hold at least 24 animals, since the loop below removes 24 of
        // them.
        List<Animal> animals1 = new AnimalDatabase(context).getAnimals();
        triesLabel = getResources().getString(R.string.Tries_Label);
        scoreLabel = getResources().getString(R.string.Score_Label);
        timeLabel = getResources().getString(R.string.Time_Label);

        Resources r = getResources();
        TypedValue typedValue = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            actionBarSize = TypedValue.complexToDimensionPixelSize(typedValue.data, r.getDisplayMetrics());
        }

        DisplayMetrics intSize = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(intSize);

        // Fits 6 columns across and 9 card heights down after fixed margins and two action-bar
        // heights. For example, at 1080x1920 with a 168 px bar, s1 = 910/6 = 151 and s2 = 1364/9 =
        // 151, so cells are 151 px.
        int s1 = (intSize.widthPixels - 170) / 6;
        int s2 = (intSize.heightPixels - 220 - 2 * actionBarSize) / 9;
        cellSize = Math.min(s1, s2);

        handler = new GameHandler();

        cardImages = new ArrayList<Drawable>();

        Collections.shuffle(animals1);
        // Runs for loadcard 1 through 24, so cardImages index k holds the image for pair ID k.
        for (int loadcard = 1; loadcard < 25; loadcard++) {
            int res = (animals1.remove(0).imageResId);
            cardImages.add(ContextCompat.getDrawable(context, res));
        }
        setContentView(R.layout.game_start);

        coverDrawable = ContextCompat.getDrawable(context, R.drawable.card_background_5);
        wrongDrawable = ContextCompat.getDrawable(context, R.drawable.card_background_6);

        clickListener = new CardClickListener();


        board = (TableLayout) findViewById(R.id.TableLayout03);
        timeView = (TextView) findViewById(R.id.text_time);
        scoreView = (TextView) findViewById(R.id.text_score);
        triesView = (TextView) findViewById(R.id.text_tries);
        score = 0;
        // TAbleLayout: 8 rows by 6 columns
        cardValues = new int[6][8];

        TableRow table = (TableRow) findViewById(R.id.TableRow03);

        // The layout's placeholder row is emptied and a fresh TableLayout is put in it, so board
        // points to the table built here rather than to the one found above.
        table.removeAllViews();
        board = new TableLayout(context);
        table.addView(board);


        for (int i = 0; i < 8; i++) {
            //Creates 8 rows
            TableRow tr = new TableRow(context); //cell
            tr.setHorizontalGravity(Gravity.CENTER);

            for (int j = 0; j < 6; j++) {
                //Creates 6 columns per row
                Button cardButton = new Button(context);
                TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                params.setMargins(10, 10, 10, 10);
                params.width = cellSize;
                params.height = cellSize;
                cardButton.setLayoutParams(params);

                cardButton.setBackgroundDrawable(coverDrawable);
                cardButton.setPadding(5, 5, 5, 5);


                // Encodes column j and row i so onClick can decode them. For example, column 3,
                // row 5 gives id 305, and 305 / 100 = 3 and 305 % 100 = 5. This works because
                // there are fewer than 100 rows.
                cardButton.setId(j * 100 + i);
                cardButton.setOnClickListener(clickListener);
                tr.addView(cardButton);
            }
            board.addView(tr);
        }

        firstPick = null; //Firt button pressed.

        //Shuffles animal instances

        try {
            List<Integer> shufflePairs = new ArrayList();
            // Values 0 to 47 reduced modulo 24 give each pair ID exactly twice, as x and x + 24.
            for (int i = 0; i < 48; i++) {
                shufflePairs.add(i);
            }
            Collections.shuffle(shufflePairs);
            //filling the board array
            for (int i = 47; i >= 0; i--) {
                int x = shufflePairs.remove(i);
                int pairID = x % 24;
                int col = i % 6;
                int row = i / 6;
                cardValues[col][row] = pairID;
            }
        } catch (Exception e) {
        }
        ;

        triesCount = 0;
        triesView.setText(triesLabel + triesCount);

        scoreView.setText(scoreLabel + score);
        //Admob Initialization and interstitial ad loading
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Ads are set up only when a network is active or connecting; otherwise adView and
        // interstitialAd stay null, and the null checks elsewhere skip them.
        NetworkInfo netInfo = (cm != null) ? cm.getActiveNetworkInfo() : null;
        boolean isOnline = netInfo != null && netInfo.isConnectedOrConnecting();

        if (isOnline) {

            //AdMob
            MobileAds.initialize(this, new HardAdsInitListener());
            adView = (AdView) findViewById(R.id.adView);
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // Load the interstitial ad.
            String string = getString(R.string.interstitial_ad_unit_id);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            InterstitialAd.load(context, string, adRequest1,
                    new HardLoadCallback(this));
        }
    }

    @Override
    public final void onPause() {

        // adView is null when the game started offline, which is why it is checked before each
        // call.
        if (adView != null) adView.pause();
        super.onPause();
        MusicManager.pauseAll();
        // Adds this session's running time to the total so the clock resumes from where it left
        // off; onStart and onResume reset startTime for the next session.
        accumulatedTime += sessionElapsed;
        timerHandler.removeCallbacks(ticker);
        stopSound();
    }

    /**
     * Releases the current effect player so each new effect starts with a fresh MediaPlayer and
     * the old one's resources are freed.
     */
    public final void stopSound() {

        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu m) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_toogle, m);
        menu = m;
        // The volume icon is chosen from soundOn so it matches the stored preference when the menu
        // first appears.
        if (menu != null) {
            MenuItem itemSwipe = menu.findItem(R.id.menu_toogle_volume);

            if (soundOn)
                itemSwipe.setIcon(ContextCompat.getDrawable(context,R.drawable.ic_volume_up_white_24dp));
            else
                itemSwipe.setIcon(ContextCompat.getDrawable(context,R.drawable.ic_volume_off_white_24dp));
        }

        return true;
    }


    @Override
    public final void onDestroy() {
        if (adView != null) adView.destroy();
        super.onDestroy();
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_toogle_volume) {

            // Switching sound off releases the music and any effect playing. Both branches store
            // the new state under the key onCreate and onResume read, so the choice outlasts this
            // screen.
            if (soundOn) {
                //Stop All Sounds on

                MusicManager.releaseAll();
                stopSound();
                item.setIcon(ContextCompat.getDrawable(context,R.drawable.ic_volume_off_white_24dp));
                soundOn = false;
                SharedPreferences.Editor editor1 = prefs.edit();
                editor1.putBoolean("transition_sound", false);
                editor1.apply();
            } else {
                MusicManager.play(this, 1);
                item.setIcon(ContextCompat.getDrawable(context,R.drawable.ic_volume_up_white_24dp));
                soundOn = true;
                SharedPreferences.Editor editor2 = prefs.edit();
                editor2.putBoolean("transition_sound", true);
                editor2.apply();
            }
            return true;
        } else if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloaded because the preference may have changed while this screen was in the
        // background.
        soundOn = prefs.getBoolean("transition_sound", true);
        //update the action bar label
        if (menu != null) {
            MenuItem itemSwipe = menu.findItem(R.id.menu_toogle_volume);
            if (soundOn)
                itemSwipe.setIcon(ContextCompat.getDrawable(context,R.drawable.ic_volume_up_white_24dp));
            else
                itemSwipe.setIcon(ContextCompat.getDrawable(context,R.drawable.ic_volume_off_white_24dp));
        }
        if (soundOn) {

            MusicManager.play(this, 1);
        }
        if (adView != null) adView.resume();
        // A pause stops the ticker, so every resume restarts it as onStart does.
        timerHandler.removeCallbacks(ticker);
        startTime = SystemClock.uptimeMillis();
        timerHandler.postDelayed(ticker, 0);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Starts timing a new session. The ticker then adds accumulatedTime, so the clock carries
        // on from earlier sessions.
        startTime = SystemClock.uptimeMillis();
        timerHandler.postDelayed(ticker, 0);
    }

    /**
     * Redraws the clock as minutes and seconds of total play time. For example, 65000 ms
     * accumulated plus 10500 ms in this session gives 75 s, shown as 01:15.
     */
    private final class ElapsedTimeTicker implements Runnable {

        @Override
        public final void run() {
            long endTime = SystemClock.uptimeMillis();
            sessionElapsed = endTime - startTime;
            elapsedSeconds = (int) ((accumulatedTime + sessionElapsed) / 1000);
            final int minutes;
            minutes = elapsedSeconds / 60;
            elapsedSeconds = elapsedSeconds % 60;
            elapsedText = String.format("%02d", minutes) + ":" + String.format("%02d", elapsedSeconds);
            timeView.setText(timeLabel + elapsedText);
            // Reposts itself with no delay, so it keeps running on the main thread until onPause
            // removes it.
            timerHandler.postDelayed(this, 0);

        }
    }

    @SuppressLint("HandlerLeak")
    public final class GameHandler extends Handler {

        /**
         * Compares the pair IDs under the two picks. A match hides both buttons and adds 300. A
         * miss shows wrongDrawable on both and takes away 50, and those cards stay face up until
         * they are picked again.
         */
        public final void checkPair() {
            if (cardValues[secondPick.i][secondPick.j] == cardValues[firstPick.i][firstPick.j]) {

                if (soundOn) {
                    stopSound();
                    player = MediaPlayer.create(ZManagerHard.this, R.raw.asong_correctanswerbell);
                    player.start();
                }
                ((Button) firstPick.state).setVisibility(View.INVISIBLE);
                ((Button) secondPick.state).setVisibility(View.INVISIBLE);
                matchedCount++;

                score += 300;

                // True after the 24th match, when every card has been removed from the board.
                if (matchedCount > 23) {
                    //Bitti
                    // Bonus for finishing within 200 seconds
                    int totalSeconds = (int) ((accumulatedTime + sessionElapsed) / 1000);
                    int timeBonus;
                    if (totalSeconds < 200)
                        timeBonus = (200 - totalSeconds) * 30;
                    else
                        timeBonus = 0;
                    // Kept in a field rather than a local variable, so the result screen can still
                    // be started after the interstitial is shown instead of here.
                    resultIntent = new Intent(getApplicationContext(), ZMemoryGameResult.class);
                    resultIntent.putExtra("tries", triesCount);
                    resultIntent.putExtra("score", score);
                    resultIntent.putExtra("game_time", elapsedText);
                    resultIntent.putExtra("time_bonus", timeBonus);
                    // 3 marks the hard level for the result screen.
                    resultIntent.putExtra("difficulty_level", 3);
                    resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    if (interstitialAd != null) {
                        interstitialAd.show(ZManagerHard.this);
                    } else {
                        finish();
                        startActivity(resultIntent);
                    }

                }
            } else {
                if (soundOn) {
                    stopSound();
                    player = MediaPlayer.create(ZManagerHard.this, R.raw.asong_wronganswerfall);
                    player.start();
                }
                ((Button) secondPick.state).setBackgroundDrawable(wrongDrawable);
                ((Button) firstPick.state).setBackgroundDrawable(wrongDrawable);
                score -= 50;

            }
            scoreView.setText(scoreLabel + score);
            // Clearing both picks ends the attempt and lets onClick accept cards again.
            firstPick = null;

            secondPick = null;

        }

        @Override
        public final void handleMessage(Message msg) {
            synchronized (lock) {


                checkPair();

            }
        }
    }

    public Intent resultIntent;

    public final class CardClickListener implements View.OnClickListener {

        public final void revealCard(Button btn, int i, int j) {
            // Shows the face on every click, including a repeat click on the first card. A repeat
            // click does not count as a try, because it matches firstPick's position.
            btn.setBackgroundDrawable(cardImages.get(cardValues[i][j]));
            if (firstPick == null) {
                firstPick = new Cardstate(btn, i, j);
                //Cant be a double press in any case
            } else if (!(firstPick.i == i && firstPick.j == j)) {
                secondPick = new Cardstate(btn, i, j);
                triesCount++;
                triesView.setText(triesLabel + triesCount);
                Timer timer = new Timer(false);
                TimerTask t = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            synchronized (lock) {
                                handler.sendEmptyMessage(0);
                            }
                        } catch (Exception e) {
                        }
                        timer.cancel();
                    }
                };
                // The pair is checked after flipDelay milliseconds so the player can see both
                // cards; the message goes through handler so checkPair runs on the main thread
                // where views can be touched. The task then cancels its timer, ending its thread.
                timer.schedule(t, flipDelay);

            }
        }

        @Override
        public final void onClick(View view) {
            /* hold lock if more then two click*/
            synchronized (lock) {
                // While two cards are waiting to be judged, further clicks do nothing, so at most
                // two cards are face up per attempt.
                if (firstPick != null && secondPick != null) {
                    return;
                }
                int id = view.getId();
                int i = id / 100;
                int j = id % 100;

                Button btn = (Button) view;
                revealCard(btn, i, j);
            }

        }
    }

    /**
     * Pair ID for each board position, indexed by column then row; it has 6 columns of 8 values,
     * each value from 0 to 23.
     */
    public int[][] cardValues;
}
