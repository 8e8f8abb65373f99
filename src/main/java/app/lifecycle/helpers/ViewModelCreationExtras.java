/*
 * Returns the shared empty CreationExtras for any owner and ignores the owner's own defaults, so
 * view models created with it receive no extra arguments.
 */
package app.lifecycle.helpers;

import androidx.annotation.NonNull;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ViewModelCreationExtras {
   @NonNull
   public static CreationExtras getDefaultCreationExtras(HasDefaultViewModelProviderFactory owner) {
      CreationExtras.Empty empty = CreationExtras.Empty.INSTANCE;
      return empty;
   }
}
