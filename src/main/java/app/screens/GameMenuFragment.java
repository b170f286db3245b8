/*
 * Builds the game menu screen by inflating its layout and wiring the easy, medium, hard,
 * scoreboard and settings buttons, each to its own click listener that is given this fragment.
 */
package app.screens;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import evrito.animal.sounds.kids.toddler.cartoon.R;
import app.listeners.MenuClickListener;
import app.listeners.ShadowMultiClickListener;
import menus.HardModeClickListener;
import menus.MediumModeClickListener;

public class GameMenuFragment extends Fragment
{
	/**
	 * Base context of the host activity, set in onCreateView and null until the view exists.
	 */
	public Context context;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		final View rootView = inflater.inflate(R.layout.game_menu, container, false);
		// Set before any listener is attached, because listeners such as EasyModeClickListener
		// read this field when a button is clicked.
		context = requireActivity().getBaseContext();

		final Button easy = rootView.findViewById(R.id.Main_button_easy);
		easy.setOnClickListener(new EasyModeClickListener(this));

		final Button medium = rootView.findViewById(R.id.Main_button_medium);
		medium.setOnClickListener(new MediumModeClickListener(1, this));

		final Button hard = rootView.findViewById(R.id.Main_button_hard);
		hard.setOnClickListener(new HardModeClickListener(1, this));

		final ImageButton scoreboard = rootView.findViewById(R.id.imagebutton_scoreboard);
		scoreboard.setOnClickListener(new MenuClickListener(this,2));

		final ImageButton gearButton = rootView.findViewById(R.id.imagebutton_gameSetting);
		gearButton.setOnClickListener(new ShadowMultiClickListener(1, this));

		return rootView;
	}
}
