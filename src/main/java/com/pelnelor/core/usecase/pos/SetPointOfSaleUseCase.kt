/*
 * Switches the active point of sale from an external id. If the store already reports that point
 * of sale, nothing happens. Otherwise a coroutine on the main scope looks up the point of sale for
 * the environment's supplier. When one is found, its id is written to the repository object and
 * the store, and the basket is refreshed. When none is found, the store is cleared and the basket
 * comparator is reset. Failures in the lookup are only logged.
 */
package com.pelnelor.core.usecase.pos

import com.pelnelor.core.base.useCase.ParameterisedUseCase
import com.pelnelor.core.data.repository.pointOfSale.PointOfSaleRepository
import com.pelnelor.core.data.repository.pointOfSale.PointOfSaleRepositoryImp
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.store.Environment
import com.pelnelor.core.store.PointOfSaleAction
import com.pelnelor.core.store.PointOfSaleStore
import com.pelnelor.core.store.basket.BasketAction
import com.pelnelor.core.store.basket.BasketStore
import com.pelnelor.core.store.basketComparator.BasketComparatorStore

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SetPointOfSaleUseCase(
    private val pointOfSaleStore: PointOfSaleStore = MiamDI.pointOfSaleStore,
    private val pointOfSaleRepository: PointOfSaleRepository = MiamDI.pointOfSaleRepository,
    private val basketComparatorStore: BasketComparatorStore = MiamDI.basketComparatorStore,
    private val basketStore: BasketStore = MiamDI.basketStore,
    private val environment: Environment = MiamDI.environment
) : ParameterisedUseCase<String, Unit>, CoroutineScope by MainScope() {

    /**
     * Catches exceptions thrown in the launched lookup, so they are logged rather than propagated.
     */
    private val coroutineHandler = CoroutineExceptionHandler { _, exception ->
        LogHandler.error("Miam error in SetPointOfSaleUseCase $exception")
    }

    override operator fun invoke(input: String) {
        if (pointOfSaleStore.samePos(input)) return
        launch(coroutineHandler) {
            pointOfSaleRepository
                .getPosFormExtId(
                    extId = input,
                    supplierId = environment.supplierId
                )
                ?.let { pos ->
                    PointOfSaleRepositoryImp.pointOfSale = pos.id
                    pointOfSaleStore dispatch PointOfSaleAction.SetPos(id = pos.id, posExtId = input)
                    // The refresh is pushed only after both the repository object and the store
                    // hold the new id.
                    basketStore.pushAction(BasketAction.RefreshBasket)
                } ?: kotlin.run {
                    pointOfSaleStore dispatch PointOfSaleAction.SetPos(id = "", posExtId = "")
                    basketComparatorStore.reset()
                }
        }
    }
}
