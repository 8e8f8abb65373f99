/*
 * Two fixed fallbacks: isUnsupported returns false for any database, and unsupportedExecute throws
 * UnsupportedOperationException whatever its arguments are.
 */
package app.room.util;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SqliteUnsupportedOps {
   public static boolean isUnsupported(SupportSQLiteDatabase db) {
      return false;
   }

   public static void unsupportedExecute(SupportSQLiteDatabase dbObj, String operation, Object[] details) {
      throw new UnsupportedOperationException();
   }
}
