/*
 * Runs an item search asynchronously on the main scope, passing the search text and ingredient id
 * from its input to the repository and returning a Deferred of the resulting items.
 */
package com.pelnelor.core.usecase.ItemSelector

import com.pelnelor.core.base.useCase.ParameterisedUseCase
import com.pelnelor.core.data.repository.item.ItemRepository
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.Item
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async

class FetchItemsFromSearchUseCase(
    private val itemRepository: ItemRepository = MiamDI.itemRepository,
) : ParameterisedUseCase<FetchItemsFromSearchUseCaseInput, Deferred<List<Item>>>,
    CoroutineScope by MainScope() {
    /**
     * Unlike the ingredient id use case, no price lookup is done here, so the repository's list is
     * returned as it is.
     */
    override fun invoke(input: FetchItemsFromSearchUseCaseInput): Deferred<List<Item>> {
        return async(coroutineHandler) {
            itemRepository.search(
                search = input.search,
                ingredientId = input.ingredientId,
            )
        }
    }

    private val coroutineHandler = CoroutineExceptionHandler { _, throwable ->
        LogHandler.error("Miam error in FetchItemFromSearchUseCase $throwable")
    }
}
