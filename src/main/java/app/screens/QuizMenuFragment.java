/*
 * Builds the quiz menu: it inflates the layout, sizes a header image and four image buttons from
 * AnimalQuizMain.screenWidth, and gives each button its own click listener with this fragment as
 * owner.
 */
package app.screens;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.adapter.DialogClickListener;
import evrito.animal.sounds.kids.toddler.cartoon.R;
import evrito.animal.sounds.kids.toddler.cartoon.slidingtabscolors.AnimalQuizMain;
import app.listeners.ActivityClickListener;
import menus.TextToImageQuizListener;
import menus.SoundToTextQuizListener;

public class QuizMenuFragment extends Fragment 
{
	public Context context;
	/**
	 * All four buttons share this one params object, so every button gets the same width.
	 */
	public final LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		final View rootView = inflater.inflate(R.layout.animalquiz_main, container, false);
		context = requireActivity().getBaseContext();

		final ImageView imageView = rootView.findViewById(R.id.imageView1);
		// Leaves a 60-pixel margin and caps widths above 1400 at 1280; for example, screenWidth
		// 1500 gives 1440, so the image is 1280 wide, while 1000 gives 940.
		int width = AnimalQuizMain.screenWidth - 60;
		ViewGroup.LayoutParams imageView_lp = imageView.getLayoutParams();
		imageView_lp.width = width > 1400 ? 1280 : width;
		// The params were changed in place, so requestLayout is needed for the new width to take
		// effect.
		imageView.requestLayout();

		// Two buttons share one row
		width = ((AnimalQuizMain.screenWidth-60)/2);
		// Widths above 700 are capped at 640; for example, screenWidth 1000 gives 940 / 2 = 470
		// per button.
		buttonParams.width = width > 700 ? 640 : width;

		final ImageButton imageButton1 = rootView.findViewById(R.id.imageButton1);
		imageButton1.setLayoutParams(buttonParams);
		imageButton1.setOnClickListener(new DialogClickListener(2, this));

		final ImageButton imageButton2 = rootView.findViewById(R.id.imageButton2);
		imageButton2.setLayoutParams(buttonParams);
		imageButton2.setOnClickListener(new TextToImageQuizListener(1, this));

		final ImageButton imageButton3 = rootView.findViewById(R.id.imageButton3);
		imageButton3.setLayoutParams(buttonParams);
		imageButton3.setOnClickListener(new SoundToTextQuizListener(this, 1));

		final ImageButton imageButton4 = rootView.findViewById(R.id.imageButton4);
		imageButton4.setLayoutParams(buttonParams);
		imageButton4.setOnClickListener(new ActivityClickListener(2, this));

		return rootView;
	}
}
