/*
 * Inflates the shadow game menu and wires its four image buttons. The first three open the multi,
 * single and normal drag-and-drop puzzle screens through their own listeners, and the fourth is
 * handed to ClickRouter with 1 and this fragment.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import app.adapter.ClickRouter;

public class ShadowGameFragment extends androidx.fragment.app.Fragment
{
    public static final int DEFAULT_ID = 0;

    public ShadowGameFragment()
    {
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container.
        View view = layoutinflater.inflate(evrito.animal.sounds.kids.toddler.cartoon.R.layout.activity_shadow_game, viewgroup, false);
        ((ImageButton)view.findViewById(evrito.animal.sounds.kids.toddler.cartoon.R.id.imageButton1)).setOnClickListener(new ShadowMultiClickListener(this));
        ((ImageButton)view.findViewById(evrito.animal.sounds.kids.toddler.cartoon.R.id.imageButton2)).setOnClickListener(new ShadowSingleClickListener(this));
        ((ImageButton)view.findViewById(evrito.animal.sounds.kids.toddler.cartoon.R.id.imageButton3)).setOnClickListener(new ShadowNormalClickListener(this));
        ((ImageButton)view.findViewById(evrito.animal.sounds.kids.toddler.cartoon.R.id.imageButton4)).setOnClickListener(new ClickRouter(1, this));
        return view;
    }

}
