package app.savedstate;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Listens to lifecycle events for the registry; start and stop are matched, but the branch keeps
 * nothing, so no state changes here.
 */
public final class RegistryLifecycleObserver implements LifecycleEventObserver {
   public final SavedStateRegistry registry;

   public RegistryLifecycleObserver(SavedStateRegistry registry) {
      this.registry = registry;
   }

   @Override
   public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
      if (event == Lifecycle.Event.ON_START || event == Lifecycle.Event.ON_STOP) {
         // start and stop events are observed, but no state is kept for them
      }
   }
}
