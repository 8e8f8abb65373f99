/*
 * An auto-migration hook that does nothing: the database is left untouched whatever the spec is.
 */
package app.room.migration;

import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AutoMigrationHelper {
    public static void applyAutoMigration(AutoMigrationSpec spec, SupportSQLiteDatabase database) {
    }
}
