/*
 * A Function that sets the stored page size, in bytes, on the SupportSQLiteDatabase given to apply
 * and returns null; the value is not checked here.
 */
package app.room.wrappers;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class PageSizeAction implements Function {
   public final long pageSize;

   public PageSizeAction(long pageSize) {
      this.pageSize = pageSize;
   }

   @Override
   public final Object apply(Object input) {
      ((SupportSQLiteDatabase) input).setPageSize(this.pageSize);
      return null;
   }
}
