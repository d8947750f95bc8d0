/*
 * Drives a recipe-detail footer: it keeps the basket price, the price of products still addable
 * and a per-guest price, and decides whether the footer button adds the remaining ingredients or
 * continues shopping. Events enter through handleEvent. SetIngredientsStatus events go into a
 * shared flow, and a collector started in init debounces them by 500 ms before calling
 * setIngredientsStatus, which sets the ingredient status and then fetchPriceIfNeeded. State
 * changes go through setState with this package's reducer objects, while prices and the adding
 * flag also live in public state flows that UnLockFromParent reads back.
 */
package com.pelnelor.core.viewModels.dynamicRecipeDetailFooter

import com.pelnelor.core.base.mvi.BaseViewModel
import com.pelnelor.core.base.state.ComponentUiState
import com.pelnelor.core.helpers.price
import com.pelnelor.core.model.BasketEntry
import com.pelnelor.core.model.Recipe
import com.pelnelor.core.usecase.recipe.GetGuestForRecipeUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class DynamicRecipeDetailFooterViewModel(
        private val addAllRemainingIngredients: () -> Unit,
        private val continueShopping: () -> Unit
) :
        BaseViewModel<
                DynamicRecipeDetailFooterContract.Event,
                DynamicRecipeDetailFooterContract.State,
                DynamicRecipeDetailFooterContract.Effect>() {
    companion object {
        /**
         * Key under which the price-collecting job is registered with addListener.
         */
        val LISTEN_TO_PRICE_UPDATE = "LISTEN_TO_PRICE_UPDATE"
    }

    /**
     * Last computed totals; reset to 0.0 when both lists are empty, and read again by
     * UnLockFromParent.
     */
    val priceOfProductsInBasket = MutableStateFlow(0.0)
    val priceOfRemainingProducts = MutableStateFlow(0.0)
    val priceProductsInBasketPerGuest = MutableStateFlow(0.0)
    /**
     * Set true by a tap that starts adding ingredients; cleared when a status with no remaining
     * products arrives.
     */
    val isAddingRemainingIngredients = MutableStateFlow(false)

    /**
     * Carries status events from handleEvent to the debounced collector, so bursts of updates
     * trigger one price computation.
     */
    private val updatePriceFlow =
            MutableSharedFlow<DynamicRecipeDetailFooterContract.Event.SetIngredientsStatus>()

    init {
        // Runs in init so collection of status events starts as soon as the view model exists.
        registerListeners()
    }

    private fun fetchPriceIfNeeded(
            productsInBasket: List<BasketEntry>,
            remainingAddableProducts: List<BasketEntry>
    ) {

        // With both lists empty the prices are not recomputed, so the price flows are reset to
        // zero.
        if (productsInBasket.isEmpty() && remainingAddableProducts.isEmpty()) {
            priceOfProductsInBasket.value = 0.0
            priceOfRemainingProducts.value = 0.0
            priceProductsInBasketPerGuest.value = 0.0
            setState(ResetToEmptyState)
        } else {
            productsInBasket
                    .price()
                    .let {
                        priceOfProductsInBasket.value = it
                    }
            remainingAddableProducts
                    .price()
                    .let {
                        priceOfRemainingProducts.value = it
                    }

            // Without a recipe, the per-guest price keeps its previous value; e.g. a basket of
            // 12.0 for 4 guests gives 3.0.
            currentState.recipe?.let {
                priceProductsInBasketPerGuest.value =
                        priceOfProductsInBasket.value / GetGuestForRecipeUseCase().invoke(it)
            }
            // Built from the freshly stored totals, so totals that both come out 0.0 still give
            // EMPTY.
            setState(
                    PriceUpdateState(
                            priceOfProductsInBasket.value,
                            priceOfRemainingProducts.value
                    )
            )
        }
    }

    private fun listenToUpdatePriceFlow(): Job = launch {
        updatePriceFlow
                .debounce(500)
                .collect(
                        PriceUpdateCollector(
                                this@DynamicRecipeDetailFooterViewModel
                        )
                )
    }

    private fun onContinueShopping() {
        // INITIAL_STATE also takes the else branch, so a tap before any status arrives starts
        // adding ingredients.
        if (currentState.ingredientsStatus.type ==
                        IngredientStatusTypes.NO_MORE_TO_ADD
        ) {
            continueShopping()
        } else {
            isAddingRemainingIngredients.value = true
            addAllRemainingIngredients()
        }
    }

    /**
     * Internal so PriceUpdateCollector can call it. With basket [a, b] and no remaining products,
     * it sets NO_MORE_TO_ADD and prices the basket.
     */
    internal fun setIngredientsStatus(
            productsInBasket: List<BasketEntry>,
            remainingAddableProducts: List<BasketEntry>
    ) {
        if (remainingAddableProducts.isEmpty()) {
            isAddingRemainingIngredients.value = false
            setState(NoMoreToAddStatusState)
            fetchPriceIfNeeded(productsInBasket, remainingAddableProducts)
            return
        }

        if (remainingAddableProducts.isNotEmpty()) {
            setState(
                    RemainingIngredientsStatusState(
                            remainingAddableProducts
                    )
            )
        }

        fetchPriceIfNeeded(productsInBasket, remainingAddableProducts)
    }

    private fun setRecipe(recipe: Recipe) {
        setState(
                RecipeUpdateState(
                        recipe
                )
        )
    }

    private fun updateGuests(guests: Int) {
        setState(
                GuestsUpdateState(
                        guests
                )
        )
    }

    override fun registerListeners() {
        addListener(LISTEN_TO_PRICE_UPDATE, listenToUpdatePriceFlow())
    }

    override fun createInitialState(): DynamicRecipeDetailFooterContract.State {
        // Prices start as LOADING until the first debounced status or an unlock replaces them.
        return DynamicRecipeDetailFooterContract.State(ComponentUiState.LOADING)
    }

    override fun handleEvent(event: DynamicRecipeDetailFooterContract.Event) {
        when (event) {
            is DynamicRecipeDetailFooterContract.Event.SetRecipe -> {
                setRecipe(event.recipe)
            }
            is DynamicRecipeDetailFooterContract.Event.SetGuests -> {
                updateGuests(event.guests)
            }
            is DynamicRecipeDetailFooterContract.Event.SetIngredientsStatus -> {
                // emit suspends, so it runs in a coroutine rather than blocking event handling.
                launch { updatePriceFlow.emit(event) }
            }
            DynamicRecipeDetailFooterContract.Event.OnTapContinueShopping -> {
                onContinueShopping()
            }
            DynamicRecipeDetailFooterContract.Event.LockFromParent -> {
                // LOADING is kept until UnLockFromParent recomputes the status from the cached
                // totals.
                setState(ResetToLoadingState)
            }
            DynamicRecipeDetailFooterContract.Event.UnLockFromParent -> {
                // Same EMPTY/SUCCESS rule as PriceUpdateState, applied to the totals stored in the
                // flows.
                setState {
                    copy(
                            priceStatus =
                                    if (priceOfProductsInBasket.value == 0.0 &&
                                                    priceOfRemainingProducts.value == 0.0
                                    )
                                            ComponentUiState.EMPTY else ComponentUiState.SUCCESS
                    )
                }
            }
        }
    }
}
