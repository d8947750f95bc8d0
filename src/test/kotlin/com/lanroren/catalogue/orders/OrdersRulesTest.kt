/*
 * Checks three order-history rules with plain JUnit. Two lists of history rows merge newest first,
 * with undated rows last. An error and a list decide which containers the orders screen shows. The
 * order state decides whether an order can be rated. Rows vary only by date, and orders are parsed
 * by Gson from JSON that sets just the id, the UI state and the rated flag.
 */
package com.lanroren.catalogue.orders

import com.google.gson.Gson
import com.lanroren.catalogue.datamodel.auth.me.orders.Order
import com.lanroren.catalogue.screens.account.orders.ActivityStateFunction
import com.lanroren.catalogue.screens.account.orders.HistoryOrderItem
import com.lanroren.catalogue.screens.account.orders.OrdersMergerFunction
import com.lanroren.catalogue.screens.account.orders.ServiceError
import com.lanroren.catalogue.utils.extensions.isFinished
import com.lanroren.catalogue.utils.extensions.isRatingAvailable
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

class OrdersRulesTest {
    /**
     * Every other argument is fixed, so any order the merger produces can come only from the date.
     */
    private fun row(date: Date?) = HistoryOrderItem(null, "", "", null, date, "", true, {}, false, false, null, null)
    /**
     * The state is put into the JSON unescaped, so it must not contain a quote.
     */
    private fun order(state: String, rated: Boolean = false) =
        Gson().fromJson("""{"id":"1","status":{"state_ui":"$state"},"is_rated":$rated}""", Order::class.java)

    @Test
    fun appAndStoreOrdersMergeNewestFirstWithUndatedLast() {
        // Rows are dated 1000, 2000 and 3000 ms after the epoch, and the fourth has no date.
        val (old, mid, new, undated) = listOf(row(Date(1_000)), row(Date(2_000)), row(Date(3_000)), row(null))
        // The first list is given as old, undated, yet the merged result is new, mid, old,
        // undated: order follows the date, not the list or position a row came from.
        assertEquals(listOf(new, mid, old, undated), OrdersMergerFunction.MERGER(listOf(old, undated), listOf(new, mid)))
        // A null first list merges as if empty, leaving only the second list.
        assertEquals(listOf(mid), OrdersMergerFunction.MERGER(null, listOf(mid)))
    }

    @Test
    fun screenStateFollowsOrdersAndErrors() {
        val f = ActivityStateFunction.STATE_COMBINER
        // Each triple is (empty, error, list); no error and no rows shows only the empty
        // container.
        assertEquals(Triple(true, false, false), f(null, emptyList()).let { Triple(it.showEmptyContainer, it.showErrorContainer, it.showOrdersList) })
        assertEquals(Triple(false, true, true), f(ServiceError.WsError("ko"), listOf(row(null))).let { Triple(it.showEmptyContainer, it.showErrorContainer, it.showOrdersList) })
        // Unlike a web-service error, a missing connection shows the empty container rather than
        // the error one.
        assertEquals(Triple(true, false, true), f(ServiceError.NoInternet, listOf(row(null))).let { Triple(it.showEmptyContainer, it.showErrorContainer, it.showOrdersList) })
    }

    @Test
    fun onlyFinishedUnratedOrdersThatWereNotCancelledCanBeRated() {
        assertEquals(false, order("scheduled").isRatingAvailable())
        assertEquals(false, order("delivering").isFinished())
        assertEquals(true, order("delivered").isRatingAvailable())
        assertEquals(true, order("collected").isRatingAvailable())
        assertEquals(false, order("delivered", rated = true).isRatingAvailable())
        // A cancelled order is never rateable, even though it has ended.
        assertEquals(false, order("canceled").isRatingAvailable())
        assertEquals(true, order("preparing").isCurrent())
        assertEquals(true, order("not_collected").isPast())
    }
}
