package com.lanroren.catalogue.business.data.datasource

/**
 * Data class to store data and last timestamp
 */
data class CachedData<D>(
    val data : D,
    val timestamp : Long
)
