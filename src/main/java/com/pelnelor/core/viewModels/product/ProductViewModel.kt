/*
 * Drives one ingredient's product row: it loads the basket entry for an ingredient and guest
 * count, then turns user and parent events into adds, ignores, replacements and quantity updates.
 * Events enter through handleEvent, and most actions require SUCCESS status, switch to LOCKED,
 * then run their work in a coroutine. Quantity changes go through productQtySubject, which is
 * debounced before reaching updateBasketEntryQty or ignoreProduct. Results go to the dynamic
 * recipe detail notifier, and basket notifications whose entry id matches the current entry
 * overwrite it locally. Init should come first, since it fills the ingredient, guests and entry
 * that the other actions need.
 */
package com.pelnelor.core.viewModels.product

import com.pelnelor.core.base.mvi.BaseViewModel
import com.pelnelor.core.base.state.ComponentUiState
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.BasketEntry
import com.pelnelor.core.model.Ingredient
import com.pelnelor.core.model.Recipe
import com.pelnelor.core.notifier.basket.BasketNotification
import com.pelnelor.core.notifier.dynamicRecipeDetail.DynamicRecipeDetailNotification
import com.pelnelor.core.notifier.dynamicRecipeDetail.DynamicRecipeDetailNotifier
import com.pelnelor.core.usecase.product.GetBasketEntryUseCase
import com.pelnelor.core.usecase.product.GetBasketEntryUseCaseInput
import com.pelnelor.core.usecase.product.UpdateProductQtyUseCase
import com.pelnelor.core.usecase.product.UpdateProductQtyUseCaseInput
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce

class ProductViewModel(
    internal val dynamicRecipeDetailNotifier: DynamicRecipeDetailNotifier
) : BaseViewModel<ProductContract.Event, ProductContract.State, ProductContract.Effect>() {

    /**
     * Logs failures that escape the coroutines below, including rethrown use case errors and
     * error() calls, instead of letting them propagate further.
     */
    private val coroutineHandler = CoroutineExceptionHandler { _, err ->
        LogHandler.error("Miam error in ProductViewModel $err")
    }

    lateinit var recipe: Recipe

    /**
     * Starts at -1, which the quantity collector skips, so no update fires before a real quantity
     * arrives.
     */
    val productQtySubject: MutableStateFlow<Int> by lazy {
        MutableStateFlow(-1)
    }

    private fun addFromParentIfPossible() {
        // Parent-driven adds skip entries that are ignored, often deleted or unavailable. A null
        // entry passes these checks, and addProductOrUpdate then does nothing.
        if (currentState.basketEntry?.isIgnored == true) return
        if (currentState.basketEntry?.isOftenDeleted == true) return
        if (currentState.basketEntry?.isUnavailable == true) return
        addProductOrUpdate(false)
    }

    private fun addProduct() {
        // Adding is skipped for entries already in the basket; a null entry is still passed on,
        // and addProductOrUpdate then returns early.
        if (currentState.basketEntry?.isInBasket == true) return
        addProductOrUpdate(false)
    }

    /**
     * Locks the row, then hands off to the three-argument overload. On any failure other than
     * cancellation, status goes back to SUCCESS and the error is rethrown to coroutineHandler for
     * logging. Cancellation is rethrown untouched so the coroutine cancels normally.
     */
    internal fun addProductOrUpdate(update: Boolean) {
        if (currentState.status != ComponentUiState.SUCCESS) return
        if (currentState.ingredient == null || currentState.guests == null || currentState.basketEntry == null) return
        setState { copy(status = ComponentUiState.LOCKED) }
        stateValueGuard { ingredient, _, basketEntry ->
            launch(coroutineHandler) {
                try {
                    addProductOrUpdate(ingredient, basketEntry, update)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    setState { copy(status = ComponentUiState.SUCCESS) }
                    throw e
                }
            }
        }
    }

    private fun fetchAndSetProduct(ingredientId: String, guests: Int): Job {
        // Awaits the entry for this ingredient and guest count, stores it with SUCCESS, and syncs
        // the subject to the entry quantity. The debounced collector then sees a value equal to
        // the entry and skips it. The parent is told the child is ready, and the Job is returned
        // so callers can chain on completion.
        return launch(coroutineHandler) {
            val basketEntry =
                GetBasketEntryUseCase().invoke(GetBasketEntryUseCaseInput(ingredientId, guests))
                    .await()

            setState { copy(status = ComponentUiState.SUCCESS, basketEntry = basketEntry) }
            productQtySubject.value = basketEntry.quantity
            val notification = DynamicRecipeDetailNotification.ChildReady(basketEntry)
            dynamicRecipeDetailNotifier.push(notification)
        }
    }

    private fun ignoreProduct() {
        if (currentState.status != ComponentUiState.SUCCESS) return
        // Ignoring needs an existing entry that is not already ignored.
        if (currentState.basketEntry != null && currentState.basketEntry?.isIgnored != true) {
            setState { copy(status = ComponentUiState.LOCKED) }
            stateValueGuard { ingredient, guests, basketEntry ->
                launch(coroutineHandler) {
                    ignoreProduct(guests, ingredient, basketEntry)
                }
            }
        }
    }

    private fun initProductViewModel(ingredient: Ingredient, guests: Int) {
        setState {
            copy(
                status = ComponentUiState.LOADING, ingredient = ingredient, guests = guests
            )
        }

        // invokeOnCompletion runs whether the fetch succeeded or failed, so the quantity listener
        // is registered again under PRODUCT_QTY_KEY in both cases.
        fetchAndSetProduct(ingredient.id, guests).invokeOnCompletion {
            addListener(PRODUCT_QTY_KEY, listenProductQtySubjectChanges())
        }
    }

    internal fun isASubstitution(): Boolean {
        // True when the entry is initial or already in the basket.
        return currentState.basketEntry?.isInitial == true || currentState.basketEntry?.isInBasket == true
    }

    private fun launchReplaceProduct() {
        if (currentState.status != ComponentUiState.SUCCESS) return
        if (currentState.basketEntry == null || currentState.basketEntry?.isUnavailable == true) return
        // Unlike add and ignore, this path does not lock the row before running.
        stateValueGuard { ingredient, _, basketEntry ->
            // Navigation to the item selector gets the current entry and the ingredient.
            ingredient.ingredientAttributesGuard(NavigateToItemSelector(this, ingredient, basketEntry))

        }
    }

    /**
     * We need to wait for an end of ProductQty change so we use the op [debounce]
     * it's waiting for a min of 500 ms.
     */
    private fun listenProductQtySubjectChanges(): Job {
        // Steps for each settled value: skip it if it equals the entry quantity, skip the -1 start
        // value, ignore the product on 0, and otherwise update the quantity. For example, 3, 4 and
        // 5 sent within 500 ms leave only 5 to be handled.
        return launch(coroutineHandler) {
            productQtySubject.debounce(500L).collect { productQuantity ->
                 if (currentState.basketEntry?.quantity == productQuantity) {
                    return@collect
                }
                //position default value
                if (productQuantity == -1) return@collect

                if (productQuantity == 0) {
                    ignoreProduct()
                } else {
                    // The quantity before the change, or 0 if there is no entry. It is the
                    // rollback value if the update fails.
                    val oldQuantity = currentState.basketEntry?.quantity ?: 0
                    val newBasketEntry = currentState.basketEntry?.copy(
                        attributes = currentState.basketEntry?.attributes?.copy(
                            quantity = productQuantity
                        )
                    )

                    // With no entry, error() throws inside collect, which ends this collecting
                    // coroutine; coroutineHandler logs it.
                    newBasketEntry?.let {
                        updateBasketEntryQty(it, oldQuantity)
                    } ?: error("No basket entry when adding product in ProductViewModel listenProductQtySubjectChanges productQty: $productQuantity")
                }
            }
        }
    }

    private fun listenToRemovedProduct(): Job {
        // Only removals and quantity updates are handled, and only for the matching entry id. A
        // null id on both sides also counts as a match.
        return MiamDI.basketNotifier.listen { notification ->
            if (notification !is BasketNotification.EntryRemoved &&
                notification !is BasketNotification.EntryQuantityUpdated
            ) return@listen

            if (notification.basketEntry?.id == currentState.basketEntry?.id) {
                setState {
                    copy(basketEntry = notification.basketEntry)
                }
            }
        }
    }

    internal fun replaceWithSelectedItem(plu: String) {
        // Only LOCKED blocks this, so it also runs while LOADING or IDLE. Status is set to SUCCESS
        // before updateSelectedItem runs.
        if (currentState.status == ComponentUiState.LOCKED) return
        stateValueGuard { _, _, basketEntry ->
            launch(coroutineHandler) {
                setState {
                    copy(
                        status = ComponentUiState.SUCCESS,
                    )
                }
                updateSelectedItem(basketEntry, plu)
            }
        }
    }

    private fun setGuests(guests: Int) {
        // Guests are stored first so the refetch and later actions use the new count. Without an
        // ingredient id there is nothing to fetch, and the row just returns to SUCCESS.
        setState { copy(guests = guests) }

        currentState.ingredient?.id?.let {
            fetchAndSetProduct(it, guests)
        } ?: setState { copy(status = ComponentUiState.SUCCESS) }
    }

    private fun updateBasketEntryQty(basketEntry: BasketEntry, oldQuantity: Int) {
        if (currentState.status != ComponentUiState.SUCCESS) return
        setState { copy(status = ComponentUiState.LOCKED) }
        // On failure the row unlocks and the subject rolls back to oldQuantity. For example, with
        // an entry at 2, the user sets 5 and the call fails: the subject returns to 2, which
        // equals the entry quantity, so the collector skips it.
        launch(coroutineHandler) {
            val input = UpdateProductQtyUseCaseInput(
                basketEntry, oldQuantity, currentState.ingredient?.id ?: ""
            )
            val updatedEntry = try {
                UpdateProductQtyUseCase().invoke(input).await()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                setState { copy(status = ComponentUiState.SUCCESS) }
                productQtySubject.value = oldQuantity
                throw e
            }

            // On success the returned entry replaces the local one, and the parent is notified
            // with the same entry.
            setState {
                copy(basketEntry = updatedEntry, status = ComponentUiState.SUCCESS)
            }

            dynamicRecipeDetailNotifier.push(DynamicRecipeDetailNotification.ProductQtyUpdated(updatedEntry))
        }
    }


    /**
     * Runs [b] with the current ingredient, guests and basket entry, failing if any of them is missing.
     */
    private fun stateValueGuard(b: (Ingredient, Int, BasketEntry) -> Unit) {
        // The block runs in its own coroutine, so callers return before it executes. If a value is
        // missing, error() throws, the block is skipped, and coroutineHandler logs the failure.
        launch(coroutineHandler) {
            val ingredient =
                currentState.ingredient ?: error("no ingredient found when adding product in ProductViewModel")
            val guests =
                currentState.guests ?: error("no guests when adding product in ProductViewModel")
            val basketEntry = currentState.basketEntry
                ?: error("no basket entry when adding product in ProductViewModel stateValueGuard")


            b(ingredient, guests, basketEntry)
        }
    }

    override fun createInitialState(): ProductContract.State {
        return ProductContract.State(status = ComponentUiState.IDLE)
    }

    override fun handleEvent(event: ProductContract.Event) {
        when (event) {
            is ProductContract.Event.Init -> initProductViewModel(event.ingredient, event.guests)
            ProductContract.Event.AddProduct -> {
                addProduct()
            }
            ProductContract.Event.IgnoreIngredient -> ignoreProduct()
            is ProductContract.Event.ReplaceProduct -> launchReplaceProduct()
            is ProductContract.Event.SetGuests -> setGuests(event.guests)
            ProductContract.Event.AddFromParentIfPossible -> addFromParentIfPossible()
            is ProductContract.Event.UpdateProductQty -> {
                updateProductQty(event.quantity)
            }
            // Parent lock and unlock set the status directly, whatever it currently is.
            ProductContract.Event.LockFromParent -> setState { copy(status = ComponentUiState.LOCKED) }
            ProductContract.Event.UnLockFromParent -> setState { copy(status = ComponentUiState.SUCCESS) }
        }
    }

    override fun registerListeners() {
        // Starts the debounced quantity listener and the basket notification listener under
        // separate keys.
        addListener(PRODUCT_QTY_KEY, listenProductQtySubjectChanges())
        addListener(REMOVE_PRODUCT_KEY, listenToRemovedProduct())
    }

    private fun updateProductQty(productQty: Int) {
        // Clamps to MIN_QUANTITY..MAX_QUANTITY: 150 becomes 100, and -3 becomes 0, which then
        // leads to ignoreProduct after the debounce.
        val productQuantity: Int = kotlin.math.min(MAX_QUANTITY, kotlin.math.max(MIN_QUANTITY, productQty))
        productQtySubject.value = productQuantity
    }

    fun isSponsored(): Boolean {
        // Sponsored only when the environment allows it and the selected item's EAN is in the
        // ingredient's forcedEans. A missing EAN or missing list gives false.
        return if (MiamDI.environment.allowsSponsoredProducts) {
            currentState.ingredient?.attributes?.forcedEans != null &&
                    currentState.basketEntry?.selectedItem?.attributes?.ean?.let {
                        currentState.ingredient?.attributes?.forcedEans?.contains(
                            it
                        )
                    } == true
        } else {
            false
        }
    }

    internal fun updateMutalizedProductFromParent(basketEntry: BasketEntry) {
        // Takes an entry shared through the parent and syncs the subject to its quantity, so the
        // collector skips it, then announces the child as ready.
        setState {
            copy(basketEntry = basketEntry)
        }
        productQtySubject.value = basketEntry.quantity
        dynamicRecipeDetailNotifier.push(DynamicRecipeDetailNotification.ChildReady(basketEntry))
    }

    companion object {
        private const val PRODUCT_QTY_KEY = "PRODUCT_QTY"
        private const val REMOVE_PRODUCT_KEY = "REMOVE_PRODUCT"
        /**
         * Bounds used by updateProductQty; 0 means the ingredient is ignored.
         */
        private const val MIN_QUANTITY = 0
        private const val MAX_QUANTITY = 100
    }
}
