package app.highscores;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * onInitializationComplete takes no action; the high-score screen hands this listener to the ads library.
 */
public final class HighScoresAdsInitListener implements OnInitializationCompleteListener {
   /**
    * The status is not read, so the outcome makes no difference here.
    */
   @Override
   public final void onInitializationComplete(InitializationStatus status){
   }
}
