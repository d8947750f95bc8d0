/*
 * Joins app and store rows into a new list sorted by date, newest first.
 */
package com.lanroren.catalogue.screens.account.orders

internal class OrdersMergerFunction : (List<HistoryOrderItem>?, List<HistoryOrderItem>?) -> List<HistoryOrderItem> {

    companion object {
        val MERGER = OrdersMergerFunction()
    }

    override fun invoke(appOrders: List<HistoryOrderItem>?, storeOrders: List<HistoryOrderItem>?): List<HistoryOrderItem> {
        // A null list adds nothing; rows with a null date sort after every dated row.
        return arrayListOf<HistoryOrderItem>().also {
            it.addAll(appOrders ?: listOf())
            it.addAll(storeOrders ?: listOf())
        }.sortedByDescending {order->
            order.date
        }.toList()
    }
}
