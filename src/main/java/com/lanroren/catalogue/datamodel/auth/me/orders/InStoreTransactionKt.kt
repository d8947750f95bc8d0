/*
 * Sums every product's quantity into the transaction's item count; no products gives 0.
 */
package com.lanroren.catalogue.datamodel.auth.me.orders

fun InStoreTransaction.getProductsNumber(): Int {
    var count = 0
    this.products.forEach {
        count += it.quantity
    }
    return count
}
