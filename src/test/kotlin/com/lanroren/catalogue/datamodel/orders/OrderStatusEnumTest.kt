/*
 * Checks that Status maps OrderStatusEnum to and from its state_ui wire string with Gson. The
 * not-collected state counts as past, the authorization-waiting state does not, and an unknown
 * string reads as null.
 */
package com.lanroren.catalogue.datamodel.orders

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class OrderStatusEnumTest {
    private val gson = Gson()

    @Test
    fun statusIsReadAndWrittenByItsWireValue() {
        val collected = gson.fromJson("""{"state_ui":"not_collected"}""", Status::class.java).statusEnum
        assertEquals(OrderStatusEnum.STATUS_NOT_COLLECTED, collected)
        assertTrue(collected.isPast())

        val hipay = gson.fromJson("""{"state_ui":"waiting_hipay_authorization"}""", Status::class.java).statusEnum
        assertEquals(OrderStatusEnum.STATUS_WAITING_HIPAY_AUTHORIZATION, hipay)
        assertFalse(hipay.isPast())

        assertEquals("""{"state_ui":"delivering"}""", gson.toJson(Status(OrderStatusEnum.STATUS_DELIVERING)))
        // Gson can leave this non-null-typed field null; the cast lets the null be asserted.
        assertNull(gson.fromJson("""{"state_ui":"unknown"}""", Status::class.java).statusEnum as OrderStatusEnum?)
    }
}
