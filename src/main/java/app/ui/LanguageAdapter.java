/*
 * Adapter that draws each language row with its name, image and radio button, using the same view
 * for the closed and dropdown states. Rows are inflated once and their child views cached in a
 * holder stored as the view tag, so recycled rows skip the lookups.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import evrito.animal.sounds.kids.toddler.cartoon.R;

import java.util.ArrayList;

public final class LanguageAdapter extends ArrayAdapter<LanguageItem> {

    public final Context context;

    public LanguageAdapter(Context context, ArrayList<LanguageItem> languagesInfo) {
        super(context, R.layout.spinner_layout, languagesInfo);
        this.context = context;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getLanguageView(convertView, position);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getLanguageView(convertView, position);
    }

    public View getLanguageView(View convertView, int position)
    {
        LanguageItem item = getItem(position);
        ViewHolder holder = null;

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            // Inflated with a null parent, so the root's layout parameters from the XML are
            // ignored.
            convertView = inflater.inflate(R.layout.spinner_layout, null);

            holder = new ViewHolder();
            holder.nameView = convertView.findViewById(R.id.languageName);
            holder.imageView = convertView.findViewById(R.id.languageImage);
            holder.radioButton = convertView.findViewById(R.id.languageRadio);

            convertView.setTag(holder);
        } else {
            // A recycled row must have been created here, since its tag is cast to a ViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }

        // For a null item the row is returned with whatever it showed before.
        if ( item != null ) {

            holder.nameView.setText(item.name);
            holder.imageView.setImageDrawable(item.image);
            holder.radioButton.setChecked(item.checked);
        }

        return convertView;
    }

    public final class ViewHolder {
        public TextView nameView;
        public ImageView imageView;
        public RadioButton radioButton;
    }
}
