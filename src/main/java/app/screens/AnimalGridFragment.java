/*
 * Shows the animals in a RecyclerView grid whose column count and cell size come from
 * ScreenGridHelper, and loads each cell's picture off the main thread with a downscaled decode.
 * Binding a cell puts an AsyncDrawable on its ImageView that points at the BitmapLoadTask filling
 * it. Both the bind step and the finished task check that link, so a recycled cell does not show a
 * picture decoded for another position. The animal list comes from AnimalDatabase on first
 * creation and from the saved Bundle afterwards. The lifecycle callbacks flip the paused flag,
 * which makes finished tasks drop their bitmaps.
 */
package app.screens;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.animal.Animal;
import app.animal.AnimalDatabase;
import app.grid.ScreenGridHelper;
import evrito.animal.sounds.kids.toddler.cartoon.ImageDetailActivity;
import evrito.animal.sounds.kids.toddler.cartoon.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AnimalGridFragment extends androidx.fragment.app.Fragment {
    public static final int DEFAULT_ID = 0x0;
    public AnimalDatabase animalRepository;
    public ArrayList<Animal> animals;
    /**
     * While true, doInBackground blocks on pauseLock before decoding until the flag clears or the
     * task is cancelled; every write here happens under pauseLock and is followed by notifyAll.
     */
    public boolean decodePaused = false;
    
    public GridAdapter gridAdapter;
    public androidx.fragment.app.FragmentActivity hostContext;
    /**
     * Decode target in pixels for each side; onCreateView sets both to the column width, and each
     * task reads them when its background step runs.
     */
    public int maxHeight;
    public int maxWidth;

    /**
     * Read by onPostExecute on the main thread: while it is true, finished bitmaps are thrown away
     * instead of shown.
     */
    public boolean paused = false;
    public RecyclerView recyclerView;
    /**
     * Monitor that guards decodePaused and wakes blocked decodes.
     */
    public final Object pauseLock = new Object();

    /**
     * Empty placeholder drawable set on an ImageView while its picture loads; it records which
     * task owns that view.
     */
    public static final class AsyncDrawable extends BitmapDrawable {
        /**
         * Weak, so the placeholder alone does not keep a finished or abandoned task reachable.
         */
        public final WeakReference<AnimalGridFragment.BitmapLoadTask> taskRef;    

        public AsyncDrawable(Resources res, AnimalGridFragment.BitmapLoadTask info) {
            super(res, (Bitmap)null);
            this.taskRef = new WeakReference<AnimalGridFragment.BitmapLoadTask>(info);
        }
    }    

    /**
     * Decodes one drawable resource into a bitmap sized for a grid cell, then gives it to its
     * ImageView on the main thread if that view is still linked to this task.
     */
    public final class BitmapLoadTask extends AsyncTask<Integer, Void, Bitmap> {
        /**
         * Weak, so a long decode does not keep a recycled or discarded view in memory.
         */
        public final WeakReference<ImageView> imageViewRef;        
        /**
         * Resource being decoded; it stays 0 until doInBackground starts, and onBindViewHolder
         * compares it to decide whether to keep the task.
         */
        public int resId = 0;

        public BitmapLoadTask(ImageView imageView) {
            this.imageViewRef = new WeakReference<ImageView>(imageView);
        }
        
        @Override
        public final Bitmap doInBackground(Integer[] params) {
            this.resId = params[0];
            // cancel(true) interrupts this thread, so wait() throws; the exception is swallowed
            // and the loop rechecks isCancelled before it leaves.
            synchronized (pauseLock) {
                while (decodePaused && !this.isCancelled()) {
                    try {
                        pauseLock.wait();
                    } catch (InterruptedException e) {
                    }
                }
            }

            Resources res = hostContext.getResources();
            int resId = this.resId;
            AnimalGridFragment gridFragment = AnimalGridFragment.this;
            int targetWidth = gridFragment.maxWidth;
            int targetHeight = gridFragment.maxHeight;

            final BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image bounds into outWidth and outHeight and allocates
            // no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(res, resId, options);

            long totalPixels;
            final int originalWidth = options.outWidth;
            final int originalHeight = options.outHeight;
            int inSampleSize = 1;

            // inSampleSize stays 1 when the image already fits the target on both sides.
            if (originalHeight > targetHeight || originalWidth > targetWidth) {
                final int halfHeight = originalHeight / 2;
                final int halfWidth = originalWidth / 2;
                // Doubles the sample size while the halved sides, divided by it, are still both
                // above the target, so it stays a power of two.
                while ((halfHeight / inSampleSize) > targetHeight
                        && (halfWidth / inSampleSize) > targetWidth) {
                    inSampleSize *= 2;
                }

                totalPixels = (long) originalWidth * originalHeight / inSampleSize;
                // Long arithmetic keeps large width-by-height products from overflowing int.
                final long totalReqPixelsCap = (long) targetWidth * targetHeight * 2L;

                // Keeps doubling until the pixel estimate is at most twice the target area. For
                // example, a 400x400 image with a 200x200 target skips the first loop because 200
                // is not above 200. It then starts at 160000 pixels against a cap of 80000 and
                // ends with inSampleSize 2, which gives a 200x200 bitmap.
                while (totalPixels > totalReqPixelsCap) {
                    inSampleSize *= 2;
                    totalPixels /= 2;
                }
            }
            options.inSampleSize = inSampleSize;
            // The second pass decodes the real pixels at the chosen sample size.
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeResource(res, resId, options);
        }
        
        @Override
        public final void onPostExecute(Bitmap bitmap) {
            // A cancelled task or a paused fragment drops its result here.
            if (this.isCancelled() || paused) bitmap = null;
            if (this.imageViewRef != null && bitmap != null) {
                // The view may already be collected, or it may now hold another task's
                // placeholder.
                ImageView imageView = this.imageViewRef.get();
                AnimalGridFragment.BitmapLoadTask bitmapLoadTask = null;
                Drawable drawable = imageView != null ? imageView.getDrawable() : null;
                if (drawable instanceof AsyncDrawable) {
                    AsyncDrawable asyncDrawable = (AsyncDrawable)drawable;
                    bitmapLoadTask = asyncDrawable.taskRef.get();
                }
                // Only show the bitmap if this task is still the one bound to the view.
                if (this == bitmapLoadTask && imageView != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    }    

    /**
     * Binds the animal list to grid cells; columnWidth holds the current column width in pixels.
     */
    public final class GridAdapter extends RecyclerView.Adapter {
        public final Context context;
        public List<Animal> items;
        public int columnWidth = 0;
        /**
         * Layout params shared by every cell image. They are MATCH_PARENT on both sides until
         * onCreateView learns the column width and swaps in MATCH_PARENT by WRAP_CONTENT.
         */
        public LinearLayout.LayoutParams itemLayoutParams;

        public GridAdapter(androidx.fragment.app.FragmentActivity context) {
            this.context = context;
            this.itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }        

        @Override
        public final int getItemCount() {
            // A null list, for example when the saved Bundle held no list, counts as an empty
            // grid.
            if (this.items == null) return 0;
            else return this.items.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            AnimalViewHolder holder = (AnimalViewHolder) viewHolder;
            Animal animal = this.items.get(position);
            // The shared params have a height of MATCH_PARENT (-1) or WRAP_CONTENT (-2). So once
            // they are applied, a positive columnWidth such as 300 makes this test true, and they
            // are applied again on each bind.
            if (holder.imageView.getLayoutParams().height != this.columnWidth) {
                holder.imageView.setLayoutParams(this.itemLayoutParams);
            }

            AnimalGridFragment fragment = AnimalGridFragment.this;
            int resId = animal.imageResId;
            ImageView imageView = holder.imageView;
            BitmapLoadTask task = null;
            boolean runTask = true;
            // Finds the task that now owns this recycled view through its placeholder.
            if (imageView != null) {
                Drawable drawable = imageView.getDrawable();
                if (drawable instanceof AsyncDrawable) {
                    AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
                    task = asyncDrawable.taskRef.get();
                }
            }
            if (task != null) {
                // The same resource is already loading for this view, so no new task is started. A
                // finished task here had its result dropped while paused, so the cell loads again.
                if (task.resId == resId && task.getStatus() != AsyncTask.Status.FINISHED) {
                    runTask = false;
                } else {
                    // Stops the old load, which may be for another animal; its result is then
                    // dropped in onPostExecute.
                    task.cancel(true);
                    runTask = true;
                }
            } else runTask = true;

            if (runTask) {
                BitmapLoadTask loadBitmapTask = fragment.new BitmapLoadTask(imageView);
                AsyncDrawable asyncDrawable = new AsyncDrawable(fragment.getResources(), loadBitmapTask);
                // The placeholder must be on the view before execute, so that onPostExecute finds
                // this task linked to it.
                imageView.setImageDrawable(asyncDrawable);
                // execute queues the task on AsyncTask's default serial executor, so decodes run
                // one after another.
                loadBitmapTask.execute(resId);
            }

            // The title is set on every bind, whether or not a new load started.
            holder.titleView.setText(animal.nameResId);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false; RecyclerView attaches the row itself.
            View view = LayoutInflater.from(this.context).inflate(R.layout.image_gridview_row_new_son, parent, false);
            view.setFocusable(true);
            return new AnimalViewHolder(view);
        }

        /**
         * Holds a cell's image and title views and opens the detail screen when the row is tapped.
         */
        public final class AnimalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public final ImageView imageView;
            public final TextView titleView;

            public AnimalViewHolder(View view) {
                super(view);
                // Reads hostContext, so holders can only be created after onCreate has set it.
                Typeface typeface = ResourcesCompat.getFont(AnimalGridFragment.this.hostContext, R.font.luckiest_guy);
                this.imageView = (ImageView) view.findViewById(R.id.imageView1);
                this.titleView = (TextView) view.findViewById(R.id.textView1);
                this.titleView.setTypeface(typeface);
                // Applies the adapter's current shared params; onBindViewHolder applies them again
                // when the height differs.
                this.imageView.setLayoutParams(GridAdapter.this.itemLayoutParams);
                this.titleView.setBackgroundColor(ContextCompat.getColor(GridAdapter.this.context, R.color.red_dark));
                view.setOnClickListener(this);
            }

            @Override
            public final void onClick(View view) {
                // -1 (NO_POSITION) is sent when the holder is not attached to a RecyclerView.
                int position = getAdapterPosition();

                // The detail screen receives the adapter position as extra_image and 0 as
                // favorites_status.
                Intent intent = new Intent(AnimalGridFragment.this.hostContext, ImageDetailActivity.class);
                intent.putExtra("extra_image", position);
                intent.putExtra("favorites_status", 0);
                AnimalGridFragment.this.startActivity(intent);
            }
        }        
    }    

    public AnimalGridFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is captured once here and used as the Context by the adapter, the
        // tasks and the grid helper.
        this.hostContext = this.getActivity();
        this.animalRepository = new AnimalDatabase(this.hostContext);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The inflated root is the RecyclerView itself.
        this.recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_animal_grid, container, false);
        int columns = ScreenGridHelper.getColumnCount(this.hostContext);

        GridLayoutManager layoutManager = new GridLayoutManager(this.hostContext, columns);
        this.recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that changes to its items do not change its own size.
        this.recyclerView.setHasFixedSize(true);

        // A saved state restores the list stored by onSaveInstanceState; otherwise the list is
        // loaded from AnimalDatabase.
        if (bundle != null) {
            this.gridAdapter = new GridAdapter(this.hostContext);
            this.recyclerView.setAdapter(this.gridAdapter);
            this.animals = bundle.getParcelableArrayList("state_key");
            this.gridAdapter.items = this.animals;
            GridAdapter adapter = this.gridAdapter;
            adapter.notifyDataSetChanged();
        } else {
            this.gridAdapter = new GridAdapter(this.hostContext);
            this.recyclerView.setAdapter(this.gridAdapter);
            this.animals = this.animalRepository.getAnimals();
            this.gridAdapter.items = this.animals;
            GridAdapter adapter = this.gridAdapter;
            adapter.notifyDataSetChanged();
        }

        // Each new adapter starts with columnWidth 0. A nonzero width therefore updates the params
        // and the decode size and rebinds every cell, while a zero width leaves maxWidth and
        // maxHeight as they were.
        int columnWidth = ScreenGridHelper.getColumnWidth(this.hostContext, columns);
        GridAdapter adapter = this.gridAdapter;
        if (columnWidth != adapter.columnWidth) {
            adapter.columnWidth = columnWidth;
            adapter.itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The decode target is a square that is one column width on each side.
            this.maxHeight = columnWidth;
            this.maxWidth = columnWidth;
            adapter.notifyDataSetChanged();
        }

        return this.recyclerView;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Clears decodePaused and wakes waiting decodes, so no background task stays blocked once
        // the screen leaves.
        synchronized (this.pauseLock) {
            this.decodePaused = false;
            this.pauseLock.notifyAll();
        }

        // From here on, finished bitmaps are discarded until onResume clears the flag.
        this.paused = true;
        synchronized (this.pauseLock) {
            this.decodePaused = false;
            this.pauseLock.notifyAll();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Cleared before the rebind, so the results of the new tasks are shown.
        this.paused = false;
        synchronized (this.pauseLock) {
            this.decodePaused = false;
            this.pauseLock.notifyAll();
        }
        // Rebinds the cells whose pictures were dropped while paused.
        this.gridAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onSaveInstanceState(Bundle currentState) {
        // Saves the current list under the key that onCreateView reads back on recreation.
        currentState.putParcelableArrayList("state_key", this.animals);
    }    
}
