/*
 * Fetches the current basket for the stored point of sale on the main scope and returns it as a
 * Deferred. A missing point-of-sale id or basket makes error() throw IllegalStateException inside
 * the async block, which completes the Deferred exceptionally instead of yielding null.
 */
package com.pelnelor.core.usecase.basket

import com.pelnelor.core.base.useCase.UseCase
import com.pelnelor.core.data.repository.basket.BasketRepository
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.Basket
import com.pelnelor.core.store.PointOfSaleStore
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async

class ReloadBasketUseCase(
    private val pointOfSaleStore: PointOfSaleStore = MiamDI.pointOfSaleStore,
    private val basketRepository: BasketRepository = MiamDI.basketRepository,
) : UseCase<Deferred<Basket>>, CoroutineScope by MainScope() {

    private val coroutineHandler = CoroutineExceptionHandler { _, throwable ->
        LogHandler.error("Miam error in ReloadBasketUseCase $throwable")
    }

    override fun invoke() = async(coroutineHandler) {
        // A point-of-sale id must already be stored before the repository is queried.
        val posId = pointOfSaleStore.getPosId() ?: error("PosId not found in AddProductUseCase()")
        // A null result from the repository is treated like a missing id, so the Deferred fails
        // rather than returning null.
        val basket = basketRepository.getCurrentBasketFromPos(posId)
            ?: error("Current basket not found in AddProductUseCase()")
        basket
    }
}
