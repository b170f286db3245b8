package screens;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.animal.Animal;
import app.animal.AnimalDatabase;
import app.grid.ScreenGridHelper;
import evrito.animal.sounds.kids.toddler.cartoon.ImageDetailActivity;
import evrito.animal.sounds.kids.toddler.cartoon.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Tab 5: the animals marked favourite in the detail screen, named in the app language. A tap opens
 * the detail screen over the favourites only, at the same index.
 */
public class FavoritesFragment extends Fragment {
    /**
     * The language codes in the order AnimalDatabase.onCreate inserts them, so language_id is the
     * index plus 1. Any other code counts as English (1), as in the detail screen.
     */
    public static final List<String> LANGUAGE_CODES = Arrays.asList("en", "tr", "es", "fr", "pt", "de", "ru", "ja", "ko", "ar");
    /**
     * Holds Animal objects; it is replaced, not changed in place, on every resume, and the adapter
     * always reads this field.
     */
    public ArrayList animals = new ArrayList();
    public RecyclerView recyclerView;
    public final FavoritesAdapter adapter = new FavoritesAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_animal_grid, container, false);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), ScreenGridHelper.getColumnCount(getActivity())));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Favourites change in the detail screen, so the list is read again on every return. It is
        // the same query the detail screen makes with favorites_status 1, so the indexes match.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        // Falls back to the device language when no language was chosen in the settings.
        String language = preferences.getString(getString(R.string.custom_language_key), Locale.getDefault().getLanguage());
        // indexOf gives -1 for an unknown code, which max turns into 0, so the id is 1 (English);
        // "de" gives 5 + 1 = 6.
        int languageId = Math.max(0, LANGUAGE_CODES.indexOf(language)) + 1;
        // The 1 asks for favourites only, matching the favorites_status 1 passed to the detail
        // screen.
        animals = new AnimalDatabase(requireActivity()).getAnimalsByLanguage(languageId, 1);
        // The whole grid is rebound, since the list object itself was replaced.
        adapter.notifyDataSetChanged();
    }

    /**
     * Item count and rows come from the outer animals field, so a replaced list shows after
     * notifyDataSetChanged.
     */
    public final class FavoritesAdapter extends RecyclerView.Adapter<AnimalHolder> {
        @Override
        public int getItemCount() {
            return animals.size();
        }

        @Override
        public AnimalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AnimalHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.image_gridview_row_new_son, parent, false));
        }

        @Override
        public void onBindViewHolder(AnimalHolder holder, int position) {
            Animal animal = (Animal) animals.get(position);
            holder.imageView.setImageResource(animal.imageResId);
            holder.titleView.setText(animal.nameResId);
        }
    }

    public final class AnimalHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView imageView;
        public final TextView titleView;

        public AnimalHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView1);
            titleView = view.findViewById(R.id.textView1);
            // The font is set once per holder, not on each bind, so recycled rows keep it.
            titleView.setTypeface(ResourcesCompat.getFont(view.getContext(), R.font.luckiest_guy));
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(getActivity(), ImageDetailActivity.class);
            // getAdapterPosition gives NO_POSITION, -1, while the list is being rebound; the
            // detail screen receives that value unchanged.
            intent.putExtra("extra_image", getAdapterPosition());
            intent.putExtra("favorites_status", 1);
            startActivity(intent);
        }
    }
}
