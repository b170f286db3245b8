package app.listeners;

import android.view.View;

import evrito.animal.sounds.kids.toddler.cartoon.puzzle.DragDropShadowMultiActivityNew;

/**
 * Type 0 puts the next question of the round on slot2: the colour picture of the next id in
 * answerIds, tagged with its image id like the shadow that matches it.
 */
public final class CorrectAnswerRunnable implements Runnable {
    public final DragDropShadowMultiActivityNew activity;
    public final int type;
    public CorrectAnswerRunnable(DragDropShadowMultiActivityNew activity, int type) {
        this.activity = activity;
        this.type = type;
    }
    @Override
    public final void run() {
        // Any other type does nothing.
        switch (this.type) {
            case 0:
                // remove(0) uses up the id, so each id is asked once per round; an empty answerIds
                // throws.
                Integer id = (Integer) activity.answerIds.remove(0);
                int imageResId = activity.cards.get(id).second;
                activity.slot2.setImageResource(imageResId);
                // The tag lets a drop compare the picture with a shadow.
                activity.slot2.setTag(imageResId);
                activity.slot2.setVisibility(View.VISIBLE);
                return;
        }
    }
}
