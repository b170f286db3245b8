package app.screens;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.animal.Animal;
import app.animal.AnimalDatabase;
import evrito.animal.sounds.kids.toddler.cartoon.R;
import app.listeners.StaticInitTask;

/**
 * Grid of animal thumbnails; a tap plays that animal's sound, and every 15th tap can show an
 * interstitial.
 */
public class ImageGridFragment extends Fragment implements AdapterView.OnItemClickListener
{
	public int cellWidth, cellHeight;
	public ArrayList animals;
	public Animal currentItem, selectedItem;
	public LayoutInflater inflater;
	/**
	 * While imageLoadBlocked is true, loader tasks wait on loadLock; paused makes finished loads
	 * discard their bitmaps.
	 */
	public boolean paused=false, imageLoadBlocked=false;
 	public final Object loadLock = new Object();
	/**
	 * animalCount is the animals table row count, read when the view is built; the adapter's item
	 * count depends on it.
	 */
	public int thumbnailSize, animalCount=0, thumbnailSpacing;
	public Bitmap emptyPhoto;
	public InterstitialAd interstitialAd;
	public AnimalDatabase database;

	public ImageAdapter adapter;
	// 3 while audio focus is held, 1 otherwise
	public int audioFocusState = 1;
	public AudioManager audioManager = null;
	public MediaPlayer mediaPlayer = null;
	public int clickCount = 0;
	public final AudioFocusListener focusListener = new AudioFocusListener(this);

	@Override
	public final void onPause()
	{
		super.onPause();
		unblockImageLoaders();
		// Loaders woken here still finish decoding, but onPostExecute drops their result because
		// paused is now set.
		paused=true;
		unblockImageLoaders();
		final MediaPlayer mp = mediaPlayer;

		if(mp != null)
		{
			// The player is only paused, not released, so the next startSound resumes it instead
			// of creating a new one.
			mp.pause();

			// The state returns to 1 only if abandoning is granted; otherwise it stays 3 and
			// startSound will not request focus again.
			if(audioFocusState == 3 && AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(focusListener))
			{
				audioFocusState = 1;
			}
		}
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		// paused is cleared before loaders are woken so their results are applied.
		paused = false;
		unblockImageLoaders();
	}

	/**
	 * Focus is requested only when not already held, and playback starts even if the request is
	 * denied. The player is created from selectedItem, so that must be set first.
	 */
	public final void startSound()
	{
		if(audioFocusState != 3 && AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.
				requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN))
		{
			audioFocusState = 3;
		}

		MediaPlayer mp = mediaPlayer;
		if(mp == null)
		{
			mediaPlayer = mp = MediaPlayer.create(activity, selectedItem.soundResId);
		}

		try
		{
			mp.start();
		}
		catch(IllegalArgumentException | IllegalStateException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Releases the player and drops focus; does nothing when no player exists.
	 */
	public final void stopSound()
	{
		final MediaPlayer mp = mediaPlayer;

		if(mp != null)
		{
			mp.stop();
			mp.release();

			if(audioFocusState == 3 &&
					AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(focusListener))
			{
				audioFocusState = 1;
			}

			// A released player cannot be restarted, so the field is cleared to make startSound
			// create a new one.
			mediaPlayer = null;
		}
	}

	public FragmentActivity activity;

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		activity = getActivity();
		database = new AnimalDatabase(activity);

		thumbnailSpacing = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_spacing);
		thumbnailSize = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);
		// Placeholder bitmap shown in every cell while its thumbnail decodes.
		emptyPhoto = BitmapFactory.decodeResource(getResources(), R.drawable.empty_photo);

		// startSound, stopSound and the focus listener all use this without a null check.
		audioManager= (AudioManager) requireActivity().getSystemService(Context.AUDIO_SERVICE);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		final View view = inflater.inflate(R.layout.image_grid_fragment_face, container, false);
		// getItem and getView index this list while getCount uses animalCount, so both must
		// describe the same rows.
		animals = database.getAnimals();
		final AnimalDatabase ad = database;
		ad.openReadableDatabase();
		final Cursor cursor = ad.database.rawQuery("SELECT  * FROM animals", null);
		// Count read before the cursor is closed.
		final int count = cursor.getCount();
		ad.close();
		cursor.close();
		animalCount = count;
		// The adapter constructor also sets this fragment's inflater field, which getView uses.
		adapter = new ImageAdapter(activity);

		final GridView gridView = view.findViewById(R.id.gridView);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		gridView.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			@Override
			public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{
			}

			@Override
			public final void onScrollStateChanged(AbsListView view, int scrollState)
			{
				// Let waiting image loads continue unless the grid is flinging
				if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_FLING)
				{
					unblockImageLoaders();
				}
			}
		});

		// This listener is used to get the final width of the GridView and then calculate the
		// number of columns and the width of each column. The width of each column is variable
		// as the GridView has stretchMode=columnWidth. The column width is used to set the height
		// of each view so we get nice square thumbnails.
		gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@Override
			public final void onGlobalLayout()
			{
				// columnCount 0 means the grid is not measured yet; getCount returns 0 until then,
				// so no cells or loads start early.
				if(adapter.columnCount == 0)
				{
					// e.g. width 1080 with size 100 and spacing 8 gives 10 columns and rowHeight
					// 1080/10 - 8 = 100.
					final int columnCount = (int) Math.floor(gridView.getWidth() / (thumbnailSize + thumbnailSpacing));

					if (columnCount > 0)
					{
						final int rowHeight = (gridView.getWidth() / columnCount) - thumbnailSpacing;
						final ImageAdapter adapter = ImageGridFragment.this.adapter;
						adapter.columnCount = columnCount;

						if (rowHeight != adapter.rowHeight)
						{
							adapter.rowHeight = rowHeight;
							adapter.itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, adapter.rowHeight);
							// cellWidth and cellHeight are the target decode size read by
							// ImageLoadTask.
							cellHeight = cellWidth = rowHeight;
							adapter.notifyDataSetChanged();
						}

						// Removed only after a positive column count, so a zero-width layout pass
						// retries on the next one.
						gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					}
				}
			}
		});

		final ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo ni = cm != null ? cm.getActiveNetworkInfo() : null;
		final boolean connected = ni != null && ni.isConnectedOrConnecting();

		// Ads are only initialised and loaded when a network is available
		if(connected)
		{
			MobileAds.initialize(activity, new StaticInitTask(2));
			final String adUnitId = getString(R.string.interstitial_ad_unit_id);
			final AdRequest.Builder builder = new AdRequest.Builder();
			final AdRequest request = builder.build();
			// The result arrives in GridAdLoadCallback, which stores it in interstitialAd.
			InterstitialAd.load(activity, adUnitId, request, new GridAdLoadCallback(this));
		}

		return view;
	}

	@Override
	public final void onStop()
	{
		// Releases the player and its audio focus.
		stopSound();
		super.onStop();
	}

	/**
	 * notifyAll must run while holding loadLock; every waiting loader rechecks the flag.
	 */
	public final void unblockImageLoaders()
	{
		synchronized(loadLock)
		{
			imageLoadBlocked = false;
			loadLock.notifyAll();
		}
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int pos, long id)
	{
		// The blank spacer cells of the top row play nothing.
		if (pos < adapter.columnCount) return;
		// startSound reuses any existing player, so the old one is released before selectedItem
		// changes.
		stopSound();
		clickCount++;
		// id is the position minus columnCount.
		selectedItem = (Animal) animals.get((int) id);
		startSound();

		// Show the interstitial on every 15th tap
		if(clickCount % 15 == 0)
		{
			final InterstitialAd iAd = interstitialAd;
			if(iAd != null)
			{
				iAd.show(requireActivity());
			}
		}
	}

	/**
	 * Decodes one drawable resource scaled toward the cell size; the result is applied only if the
	 * task is still bound to its ImageView.
	 */
	public final class ImageLoadTask extends AsyncTask<Integer, Void, Bitmap>
	{
		public final WeakReference<ImageView> imageViewRef;
		/**
		 * getView compares this to decide whether a running task can be kept; it stays 0 until
		 * doInBackground starts, so such a task is always replaced.
		 */
		public int resId=0;

		@Override
		public final Bitmap doInBackground(Integer[] params)
		{
			resId = params[0];

			// Wait here if work is paused and the task is not cancelled
			synchronized(loadLock)
			{
				// Interrupts are swallowed; cancel(true) interrupts and sets isCancelled, which
				// ends the loop.
				while(imageLoadBlocked && !isCancelled())
				{
					try
					{
						loadLock.wait();
					}
					catch(InterruptedException e)
					{
					}
				}
			}

			final Resources resources = getResources();
			final int resId = this.resId, reqWidth = cellWidth, reqHeight = cellHeight;

			// First decode with inJustDecodeBounds=true to check dimensions
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(resources, resId, options);

			// Calculate inSampleSize
			options.inSampleSize = 1;
			final int width = options.outWidth, height = options.outHeight;

			if(height > reqHeight || width > reqWidth)
			{
				final int halfHeight = height / 2, halfWidth = width / 2;

				// Calculate the largest inSampleSize value that is a power of 2 and keeps both
				// height and width larger than the requested height and width.
				while((halfHeight / options.inSampleSize) > reqHeight && (halfWidth / options.inSampleSize) > reqWidth)
				{
					options.inSampleSize *= 2;
				}

				// This offers some additional logic in case the image has a strange
				// aspect ratio. For example, a panorama may have a much larger
				// width than height. In these cases the total pixels might still
				// end up being too large to fit into the memory of the device.
				// So we keep scaling down until we reach the desired total pixels.
				long totalPixels = (long) width * height / options.inSampleSize;
				// Long arithmetic avoids int overflow for large images; the cap is twice the
				// cell's pixel count.
				final long totalReqPixelsCap = (long) reqWidth * reqHeight * 2L;

				while(totalPixels > totalReqPixelsCap)
				{
					options.inSampleSize *= 2;
					totalPixels /= 2;
				}
			}

			// Decode bitmap with inSampleSize set
			options.inJustDecodeBounds = false;
			final Bitmap image = BitmapFactory.decodeResource(resources, resId, options);

			return image;
		}

		@Override
		public final void onPostExecute(Bitmap img)
		{
			// Check if processing is cancelled, then no need to proceed
			img = isCancelled() ? null : img;

			// Drop the result while the fragment is paused
			img = paused ? null : img;

			if(img != null)
			{
				// We need a reference to the calling ImageView associated with this task, it is
				// stored in a WeakReference which may get garbage collected.
				final ImageView imageView = imageViewRef.get();
				ImageLoadTask imageViewTask = null;

				// Now find the task that has been associated with the calling ImageView if any.
				if(imageView != null)
				{
					final Drawable drawable = imageView.getDrawable();

					if(drawable instanceof ImageGridFragment.AsyncDrawable)
					{
						imageViewTask = ((ImageGridFragment.AsyncDrawable) drawable).taskRef.get();
					}
				}

				// Only apply the bitmap if this task is still the one bound to the ImageView
				if(this == imageViewTask)
				{
					imageView.setImageBitmap(img);
				}
			}
		}

		public ImageLoadTask(ImageView imageView)
		{
			imageViewRef = new WeakReference<>(imageView);
		}
	}

	/**
	 * The first columnCount positions are blank spacer cells forming an empty top row; real items
	 * are offset by columnCount, e.g. 3 columns and 20 animals give 23 cells, with position 3
	 * showing animals[0].
	 */
	public final class ImageAdapter extends BaseAdapter
	{
		public final Context context;
	    public LinearLayout.LayoutParams itemParams;
	    public int rowHeight = 0;
		public int columnCount = 0;

		public final int getCount()
		{
			final int columnCount = this.columnCount;
			return columnCount == 0 ? 0 : ImageGridFragment.this.animalCount + columnCount;
		}

		public final Object getItem(int pos)
		{
			// Also sets currentItem as a side effect.
			return pos < columnCount ? null : (currentItem = (Animal) animals.get(pos - columnCount)).imageResId;
		}

		public final long getItemId(int pos)
		{
			return pos < columnCount ? 0 : pos - columnCount;
		}

		public final int getViewTypeCount()
		{
			// Separate view types keep spacer Views out of the image rows' recycling pool, so the
			// getTag cast only ever sees holders.
			return 2;
		}

		public final int getItemViewType(int pos)
		{
			return (pos < columnCount) ? 1 : 0;
		}

		public final boolean hasStableIds()
		{
			return true;
		}

		public final View getView(int pos, View convertView, ViewGroup container)
		{
			// The first columnCount positions are empty spacer cells
			if (pos < columnCount)
			{
				return convertView == null ? new View(context) : convertView;
			}

			final ImageGridFragment imageGrid = ImageGridFragment.this;
			final ImageGridFragment.ImageAdapter.ImageViewHolder viewHolder;

			if (convertView == null)
			{
				// Inflate new row layout, set tag for future use
				viewHolder = new ImageGridFragment.ImageAdapter.ImageViewHolder();
				convertView = imageGrid.inflater.inflate(R.layout.image_gridview_row, container, false);
				viewHolder.imageView = convertView.findViewById(R.id.imageView1);

				viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				viewHolder.imageView.setLayoutParams(itemParams);
				convertView.setTag(viewHolder);
			}

			else
			{
				viewHolder = (ImageGridFragment.ImageAdapter.ImageViewHolder) convertView.getTag();
			}

			ImageView imageView = viewHolder.imageView;

			// rowHeight can change after a view was created, so recycled views get the current
			// params.
			if(imageView.getLayoutParams().height != this.rowHeight)
			{
				// Ensure the height of the image view is adjusted to match the row's height
				imageView.setLayoutParams(itemParams);
			}

			final Animal animal = (Animal) animals.get(pos - columnCount);
			imageGrid.currentItem = animal;
			final int resId = animal.imageResId;
			ImageGridFragment.ImageLoadTask oldLoadTask = null;
			imageView = viewHolder.imageView;

			if(imageView != null)
			{
				final Drawable drawable = imageView.getDrawable();

				if(drawable instanceof ImageGridFragment.AsyncDrawable)
				{
					oldLoadTask = ((ImageGridFragment.AsyncDrawable) drawable).taskRef.get();
				}
			}

			// A new task starts unless the view's current task is already loading this same
			// resource.
			boolean runTask = true;

			if(oldLoadTask != null)
			{
				final int oldResId = oldLoadTask.resId;

				if(oldResId == resId)
				{
					runTask = false;
				}

				else
				{
					// Cancel any task associated with the ImageView, this old task is no longer
					// needed.
					oldLoadTask.cancel(true);
				}
			}

			if(runTask)
			{
				final ImageGridFragment.ImageLoadTask task = imageGrid.new ImageLoadTask(imageView);
				// The drawable holds the task weakly, so the view can find its task without
				// keeping it alive.
				imageView.setImageDrawable(new ImageGridFragment.AsyncDrawable(imageGrid.getResources(), emptyPhoto, task));
				task.execute(new Integer[]{resId});
			}

			return convertView;
		}

		public ImageAdapter(FragmentActivity context)
		{
			this.context = context;
			itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public final class ImageViewHolder
		{
			public ImageView imageView;
		}
	}

	/**
	 * Placeholder drawable that links an ImageView to its pending load task.
	 */
	public static final class AsyncDrawable extends BitmapDrawable
	{
		public final WeakReference<ImageLoadTask> taskRef;

		public AsyncDrawable(Resources res, Bitmap bitmap, ImageLoadTask imageWorkerTask)
		{
			super(res, bitmap);
			taskRef = new WeakReference<>(imageWorkerTask);
		}
	}
}
