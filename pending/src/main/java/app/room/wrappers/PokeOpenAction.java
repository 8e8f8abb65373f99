package app.room.wrappers;

import androidx.arch.core.util.Function;
import androidx.room.AutoClosingRoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class PokeOpenAction implements Function {
   /**
    * Has no state, so a single shared instance is reused; apply returns null.
    */
   public static final PokeOpenAction instance = new PokeOpenAction();

   @Override
   public final Object apply(Object db) {
      AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase._lambda$pokeOpen$0((SupportSQLiteDatabase)db);
      return null;
   }
}
