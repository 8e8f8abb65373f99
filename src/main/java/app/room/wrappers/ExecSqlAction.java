/*
 * A Function that runs one stored SQL string on the SupportSQLiteDatabase it receives and returns
 * null; any other input type fails the cast.
 */
package app.room.wrappers;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ExecSqlAction implements Function {
   public final String sql;

   public ExecSqlAction(String sql) {
      this.sql = sql;
   }

   @Override
   public final Object apply(Object input) {
      ((SupportSQLiteDatabase) input).execSQL(this.sql);
      return null;
   }
}
