/*
 * Turns incoming links into DeepLinkObject destinations for navigation. Branch referral parameters
 * enter through manageBranchDeepLinks, which either reads marketing fields directly or pulls a URI
 * out of the JSON and passes it to handleDeeplink. Plain URIs enter through manageManualDeeplink,
 * which goes straight to handleDeeplink. handleDeeplink routes by scheme, host, path segments and
 * query parameters, and reads connection and fidelity-card state from UserBusinessModel for some
 * destinations. For links on the main web host it also stores the query pairs on
 * PianoAnalyticsManager before routing, so that shared field changes with each such link.
 */
package com.lanroren.catalogue.utils

import android.net.Uri
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.utils.error.ErrorHandler
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class DeeplinkHandlerImpl(
    private val userBusinessModel: UserBusinessModel,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val errorHandler: ErrorHandler
) : DeeplinkHandler() {

    /**
     * Splits the query on "&" and splits each pair at its first "=", so "a=1&b=x=y" gives {a=1,
     * b=x=y}, and duplicate keys keep the last value. A pair with no "=" fails the destructuring,
     * and the exception is logged, leaving the analytics field untouched. With no query at all,
     * the field is set to null.
     */
    private fun extractParameters(uri: Uri) {
        try {
            val parameters = uri.query?.split("&")?.associate {
                val (key, value) = it.split("=", limit = 2)
                key to value
            }
            pianoAnalyticsManager.campaignPrefixParameters = parameters
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun handleDeeplink(uri: Uri): DeepLinkObject? {
        if (uri.scheme == "https" && uri.host == IN_APP_PRODUCT_LINK_HOST && uri.path == "/product" ||
            uri.scheme == "lanroren" && uri.host == "product") {
            val meti = uri.getQueryParameter(PARAM_METI_CODE)
            if (meti != null) return DeepLinkObject.ProductDetail(meti)
        }
        else if(uri.scheme == "https" && uri.host == LANROREN_LINK_HOST) {
            // Runs for every main-site link before routing, including links that end up returning
            // null.
            extractParameters(uri)
            // Path segments are compared whole, so the "compte" check below does not match a
            // "mon-compte" segment. The first keyword found in this chain wins: a path with both
            // "store" and "courses" gives SelectStore. The query-parameter checks further down run
            // only when no keyword segment is present.
            if (uri.pathSegments.contains("store")) {
                val storeId = uri.lastPathSegment
                return DeepLinkObject.SelectStore(storeId)
            } else if (uri.pathSegments.contains("courses")) {
                return if (uri.pathSegments.contains("promotions")) {
                    DeepLinkObject.Promotion
                } else if (uri.pathSegments.contains("c")) {
                    val metis = uri.lastPathSegment
                    DeepLinkObject.CatalogCategory(metis)

                } else if (uri.pathSegments.contains("p")) {
                    try {
                        // Keeps only the digits at the end of the last segment:
                        // "poulet-roti-12345" gives "12345". A segment with no trailing digits
                        // gives an empty code rather than null.
                        val meti = "\\d+$".toRegex().find(uri.lastPathSegment ?: "")?.value ?: ""
                        DeepLinkObject.ProductDetail(meti)

                    } catch (e: Exception) {
                        Timber.e(e)
                        null
                    }
                } else if (uri.pathSegments.contains("selection")) {
                    val metis = uri.lastPathSegment
                    DeepLinkObject.ProductBanner(metis)
                } else null
            } else if (uri.pathSegments.contains("mon-compte")) {
                // Compares the whole URI text, so ".../mon-compte" opens Account, while a trailing
                // slash or query string falls through to the sub-page checks.
                return if (uri.toString().endsWith("mon-compte")) {
                    DeepLinkObject.Account(true)
                } else if (uri.pathSegments.contains("parrainage")) {
                    DeepLinkObject.SponsorShip(userBusinessModel.isConnected)
                } else if (uri.pathSegments.contains("commandes")) {
                    DeepLinkObject.Orders(userBusinessModel.isConnected)
                } else if (uri.pathSegments.contains("alertes")) {
                    DeepLinkObject.Settings
                } else null
            } else if (uri.pathSegments.contains("compte")) {
                return if (uri.pathSegments.contains("connexion")) {
                    DeepLinkObject.Account(userBusinessModel.isConnected)
                } else if (uri.pathSegments.contains("inscription")) {
                    DeepLinkObject.Inscription(userBusinessModel.isConnected)
                } else null
            } else if (uri.pathSegments.contains("bibi")) {
                // Uses the same whole-string test as "mon-compte". A link with a query string is
                // then routed by "topup" or "challenges", checked in that order.
                return if (uri.toString().endsWith("bibi")) {
                    DeepLinkObject.Fidelity()
                } else if (uri.getQueryParameter("topup") != null) {
                    DeepLinkObject.Reload(userBusinessModel.isFidelityCardExistant)
                } else if (uri.getQueryParameter("challenges") != null) {
                    DeepLinkObject.Fidelity(FIDELITY_TAB_SELECTED)
                } else null
            } else if (uri.getQueryParameter("groceries") != null) {
                return DeepLinkObject.Groceries
            } else if (uri.getQueryParameter("allrecipe") != null) {
                return DeepLinkObject.Recipes(userBusinessModel.isConnected)
            } else if (uri.getQueryParameter("cart") != null) {
                return DeepLinkObject.Cart
            } else if (uri.getQueryParameter("recipe") != null) {
                val metis = uri.getQueryParameter("id")
                return DeepLinkObject.RecipeCategory(userBusinessModel.isConnected, metis)
            }
        }
        else if (uri.scheme == "lanroren") {
            when (uri.host) {
                "account" -> return DeepLinkObject.Account(true)
                "product_banners" ->
                    return DeepLinkObject.ProductBanner(uri.query?.takeIf { it.startsWith(PARAM_SLUG) }?.substring(PARAM_SLUG.length))
                "category" -> {
                    val metis = uri.getQueryParameter("slug")
                    return DeepLinkObject.CatalogCategory(metis)
                }
                "orders" -> return DeepLinkObject.Orders(userBusinessModel.isConnected)
                "sponsorship" -> return DeepLinkObject.SponsorShip(userBusinessModel.isConnected)
                "settings" -> return DeepLinkObject.Settings
                "topup" -> return DeepLinkObject.Reload(userBusinessModel.isFidelityCardExistant)
                "allrecipe" -> return DeepLinkObject.Recipes(userBusinessModel.isConnected)
                "recipe" -> {
                    val metis = uri.getQueryParameter("id")
                    return DeepLinkObject.RecipeCategory(userBusinessModel.isConnected, metis)
                }
                "basket" -> return DeepLinkObject.Cart
                "groceries" -> return DeepLinkObject.Groceries
                "discount" -> return DeepLinkObject.Promotion
                "bibi" -> return DeepLinkObject.Fidelity()
                "bibi-challenges" -> return DeepLinkObject.Fidelity(FIDELITY_TAB_SELECTED)
            }
        }
        // Reached for unknown schemes, hosts or paths, and for matched branches that fall out
        // without returning.
        return null
    }

    @Throws(JSONException::class)
    override fun manageBranchDeepLinks(referringParams: JSONObject?): DeepLinkObject? {
        if (referringParams != null) {
            // A Branch-clicked link is routed by its marketing title. Otherwise the URI is read
            // from the internal attribute, then the external one, then the non-Branch link field,
            // in that order.
            return if (referringParams.optBoolean(PARAM_BRANCH_LINK_CLICKED)) {
                try {
                    val marketingTitle = referringParams.optString(PARAM_BRANCH_MARKETING_TITLE, null)
                    // Because optString has a null default, a missing title reaches the null case
                    // along with the three listed titles. That case builds an OrderDetail from
                    // optional fields, any of which may be null.
                    when (marketingTitle) {
                        "product" -> {
                            val meti = referringParams.getString(PARAM_METI_CODE)
                            DeepLinkObject.ProductDetail(meti)
                        }
                        "sponsorship" -> {
                            val sponsorshipCode = referringParams.getString(PARAM_MENTORING_CODE)
                            DeepLinkObject.Mentoring(sponsorshipCode)
                        }
                        "Partenaires", "recette", "panier", null -> {
                            val orderId = referringParams.optString(PARAM_ORDER_ID, null)
                            val address = referringParams.optString(PARAM_ADDRESS, null)
                            val slot = referringParams.optString(PARAM_SLOT, null)
                            val origin = referringParams.optString(PARAM_ORIGIN, null)
                            DeepLinkObject.OrderDetail(orderId, address, slot, origin)
                        }
                        else -> {
                            Timber.e("deeplink branch avec marketingTitle inconnu: $marketingTitle")
                            null
                        }
                    }
                } catch (e: Exception) {
                    // A missing required field, such as the product or mentoring code, makes
                    // getString throw. The exception becomes a DeeplinkError carrying the
                    // handler's reason instead of propagating.
                    DeepLinkObject.DeeplinkError(errorHandler.handleError(e).reason)
                }
            } else if (referringParams.has(INSIDER_INTERNAL_ATTRIBUTE)) {
                val deeplink = Uri.parse(referringParams.getString(INSIDER_INTERNAL_ATTRIBUTE))
                handleDeeplink(deeplink)
            } else if (referringParams.has(INSIDER_EXTERNAL_ATTRIBUTE)) {
                val deeplink = Uri.parse(referringParams.getString(INSIDER_EXTERNAL_ATTRIBUTE))
                handleDeeplink(deeplink)
            } else {
                // If this key is absent too, getString throws JSONException to the caller, as
                // @Throws declares.
                val manualDeeplink = Uri.parse(referringParams.getString(PARAM_BRANCH_NON_BRANCH_LINK))
                handleDeeplink(manualDeeplink)
            }
        }
        // Reached only when referringParams is null.
        return null
    }

    override fun manageManualDeeplink(uri: Uri): DeepLinkObject? {
        return handleDeeplink(uri)
    }

    companion object {
        private const val PARAM_BRANCH_LINK_CLICKED = "+clicked_branch_link"
        private const val PARAM_BRANCH_NON_BRANCH_LINK  = "+non_branch_link"
        private const val IN_APP_PRODUCT_LINK_HOST = "lanroren.app.link"
        private const val LANROREN_LINK_HOST = "www.lanroren.fr"
        private const val PARAM_BRANCH_MARKETING_TITLE = "\$marketing_title"
        private const val PARAM_METI_CODE = "meti"
        private const val PARAM_MENTORING_CODE = "code"
        private const val INSIDER_INTERNAL_ATTRIBUTE = "ins_dl_internal"
        private const val INSIDER_EXTERNAL_ATTRIBUTE = "ins_dl_external"
        private const val PARAM_ORDER_ID = "orderId"
        private const val PARAM_ADDRESS = "address"
        private const val PARAM_SLOT = "slot"
        private const val PARAM_ORIGIN = "origin"
        /**
         * Passed to Fidelity for challenge links; plain fidelity links use the no-argument form.
         */
        private const val FIDELITY_TAB_SELECTED = 1
        private const val PARAM_SLUG = "slug="
    }
}
