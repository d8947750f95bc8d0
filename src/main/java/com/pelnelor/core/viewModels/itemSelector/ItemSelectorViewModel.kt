/*
 * Runs an item-selection screen. UI events load an ingredient's candidate items, pass a chosen
 * item id to a callback kept in state, update the search query, or reset the state. Loading by
 * ingredient id first fills in the ingredient details and the selection callback, then the item
 * list. For a substitution, that list leaves out the item already selected. Search text goes into
 * a MutableStateFlow, which a listener registered at construction debounces and turns into item
 * list updates.
 */
package com.pelnelor.core.viewModels.itemSelector

import com.pelnelor.core.base.mvi.BaseViewModel
import com.pelnelor.core.base.mvi.BasicUiState
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.Item
import com.pelnelor.core.usecase.ItemSelector.FetchItemsFromIngredientIdUseCase
import com.pelnelor.core.usecase.ItemSelector.FetchItemsFromSearchUseCase
import com.pelnelor.core.usecase.ItemSelector.FetchItemsFromSearchUseCaseInput
import com.pelnelor.core.usecase.ItemSelector.FetchProductFromItemSelectorUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class ItemSelectorViewModel : BaseViewModel<ItemSelectorContract.Event, ItemSelectorContract.State, ItemSelectorContract.Effect>() {

    /**
     * Holds the latest query. A StateFlow does not emit when it is set to the value it already
     * holds, so repeating the same query does not fetch again.
     */
    private val searchString = MutableStateFlow("")

    private val coroutineHandler = CoroutineExceptionHandler { _, exception ->
        LogHandler.error("Miam error in ItemSelectorViewModel $exception")
    }
    /**
     * Set from the fetched product data on each ingredient load. setDefaultState does not clear
     * it.
     */
    var recipeId: String? = null

    // Must run after the properties above are initialised, since the listener uses them.
    init {
        registerListeners()
    }

    override fun registerListeners() {
        addListener(SEARCH, listenToSearch())
    }

    override fun createInitialState() = ItemSelectorContract.State(BasicUiState.Loading)

    override fun handleEvent(event: ItemSelectorContract.Event) {
        when (event) {
            is ItemSelectorContract.Event.InitWithIngredientId -> initWithIngredientId(event.ingredientId)
            is ItemSelectorContract.Event.SelectItem -> selectProduct(event.item)
            is ItemSelectorContract.Event.Search -> searchString.value = event.searchString
            is ItemSelectorContract.Event.ReturnToDetail -> setDefaultState()
        }
    }

    private fun initWithIngredientId(ingredientId: String) {
        // Skips the reload when this ingredient is already loaded. setDefaultState resets
        // ingredientId, so the same ingredient loads again after ReturnToDetail.
        if (currentState.ingredientId == ingredientId) {
            return
        }
        launch(coroutineHandler) {
            val data = FetchProductFromItemSelectorUseCase().invoke(ingredientId)
            recipeId = data.recipeId
            // This update happens before the items are fetched, so the ingredient details appear
            // while items are still Loading.
            setState {
                copy(
                    selectedItem = if (data.isASubstitution) data.basketEntry.relationships?.selectedItem?.data else null,
                    ingredientId = data.ingredientId,
                    ingredientName = data.ingredientName,
                    ingredientQuantity = data.ingredientQuantity,
                    ingredientUnit = data.ingredientUnit,
                    guestCount = data.guestCount,
                    defaultRecipeGuest = data.defaultRecipeGuest,
                    onItemSelected = { data.updateProductFromItemSelector.invoke(it) }
                )
            }

            val itemsResponse = FetchItemsFromIngredientIdUseCase().invoke(ingredientId).await()
            val selectedItemId = if (data.isASubstitution) data.basketEntry.relationships?.selectedItem?.data?.id else null
            // For a substitution whose selected item id is "a", a response of [a, b] becomes [b].
            // Otherwise the list is kept whole, and an empty result maps to Empty.
            val itemList = itemsResponse.filter { item ->
                !data.isASubstitution || item.id != selectedItemId
            }
            setState {
                copy(
                    items = if (itemList.isEmpty()) BasicUiState.Empty else BasicUiState.Success(itemList)
                )
            }
        }
    }

    private fun listenToSearch(): Job {
        return launch(coroutineHandler) {
            searchString
                .debounce(DEBOUNCE_TIME)
                .collect { search ->
                    if (search.length < MIN_SEARCH_CHAR_COUNT) return@collect
                    setState { copy(items = BasicUiState.Loading) }
                    try {
                        // Reads ingredientId from the state as it is when the debounced query
                        // fires.
                        val result = FetchItemsFromSearchUseCase()
                            .invoke(FetchItemsFromSearchUseCaseInput(search, currentState.ingredientId)).await()
                        setState { copy(items = if (result.isEmpty()) BasicUiState.Empty else BasicUiState.Success(result)) }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        LogHandler.error("Miam error in ItemSelectorViewModel $e")
                        setState { copy(items = BasicUiState.Empty) }
                    }
                }
        }
    }

    private fun selectProduct(item: Item) {
        // Calls the callback stored by initWithIngredientId. After setDefaultState it does
        // nothing.
        currentState.onItemSelected.invoke(item.id)
    }

    private fun setDefaultState() {
        setState {
            copy(
                items = BasicUiState.Loading,
                selectedItem = null,
                ingredientId = "",
                ingredientName = "",
                ingredientQuantity = 0,
                ingredientUnit = "",
                onItemSelected = { }
            )
        }
        // Clearing the query makes getEmptyState report NO_SUBSTITUTE_PRODUCTS. No search runs,
        // because the empty query is below the minimum length.
        searchString.value = ""
    }

    fun getEmptyState(): ItemSelectorEmptyStates {
        // Checks the raw query, so a one-character query that never triggered a search still gives
        // NO_RESULTS_AFTER_SEARCH.
        return if (searchString.value.length > 0) {
            ItemSelectorEmptyStates.NO_RESULTS_AFTER_SEARCH
        } else {
            ItemSelectorEmptyStates.NO_SUBSTITUTE_PRODUCTS
        }
    }


    companion object {
        private const val MIN_SEARCH_CHAR_COUNT = 2
        /**
         * Debounce window in milliseconds.
         */
        private const val DEBOUNCE_TIME = 500L
        /**
         * Key under which the search job is registered with addListener.
         */
        private const val SEARCH = "SEARCH"
    }
}
