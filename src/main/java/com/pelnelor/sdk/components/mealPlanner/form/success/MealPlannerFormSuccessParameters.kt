/*
 * Bundles the current budget, guest and meal counts with the UI state, the maximum meal count and
 * the callbacks a success form uses to change, refresh or submit them.
 */
package com.pelnelor.sdk.components.mealPlanner.form.success

import com.pelnelor.core.base.state.ComponentUiState
import kotlinx.coroutines.flow.Flow

/**
 * The submit callback takes budget, then meal count, then guest count, which differs from the
 * order of the fields above.
 */
data class MealPlannerFormSuccessParameters(
    val budget: Int,
    val numberOfGuests: Int,
    val numberOfMeals: Int,
    val uiState: ComponentUiState,
    val setBudget: (Int) -> Unit,
    val setNumberOfGuests: (Int) -> Unit,
    val setNumberOfMeals: (Int) -> Unit,
    val maxMealCount: Int,
    val currentRemainingRecipeCountFlow: Flow<Int>,
    val refreshMaxMealCount: (Int, Int) -> Unit,
    val submit: (budget: Int, mealCount: Int, guestCount: Int) -> Unit
)
