/*
 * Room migration whose step is a lambda, so a version upgrade can be declared without writing a
 * subclass.
 */
package app.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationWrapper(startVersion: Int, endVersion: Int, val migrateCallback: (SupportSQLiteDatabase) -> Unit) :
    Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        migrateCallback(database)
    }
}
