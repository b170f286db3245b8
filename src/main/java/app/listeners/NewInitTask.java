package app.listeners;

import evrito.animal.sounds.kids.toddler.cartoon.puzzle.DragDropShadowMultiActivityNew;

import tasks.ReleasableTask;

/**
 * release() only reads the static sound list and takes no other action.
 */
public final class NewInitTask implements ReleasableTask {
    @Override
    public final void release() {
        Integer[] sounds = DragDropShadowMultiActivityNew.soundIds;
    }
}
