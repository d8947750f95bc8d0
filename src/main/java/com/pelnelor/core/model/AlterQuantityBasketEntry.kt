/*
 * Requests changing the quantity of the basket entry with this id by deltaQty.
 */
package com.pelnelor.core.model

data class AlterQuantityBasketEntry(val id: String, val deltaQty: Int)
