/*
 * MVI contract for the my-meal screen: it declares no events or effects, and its state holds the
 * basket recipes with their total price and product count.
 */
package com.pelnelor.core.viewModels.myMeal

import com.pelnelor.core.base.mvi.BasicUiState
import com.pelnelor.core.base.mvi.UiEffect
import com.pelnelor.core.base.mvi.UiEvent
import com.pelnelor.core.base.mvi.UiState
import com.pelnelor.core.model.Recipe

interface MyMealContract {
	sealed class Event : UiEvent
	
	data class State(
		val recipes: BasicUiState<List<Recipe>>,
		val totalPrice: Double,
		val productCount: Int,
	) : UiState
	
	sealed class Effect : UiEffect
}
