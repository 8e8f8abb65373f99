package app.room.wrappers;

import androidx.arch.core.util.Function;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class RoomDatabaseCallback implements Function {
   public final RoomDatabase database;

   public RoomDatabaseCallback(RoomDatabase database) {
      this.database = database;
   }

   @Override
   public final Object apply(Object input) {
      // Forwards the database to the held RoomDatabase; a wrong input type throws
      // ClassCastException.
      this.database.ꥠ((SupportSQLiteDatabase)input);
      return null;
   }
}
