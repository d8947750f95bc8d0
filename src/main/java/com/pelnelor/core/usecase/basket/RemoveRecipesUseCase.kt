/*
 * Removes a list of recipes from a basket through the repository, inside a main-scope coroutine,
 * and returns the updated basket as a Deferred that the caller awaits. Analytics events are sent
 * only after the repository call returns, so a removal that fails sends none.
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

internal class RemoveRecipesUseCase(
  private val basketRepository: BasketRepository = MiamDI.basketRepository,
  private val analyticsService: Analytics = MiamDI.analyticsService) :
  ParameterisedUseCase<RemoveRecipesUseCaseInput, Deferred<Basket>>,
  CoroutineScope by MainScope() {

  private val coroutineHandler = CoroutineExceptionHandler { _, exception ->
    LogHandler.error("Miam error in AddRecipeToGroceriesListUseCase $exception")
  }

  /**
   * Returns at once. The repository call and the events run later in the coroutine, so callers
   * read the basket through await.
   */
  override fun invoke(input: RemoveRecipesUseCaseInput): Deferred<Basket> =
    async(coroutineHandler) {
      // An empty id list still calls the repository, but it sends no event.
      basketRepository.removeRecipesFromBasket(
        input.basket.id,
        input.recipesIdToRemove
      ).also {
        // One analytics event per removed recipe
        input.recipesIdToRemove.forEach { recipeId ->
          analyticsService.sendEvent(
            "recipe.remove",
            "",
            Analytics.PlausibleProps(recipeId)
          )
        }
      }
    }
}
