/*
 * Stores one ParsedSlot in GlobalCache with a save timestamp. getData drops the timestamp.
 */
package com.lanroren.catalogue.business.data.datasource.cart

import com.lanroren.catalogue.business.data.DatedData
import com.lanroren.catalogue.business.data.GlobalCache
import com.lanroren.catalogue.datamodel.store.ParsedSlot

class SlotCacheDataSourceImpl(val globalCache: GlobalCache) : SlotCacheDataSource {
    /**
     * The literal equals SLOT_CACHE_KEY, so clear, save and getData share one entry.
     */
    override suspend fun clear() = globalCache.clear("SLOT_CACHE_KEY")

    override suspend fun getData(): ParsedSlot? {
        val datedData = globalCache.get<ParsedSlot>("SLOT_CACHE_KEY", ParsedSlot::class.java)

        return datedData?.data
    }

    /**
     * Null removes the entry instead of storing null.
     */
    override suspend fun save(slot: ParsedSlot?) {
        if (slot != null) {
            globalCache.set("SLOT_CACHE_KEY", DatedData(slot, System.currentTimeMillis()))
        } else {
            globalCache.clear("SLOT_CACHE_KEY")
        }
    }
}
