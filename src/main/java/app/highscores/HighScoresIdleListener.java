package app.highscores;

import evrito.animal.sounds.kids.toddler.cartoon.game.highscores.HighScores_Main;
import task.ReleasableTask;

/**
 * Only reads the shared category id on release and does nothing with it.
 */
public final class HighScoresIdleListener implements ReleasableTask {
   @Override
   public final void release(){
      int i = HighScores_Main.categoryId;
   }
}
