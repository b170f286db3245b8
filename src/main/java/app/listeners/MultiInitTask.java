package app.listeners;

import evrito.animal.sounds.kids.toddler.cartoon.puzzle.DragDropShadowMultiActivity;

import tasks.ReleasableTask;

/**
 * release() only reads the static sound list and takes no other action.
 */
public final class MultiInitTask implements ReleasableTask {
    @Override
    public final void release() {
        Integer[] sounds = DragDropShadowMultiActivity.soundIds;
    }
}
