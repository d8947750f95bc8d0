/*
 * Computes a recipe's price as a Deferred Double, started with async on this MainExecutor. It
 * returns the summed price of the recipe's active entries in the current basket when that sum is
 * nonzero. Otherwise it needs a point-of-sale id from PointOfSaleStore and asks PricingRepository
 * for the price at the requested guest count.
 */
package com.pelnelor.core.usecase.price

import com.pelnelor.core.base.executor.MainExecutor
import com.pelnelor.core.base.useCase.ParameterisedUseCase
import com.pelnelor.core.data.repository.price.PricingRepository
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.helpers.active
import com.pelnelor.core.helpers.forRecipe
import com.pelnelor.core.helpers.price
import com.pelnelor.core.store.PointOfSaleStore
import com.pelnelor.core.store.basket.BasketStore
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class OnGetPriceAsyncUseCase(
    private val basketStore: BasketStore = MiamDI.basketStore,
    private val pricingRepository: PricingRepository = MiamDI.pricingRepository,
    private val pointOfSaleStore: PointOfSaleStore = MiamDI.pointOfSaleStore,
) : MainExecutor(),
    ParameterisedUseCase<OnGetPriceAsyncUseCaseInput, Deferred<Double>> {
    private val coroutineHandler = CoroutineExceptionHandler { _, throwable ->
        LogHandler.error("Miam error in Pricing  $throwable ${throwable.stackTraceToString()}")
    }

    override fun invoke(input: OnGetPriceAsyncUseCaseInput): Deferred<Double> {
        return async(coroutineHandler) {
            val basket = basketStore.basket

            // Prefer the price already known from the active basket entries of this recipe
            if (basket != null && basket.hasRecipe(input.recipeId)) {
                val totalPrice = basketStore.entries.active().forRecipe(
                    input.recipeId
                ).price()

                // A total of 0.0 is not returned here; the code falls through to the repository
                // lookup instead.
                if (totalPrice != 0.0) {
                    return@async totalPrice
                }
            }

            // Without a selected point of sale no lookup is made and the result is 0.0, the value
            // the basket path declines to return.
            val pointOfSaleStoreId = pointOfSaleStore.state.value.idPointOfSale ?: run {
                return@async 0.0
            }

            pricingRepository.getRecipePrice(
                recipeId = input.recipeId,
                posId = pointOfSaleStoreId,
                serves = input.guestCount,
            ).price
        }
    }

    companion object {
        /**
         * Shared instance built once when the companion initialises, from the same MiamDI objects
         * as the constructor defaults.
         */
        public val create = OnGetPriceAsyncUseCase(MiamDI.basketStore, MiamDI.pricingRepository, MiamDI.pointOfSaleStore)
    }
}
