/*
 * A Function that writes the stored version number to the SupportSQLiteDatabase given to apply and
 * returns null; the number is not validated here.
 */
package app.room.wrappers;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SetVersionAction implements Function {
   public final int version;

   public SetVersionAction(int version) {
      this.version = version;
   }

   @Override
   public final Object apply(Object input) {
      ((SupportSQLiteDatabase) input).setVersion(this.version);
      return null;
   }
}
