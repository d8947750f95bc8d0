/*
 * Room access to the cached_data table keyed by id, with each operation offered both as a blocking
 * call and as a suspending one.
 */
package com.lanroren.catalogue.business.data.room.cachegson

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CachedDataDAO {

    /**
     * REPLACE makes an insert with an existing id overwrite that row, so addData also serves as an
     * update.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addData(cachedDataEntity: CachedDataEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addDataCR(cachedDataEntity: CachedDataEntity)

    @Query("DELETE FROM cached_data WHERE cached_data.id=:id")
    fun clear(id: String)

    @Query("DELETE FROM cached_data WHERE cached_data.id=:id")
    suspend fun clearCR(id: String)

    /**
     * Returns null when no row has this id. The blocking variants must run off the main thread,
     * because Room rejects main-thread queries by default.
     */
    @Query("SELECT * FROM cached_data WHERE cached_data.id=:id")
    fun getData(id: String): CachedDataEntity?

    @Query("SELECT * FROM cached_data WHERE cached_data.id=:id")
    suspend fun getDirectData(id: String): CachedDataEntity?
}
