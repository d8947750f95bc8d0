/*
 * Fetches remote data with no persistent cache, because getCachedData returns null and saveToCache
 * discards its input. Each value is dated when getDistantData returns.
 */
package com.lanroren.catalogue.business.data

abstract class SimpleWithDistantOnlyMemoryCacheData<D>(
    name: String,
    dataValidity: Long
) : WithDistantAndCacheData<D>(name, dataValidity) {

    override suspend fun getDistantDatedData(): DatedData<D> {
        return DatedData(
            data = getDistantData(),
            date = System.currentTimeMillis()
        )
    }

    abstract suspend fun getDistantData(): D

    override suspend fun getCachedData(): DatedData<D>? = null

    override suspend fun saveToCache(datedData: DatedData<D>) {}

}
