/*
 * A Function that turns foreign-key enforcement on or off, following the stored flag, for the
 * SupportSQLiteDatabase passed to apply; it always returns null.
 */
package app.room.wrappers;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ForeignKeyConstraintsAction implements Function {
   public final boolean enabled;

   public ForeignKeyConstraintsAction(boolean enabled) {
      this.enabled = enabled;
   }

   @Override
   public final Object apply(Object input) {
      ((SupportSQLiteDatabase) input).setForeignKeyConstraintsEnabled(this.enabled);
      return null;
   }
}
