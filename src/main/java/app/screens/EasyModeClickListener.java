/*
 * Starts the ZManagerEasy activity when the easy-mode button of a GameMenuFragment is clicked.
 */
package app.screens;

import android.content.Intent;
import android.view.View;

import evrito.animal.sounds.kids.toddler.cartoon.game.ZManagerEasy;

public final class EasyModeClickListener implements View.OnClickListener
{
	public final GameMenuFragment menuFragment;

	@Override
	public final void onClick(View v)
	{
		final GameMenuFragment fragment = menuFragment;
		// The fragment's context is set in onCreateView, so this works only after the view is
		// built.
		fragment.startActivity(new Intent(fragment.context,ZManagerEasy.class));
	}

	public EasyModeClickListener(GameMenuFragment menuFragment)
	{
		this.menuFragment = menuFragment;
	}
}
