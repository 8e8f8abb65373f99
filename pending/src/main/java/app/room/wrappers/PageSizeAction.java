package app.room.wrappers;

import androidx.arch.core.util.Function;
import androidx.room.AutoClosingRoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Holds a page size as a long and applies it to the database handed to apply.
 */
public final class PageSizeAction implements Function {
   public final long pageSize;

   public PageSizeAction(long pageSize) {
      this.pageSize = pageSize;
   }

   @Override
   public final Object apply(Object input) {
      AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase._lambda$setPageSize$3(this.pageSize, (SupportSQLiteDatabase)input);
      return null;
   }
}
