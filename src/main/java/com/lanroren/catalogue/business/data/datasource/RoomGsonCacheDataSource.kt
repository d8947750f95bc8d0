/*
 * Keeps one value of type D per id as JSON in a Room row stamped with the save time. Subclasses
 * fix the id and the Gson type, and every call goes through the DAO with that id.
 */
package com.lanroren.catalogue.business.data.datasource

import com.lanroren.catalogue.business.data.room.cachegson.CachedDataDAO
import com.lanroren.catalogue.business.data.room.cachegson.CachedDataEntity
import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * Abstract class to implement a CacheDataSource using Room and Gson
 *
 * Specify the id to differentiate cache data, the CachedDataDAO
 */
abstract class RoomGsonCacheDataSource<D>(val id : String, val cachedDataDAO: CachedDataDAO, val gson: Gson, val gsonType: Type) : CacheDataSource<D> {

    /**
     * Returns null when the DAO has no row for id.
     */
    private suspend fun loadCachedData() : CachedData<D>? =
        cachedDataDAO.getDirectData(id)?.let {
            // gsonType must describe D, because fromJson builds whatever type it is given.
            CachedData(gson.fromJson(it.data, gsonType), it.timestamp)
        }

    override fun clear() = cachedDataDAO.clear(id)
    override suspend fun clearCR() = cachedDataDAO.clearCR(id)
    override suspend fun saveCR(data : D) = cachedDataDAO.addData(
        CachedDataEntity(
            id,
            System.currentTimeMillis(),
            gson.toJson(data)
        )
    )
    override suspend fun getDataCR() : CachedData<D>? = loadCachedData()
}
