/*
 * A Function that sets the stored Locale on the SupportSQLiteDatabase passed in and returns null;
 * any other input type fails the cast.
 */
package app.room.wrappers;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Locale;

public final class LocaleAction implements Function {
   public final Locale locale;

   public LocaleAction(Locale locale) {
      this.locale = locale;
   }

   @Override
   public final Object apply(Object input) {
      ((SupportSQLiteDatabase) input).setLocale(this.locale);
      return null;
   }
}
