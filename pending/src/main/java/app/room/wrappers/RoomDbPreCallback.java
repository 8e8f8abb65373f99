package app.room.wrappers;

import androidx.arch.core.util.Function;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class RoomDbPreCallback implements Function {
   public final RoomDatabase database;

   public RoomDbPreCallback(RoomDatabase database) {
      this.database = database;
   }

   @Override
   public final Object apply(Object input) {
      // Input must be a SupportSQLiteDatabase or the cast throws; nothing is returned.
      this.database.ꦜ((SupportSQLiteDatabase)input);
      return null;
   }
}
