/*
 * setRecipe stores the recipe id and servings and fetches the price unless both are unchanged.
 * listenBasketChanges adds a basket listener that fetches again on each BasketReloaded
 * notification. fetchPrice cancels the request before it, so only the newest price reaches the
 * state.
 */
package com.pelnelor.core.viewModels.pricing

import com.pelnelor.core.base.mvi.BaseViewModel
import com.pelnelor.core.base.mvi.BasicUiState
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.notifier.basket.BasketNotification
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The price of a recipe for a number of servings at the current point of sale, fetched again when
 * the recipe, the servings or the basket change.
 */
class RecipePricingViewModel :
    BaseViewModel<RecipePricingContract.Event, RecipePricingContract.State, RecipePricingContract.Effect>() {
    private var recipeId: String? = null
    private var servings: Int? = null
    private var priceJob: Job? = null

    private val coroutineHandler = CoroutineExceptionHandler { _, exception ->
        LogHandler.error("Miam error in RecipePricingViewModel $exception")
        setState { copy(price = BasicUiState.Error(exception.message)) }
    }

    override fun createInitialState() = RecipePricingContract.State(BasicUiState.Loading)

    override fun handleEvent(event: RecipePricingContract.Event) = Unit

    fun setRecipe(recipeId: String, servings: Int) {
        // The same recipe and servings again send no request.
        if (recipeId == this.recipeId && servings == this.servings) return
        this.recipeId = recipeId
        this.servings = servings
        fetchPrice()
    }

    /**
     * Basket changes cause no refetch until this is called.
     */
    fun listenBasketChanges() {
        addListener(BASKET, MiamDI.basketNotifier.listen {
            if (it is BasketNotification.BasketReloaded) fetchPrice()
        })
    }

    private fun fetchPrice() {
        // Cancels before the early returns below, so an older request cannot overwrite a later
        // Empty.
        priceJob?.cancel()
        val recipeId = recipeId ?: return
        // With no point of sale the price is Empty and no request is made.
        val posId = MiamDI.pointOfSaleStore.posId ?: return setState { copy(price = BasicUiState.Empty) }
        priceJob = launch(coroutineHandler) {
            val pricing = MiamDI.pricingRepository.getRecipePrice(recipeId, posId, servings)
            setState { copy(price = BasicUiState.Success(pricing)) }
        }
    }

    private companion object {
        const val BASKET = "BASKET"
    }
}
