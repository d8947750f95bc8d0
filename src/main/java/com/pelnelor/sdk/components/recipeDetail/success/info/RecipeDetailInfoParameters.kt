package com.pelnelor.sdk.components.recipeDetail.success.info

import com.pelnelor.core.model.Recipe

/**
 * The recipe, guest count and display flags, plus the callbacks the info view uses to report
 * changes.
 */
data class RecipeDetailInfoParameters(
    val recipe: Recipe,
    val guestCount: Int,
    val isUpdating: Boolean,
    val isLikeEnable: Boolean,
    val showGuestCounter: Boolean,
    val updateGuest: (Int) -> Unit,
    val closeDetail: () -> Unit,
)
