/*
 * Mirrors the basket store's recipes into MyMealContract state. When created, it registers a
 * basket-notifier listener, builds the state once and asks the store to check basket loading.
 * After that, each BasketReloaded or BasketUpdating notification rebuilds the state. Totals come
 * from the store's entries that are active, available and tied to the basket recipes.
 */
package com.pelnelor.core.viewModels.myMeal

import com.pelnelor.core.base.mvi.BaseViewModel
import com.pelnelor.core.base.mvi.BasicUiState
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.helpers.active
import com.pelnelor.core.helpers.available
import com.pelnelor.core.helpers.forRecipes
import com.pelnelor.core.helpers.price
import com.pelnelor.core.notifier.Notifier
import com.pelnelor.core.notifier.basket.BasketNotification
import com.pelnelor.core.store.basket.BasketStore

open class MyMealViewModel :
	BaseViewModel<MyMealContract.Event, MyMealContract.State, MyMealContract.Effect>() {
	internal val basketStore: BasketStore = MiamDI.basketStore
	internal val basketNotifier: Notifier<BasketNotification> = MiamDI.basketNotifier
	
	override fun handleEvent(event: MyMealContract.Event) {
		// The contract declares no events, so there is nothing to handle.
		return
	}
	
	override fun createInitialState(): MyMealContract.State {
		return MyMealContract.State(
			BasicUiState.Loading,
			0.0,
			0
		)
	}
	
	override fun registerListeners() {
		addListener("Basket", listenBasketEffectChanges())
		// Builds the state right away so the screen shows the basket before any notification
		// arrives.
		rebuild(false)
	}
	
	init {
		// Runs after basketStore and basketNotifier are set, because the property initializers
		// above it run first.
		registerListeners()
		basketStore.checkBasketLoading()
	}
	
	private fun listenBasketEffectChanges() = basketNotifier.listen { basketEffect ->
		if (basketEffect is BasketNotification.BasketReloaded) {
			rebuild(false)
		} else if (basketEffect is BasketNotification.BasketUpdating) {
			rebuild(true)
		}
	}
	
	internal open fun rebuild(basketUpdating: Boolean) {
		// A null basket is treated as a basket with no recipes.
		val recipes = basketStore.basket?.recipes.orEmpty()
		if (recipes.isEmpty()) {
			if (!basketUpdating) {
				setState {
					copy(
						recipes = BasicUiState.Empty,
						totalPrice = 0.0,
						productCount = 0
					)
				}
			} else {
				// Keep the previous totals while the basket is being updated
				setState {
					copy(
						recipes = BasicUiState.Loading
					)
				}
			}
			return
		}
		setState {
			copy(
				recipes = BasicUiState.Success(recipes),
				totalPrice = basketStore.entries
					.active()
					.available()
					.forRecipes(recipes)
					.price(),
				productCount = basketStore.entries
					.active()
					.available()
					.forRecipes(recipes)
					.size
			)
		}
	}
}
