package com.lanroren.catalogue.utils

import com.lanroren.catalogue.business.ShelvesBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.datamodel.auth.me.MeOutput

import io.piano.android.analytics.model.Property
import io.piano.android.analytics.model.PropertyName

import timber.log.Timber

private const val YES = "yes"
private const val NO = "no"

/**
 * Every value goes through addVariable, so a missing notification label or user id is still sent,
 * as an empty string.
 */
fun MutableSet<Property>.addUserVariables(userBusinessModel: UserBusinessModel, versionName: String, userId: String? = null) {
    addVariable("user_category", userBusinessModel.getCustomerState())
    addVariable("user_fidelity", userBusinessModel.isFidelityCardExistant.yesOrNoLabel())
    addVariable("user_notification", userBusinessModel.me.value?.getNotificationLabel())
    addVariable("version", versionName)
    addVariable("login_status", userBusinessModel.isConnected.yesOrNoLabel())
    addVariable("User_ID", userId ?: userBusinessModel.me.value?.guid)
}

fun MeOutput.getNotificationLabel(): String {
    return when {
        // Both opt-ins are checked first; if this branch moved down, users with both would be
        // reported as "sms" only.
        isOptInSms && isOptInMail -> "sms_email"
        isOptInSms -> "sms"
        isOptInMail -> "email"
        else -> "optout"
    }
}

fun Boolean.yesOrNoLabel() = if (this) YES else NO

/**
 * The property type follows the runtime type. Long is sent as a FLOAT double, and any other type
 * is only logged and never added.
 */
fun MutableSet<Property>.addVariable(key: String, value: Any?) {
    when (value) {
        is String -> add(Property(PropertyName(key), value, Property.Type.STRING))
        is Boolean -> add(Property(PropertyName(key), value, Property.Type.BOOLEAN))
        is Int -> add(Property(PropertyName(key), value, Property.Type.INTEGER))
        is Double -> add(Property(PropertyName(key), value, Property.Type.FLOAT))
        is Float -> add(Property(PropertyName(key), value, Property.Type.FLOAT))
        is Long -> add(Property(PropertyName(key), value.toDouble(), Property.Type.FLOAT))
        null -> add(Property(PropertyName(key), ""))
        else -> Timber.e("PianoAnalyticsUtils notype for :$value")
    }
}

fun getCategoryListParams(
    slug: String?,
    catalogTree: ShelvesBusinessModel.CatalogTree?,
    isPromotionUnivers: Boolean,
    isPromotionCategory: Boolean
): PianoAnalyticsUtils.CategoryListParams {
    // A null tree returns null for both name and list id. So does a slug matching no level.
    catalogTree ?: return PianoAnalyticsUtils.CategoryListParams(null, null)
    // The promotion flags win over the slug lookup. The slug is then matched univers first, so one
    // found at several levels gets the highest level.
    val categoryType = when {
        isPromotionUnivers -> CategoryType.PromotionsUnivers
        isPromotionCategory -> CategoryType.PromotionCategory
        catalogTree.univers.any { it.slug == slug } -> CategoryType.Univers
        catalogTree.categories.any { it.slug == slug } -> CategoryType.Category
        catalogTree.subCategories.any { it.slug == slug } -> CategoryType.SubCategory
        else -> null
    }

    val listId = when (categoryType) {
        CategoryType.PromotionsUnivers -> "list13"
        CategoryType.PromotionCategory -> "list14"
        CategoryType.Univers -> "list02"
        CategoryType.Category -> "list03"
        CategoryType.SubCategory -> "list04"
        null -> null
    }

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
