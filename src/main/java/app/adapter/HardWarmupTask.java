package app.adapter;

import evrito.animal.sounds.kids.toddler.cartoon.game.ZManagerHard;

/**
 * Reads a static field of ZManagerHard; the value is discarded.
 */
public final class HardWarmupTask implements tasks.ReleasableTask {
    @Override public void run() {
        // Only reads the static field; nothing else is done here.
        Object lock = ZManagerHard.lock;
    }
}
