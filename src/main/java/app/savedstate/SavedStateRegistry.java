/*
 * Holds saved state for named components: restored state is handed out one key at a time, and
 * providers are registered under unique keys. consumeRestoredStateForKey may run only once
 * restored is true. Each call removes its key from restoredState and drops the whole bundle when
 * nothing is left, so a key yields its state at most once. registerSavedStateProvider stores each
 * provider in components and rejects a second provider for a key already present.
 */
package app.savedstate;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.savedstate.SavedStateRegistryOwner;

@SuppressLint({"RestrictedApi"})
public final class SavedStateRegistry {
   public boolean attached;
   public Bundle restoredState;
   public boolean restored;
   public final SafeIterableMap<String, SavedStateRegistry.SavedStateProvider> components = new SafeIterableMap<>();

   // Example: with keys "a" and "b" restored, consuming "a" returns its bundle and leaves only
   // "b"; consuming "b" then empties the bundle and sets restoredState to null, and any later key
   // returns null.
   public final Bundle consumeRestoredStateForKey(String key) {
      if (!this.restored) {
         throw new IllegalStateException("You can consumeRestoredStateForKey only after super.onCreate of corresponding component");
      } else {
         Bundle state;
         Bundle remaining;
         if (this.restoredState != null) {
            state = this.restoredState.getBundle(key);
            remaining = this.restoredState;
            if (remaining != null) {
               remaining.remove(key);
            }
         } else {
            state = null;
         }

         remaining = this.restoredState;
         boolean empty = false;
         if (remaining != null) {
            empty = remaining.isEmpty();
         }

         // drop the restored bundle once every key has been consumed
         if (empty) {
            this.restoredState = null;
         }

         return state;
      }
   }

   public final void registerSavedStateProvider(String key, SavedStateRegistry.SavedStateProvider provider) {
      boolean added = false;
      // putIfAbsent returns the existing entry when the key is taken, so a non-null result means a
      // duplicate.
      if (this.components.putIfAbsent(key, provider) == null) {
         added = true;
      }

      if (!added) {
         throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
      }
   }

   public interface OwnerCallback {
      void accept(SavedStateRegistryOwner owner);
   }

   public interface SavedStateProvider {
      Bundle saveState();
   }
}
