package com.lanroren.catalogue.business.data

abstract class SimpleWithDistantAndCacheData<D>(
    name: String,
    dataValidity: Long
) : WithDistantAndCacheData<D>(name, dataValidity) {

    /**
     * The date is when the fetch finished, not when it started.
     */
    override suspend fun getDistantDatedData(): DatedData<D> {
        return DatedData(
            data = getDistantData() as D,
            date = System.currentTimeMillis()
        )
    }

    /**
     * Null when the server has no data: the value then becomes null.
     */
    abstract suspend fun getDistantData(): D?
}
