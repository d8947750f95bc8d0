/*
 * Wraps the JSON store_orders array; the list is nullable, so callers must handle null.
 */
package com.lanroren.catalogue.datamodel.auth.me.orders

import com.google.gson.annotations.SerializedName

data class StoreOrders(@SerializedName("store_orders") val storeOrders: List<StoreOrder>? = emptyList())
