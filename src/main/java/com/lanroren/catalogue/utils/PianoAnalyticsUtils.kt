/*
 * Holds the fixed labels and identifiers for Piano Analytics events, and helpers that turn app
 * values into Piano `Property` entries. Callers build a `MutableSet<Property>` and fill it with
 * `addUserVariables` or `addVariable`. `addVariable` is the single point where each value's Kotlin
 * type is mapped to a Piano property type. `getCategoryListParams` works out the list id and list
 * name for a catalogue page from a slug, promotion flags and the loaded catalogue tree. The
 * interface has no abstract members; it only scopes the constants and the small model types below.
 */
package com.lanroren.catalogue.utils

import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.business.ShelvesBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.datamodel.auth.me.MeOutput
import io.piano.android.analytics.model.Property
import io.piano.android.analytics.model.PropertyName
import timber.log.Timber

/**
 * Used as a namespace: nothing here needs implementing, and callers reach the constants through
 * the companion.
 */
interface PianoAnalyticsUtils {


    companion object {
        const val VALUE_UNDEFINED = "none"
        const val PRODUCT_BRAND_DEFAULT_VALUE = "sans marque"
        const val PROMO_CODE_DEFAULT_VALUE = "sans code promo"

        //PAYMENT MODE
        const val PAYMENT_MODE_CB = "visa"

        // PAYMENT EVENT
        const val EVENT_PAYMENT_ERROR = "payment_error"

        // SCREEN NAMES
        const val SCREEN_NAME_FID = "fid_accueil"

        const val SCREEN_NAME_FID_ADVANTAGES = "fid_avantages-fidelite"
        const val SCREEN_NAME_NOT_FID = "fid_connecte_sans-fid"
        const val SCREEN_NAME_FID_OFFER = "fid_offres_disponibles"
        const val SCREEN_NAME_FID_MENTORING = "fid_parrainage"
        const val SCREEN_NAME_FID_CHALLENGES = "fid_defis"
        const val SCREEN_NAME_FID_CHALLENGE_FREQUENCE_ACHIEVED = "fid_detail_defis::frequence-panier"
        const val SCREEN_NAME_FID_CHALLENGE_MULTIPLE_ACHIEVED = "fid_detail_defis::multiple"
        const val SCREEN_NAME_FID_CHALLENGE_QUESTION_ACHIEVED = "fid_detail_defis::question-jour"
        const val SCREEN_NAME_FID_HISTORY = "fid_historique-cagnotte"
        const val SCREEN_NAME_FID_SCAN = "fid_scan-carte"
        const val SCREEN_NAME_FID_RELOAD = "fid_recharge-cagnotte"
        const val SCREEN_NAME_FID_AVANTAGE_DETAIL = "fid_fiche-avantage"
        const val SCREEN_NAME_ACCOUNT_PAYMENT_MEANS = "compte_moyens-de-paiement-recharge"
        const val SCREEN_NAME_ACCOUNT_ADDRESSES = "compte_gestion-adresses"
        const val SCREEN_NAME_ACCOUNT_LOGIN = "compte_connexion"


        const val SCREEN_NAME_HOME = "bienvenue"
        const val SCREEN_NAME_HOME_ONBOARDING = "accueil_introduction"
        const val SCREEN_NAME_HOME_FID = "bienvenue_avec-fid"
        const val SCREEN_NAME_HOME_NOT_FID = "bienvenue_sans-fid"
        const val SCREEN_NAME_STORE_MAP = "commander_carte-mag-prep"
        const val SCREEN_NAME_STORE_LIST = "commander_liste-mag-prep"
        const val SCREEN_NAME_CHECKOUT_CART = "panier"

        /**
         * The catalogue screen names end in "::", while the matching SUB_CATEGORY_* values further
         * down use the same text without that suffix.
         */
        const val SCREEN_NAME_CATALOG_HOME_STICKER = "courses_vignette_home::"
        const val SCREEN_NAME_CATALOG_UNIVERS = "courses_univers::"
        const val SCREEN_NAME_CATALOG_SHELVE = "courses_rayon::"
        const val SCREEN_NAME_CATALOG_SUB_SHELVE = "courses_sous-rayon::"
        const val SCREEN_NAME_CATALOG_PRODUCT_DETAIL = "courses_fiche-produit::"
        const val SCREEN_NAME_CATALOG_PROMOTIONS = "courses_promotions"
        const val SCREEN_NAME_CATALOG_RECIPE_DETAIL = "courses_fiche-recette"
        const val SCREEN_NAME_CATALOG_PRODUCT_CORNER = "courses_corner::"
        const val SCREEN_NAME_CATALOG_PRODUCT_SELECTION = "courses_selection::"
        const val SCREEN_NAME_CATALOG_FAVORITES_PRODUCT = "courses_favoris"
        const val SCREEN_NAME_CATALOG_PRODUCT_DETAIL_BULK = "courses_fiche-produit-vrac::"

        const val SCREEN_NAME_CHECKOUT_ADDRESS = "checkout_infos-livraison"
        const val SCREEN_NAME_CHECKOUT_PAYMENT = "checkout_finalisation-commande"
        const val SCREEN_NAME_CHECKOUT_PAYMENT_DROPIN = "checkout_paiement"
        const val SCREEN_NAME_CHECKOUT_CONFIRMATION = "checkout_confirmation"

        const val SCREEN_NAME_ACCOUNT_HOME = "compte_home-compte"
        const val SCREEN_NAME_ACCOUNT_USER_EDIT = "compte_coordonnees-mdp"
        const val SCREEN_NAME_ACCOUNT_NOTIFICATION = "compte_preferences-notification"
        const val SCREEN_NAME_ACCOUNT_ORDERS_HISTORY = "compte_historique-commande"
        const val SCREEN_NAME_ACCOUNT_ORDER_DETAIL = "compte_historique-commande-detail"
        const val SCREEN_NAME_ACCOUNT_ORDER_TRACKING = "compte_suivi-commande"
        const val SCREEN_NAME_ACCOUNT_MENTORING = "compte_parrainage"

        // Inscription section label
        const val SCREEN_NAME_REGISTER_FORM = "compte_inscripton_formulaire"
        const val SCREEN_NAME_REGISTER_FID = "compte_inscription_fid"
        const val SCREEN_NAME_REGISTER_CONFIRMATION = "compte_inscription_confirmation"
        const val SCREEN_NAME_RESET_PASSWORD = "compte_inscription_reset-mdp"

        // SUB CATEGORY NAMES
        const val SUB_CATEGORY_CATALOG_HOME_STICKER = "courses_vignette_home"
        /**
         * Each of these equals the matching SCREEN_NAME_CATALOG_* value with its trailing "::"
         * removed.
         */
        const val SUB_CATEGORY_CATALOG_UNIVERS = "courses_univers"
        const val SUB_CATEGORY_CATALOG_SHELVE = "courses_rayon"
        const val SUB_CATEGORY_CATALOG_SUB_SHELVE = "courses_sous-rayon"
        const val SUB_CATEGORY_CATALOG_PRODUCT_DETAIL = "courses_fiche-produit"
        const val SUB_CATEGORY_CATALOG_PRODUCT_DETAIL_BULK = "courses_fiche-produit-vrac"

        //LIST NAME
        const val SEARCH_LIST_ID = "list01"
        /**
         * The ids and names come in pairs; `getCategoryListParams` returns the same strings as
         * literals, e.g. "list02"/"list_univers" for a universe.
         */
        const val SEARCH_LIST_NAME = "list_search"

        const val UNIVERS_LIST_ID = "list02"
        const val UNIVERS_LIST_NAME = "list_univers"

        const val SHELVE_LIST_ID = "list03"
        const val SHELVE_LIST_NAME = "list_rayon"

        const val SUB_SHELVE_LIST_ID = "list04"
        const val SUB_SHELVE_LIST_NAME = "list_sous_rayon"

        const val FAVORITES_LIST_NAME = "list_favoris"
        const val FAVORITES_LIST_ID = "list05"

        const val SELECTION_LIST_ID = "list06"
        const val SELECTION_LIST_NAME = "list_selection"

        const val CHALLENGE_LIST_NAME = ""
        const val CHALLENGE_LIST_ID = "list10"

        const val PROMOTIONS_LIST_NAME = ""
        const val PROMOTIONS_LIST_ID = "list13"

        const val PROMOTION_LIST_NAME = "list_univers_promo"
        const val PROMOTION_LIST_ID = "list13"

        const val PROMOTION_CATEGORY_LIST_NAME = "list_sous_rayon_promo"
        const val PROMOTION_CATEGORY_LIST_ID = "list14"

        const val CART_LIST_NAME = "list_cart"
        const val CART_LIST_ID = "list12"

        const val CROSS_PRODUCT_DETAIL_LIST_NAME = "list_cross_product"
        const val CROSS_PRODUCT_DETAIL_LIST_ID = "list15.3"

        const val CROSS_CART_LIST_NAME = "list_cross_dvc"
        const val CROSS_CART_LIST_ID = "list15.2"

        const val CROSS_CART_UNAVAILABLE_LIST_NAME = "list_cross_indispo"
        const val CROSS_CART_UNAVAILABLE_LIST_ID = "list12"

        const val CROSS_FAVORITES_LIST_NAME = "list_cross_favoris"
        const val CROSS_FAVORITES_LIST_ID = "list15.4"

        const val RECETTE_DETAIL_LIST_NAME = "list_recette"
        const val RECETTE_DETAIL_LIST_ID = "list09"

        const val ORDER_HISTORY_LIST_NAME = "list_historique_commande"

        //CONTENT ID
        const val CONTENT_ID_LOGIN = 6
        /**
         * Numeric content ids for the login and registration screens, kept as Int constants.
         */
        const val CONTENT_ID_REGISTER_FORM = 7
        const val CONTENT_ID_REGISTER_FID = 8
        const val CONTENT_ID_REGISTER_CONFIRMATION = 9
        const val CONTENT_ID_RESET_PASSWORD = 10

        /**
         * These four labels are the same strings that `getNotificationLabel` returns for each
         * opt-in combination.
         */
        const val NOTIF_NONE_LABEL = "optout"
        const val NOTIF_EMAIL_LABEL = "email"
        const val NOTIF_SMS_LABEL = "sms"
        const val NOTIF_ALL_LABEL = "sms_email"
    }

    // Screen type
    sealed class CatalogScreenType {
        object Universe : CatalogScreenType()
        object Shelve : CatalogScreenType()
        object SubShelve : CatalogScreenType()
        object HomeSticker : CatalogScreenType()
    }

    /**
     * Both fields are null when `getCategoryListParams` gets no catalogue tree or finds no
     * category for the slug.
     */
    data class CategoryListParams(
            val listName: String?,
            val listId: String?
    )

    /**
     * Marker objects only; they carry no data and are told apart by type.
     */
    sealed class SelectionOrView {
        object View : SelectionOrView()
        object Selection : SelectionOrView()
    }

    /**
     * Quantity and index default to null, so callers can pass just the product.
     */
    data class AnalyticsProductItem(
            val product: Product,
            val quantity: Int? = null,
            val index: Int? = null
    )

}

/**
 * Private to this file; `yesOrNoLabel` uses them so Boolean user flags are sent as text labels.
 */
private const val YES = "yes"
private const val NO = "no"

/**
 * Adds six user properties through `addVariable`. Fidelity and login state are sent as "yes"/"no"
 * strings, not as BOOLEAN properties. When `me` has no value, the notification label is null and
 * `addVariable` stores it as an empty-string property, so the key still appears.
 */
fun MutableSet<Property>.addUserVariables(userBusinessModel: UserBusinessModel, versionName: String, userId: String? = null) {
    addVariable("user_category", userBusinessModel.customerState)
    addVariable("user_fidelity", userBusinessModel.isFidelityCardExistant.yesOrNoLabel())
    addVariable("user_notification", userBusinessModel.me.value?.getNotificationLabel())
    addVariable("version", versionName)
    addVariable("login_status", userBusinessModel.isConnected.yesOrNoLabel())
    // An explicit userId takes priority; the guid from `me` is used only when the argument is
    // null.
    addVariable("User_ID", userId ?: userBusinessModel.me.value?.guid)
}

/**
 * Maps the two opt-in flags to one label. Both flags are checked first, so sms=true and mail=true
 * gives "sms_email", not "sms". With sms=true and mail=false the result is "sms", and with both
 * false it is "optout".
 */
fun MeOutput.getNotificationLabel(): String {
    return when {
        isOptInSms && isOptInMail -> "sms_email"
        isOptInSms -> "sms"
        isOptInMail -> "email"
        else -> "optout"
    }
}

/**
 * Receiver true gives "yes", false gives "no".
 */
fun Boolean.yesOrNoLabel() = if (this) YES else NO

/**
 * Chooses the Piano property type from the runtime type of the value. String, Boolean and Int keep
 * their own types. Double and Float both become FLOAT. A Long is converted to Double first, e.g.
 * 42L is stored as 42.0 with type FLOAT.
 */
fun MutableSet<Property>.addVariable(key: String, value: Any?) {
    when (value) {
        is String -> add(Property(PropertyName(key), value, Property.Type.STRING))
        is Boolean -> add(Property(PropertyName(key), value, Property.Type.BOOLEAN))
        is Int -> add(Property(PropertyName(key), value, Property.Type.INTEGER))
        is Double -> add(Property(PropertyName(key), value, Property.Type.FLOAT))
        is Float -> add(Property(PropertyName(key), value, Property.Type.FLOAT))
        is Long -> add(Property(PropertyName(key), value.toDouble(), Property.Type.FLOAT))
        // A null value is still added, as an empty string using the constructor's default type.
        // Any type not listed is only logged through Timber, and nothing is added to the set.
        null -> add(Property(PropertyName(key), ""))
        else -> Timber.e("PianoAnalyticsUtils notype for :$value")
    }
}

/**
 * Returns the analytics list id and list name for a catalogue page. Both values are always chosen
 * from the same category type, so they stay paired.
 */
fun getCategoryListParams(
    slug: String?,
    catalogTree: ShelvesBusinessModel.CatalogTree?,
    isPromotionUnivers: Boolean,
    isPromotionCategory: Boolean
): PianoAnalyticsUtils.CategoryListParams {
    // Without a tree the slug can't be classified, so both values come back null even if a
    // promotion flag is set.
    catalogTree ?: return PianoAnalyticsUtils.CategoryListParams(null, null)
    // The first true branch wins. The promotion flags are checked before any slug lookup, and
    // isPromotionUnivers wins when both flags are true. A slug found in several levels is
    // classified at the highest one (univers, then categories, then subCategories). A slug found
    // nowhere, including a null slug with no null-slug entry, gives null.
    val categoryType = when {
        isPromotionUnivers -> CategoryType.PromotionsUnivers
        isPromotionCategory -> CategoryType.PromotionCategory
        catalogTree.univers.any { it.slug == slug } -> CategoryType.Univers
        catalogTree.categories.any { it.slug == slug } -> CategoryType.Category
        catalogTree.subCategories.any { it.slug == slug } -> CategoryType.SubCategory
        else -> null
    }

    // For example, a slug found only in `categories` with both flags false gives Category, which
    // yields "list03" here and "list_rayon" below.
    val listId = when (categoryType) {
        CategoryType.PromotionsUnivers -> "list13"
        CategoryType.PromotionCategory -> "list14"
        CategoryType.Univers -> "list02"
        CategoryType.Category -> "list03"
        CategoryType.SubCategory -> "list04"
        null -> null
    }

    // The name uses the same `when` subject as the id, so a null type gives null for both fields.
    return PianoAnalyticsUtils.CategoryListParams(
        when (categoryType) {
            CategoryType.PromotionsUnivers -> "list_univers_promo"
            CategoryType.PromotionCategory -> "list_sous_rayon_promo"
            CategoryType.Univers -> "list_univers"
            CategoryType.Category -> "list_rayon"
            CategoryType.SubCategory -> "list_sous_rayon"
            null -> null
        },
        listId
    )
}
