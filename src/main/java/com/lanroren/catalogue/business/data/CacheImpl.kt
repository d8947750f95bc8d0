/*
 * Persists DatedData in a Room table as a Gson JSON string plus a timestamp, keyed by string. On
 * read, get parses the JSON back using the Type the caller supplies.
 */
package com.lanroren.catalogue.business.data

import androidx.annotation.WorkerThread

import com.lanroren.catalogue.business.data.room.cachegson.CachedDataDAO
import com.lanroren.catalogue.business.data.room.cachegson.CachedDataDatabase
import com.lanroren.catalogue.business.data.room.cachegson.CachedDataEntity
import com.google.gson.Gson

import java.lang.reflect.Type

open class CacheImpl(
    val cacheDataBase: CachedDataDatabase,
    val cachedDataDAO: CachedDataDAO,
    val gson: Gson,
) : UserCache {

    /**
     * Gives null when the DAO returns no row for the key. Otherwise the stored timestamp becomes
     * the date and the JSON is parsed as typeClass.
     */
    private suspend fun <D> CacheImpl.readDatedData(key: String, typeClass: Type): DatedData<D>? =
        cachedDataDAO.getDirectData(key)?.let {
            DatedData(
                gson.fromJson(
                    it.data,
                    typeClass
                ),
                it.timestamp
            )
        }

    @WorkerThread
    override suspend fun clear(key: String) {
        cachedDataDAO.clearCR(key)
    }

    @WorkerThread
    override suspend fun clearAll() {
        // Empties every table of the database, not only the rows written under this cache's keys.
        cacheDataBase.clearAllTables()
    }

    @WorkerThread
    override suspend fun <D> get(key: String, typeClass: Type): DatedData<D>? {
        return this.readDatedData(key, typeClass)
    }

    @WorkerThread
    override suspend fun <D> set(key: String, data: DatedData<D>) {
        // Only data goes through Gson; the date is stored as its own column.
        cachedDataDAO.addDataCR(CachedDataEntity(key, data.date, gson.toJson(data.data)))
    }
}
