package app.highscores;

import evrito.animal.sounds.kids.toddler.cartoon.game.highscores.HighScores_Main;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Only reads the shared category id when the ads SDK reports ready and does nothing with it.
 */
public final class HighScoresIdleListener implements OnInitializationCompleteListener {
   @Override
   public final void onInitializationComplete(InitializationStatus status){
      int i = HighScores_Main.categoryId;
   }
}
