/*
 * Fetches the items for an ingredient id asynchronously on the main scope and resolves each item's
 * price through FetchItemPriceUseCase before the returned Deferred completes.
 */
package com.pelnelor.core.usecase.ItemSelector

import com.pelnelor.core.base.useCase.ParameterisedUseCase
import com.pelnelor.core.data.repository.item.ItemRepository
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.Item
import com.pelnelor.core.usecase.item.FetchItemPriceUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async

class FetchItemsFromIngredientIdUseCase(
    private val itemRepository: ItemRepository = MiamDI.itemRepository,
) : ParameterisedUseCase<String, Deferred<List<Item>>>, CoroutineScope by MainScope() {

    override fun invoke(input: String): Deferred<List<Item>> {
        // A repository or price failure is kept in the returned Deferred and rethrown to whoever
        // awaits it.
        return async(coroutineHandler) {
            val items = itemRepository.fetchWithIngredientId(ingredientId = input)
            // Each item's price is fetched one after the other before the list is returned
            items.map { item ->
                FetchItemPriceUseCase().invoke(item).await()
            }
        }
    }

    private val coroutineHandler = CoroutineExceptionHandler { _, throwable ->
        LogHandler.error("Miam error in FetchItemsFromSearchUseCase $throwable")
    }
}
