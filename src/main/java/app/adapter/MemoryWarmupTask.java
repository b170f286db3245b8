package app.adapter;

import evrito.animal.sounds.kids.toddler.cartoon.game.ZMemoryGameResult;

/**
 * Reads a static field of ZMemoryGameResult; the value is discarded.
 */
public final class MemoryWarmupTask implements tasks.ReleasableTask {
    @Override public void run() {
        // Only reads the static field; nothing else is done here.
        int defaultValue = ZMemoryGameResult.DEFAULT_VALUE;
    }
}
