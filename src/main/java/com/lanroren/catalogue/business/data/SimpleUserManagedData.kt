/*
 * Keeps per-user remote data in a UserCache under cacheKey. The data should be available only
 * while connexionBusinessModel reports a connection.
 */
package com.lanroren.catalogue.business.data

import com.lanroren.catalogue.business.ConnexionBusinessModel
import java.lang.reflect.Type

abstract class SimpleUserManagedData<D>(
    name: String,
    dataValidity: Long,
    val cacheKey: String,
    val userCache: UserCache,
    val connexionBusinessModel: ConnexionBusinessModel,
    val type: Type
) : SimpleWithDistantAndCacheData<D>(name, dataValidity) {

    /**
     * Runs at construction, so availability follows connexionBusinessModel.connected from the
     * start.
     */
    init {
        linkDataAvailabilityTo(connexionBusinessModel.connected)
    }

    override suspend fun getCachedData(): DatedData<D>? {
        return userCache.get(cacheKey, type)
    }

    override suspend fun saveToCache(datedData: DatedData<D>) {
        userCache.set(cacheKey, datedData)
    }

    override suspend fun clearCache() {
        userCache.clear(cacheKey)
    }

    override fun dataShouldBeAvailable(): Boolean = connexionBusinessModel.isConnected()

}
