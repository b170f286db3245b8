package app.adapter;

import evrito.animal.sounds.kids.toddler.cartoon.game.ZManagerEasy;

/**
 * Reads a static field of ZManagerEasy; the value is discarded.
 */
public final class EasyWarmupTask implements tasks.ReleasableTask {
    @Override public void run() {
        // Only reads the static field; nothing else is done here.
        Object lock = ZManagerEasy.lock;
    }
}
