package com.lanroren.catalogue.business.data.datasource

/**
 * Interface for implementing the CacheDataSource
 *
 * Specify the data D  to manage as a generic
 */
interface CacheDataSource<D> {
    /**
     * clear is the only member that can be called outside a coroutine.
     */
    fun clear()
    suspend fun clearCR()
    suspend fun saveCR(data : D)
    suspend fun getDataCR() : CachedData<D>?
}
