/*
 * Value paired with a Long date, stored as CacheImpl's row timestamp.
 */
package com.lanroren.catalogue.business.data

data class DatedData<D> (
    val data: D,
    val date: Long,
)
