/*
 * Holds the current basket in a state flow and runs basket-changing actions one at a time through
 * a queue. Callers enqueue actions with pushAction, which bumps a counter flow. A collector
 * watches that counter with a 650 ms debounce and calls popActions. popActions takes the whole
 * queue, merges leading actions of the same kind and dispatches the first one. When that job
 * completes, the leftover actions go back ahead of anything queued in the meantime and another pop
 * is triggered. Each action computes an updated basket through a use case or repository and stores
 * it with setBasket, which pushes notifications.
 */
package com.pelnelor.core.store.basket

import com.pelnelor.core.base.executor.ExecutorHelper
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.helpers.active
import com.pelnelor.core.model.AlterQuantityBasketEntry
import com.pelnelor.core.model.Basket
import com.pelnelor.core.model.BasketEntry
import com.pelnelor.core.notifier.Notifier
import com.pelnelor.core.notifier.basket.BasketNotification
import com.pelnelor.core.services.Analytics
import com.pelnelor.core.usecase.basket.AddRecipeUseCaseInput
import com.pelnelor.core.usecase.basket.AddRecipesUseCase
import com.pelnelor.core.usecase.basket.RemoveRecipesUseCase
import com.pelnelor.core.usecase.basket.RemoveRecipesUseCaseInput
import com.pelnelor.core.usecase.basket.ResetBasketUseCase
import com.pelnelor.core.usecase.basket.UpdateRecipesUseCase
import com.pelnelor.core.usecase.basket.UpdateRecipesUseCaseInput
import com.pelnelor.core.viewModels.preferences.PreferencesViewModelInstance

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

/**
 * Coroutines launched here belong to a delegated MainScope, so they start on the main dispatcher
 * unless the called code switches.
 */
class BasketStoreImp(private val basketNotifier: Notifier<BasketNotification>): BasketStore, CoroutineScope by MainScope() {
    /**
     * The basket stays null until setBasket or addEmptyRecipeToBasket stores one; most actions do
     * nothing while it is null.
     */
    override val state = MutableStateFlow(BasketState(basket = null))
    /**
     * Pending actions in arrival order; the list is replaced, never mutated in place, and
     * popActions empties it when it takes a batch.
     */
    private val basketActionStack = MutableStateFlow(listOf<BasketAction>())
    /**
     * Set from the moment popActions takes a batch until the dispatched job completes; while it is
     * set, pops return without touching the queue, so new actions wait there.
     */
    private var isProcessing = false
    /**
     * Only changes of this counter matter: a StateFlow drops equal values, so each bump is an
     * increment, which guarantees a fresh emission for the debounced collector.
     */
    private val needAPop = MutableStateFlow(0)
    private val basketRepo by lazy { MiamDI.basketRepository }
    private val basketEntryRepo by lazy { MiamDI.basketEntryRepository }
    private val supplierRepositoryImp  by lazy { MiamDI.supplierRepository }
    private val pointOfSaleStore  by lazy { MiamDI.pointOfSaleStore }
    private val analyticsService  by lazy { MiamDI.analyticsService }

    /**
     * Every launch here uses this handler, so a failing action is logged instead of propagated,
     * and its job still completes, letting popActions' completion callback resume the queue.
     */
    private val coroutineHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            LogHandler.error("Miam error in BasketStore $exception ${exception.stackTraceToString()}")
        }
    }

    companion object {
        /**
         * Creates the shared store on the first call and returns that same instance on later
         * calls.
         */
        fun initialise(): BasketStore {
            if (basket == null) {
                basket = BasketStoreImp(MiamDI.basketNotifier)
            }
            return basket!!
        }

        @Volatile
        private var basket: BasketStore? = null
    }

    init {
        listenToStack()
    }

    /**
     * Only entries kept by active() are counted, so a basket that holds entries can still report
     * empty.
     */
    override fun basketIsEmpty(): Boolean {
        return this.entries.active().isEmpty()
    }

    /**
     * Counts recipesInfos and yields 0 when the basket or any link on the way is null.
     */
    override fun basketRecipesCount(): Int {
        return this.state.value.basket?.attributes?.recipesInfos?.size ?: 0
    }

    override val basket: Basket?
        get() = this.state.value.basket

    override val entries: List<BasketEntry>
        get() = this.state.value.basket?.relationships?.basketEntries?.data ?: listOf()

    /**
     * Checks the basket's recipes list by id, not recipesInfos, so the two sources can disagree.
     */
    override fun recipeIsInBasket(recipeId: String): Boolean {
        return this.state.value.basket?.recipes?.find {
            it.id == recipeId
        } != null
    }

    /**
     * Precedence: guests stored for the recipe, then the global guest preference, then 4. A null
     * recipeId never equals a stringified id, so it always falls through to the fallbacks.
     */
    override fun guestsForRecipe(recipeId: String?): Int {
        return this.basket?.attributes?.recipesInfos?.firstOrNull {
            it.id.toString() == recipeId
        }?.guests ?: PreferencesViewModelInstance.instance.globalGuestCountOrNull() ?: 4
    }

    /**
     * Skipped while a batch is in flight; popActions pushes its own BasketReloaded once a batch
     * has drained.
     */
    override fun checkBasketLoading() {
        if (!isProcessing) {
            this.state.value.basket?.apply { basketNotifier.push(BasketNotification.BasketReloaded(this)) }
        }
    }

    /**
     * BasketInit is pushed only when no basket was stored yet, before the state update;
     * BasketReloaded is pushed on every call, after it.
     */
    override fun setBasket(basket: Basket) {
        if (this.state.value.basket == null) {
            basketNotifier.push(BasketNotification.BasketInit(basket))
        }
        this.state.value = this.state.value.copy(basket = basket)
        basketNotifier.push(BasketNotification.BasketReloaded(basket))
    }

    /**
     * The counter bump runs in a launched coroutine. Several pushes within 650 ms collapse into
     * one debounced pop that sees all of them.
     */
    override fun pushAction(action: BasketAction) {
        LogHandler.debug("pushing ${action} to ${basketActionStack.value}")
        this.basketActionStack.value = this.basketActionStack.value + action
        launch(coroutineHandler) {
            this@BasketStoreImp.needAPop.emit(this@BasketStoreImp.needAPop.value + 1)
        }
    }

    /**
     * Returns the job running the action so popActions can chain on its completion. Actions that
     * need a basket end silently when the state holds none.
     */
    override fun dispatch(action: BasketAction): Job {
        when (action) {
            is BasketAction.RefreshBasket -> {
                val posId = pointOfSaleStore.posId
                LogHandler.info("[Miam] RefreshBasket  [posId : $posId]")
                if (posId == null) {
                    // Without a point of sale there is nothing to fetch, and the returned job is
                    // already finished.
                    return ExecutorHelper.emptyJob()
                }
                return launch(coroutineHandler) {
                    val basket = basketRepo.getCurrentBasketFromPos(posId)
                    LogHandler.info("will set basket after refresh")
                    setBasket(basket)
                }
            }
            is BasketAction.ConfirmBasket -> return launch(coroutineHandler) {
                val basket = this@BasketStoreImp.state.value.basket ?: return@launch
                confirmBasket(basket, action.price)
                // The reset is queued rather than run here, so it starts only after this job
                // completes and isProcessing is cleared.
                pushAction(BasketAction.ResetBasket)
                basketNotifier.push(BasketNotification.BasketConfirmed)
            }
            is BasketAction.RemoveRecipes -> return launch(coroutineHandler) {
                val basket = this@BasketStoreImp.state.value.basket ?: return@launch
                val updatedBasket = RemoveRecipesUseCase().invoke(RemoveRecipesUseCaseInput(basket, action.recipesId)).await()
                setBasket(updatedBasket)
                basketNotifier.push(BasketNotification.RecipesRemoved(basket = updatedBasket))
            }
            is BasketAction.AddRecipesWithIngredients -> return launch(coroutineHandler) {
                val basket = this@BasketStoreImp.state.value.basket ?: return@launch
                val updatedBasket = AddRecipesUseCase().invoke(AddRecipeUseCaseInput(basket, action.recipes, withoutIngredients = false)).await()
                setBasket(updatedBasket)
                System.out.println("entriesTest AddRecipesWithIngredients")
                basketNotifier.push(BasketNotification.RecipesAdded(basket = updatedBasket))
            }
            is BasketAction.AddRecipesWithoutIngredients -> return launch(coroutineHandler) {
                val basket = this@BasketStoreImp.state.value.basket ?: return@launch
                val updatedBasket = AddRecipesUseCase().invoke(AddRecipeUseCaseInput(basket, action.recipes)).await()
                setBasket(updatedBasket)
                System.out.println("entriesTest AddRecipesWithoutIngredients ${updatedBasket.relationships?.basketEntries?.data?.size}")
                basketNotifier.push(BasketNotification.RecipesAdded(basket = updatedBasket))
            }
            is BasketAction.UpdateRecipes -> return launch(coroutineHandler) {
                val basket = this@BasketStoreImp.state.value.basket ?: return@launch
                val updatedBasket = UpdateRecipesUseCase().invoke(UpdateRecipesUseCaseInput(basket, action.recipes)).await()
                setBasket(updatedBasket)
                basketNotifier.push(BasketNotification.RecipesUpdated(basket = updatedBasket))
            }
            is BasketAction.ResetBasket -> return launch(coroutineHandler) {
                val basket = ResetBasketUseCase().invoke().await()
                basket?.let {
                    setBasket(it)
                } ?: LogHandler.error("Reset basket with POS incorrect or not set}")
            }
            is BasketAction.UpdateBasketEntriesDiff -> {

                LogHandler.info("got entry to remove : ${action.basketEntriesDiff}")


                // Zero deltas are dropped before any event or request. Ids missing from the
                // current entries map to null and are discarded too, so only real changes reach
                // the repository.
                val alterQties = action.basketEntriesDiff.filter {
                    it.deltaQty != 0
                }
                val newEntries = alterQties.mapNotNull { aqbe ->
                    this.alterQuantityAnalyticsEvent(aqbe)
                    this.alteredEntries(aqbe, this.entries)
                }

                // New quantities were computed synchronously from the entries at dispatch time;
                // only the repository calls run in the coroutine.
                return launch(coroutineHandler) {
                    val basket = updateBasketEntries(newEntries)

                    basket?.let {
                        setBasket(it)
                    }
                }
            }
        }

    }

    private fun alterQuantityAnalyticsEvent(alterQty: AlterQuantityBasketEntry) {
        // The entry is looked up in the shared instance's basket; no event is sent when its id is
        // absent.
        BasketStoreImp.basket?.basket?.relationships?.basketEntries?.data?.find {
            it.id == alterQty.id
        }?.let { entry ->
            MiamDI.analyticsService.sendEvent(
                type = "entry.change-quantity",
                url = "",
                props = Analytics.PlausibleProps(
                    "",
                    paywallName = entry.name,
                    product0ProductId = entry.relationships?.selectedItem?.data?.id,
                    product0ProductEan = entry.relationships?.selectedItem?.data?.attributes?.ean,
                    product0Quantity = alterQty.deltaQty.toString(),
                )
            )
        }
    }

    /**
     * New quantity is the current quantity plus the delta: current 2 with delta -1 gives 1. A null
     * quantity counts as 0, so a delta of 3 gives 3. Null attributes throw, and an unknown id
     * returns null.
     */
    private fun alteredEntries(alterQty: AlterQuantityBasketEntry, basketEntries: List<BasketEntry>): BasketEntry? {
        val newEntry = basketEntries.find {
            it.id == alterQty.id
        }?.let { basketEntry ->
            val currentQuantity = (basketEntry.attributes
                ?: error("basketEntryAttributes is null in alteredEntries of BasketEntryStoreImp")).quantity

            basketEntry.updateQuantity(alterQty.deltaQty + (currentQuantity ?: 0))
        }
        return newEntry
    }

    private fun listenToStack() {
        launch(coroutineHandler) {
            // A value passes only after 650 ms without a newer one, and each value that passes
            // triggers one popActions call.
            this@BasketStoreImp.needAPop.debounce(650).collect(PopActionsCollector(this@BasketStoreImp))
        }
    }

    /**
     * Internal so that PopActionsCollector can call it.
     */
    internal fun popActions() {
        var stackCopy = this.basketActionStack.value.toMutableList()
        LogHandler.debug("Will try to pop actions with ${stackCopy} while isProcessing is ${this.isProcessing}")
        if (stackCopy.isNotEmpty() && !this.isProcessing) {
            this.isProcessing = true
            this.basketActionStack.value = listOf()
            // Merging happens before the first action is removed, so the dispatched action may
            // carry several queued requests at once.
            stackCopy = this.mergeAction(stackCopy)

            // The completion callback runs whether the job succeeds, fails or is cancelled, so the
            // queue always resumes.
            this.dispatch(stackCopy.removeAt(0)).invokeOnCompletion {
                if (stackCopy.isEmpty()) {
                    this.state.value.basket?.apply { basketNotifier.push(BasketNotification.BasketReloaded(this)) }
                }
                // Requeues the rest of this batch and clears isProcessing.
                addBackRemainingActionsAndPopAgain(stackCopy)
            }
        }


    }

    private fun mergeAction(actions: MutableList<BasketAction>): MutableList<BasketAction> {
        // Merges only while the first two actions share a class. For example, [AddWithout(a),
        // AddWithout(b), Remove(c)] becomes [AddWithout(a, b), Remove(c)]. UpdateRecipes and any
        // kind without a merge branch are never combined.
        if (actions.size == 1 || actions[0]::class != actions[1]::class || actions[0] is BasketAction.UpdateRecipes) {
            return actions
        }

        return when (actions[0]) {
            is BasketAction.AddRecipesWithIngredients -> this.mergeAddRecipesWithIngredientsAction(actions)
            is BasketAction.AddRecipesWithoutIngredients -> this.mergeAddRecipesWithoutIngredientsAction(actions)
            is BasketAction.RemoveRecipes -> this.mergeRemoveRecipesAction(actions)
            else -> actions
        }
    }

    private fun mergeRemoveRecipesAction(actions: MutableList<BasketAction>): MutableList<BasketAction> {
        // The first two actions are replaced by one whose list is their concatenation in order;
        // duplicates are kept. Recursing then folds a third matching action, and so on.
        val firstElemRecipeList = (actions.removeAt(0) as BasketAction.RemoveRecipes).recipesId
        val secondElemRecipeList = (actions.removeAt(0) as BasketAction.RemoveRecipes).recipesId

        val mergedRecipeList = firstElemRecipeList.toMutableList()
        mergedRecipeList.addAll(secondElemRecipeList)

        actions.add(0, BasketAction.RemoveRecipes(mergedRecipeList))

        return this.mergeAction(actions)
    }

    private fun mergeAddRecipesWithIngredientsAction(actions: MutableList<BasketAction>): MutableList<BasketAction> {
        val firstElemRecipeList = (actions.removeAt(0) as BasketAction.AddRecipesWithIngredients).recipes
        val secondElemRecipeList = (actions.removeAt(0) as BasketAction.AddRecipesWithIngredients).recipes

        val mergedRecipeList = firstElemRecipeList.toMutableList()
        mergedRecipeList.addAll(secondElemRecipeList)

        actions.add(0, BasketAction.AddRecipesWithIngredients(mergedRecipeList))

        return this.mergeAction(actions)
    }

    private fun mergeAddRecipesWithoutIngredientsAction(actions: MutableList<BasketAction>): MutableList<BasketAction> {
        val firstElemRecipeList = (actions.removeAt(0) as BasketAction.AddRecipesWithoutIngredients).recipes
        val secondElemRecipeList = (actions.removeAt(0) as BasketAction.AddRecipesWithoutIngredients).recipes

        val mergedRecipeList = firstElemRecipeList.toMutableList()
        mergedRecipeList.addAll(secondElemRecipeList)

        actions.add(0, BasketAction.AddRecipesWithoutIngredients(mergedRecipeList))

        return this.mergeAction(actions)
    }

    private fun addBackRemainingActionsAndPopAgain(remainingActions: List<BasketAction>) {
        // Leftovers go in front of actions pushed during processing, so the original order holds.
        val newStack = remainingActions.plus(this.basketActionStack.value)
        LogHandler.debug("remaing ${remainingActions} added back for a new stack $newStack")
        this.basketActionStack.value = newStack
        // Cleared before the new pop is scheduled, so the next debounced pop is able to take the
        // queue.
        this.isProcessing = false
        launch(coroutineHandler) {
            this@BasketStoreImp.needAPop.emit(this@BasketStoreImp.needAPop.value + 1)
        }
    }

    /**
     * Sends one request per entry in parallel and waits for all of them. If any request throws,
     * awaitAll throws and no basket is returned. Results are applied in input order onto the
     * basket read at the start of the call; with no basket stored, the result is null.
     */
    private suspend fun updateBasketEntries(basketEntries: List<BasketEntry>): Basket? {
        var response: Basket? = this.state.value.basket
        val jobs = basketEntries.map {
            async {
                updateBasketEntry(it)
            }
        }

        val results = jobs.awaitAll()

        for (result in results)
            response = response?.updateBasketEntry(result)

        return response
    }

    private suspend fun updateBasketEntryStatus(
        basketEntry: BasketEntry,
        status: String
    ): BasketEntry {
        // The status is applied locally first, and then the updated entry is saved through the
        // repository.
        val updatedBasketEntry: BasketEntry = basketEntry.updateStatus(status)
        return this.updateBasketEntry(updatedBasketEntry)
    }

    private suspend fun updateBasketEntry(
        basketEntry: BasketEntry
    ): BasketEntry {
        return basketEntryRepo.updateBasketEntry(
            basketEntry = basketEntry
        )
    }

    private suspend fun confirmBasket(basket: Basket, price: String) {
        // Analytics values come from the basket before the update, so revenueAmount is the
        // pre-confirmation total.
        val analyticsData = with(basket.attributes!!) {
            Analytics.PlausibleProps(
                revenueAmount = totalPrice,
                cartPrice = price,
                cartPosId = pointOfSaleStore.posId.toString(),
                cartPosIdWithPrice = pointOfSaleStore.posId + "#" + price,
            )
        }

        val confirmedBasket = basket.copy(attributes = basket.attributes!!.copy(confirmed = true))

        val updatedBasket = basketRepo.updateBasket(confirmedBasket)
        // Without a token returned by the server, no analytics event or supplier notification is
        // sent.
        if(updatedBasket.attributes!!.token == null) {
            return
        }
        analyticsService.sendEvent(type = "basket.confirmed", url = "", props = analyticsData)
        val token = updatedBasket.attributes!!.token!!
        supplierRepositoryImp.notifyConfirmBasket(token)
        // Confirm is notified before paid, and paid carries the confirmed price.
        supplierRepositoryImp.notifyPaidBasket(token, price)
    }

    override fun addEmptyRecipeToBasket(recipeId: String, basket: Basket) {
        // Replaces the state directly without going through the action queue, and pushes
        // RecipesAdded but neither BasketInit nor BasketReloaded.
        this.state.value = this.state.value.copy(basket = basket)
        this.basketNotifier.push(BasketNotification.RecipesAdded(basket = basket))
    }
}
