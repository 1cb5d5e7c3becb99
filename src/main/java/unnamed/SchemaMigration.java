/*
 * Migration that adds a nullable TEXT column named payload_encoding to the events table.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class SchemaMigration implements SchemaManager.Migration {

    public static final SchemaMigration INSTANCE = new SchemaMigration();

    @Override
    public final void onMigrate(SQLiteDatabase database) {
        // Existing rows get NULL, and a second run fails on the duplicate column.
        database.execSQL("ALTER TABLE events ADD COLUMN payload_encoding TEXT");
    }
}
