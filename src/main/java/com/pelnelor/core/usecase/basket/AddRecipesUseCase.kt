/*
 * Adds recipes to a basket on the main scope and returns the resulting basket as a Deferred.
 * Recipes already in the basket are filtered out by id. If none remain, the input basket comes
 * back unchanged. Otherwise the repository's returned basket is used, its recipe count is pushed
 * to the notifier, and analytics events are sent.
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

class AddRecipesUseCase(
    private val basketRepository: BasketRepository = MiamDI.basketRepository,
    private val analyticsService: Analytics = MiamDI.analyticsService
) : ParameterisedUseCase<AddRecipeUseCaseInput, Deferred<Basket>>,
    CoroutineScope by MainScope() {

    private val coroutineHandler = CoroutineExceptionHandler { _, throwable ->
        LogHandler.error("Miam error in AddRecipeToGroceriesListUseCase $throwable")
    }

    override fun invoke(input: AddRecipeUseCaseInput) = async(coroutineHandler) {
        // Only recipes not already in the basket are sent to the repository
        val newRecipes = input.recipeToAdd.filter { !input.basket.hasRecipe(it.id.toString()) }

        // No repository call, count push or analytics happens when every recipe is already
        // present, e.g. adding [A] to a basket already holding A.
        if (newRecipes.isEmpty()) return@async input.basket

        val basket = basketRepository.addRecipesToBasket(input.basket.id, newRecipes, input.withoutIngredients)
        basket.attributes?.recipesInfos?.let { MiamDI.recipeCountNotifier.push(it.size) }
        // This iterates input.recipeToAdd rather than newRecipes, so one recipe.add event goes out
        // per requested recipe, including any filtered out above.
        input.recipeToAdd.forEach {
            analyticsService.sendEvent(
                "recipe.add", "", Analytics.PlausibleProps(recipeSlug = it.id.toString())
            )
        }
        basket
    }
}
