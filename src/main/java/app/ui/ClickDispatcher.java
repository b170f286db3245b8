package app.ui;

import android.view.View;

import evrito.animal.sounds.kids.toddler.cartoon.ImageDetailActivity;
import evrito.animal.sounds.kids.toddler.cartoon.settings.Settings_IconPickerPreference;

/**
 * Routes clicks by which: 0 for the detail image, any other value for a row of the icon picker,
 * with target cast to the matching type.
 */
public final class ClickDispatcher implements View.OnClickListener {
	public final int which;
	public final Object target;
	public ClickDispatcher(int which, Object target) {
		this.which = which;
		this.target = target;
	}
	@Override
	public void onClick(View v) {
		switch (which) {
			case 0:
				ImageDetailFragment fragment = (ImageDetailFragment) target;
				// Replays the pulse, then stops any current sound before starting the current one
				// again.
				fragment.playPulseAnimation(fragment.animatorSet);
				((ImageDetailActivity) fragment.host).stopSound();
				((ImageDetailActivity) fragment.host).playCurrentSound();
				break;
			default:
				Settings_IconPickerPreference.IconPickerAdapter adapter = (Settings_IconPickerPreference.IconPickerAdapter) target;
				//Set checked value
				Settings_IconPickerPreference.ViewHolder thisHolder = (Settings_IconPickerPreference.ViewHolder) v.getTag();
				// The tapped row's holder position, read from the view tag, becomes the only
				// selected item; for example, tapping row 2 clears every other flag.
				for (int i = 0; i < adapter.items.size(); i++) adapter.items.get(i).selected = i == thisHolder.position;
				adapter.preference.getDialog().dismiss();
				break;
		}
	}
}
