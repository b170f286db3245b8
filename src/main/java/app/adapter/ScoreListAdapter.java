/*
 * List adapter that shows score rows. Each row reads four parallel string lists at the same
 * position: line number, score, time and tries. The superclass gets only lineNumbers, so that
 * list's size sets the row count. The other three lists must be at least as long, or get throws
 * IndexOutOfBoundsException. getView inflates a row once, then caches its four TextViews in a
 * ScoreRowHolder stored as the view's tag for reuse.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import evrito.animal.sounds.kids.toddler.cartoon.R;

import java.util.ArrayList;

public final class ScoreListAdapter extends ArrayAdapter<String> {

    public static final class ScoreRowHolder {
        public TextView lineNumberView;
        public TextView scoreView;
        public TextView timeView;
        public TextView triesView;
    }

    public final ArrayList<String> lineNumbers;
    public final ArrayList<String> scores;
    public final ArrayList<String> times;
    public final ArrayList<String> tries;
    public final Activity activity;

    public ScoreListAdapter(FragmentActivity activity,
                            ArrayList<String> lineNumbers,
                            ArrayList<String> scores,
                            ArrayList<String> times,
                            ArrayList<String> tries) {
        super(activity, R.layout.game_listview_inside_layout, lineNumbers);
        this.activity=activity;
        this.lineNumbers=lineNumbers;
        this.scores=scores;
        this.times=times;
        this.tries=tries;

    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScoreRowHolder holder;
        View rowView = convertView;
        if (rowView == null) {
            holder = new ScoreRowHolder();
            LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing parent with false gives the row the parent's layout params without attaching
            // it, because the list view does the attaching itself.
            rowView = layoutInflater.inflate(R.layout.game_listview_inside_layout, parent, false);
            holder.lineNumberView = rowView.findViewById(R.id.txtLineNumber);
            holder.scoreView = rowView.findViewById(R.id.txtScore);
            holder.timeView = rowView.findViewById(R.id.txtTime);
            holder.triesView = rowView.findViewById(R.id.txtTries);
            rowView.setTag(holder);
        } else {
            // A recycled row carries the holder set in the branch above, because this method
            // inflates every row the list reuses.
            holder = (ScoreRowHolder) rowView.getTag();
        }
        holder.lineNumberView.setText(lineNumbers.get(position));
        holder.scoreView.setText(scores.get(position));
        holder.timeView.setText(times.get(position));
        holder.triesView.setText(tries.get(position));
        return rowView;
    }
}
