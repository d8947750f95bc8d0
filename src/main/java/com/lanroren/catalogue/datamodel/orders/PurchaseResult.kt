/*
 * Gson fills this order list from a JSON response: orders_in_stores becomes in-store purchases and
 * orders becomes in-app entries of a type the caller supplies as InApp. Both lists default to
 * empty when the object is built in Kotlin code.
 */
package com.lanroren.catalogue.datamodel.orders

import com.google.gson.annotations.SerializedName

import java.util.Date

data class PurchaseResult<InApp>(
    @SerializedName("orders_in_stores")
    val inStorePurchases: List<InStore> = emptyList(),
    @SerializedName("orders")
    val inAppPurchases: List<InApp> = emptyList()
) {
    /**
     * The shop label, both amounts and the product list are nullable, so callers must handle them
     * being absent, but audit and date are not.
     */
    data class InStore(
        val audit: String,
        @SerializedName("lib_magasin")
        val shopAddress: String?,
        val amount: Double?,
        val paidAmount: Double?,
        val date: Date,
        val products: List<Product>?
    )

    data class Product(
        @SerializedName("linePrice")
        val price: Double,
        val name: String,
        val quantity: Int
    )
}
