/*
 * Defines how an incoming deep link becomes a typed destination. Subclasses implement one method
 * for a JSON parameter object from Branch and one for a plain Uri. Both return a DeepLinkObject or
 * null. Callers then branch on the sealed subtype to decide where to go.
 */
package com.lanroren.catalogue.utils

import android.net.Uri
import org.json.JSONException
import org.json.JSONObject

abstract class DeeplinkHandler {
    /**
     * Implementations may let JSONException escape while reading the parameters, so callers must
     * catch it. The parameter type also accepts null.
     */
    @Throws(JSONException::class)
    abstract fun manageBranchDeepLinks(referringParams: JSONObject?): DeepLinkObject?

    abstract fun manageManualDeeplink(uri: Uri): DeepLinkObject?

    sealed class DeepLinkObject {
        data class ProductDetail(val id: String) : DeepLinkObject()
        data class DeeplinkError(val message: String) : DeepLinkObject()
        data class SponsorShip(val isConnected: Boolean) : DeepLinkObject()
        data class Selections(val slugSelectionToOpen: String?) : DeepLinkObject()
        data class Reload(val isFidExistant: Boolean) : DeepLinkObject()
        data class Mentoring(val  mentoringCode: String?) : DeepLinkObject()
        data class Inscription(val isConnected: Boolean) : DeepLinkObject()
        data class Account(val isConnected: Boolean) : DeepLinkObject()
        data class Recipes(val isConnected: Boolean) : DeepLinkObject()
        data class RecipeCategory(val isConnected: Boolean, val categoryId: String?) : DeepLinkObject()
        data class ResetPassword(val token: String?) : DeepLinkObject()
        // Destinations that carry no data are singleton objects, so callers match them by identity
        // instead of reading fields.
        object Groceries : DeepLinkObject()
        object Promotion : DeepLinkObject()
        object Settings : DeepLinkObject()
        object Cart : DeepLinkObject()
        data class SelectStore(val storeId: String?) : DeepLinkObject()
        // When no tab is given, selectedTab defaults to null.
        data class Fidelity(val selectedTab: Int? = null) : DeepLinkObject()
        data class ProductBanner(val bannerSlugToOpen: String?) : DeepLinkObject()
        data class Orders(val isConnected: Boolean) : DeepLinkObject()
        data class CatalogCategory(val slugId : String?) : DeepLinkObject()

        data class OrderDetail(
            val orderId: String?,
            val address: String?,
            val slot: String?,
            val origin: String?
        ) : DeepLinkObject()
    }
}
