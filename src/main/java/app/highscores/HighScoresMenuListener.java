/*
 * Handles the delete entries of the high-score popup menu. For any clicked item it first opens a
 * writable database on the activity's shared highScoreDeleter and stores it in that object's
 * database field. Each of the three delete items then removes the scores for one level (easy 1,
 * medium 2, hard 3) in the current category and closes the deleter. It then finds the page
 * fragment the ViewPager is showing and calls its onResume to reload the table, but only when that
 * page belongs to the level just cleared. Unknown items return false, which marks them unhandled.
 */
package app.highscores;

import android.database.sqlite.SQLiteDatabase;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import app.animal.AnimalDatabase;
import evrito.animal.sounds.kids.toddler.cartoon.R;
import evrito.animal.sounds.kids.toddler.cartoon.game.highscores.HighScores_Main;

public final class HighScoresMenuListener implements PopupMenu.OnMenuItemClickListener {
   /**
    * The host activity supplies the deleter, the current category and the pager fragment whose
    * page gets refreshed.
    */
   public final HighScores_Main activity;

   @Override
   public final boolean onMenuItemClick(MenuItem item){
      AnimalDatabase scores = this.activity.highScoreDeleter;
      SQLiteDatabase db = scores.getWritableDatabase();
      // The writable handle is opened and stored before the item id is examined, so this happens
      // even for items that fall to the default branch.
      scores.database = db;

      // page fragments are looked up by the tag the pager adapter gives them
      switch(item.getItemId()){
         default:
            return false;
         case R.id.delete_medium:
            scores = this.activity.highScoreDeleter;
            scores.deleteScores(2, HighScores_Main.categoryId);
            scores.close();
            // The tag has the form android:switcher:<pager id>:<position>; with the pager on
            // position 1 it ends in ":1" and the medium page is found.
            Fragment page = this.activity.contentFragment.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + this.activity.contentFragment.viewPager.getCurrentItem());
            if(page != null){
               // Position 1 is the medium page, because the pager orders its pages Easy, Medium,
               // Hard; a page for another level is left as it is.
               if(this.activity.contentFragment.viewPager.getCurrentItem() == 1){
                  page.onResume();
               }
            }

            return true;
         case R.id.delete_hard:
            scores = this.activity.highScoreDeleter;
            scores.deleteScores(3, HighScores_Main.categoryId);
            scores.close();
            page = this.activity.contentFragment.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + this.activity.contentFragment.viewPager.getCurrentItem());
            if(page != null){
               // Position 2 is the hard page.
               if(this.activity.contentFragment.viewPager.getCurrentItem() == 2){
                  page.onResume();
               }
            }

            return true;
         case R.id.delete_easy:
            scores = this.activity.highScoreDeleter;
            scores.deleteScores(1, HighScores_Main.categoryId);
            scores.close();
            page = this.activity.contentFragment.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + this.activity.contentFragment.viewPager.getCurrentItem());
            if(page != null){
               // Position 0 is the easy page.
               if(this.activity.contentFragment.viewPager.getCurrentItem() == 0){
                  page.onResume();
               }
            }

            return true;
      }
   }
   public HighScoresMenuListener(HighScores_Main activity){
      super();
      this.activity = activity;
   }
}
