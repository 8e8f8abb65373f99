/*
 * Applying this Function runs the stored SQL with the stored bind arguments on the given
 * SupportSQLiteDatabase and returns null.
 */
package app.room.wrappers;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ExecSqlWithArgsAction implements Function {
   public final Object[] bindArgs;
   public final String sql;

   /**
    * Keeps the array itself rather than a copy, so any later change the caller makes to it shows
    * up when apply runs.
    */
   public ExecSqlWithArgsAction(String sql, Object[] bindArgs) {
      this.sql = sql;
      this.bindArgs = bindArgs;
   }

   @Override
   public final Object apply(Object input) {
      ((SupportSQLiteDatabase) input).execSQL(this.sql, this.bindArgs);
      return null;
   }
}
