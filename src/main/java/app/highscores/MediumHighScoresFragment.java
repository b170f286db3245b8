/*
 * Shows the medium-level high-score table as the second page of the high-score pager. onCreateView
 * copies the category id from HighScores_Main, sets up a ScoreListAdapter over four parallel
 * string lists, and loads the localized labels for score, time and tries. Every onResume empties
 * the adapter, adds the label row, and appends one row per level-2 record from the database. It
 * then closes the cursor and the database. The menu listener calls this onResume directly after
 * deleting medium scores while this page is on screen.
 */
package app.highscores;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.ListFragment;

import app.adapter.ScoreListAdapter;
import app.animal.AnimalDatabase;
import evrito.animal.sounds.kids.toddler.cartoon.R;
import evrito.animal.sounds.kids.toddler.cartoon.game.highscores.HighScores_Main;

import java.util.ArrayList;

public class MediumHighScoresFragment extends ListFragment {
   public int categoryId = 1;
   public ScoreListAdapter adapter;
   /**
    * The lists are read together by the adapter: position i of each list is one row, and position
    * 0 is the label row.
    */
   public final ArrayList<String> rankColumn = new ArrayList<>();
   public final ArrayList<String> scoreColumn = new ArrayList<>();
   public final ArrayList<String> timeColumn = new ArrayList<>();
   public final ArrayList<String> triesColumn = new ArrayList<>();
   public String timeLabel;
   public String scoreLabel;
   public String triesLabel;

   @Override
   public final void onResume(){
      super.onResume();
      ScoreListAdapter listAdapter = this.adapter;
      if(listAdapter != null) {
         listAdapter.clear();
         listAdapter.notifyDataSetChanged();
      }

      // The adapter may be null here only when no view has been created yet.
      setListAdapter(this.adapter);
      // header row
      this.rankColumn.add("  ");
      this.scoreColumn.add(this.scoreLabel);
      this.timeColumn.add(this.timeLabel);
      this.triesColumn.add(this.triesLabel);

      AnimalDatabase scores = new AnimalDatabase(this.getActivity());
      scores.openReadableDatabase();
      // Level 2 selects medium scores for the category copied in onCreateView.
      Cursor cursor = scores.queryScores(2, this.categoryId);
      if(cursor.moveToFirst()) {
         int rank = 0;
         do {
            int score = cursor.getInt(1);
            String time = cursor.getString(2);
            // Columns 1, 2 and 4 of each row are read as score, time and tries.
            int tries = cursor.getInt(4);
            rank++;
            // Ranks start at 1 for the first cursor row, so five records give "1) " to "5) ", with
            // "  " above them as the label row.
            this.rankColumn.add(rank + ") ");
            this.scoreColumn.add(String.valueOf(score));
            this.timeColumn.add(time + " ");
            this.triesColumn.add("  " + tries + "  ");
         } while(cursor.moveToNext());
      }
      cursor.close();
      scores.close();
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
      // Copied once per view creation; onResume uses this copy and never rereads HighScores_Main.
      this.categoryId = HighScores_Main.categoryId;
      this.adapter = new ScoreListAdapter(this.getActivity(), rankColumn, scoreColumn, timeColumn, triesColumn);
      this.timeLabel = this.getResources().getString(R.string.mTime);
      this.scoreLabel = this.getResources().getString(R.string.mScore);
      this.triesLabel = this.getResources().getString(R.string.mTries);
      return inflater.inflate(R.layout.game_highscores, container, false);
   }
}
