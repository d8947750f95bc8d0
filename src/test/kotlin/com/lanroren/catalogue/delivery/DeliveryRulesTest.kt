package com.lanroren.catalogue.delivery

import com.google.gson.Gson
import com.lanroren.catalogue.datamodel.store.StoreToPick
import com.lanroren.catalogue.screens.delivery.StoreDistanceComparator
import org.junit.Assert.assertEquals
import org.junit.Test

class DeliveryRulesTest {
    private fun store(id: String, distance: Double) =
        Gson().fromJson("""{"id":"$id","distance":$distance}""", StoreToPick::class.java)

    @Test
    fun storesSortNearestFirst() {
        val stores = listOf(store("far", 4.2), store("near", 0.3), store("mid", 1.5))
        assertEquals(listOf("near", "mid", "far"), stores.sortedWith(StoreDistanceComparator()).map { it.id })
    }
}
