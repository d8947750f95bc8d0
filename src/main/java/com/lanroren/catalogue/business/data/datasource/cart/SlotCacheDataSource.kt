/*
 * Contract for the cached delivery slot and its key.
 */
package com.lanroren.catalogue.business.data.datasource.cart

import com.lanroren.catalogue.datamodel.store.ParsedSlot

interface SlotCacheDataSource {
    /**
     * In SlotCacheDataSourceImpl, null clears the slot.
     */
    suspend fun save(slot: ParsedSlot?)

    suspend fun getData(): ParsedSlot?

    suspend fun clear()
}

const val SLOT_CACHE_KEY = "SLOT_CACHE_KEY"
