/*
 * Updates recipes in a basket asynchronously. A main-scope coroutine asks the repository to update
 * the given recipes for the basket's id, sends one analytics event per recipe, and completes the
 * returned Deferred with the repository's basket.
 */
package com.pelnelor.core.usecase.basket

import com.pelnelor.core.base.useCase.ParameterisedUseCase
import com.pelnelor.core.data.repository.basket.BasketRepository
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.Basket
import com.pelnelor.core.services.Analytics
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async

class UpdateRecipesUseCase(
    private val basketRepository: BasketRepository = MiamDI.basketRepository,
    private val analyticsService: Analytics = MiamDI.analyticsService
) : ParameterisedUseCase<UpdateRecipesUseCaseInput, Deferred<Basket>>,
    CoroutineScope by MainScope() {

    /**
     * If the repository call fails, the returned Deferred completes exceptionally, and awaiting it
     * rethrows the error.
     */
    private val coroutineHandler =
        CoroutineExceptionHandler { _, exception ->
            LogHandler.error("Miam error in UpdateRecipesUseCase $exception")
        }

    override fun invoke(input: UpdateRecipesUseCaseInput): Deferred<Basket> {
        return async(coroutineHandler) {
            val basket =
                basketRepository.updateRecipesInBasket(input.basket.id, input.recipesToUpdate)

            // Events go out only after the update returns, one per entry and keyed by recipe id;
            // an empty list sends none.
            input.recipesToUpdate.forEach {
                analyticsService.sendEvent(
                    "recipe.change-guests",
                    "",
                    Analytics.PlausibleProps(it.id.toString())
                )
            }

            basket
        }
    }
}
