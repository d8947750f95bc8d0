/*
 * Room database at schema version 1 holding the cached_data table, with schema export disabled,
 * exposing its DAO.
 */
package com.lanroren.catalogue.business.data.room.cachegson

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    version = 1,
    entities = [CachedDataEntity::class],
    exportSchema = false
)
abstract class CachedDataDatabase : RoomDatabase() {

    abstract fun cachedDataDao() : CachedDataDAO
}
