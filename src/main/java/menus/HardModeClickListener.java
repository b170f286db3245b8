package menus;

import android.content.Intent;
import android.view.View;

import app.screens.GameMenuFragment;

import evrito.animal.sounds.kids.toddler.cartoon.game.ZManagerHard;

/**
 * Opens the hard memory game from the game menu, as EasyModeClickListener opens the easy one.
 */
public final class HardModeClickListener implements View.OnClickListener
{
	public final GameMenuFragment menuFragment;

	@Override
	public final void onClick(View v)
	{
		// Every tap starts a new instance of the hard game.
		menuFragment.startActivity(new Intent(menuFragment.context, ZManagerHard.class));
	}

	/**
	 * The game menu always passes type 1; no other type is used.
	 */
	public HardModeClickListener(int type, GameMenuFragment menuFragment)
	{
		// The type argument is not stored; every instance opens the hard game.
		this.menuFragment = menuFragment;
	}
}
