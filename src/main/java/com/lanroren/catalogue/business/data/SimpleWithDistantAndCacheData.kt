package com.lanroren.catalogue.business.data

abstract class SimpleWithDistantAndCacheData<D>(
    name: String,
    dataValidity: Long
) : WithDistantAndCacheData<D>(name, dataValidity) {

    /**
     * createdTime is when the fetch finished, not when it started.
     */
    override suspend fun getDistantDatedData(): DatedData<D> {
        return DatedData(
            data = getDistantData(),
            createdTime = System.currentTimeMillis()
        )
    }

    abstract suspend fun getDistantData(): D
}
