/*
 * Click listener that starts DragDropShadowSingleActivity, using the fragment's host activity as
 * the context and the fragment to launch it.
 */
package app.screens;

import android.content.Intent;
import android.view.View;

public final class ShadowSingleClickListener
    implements android.view.View.OnClickListener
{
    @Override
    public final void onClick(View view)
    {
        android.content.Intent intent = new Intent(fragment.getActivity(), evrito.animal.sounds.kids.toddler.cartoon.puzzle.DragDropShadowSingleActivity.class);
        fragment.startActivity(intent);
    }

    public ShadowSingleClickListener(ShadowGameFragment shadowgamefragment)
    {
        super();
        fragment = shadowgamefragment;
    }

    /**
     * Fragment whose activity and startActivity are used on each click.
     */
    public final ShadowGameFragment fragment;
}
