/*
 * Shows one animal picture on the detail screen, loading its bitmap in the background and pulsing
 * it. onCreate reads the index, and onCreateView picks the animal and sets up the image and
 * animator. onActivityCreated starts the load and the pulse, and onDestroy cancels any pending
 * load.
 */
package app.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.animal.Animal;

import evrito.animal.sounds.kids.toddler.cartoon.ImageDetailActivity;
import evrito.animal.sounds.kids.toddler.cartoon.R;

public class ImageDetailFragment extends Fragment {
	public Animal item;
	public View rootView;
	public ImageView imageView;
	public AnimatorSet animatorSet;
	public int position;
	public FragmentActivity host;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		host = getActivity();
		Bundle args = getArguments();
		// Index into the activity's animals list; it is -1 when no arguments were given, so
		// callers must pass resId.
		position = args != null ? args.getInt("resId") : -1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate and locate the children of the root view.
		rootView = inflater.inflate(R.layout.image_detail_fragment, container, false);
		ImageDetailActivity act = (ImageDetailActivity) host;
		item = (Animal) act.animals.get(position);
		imageView = rootView.findViewById(R.id.imageView);
		// Tapping the image replays the pulse and restarts the sound via ClickDispatcher case 0.
		imageView.setOnClickListener(new ClickDispatcher(0, this));
		animatorSet = new AnimatorSet();
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (host instanceof ImageDetailActivity) {
			int resId = item.imageResId;
			ImageDetailActivity host = (ImageDetailActivity) requireActivity();
			final ImageView imageView = this.imageView;
			// The task recorded on this view decides the work: a load of the same resource is left
			// running, and one for a different resource is cancelled and replaced.
			ImageDetailActivity.BitmapLoadTask oldTask = ImageDetailActivity.getBitmapTask(imageView);
			boolean runTask = true;
			if (oldTask != null) {
				if (oldTask.resourceId == resId) {
					runTask = false;
				}  else {
					oldTask.cancel(true);
				}
			}

			if (runTask) {
				final ImageDetailActivity.BitmapLoadTask task = host.new BitmapLoadTask(imageView);
				// The view shows the placeholder bitmap while the task runs, and the drawable
				// carries the task.
				final ImageDetailActivity.AsyncDrawable asyncDrawable =
						new ImageDetailActivity.AsyncDrawable(host.getResources(), host.placeholderBitmap, task);
				imageView.setImageDrawable(asyncDrawable);
				task.execute(resId);
			}
			playPulseAnimation(animatorSet);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (imageView != null) {
			// Cancels a load still pending for this view and drops its drawable so the bitmap is
			// not held after the fragment goes away.
			AsyncTask task = ImageDetailActivity.getBitmapTask(imageView);
			if (task != null) task.cancel(true);
			imageView.setImageDrawable(null);
		}
	}

	/**
	 * Each axis grows from 1.0 to 1.2 over 3000 ms and reverses once back to 1.0, so after the 500
	 * ms start delay a pulse lasts about 6.5 s.
	 */
	public final void playPulseAnimation(AnimatorSet animatorSet) {
		ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(imageView, "scaleY",  1.0f, 1.2f);
		scaleYAnimator.setDuration(3000);
		scaleYAnimator.setRepeatCount(1);
		scaleYAnimator.setRepeatMode(ValueAnimator.REVERSE);

		ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(imageView, "scaleX",  1f, 1.2f);
		scaleXAnimator.setDuration(3000);
		scaleXAnimator.setRepeatCount(1);
		scaleXAnimator.setRepeatMode(ValueAnimator.REVERSE);

		animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
		animatorSet.setStartDelay(500);
		animatorSet.start();
	}
}
