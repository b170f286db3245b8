/*
 * Shows a language list preference whose dialog rows carry a flag icon, a label and a radio
 * button, and whose bound row shows the chosen language's flag and name. onPrepareDialogBuilder
 * reads the language stored under custom_language_key, builds one LanguageItem per entry with the
 * matching value marked selected, and hands that shared list to IconPickerAdapter, whose rows each
 * get a ClickDispatcher holding the adapter. When the dialog closes, onDialogClosed writes the
 * first selected item's value back under the same key and refreshes the icon and summary. Those
 * views are found in onBindView, so binding must happen before a selection is saved.
 */
package evrito.animal.sounds.kids.toddler.cartoon.settings;

import app.ui.ClickDispatcher;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import evrito.animal.sounds.kids.toddler.cartoon.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class Settings_IconPickerPreference extends ListPreference {

    public final Context context;
    public final Resources resources;
    public final SharedPreferences preferences;
    /**
     * Entry labels captured when the dialog is prepared; onDialogClosed uses their length as the
     * bound when scanning items.
     */
    public CharSequence[] entries;
    /**
     * LanguageItem list, one per entry and in entry order, shared with the adapter so that
     * selection flags changed while the dialog is open are seen by onDialogClosed.
     */
    public ArrayList items;

    public ImageView selectedIcon;
    public TextView summaryView;
    /**
     * Value of the defaultLanguage XML attribute, used by onBindView when nothing is stored yet;
     * null if the attribute is absent.
     */
    public String defaultValue;
    /**
     * Language value shown in the bound row; updateIcon builds the flag drawable name from it.
     */
    public String selectedValue;

    /**
     * Data for one dialog row; selected is its only mutable field and drives the row's radio
     * button.
     */
    public static final class LanguageItem {
        public final String label;
        public final String value;
        public boolean selected;

        public LanguageItem( CharSequence label, CharSequence value, boolean selected) {
            this.label = label.toString();
            this.value = value.toString();
            this.selected = selected;
        }

    }


    @Override
    public final void onBindView(View view) {
        super.onBindView(view);

        // A stored language wins over the XML default; onDialogClosed writes under this same key.
        selectedValue = preferences.getString( resources.getString(R.string.custom_language_key), defaultValue);

        selectedIcon = (ImageView) view.findViewById(R.id.iconSelected);
        // updateIcon draws into selectedIcon, so the lookup must come before it.
        updateIcon();
        summaryView = (TextView) view.findViewById(R.id.summary);

        List entryList = Arrays.asList(resources.getStringArray(R.array.languagesValues));
        // The summary is the languages entry at the stored value's index in languagesValues, e.g.
        // a value at index 2 shows languages[2], so both arrays must stay in the same order.
        summaryView.setText( resources.getStringArray(R.array.languages)[entryList.indexOf(selectedValue)]);
    }

    public Settings_IconPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        this.resources = context.getResources();
        // The language is read and written directly in these default preferences under
        // custom_language_key, not through this preference's own key.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);

        // Read the default value attribute.
        final TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.IconPickerPreference, 0, 0);
        try {
            // Index 0 is the first attribute in R.styleable.IconPickerPreference; it stays
            // null when the XML does not set it.
            defaultValue = ta.getString(R.styleable.IconPickerPreference_defaultLanguage);
        } finally {
            ta.recycle();
        }

    }


    @Override
    public final void onPrepareDialogBuilder(AlertDialog.Builder builder) {

        // With the positive button cleared there is no OK button, so a choice is made by tapping a
        // row.
        builder.setNegativeButton( "Cancel" , null);
        builder.setPositiveButton( null , null);


        entries = getEntries();
        CharSequence[] entryValues = getEntryValues();

        // Labels and values are paired by index, so both arrays must exist and have equal length
        // before they are zipped below.
        if ((entries == null) || (entryValues == null) || (entries.length != entryValues.length)) {
            throw new IllegalStateException("ListPreference requires an entries array and an entryValues array which are both the same length");
        }
        // Unlike onBindView, the fallback here is the device locale's language code, e.g. "en", so
        // a row starts selected only if that code is among the entry values.
        String currentValue = preferences.getString(resources.getString(R.string.custom_language_key), Locale.getDefault().getLanguage() );

        items = new ArrayList();
        for (int i=0; i< entries.length; i++){
            // contentEquals compares characters, since entry values are CharSequence and need not
            // be String.
            boolean selected = currentValue.contentEquals(entryValues[i]);
            LanguageItem item = new LanguageItem(entries[i], entryValues[i], selected);
            items.add(item);
        }

        // The null listener leaves row clicks to the listener that getView sets on each row.
        builder.setAdapter( new IconPickerAdapter(context, items), null);


    }

    @Override
    public final void onDialogClosed (boolean positiveResult){

        super.onDialogClosed(positiveResult);
        // Items is null until the dialog has been prepared once. The row tapped is the one
        // selected item (ClickDispatcher unmarks the others).
        if(items != null){
            // Stops at the first selected item; if none is selected nothing is saved or refreshed,
            // and an untouched pre-selected item writes its same value again.
            for(int i=0; i< entries.length; i++) {
                LanguageItem item = (LanguageItem)items.get(i);
                if(item.selected) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString(resources.getString(R.string.custom_language_key), item.value);
                    editor.apply();


                    selectedValue = item.value;
                    updateIcon();
                    // The label comes straight from the item, not from the languages array lookup
                    // used in onBindView.
                    summaryView.setText(item.label);

                    break;
                }
            }
        }
    }


    /**
     * Builds dialog rows from the shared LanguageItem list; preference gives access to the
     * enclosing instance.
     */
    public final class IconPickerAdapter extends ArrayAdapter<LanguageItem> {

        public final int layoutResId;
        public final List<LanguageItem> items;
        public final Context context;
        public final Settings_IconPickerPreference preference = Settings_IconPickerPreference.this;

        public IconPickerAdapter(Context context, List items) {
            super(context, R.layout.asettings_item_picker, items);
            this.context = context;
            this.layoutResId = R.layout.asettings_item_picker;
            this.items = items;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
          View view = convertView;
            ViewHolder holder;
            // Child views are looked up only for a newly inflated row; recycled rows reuse the
            // ViewHolder stored as the view's tag.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(layoutResId, parent, false);
                holder = new ViewHolder();
                holder.icon = (ImageView) view.findViewById(R.id.iconImage);
                holder.name = (TextView) view.findViewById(R.id.iconName);
                holder.radio =  (RadioButton) view.findViewById(R.id.iconRadio);
              view.setTag(holder);
            }else {
                holder = (ViewHolder)view.getTag();
            }
            // A recycled row takes the position it now shows, which the click handler reads.
            holder.position = position;

            holder.name.setText(items.get(position).label);

            final String ICON_PREFIX = "ic_flag_";
            // The drawable is found by name, e.g. value "fr" gives ic_flag_fr; getIdentifier
            // returns 0 when no such drawable exists.
            int id = context.getResources().getIdentifier(ICON_PREFIX+items.get(position).value, "drawable", context.getPackageName());
            holder.icon.setImageResource(id);
            // The radio state mirrors the item's selected flag at bind time.
            holder.radio.setChecked(items.get(position).selected);

            // A new listener is made on every bind, carrying the code 1 and this adapter.
            view.setOnClickListener(new ClickDispatcher(1, this));

            return view;
        }

    }


    /**
     * Shows the flag for selectedValue in the bound row and tags the ImageView with that value;
     * selectedIcon must already be set by onBindView.
     */
    public final void updateIcon(){
        final String ICON_PREFIX = "ic_flag_";
        int id = resources.getIdentifier(ICON_PREFIX+selectedValue, "drawable", context.getPackageName());

        selectedIcon.setImageResource(id);
        selectedIcon.setTag(selectedValue);
    }


    /**
     * Per-row cache of child views plus the position the row currently displays.
     */
    public static final class ViewHolder {
        public int position;
        public ImageView icon;
        public TextView name;
        public RadioButton radio;
    }

}
