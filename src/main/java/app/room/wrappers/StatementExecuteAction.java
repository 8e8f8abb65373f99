/*
 * A Function that executes the SupportSQLiteStatement it is given and returns null, so the
 * statement produces no result for the caller; one shared instance is exposed.
 */
package app.room.wrappers;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class StatementExecuteAction implements Function {
   public static final StatementExecuteAction instance = new StatementExecuteAction();

   @Override
   public final Object apply(Object statement) {
      ((SupportSQLiteStatement) statement).execute();
      return null;
   }
}
