/*
 * Contract for Sensefuel tracking: creating a tracking session, holding the user and track
 * identifiers, and reporting events for startup, listings, product sheets, add-to-cart, search and
 * cart validation. The companion holds shared string constants for keys, delivery modes,
 * namespaces, event types and location names, which are passed as arguments to these calls.
 */
package com.lanroren.catalogue.analytics

import android.os.Build
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.datamodel.sensefuel.SensefuelCreateOutput
import com.lanroren.catalogue.datamodel.sensefuel.SensefuelEvent

interface SensefuelAnalyticsManager {
    /**
     * This is mutable and nullable, so readers must handle the case where no track id has been set
     * yet.
     */
    var sensefuelTrackId: String?
    fun getUserId(): String
    fun getTrackId(): String?

    companion object {
        const val SENSFUEL_USER_ID = "SENSFUEL_USER_ID"
        const val PREFERENCE_SEARCH_TRACKING = "PREFERENCE_SEARCH_TRACKING"
        const val URL_PRODUCTS_TRACKING = "https://lanroren.fr/courses/p/"
        // Built once, when the companion is initialised; on SDK 34 it reads
        // "Lanroren/8.2.1(android;34)".
        val USER_AGENT = "Lanroren/8.2.1(" + "android" + ";" + Build.VERSION.SDK_INT + ")"
        const val DELIVERY_SENSEFUEL = "sensefuel"
        const val DELIVERY_LEGACY = "legacy"
        const val TAG_PRODUCT = "product"
        const val NAMESPACE_CART = "cart"
        const val TYPE_ID_CLICKED = "clicked"
        const val TYPE_ID_ADDED = "added"
        const val TYPE_ID_VISITED = "visited"
        const val TYPE_ID_LISTED = "listed"
        const val LOCATION_NAME_PRODUCT_LISTING = "product_listing"
        const val LOCATION_NAME_PRODUCT_DETAIL = "product_sheet"
        const val LOCATION_NAME_SEARCH_LISTING = "search_listing"
        const val NAMESPACE_PRODUCT = "product"
    }

    /**
     * Suspends while the session is created, and callers have to handle a null result.
     */
    suspend fun startSensefuelTracking(): SensefuelCreateOutput?
    fun genSensefuelUserId()
    fun launchInitSensefuelTracking()

    fun onStartupEvent()
    fun onCartValidation(total: Float)

    fun onProductListing(namespace: String, typeId: String, products: List<Product>)
    fun onProductSheet(namespace: String, typeId: String, productId: String)
    /**
     * expression defaults to null, so callers outside a search can leave it out.
     */
    fun onProductAddedToCart(locationName: String, product: Product, expression: String? = null)
    /**
     * deliveryMode takes a plain string, such as DELIVERY_SENSEFUEL or DELIVERY_LEGACY.
     */
    fun onSearchListing(expression: String, namespace: String, typeId: String, deliveryMode: String, products: List<Product>)
    fun onProductAddedFromList(product: Product)
    fun onProductAddedFromSearch(product: Product, expression: String)
    fun onProductAddedFromDetails(product: Product)
    fun sendSensefuelEvent(events: List<SensefuelEvent>)
    fun doesUserAgreeTracking(): Boolean
}
