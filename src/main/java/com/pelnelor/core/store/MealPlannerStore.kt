package com.pelnelor.core.store

import com.pelnelor.core.base.mvi.State
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The planned meals, one recipe id a meal (null for a meal left empty), and their total price.
 */
data class MealPlannerState(
    val recipeIds: List<String?> = listOf(),
    val totalPrice: Double = 0.0,
) : State

class MealPlannerStore {
    val state = MutableStateFlow(MealPlannerState())

    var recipeIds: List<String?>
        get() = state.value.recipeIds
        set(value) {
            state.value = state.value.copy(recipeIds = value)
        }

    var totalPrice: Double
        get() = state.value.totalPrice
        set(value) {
            state.value = state.value.copy(totalPrice = value)
        }
}
