/*
 * Resets the comparator store at once. Then, in a main-scope coroutine, it asks the repository for
 * a fresh basket for the current point of sale and returns that basket as a Deferred. When a
 * basket comes back, the code logs its new id, sends a recipe.reset analytics event and pushes a
 * BasketReset notification, in that order. The Deferred completes with null when no point of sale
 * id is set.
 */
package com.pelnelor.core.usecase.basket

import com.pelnelor.core.base.useCase.UseCase
import com.pelnelor.core.data.repository.basket.BasketRepository
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.Basket
import com.pelnelor.core.notifier.Notifier
import com.pelnelor.core.notifier.basket.BasketNotification
import com.pelnelor.core.services.Analytics
import com.pelnelor.core.store.PointOfSaleStore
import com.pelnelor.core.store.basketComparator.BasketComparatorStore
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async

internal class ResetBasketUseCase(
  private val basketRepository: BasketRepository = MiamDI.basketRepository,
  private val pointOfSaleStore: PointOfSaleStore = MiamDI.pointOfSaleStore,
  private val analyticsService: Analytics = MiamDI.analyticsService,
  private val basketComparatorStore: BasketComparatorStore = MiamDI.basketComparatorStore,
  private val basketNotifier: Notifier<BasketNotification> = MiamDI.basketNotifier,
) : UseCase<Deferred<Basket?>>,
  CoroutineScope by MainScope() {

  private val coroutineHandler = CoroutineExceptionHandler { _, exception ->
    LogHandler.error("Miam error in SetSupplierUseCase $exception")
  }

  override fun invoke(): Deferred<Basket?> {
    // This runs before the coroutine starts, so the comparator is cleared even when there is no
    // point of sale or the repository reset fails.
    basketComparatorStore.reset()

    return async(coroutineHandler) {
      // Without a point of sale there is no basket to reset
      pointOfSaleStore.getPosId()?.let { posId ->
        basketRepository.resetBasket(posId).also { basket ->
          LogHandler.debug("Reset basket with posId $posId and new basketId ${basket.id}")
          analyticsService.sendEvent("recipe.reset", "", Analytics.PlausibleProps())
          // Listeners get the same basket that the Deferred completes with, because also passes
          // the repository result through unchanged.
          basketNotifier.push(BasketNotification.BasketReset(basket))
        }
      }
    }
  }
}
