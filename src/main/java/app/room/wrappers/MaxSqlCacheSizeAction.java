/*
 * A Function that applies the stored value as the database's maximum SQL statement cache size. The
 * value is passed on unchecked, so any range rules are left to the database.
 */
package app.room.wrappers;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class MaxSqlCacheSizeAction implements Function {
   public final int maxCacheSize;

   public MaxSqlCacheSizeAction(int cacheSize) {
      this.maxCacheSize = cacheSize;
   }

   @Override
   public final Object apply(Object input) {
      ((SupportSQLiteDatabase) input).setMaxSqlCacheSize(this.maxCacheSize);
      return null;
   }
}
