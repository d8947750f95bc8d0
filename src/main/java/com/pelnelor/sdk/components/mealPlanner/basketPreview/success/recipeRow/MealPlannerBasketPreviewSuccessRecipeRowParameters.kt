/*
 * Bundles one recipe row's display values, loading flags and callbacks, so the row can render its
 * data and report opening, guest-count changes, collapsing and deletion back to the caller.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.success.recipeRow

import kotlinx.coroutines.flow.StateFlow

/**
 * Only isLock is a StateFlow that observers can follow; every other value is fixed, so a change
 * needs a new instance, for example through copy.
 */
data class MealPlannerBasketPreviewSuccessRecipeRowParameters(
    val recipeId: String,
    val isExpanded: Boolean,
    val isDeleting: Boolean,
    val isPriceRefreshing: Boolean,
    val isChildrenLoading: Boolean,
    val productCount: Int,
    val isLock: StateFlow<Boolean>,
    val price: Double,
    val picture: String,
    val name: String,
    val numberOfGuest: Int,
    val openRecipeDetail: () -> Unit,
    val onGuestChange: (Int) -> Unit,
    val toggleCollapse: () -> Unit,
    val delete: () -> Unit,
) {

}
