/*
 * Static versions of the six DefaultLifecycleObserver callbacks, with the observer passed
 * explicitly. Each one ignores both arguments and does nothing, so calling any of them leaves the
 * observer and owner unchanged.
 */
package app.lifecycle.helpers;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleObserverHelpers {
   public static void onCreate(DefaultLifecycleObserver observer, LifecycleOwner owner) {
   }

   public static void onDestroy(DefaultLifecycleObserver observer, LifecycleOwner owner) {
   }

   public static void onPause(DefaultLifecycleObserver observer, LifecycleOwner owner) {
   }

   public static void onResume(DefaultLifecycleObserver observer, LifecycleOwner owner) {
   }

   public static void onStart(DefaultLifecycleObserver observer, LifecycleOwner owner) {
   }

   public static void onStop(DefaultLifecycleObserver observer, LifecycleOwner owner) {
   }
}
