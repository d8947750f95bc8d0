/*
 * Makes sure a recipe is in the current basket, then asks the product view models to add their
 * pending selections. The work runs in a coroutine on a main-thread scope owned by the use case,
 * so invoke returns before anything is added. Failures, including a missing basket, are logged by
 * coroutineHandler instead of reaching the caller.
 */
package com.pelnelor.core.usecase.dynamicRecipeDetail

import com.pelnelor.core.base.useCase.ParameterisedUseCase
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.Basket
import com.pelnelor.core.model.RecipeInfos
import com.pelnelor.core.store.basket.BasketStore
import com.pelnelor.core.usecase.basket.AddRecipeUseCaseInput
import com.pelnelor.core.usecase.basket.AddRecipesUseCase
import com.pelnelor.core.viewModels.product.ProductContract
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AddAllRemainingProductsUseCase(
    private val basketStore: BasketStore = MiamDI.basketStore
) : ParameterisedUseCase<AddAllRemainingIngredientsUseCaseInput, Unit>, CoroutineScope by MainScope() {

    /**
     * Wraps the id and guest count in one RecipeInfos; recipeId.toInt() throws on a non-numeric
     * id, and that error ends up in the handler.
     */
    private fun addRecipe(basket: Basket, recipeId: String, guests: Int): Deferred<Basket> {
        return AddRecipesUseCase().invoke(
            AddRecipeUseCaseInput(
                basket,
                listOf(RecipeInfos(recipeId.toInt(), guests))
            )
        )
    }

    val coroutineHandler = CoroutineExceptionHandler { _, err ->
        LogHandler.error("Miam error in AddAllRemainingProductsUseCase $err")
    }

    override fun invoke(input: AddAllRemainingIngredientsUseCaseInput) {
        launch(coroutineHandler) {
            val currentBasket = basketStore.state.value.basket
                ?: error("No basket found in AddAllRemainingProductsUseCase")

            // The recipe add is awaited before any product event is sent, so the products are
            // added after the recipe.
            if (currentBasket.hasRecipe(input.recipeId).not()) {
                basketStore.setBasket(addRecipe(currentBasket, input.recipeId, input.guests).await())
            }
            // Only entries still flagged initial that also have a selected item get an AddProduct
            // event; the others are left alone.
            input.productsViewModel
                .filter { it.currentState.basketEntry?.isInitial == true && it.currentState.basketEntry?.selectedItem != null }
                .forEach { it.setEvent(ProductContract.Event.AddProduct) }
        }
    }
}
