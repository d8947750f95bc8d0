/*
 * A second Room database with the same single cached_data table and DAO; each one keeps its rows
 * in whichever file it is built with.
 */
package com.lanroren.catalogue.business.data.room.cachegson

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    version = 1,
    entities = [CachedDataEntity::class],
    exportSchema = false
)
abstract class GlobalCachedDataDatabase : RoomDatabase() {

    abstract fun cachedDataDao() : CachedDataDAO
}
