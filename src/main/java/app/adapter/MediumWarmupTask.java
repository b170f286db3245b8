package app.adapter;

import evrito.animal.sounds.kids.toddler.cartoon.game.ZManagerMedium;

/**
 * Reads a static field of ZManagerMedium; the value is discarded.
 */
public final class MediumWarmupTask implements tasks.ReleasableTask {
    @Override public void run() {
        // Only reads the static field; nothing else is done here.
        Object lock = ZManagerMedium.LOCK;
    }
}
