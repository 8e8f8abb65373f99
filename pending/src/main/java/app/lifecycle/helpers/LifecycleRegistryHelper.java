package app.lifecycle.helpers;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistryOwner;

public final class LifecycleRegistryHelper {
   @NonNull
   public static Lifecycle getLifecycleOf(LifecycleRegistryOwner factory) {
      return factory.getLifecycle_2();
   }
}
