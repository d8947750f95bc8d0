/*
 * Switches the active price book key. A main-scope coroutine copies the stored basket with the new
 * key in its attributes and passes it to the basket repository. It then asks the store to refresh
 * the basket, records the key in the environment, and resets local item prices.
 */
package com.pelnelor.core.usecase.basket

import com.pelnelor.core.base.useCase.ParameterisedUseCase
import com.pelnelor.core.data.repository.basket.BasketRepositoryImp
import com.pelnelor.core.data.repository.item.ItemRepository
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.store.Environment
import com.pelnelor.core.store.basket.BasketAction
import com.pelnelor.core.store.basket.BasketStore
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SetPriceBookKeyUseCase(
    private val basketRepositoryImp: BasketRepositoryImp = MiamDI.basketRepository,
    private val basketStore: BasketStore = MiamDI.basketStore,
    private val environment: Environment = MiamDI.environment,
    private val itemRepository: ItemRepository = MiamDI.itemRepository
) : ParameterisedUseCase<String, Unit>, CoroutineScope by MainScope() {

    /**
     * Failures in the launched coroutine are logged here, so they do not escape the coroutine.
     */
    private val coroutineHandler = CoroutineExceptionHandler { _, exception ->
        LogHandler.error("Miam error in BudgetPlannerViewModel view $exception")
    }

    override fun invoke(input: String) {
        launch(coroutineHandler) {
            // With no basket or no attributes, the coroutine ends quietly and leaves the
            // environment price book and item prices unchanged.
            val basket = basketStore.basket ?: return@launch
            val basketAttributes = basket.attributes ?: return@launch
            val updatedBasket =
                basket.copy(attributes = basketAttributes.copy(priceBookKey = input))

            // The steps run in sequence, so if the update throws, the refresh, the environment
            // change and the price reset are all skipped.
            basketRepositoryImp.updateBasket(updatedBasket)
            basketStore.dispatch(BasketAction.RefreshBasket)
            environment.priceBook = input
            itemRepository.resetLocalItemPrice()

        }
    }
}
