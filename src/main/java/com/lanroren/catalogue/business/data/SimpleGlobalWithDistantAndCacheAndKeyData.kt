/*
 * Caches remote data in a GlobalCache together with the key it was fetched for, which is stored in
 * SharedPreferences under cacheKey plus "_key". A cached entry is returned only when getKey()
 * equals that stored key. currentDataKey is set on each fetch or cache hit; saveToCache writes it
 * as the stored key, and dataIsValid compares it with the current key.
 */
package com.lanroren.catalogue.business.data

import android.content.SharedPreferences
import androidx.core.content.edit
import java.lang.reflect.Type

abstract class SimpleGlobalWithDistantAndCacheAndKeyData<D>(
    name: String,
    dataValidity: Long,
    val cacheKey: String,
    val globalCache: GlobalCache,
    val sharedPreferences: SharedPreferences,
    val type: Type
) : SimpleWithDistantAndCacheData<D>(name, dataValidity) {

    private val keyCacheKey = cacheKey + "_key"

    var currentDataKey: String? = null

    abstract fun getKey(): String?

    override suspend fun getCachedData(): DatedData<D>? {
        val key = getKey()
        val cachedKey = sharedPreferences.getString(keyCacheKey, null)
        // A changed key discards the cache rather than returning data fetched for another key; a
        // null key matches only a missing stored key.
        if (key != cachedKey) return null
        return globalCache.get<D>(cacheKey, type)?.apply {
            currentDataKey = cachedKey
        }
    }

    override suspend fun saveToCache(datedData: DatedData<D>) {
        globalCache.set(cacheKey, datedData)
        sharedPreferences.edit {
            putString(keyCacheKey, currentDataKey)
        }
    }

    override suspend fun clearCache() {
        sharedPreferences.edit {
            remove(keyCacheKey)
        }
        globalCache.clear(cacheKey)
    }

    override suspend fun getDistantDatedData(): DatedData<D> {
        // The key is read before the await, so the data is tagged with the key it was requested
        // for.
        val key = getKey()
        val d = getDistantData()
        currentDataKey = key
        return DatedData(
            data = d as D,
            date = System.currentTimeMillis()
        )
    }

    override fun dataIsValid(): Boolean = getKey() == currentDataKey
}
