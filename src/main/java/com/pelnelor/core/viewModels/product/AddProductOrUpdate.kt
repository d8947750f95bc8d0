/*
 * Adds or replaces a basket product for one ingredient, then spreads the result to three places in
 * a fixed order. It awaits AddProductUseCase, publishes the returned quantity on
 * productQtySubject, and stores the returned entry in the state with SUCCESS status. Last, it
 * pushes a ProductReplaced or ProductAdded notification.
 */
package com.pelnelor.core.viewModels.product

import com.pelnelor.core.base.state.ComponentUiState
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.BasketEntry
import com.pelnelor.core.model.Ingredient
import com.pelnelor.core.notifier.dynamicRecipeDetail.DynamicRecipeDetailNotification
import com.pelnelor.core.usecase.product.AddProductUseCase
import com.pelnelor.core.usecase.product.AddProductUseCaseInput
import com.pelnelor.core.usecase.recipe.GetGuestForRecipeUseCase

suspend fun ProductViewModel.addProductOrUpdate(
    ingredient: Ingredient,
    entry: BasketEntry,
    isUpdate: Boolean,
) {
    LogHandler.info("Add or update product ${ingredient.name}")
    // The guest count comes from the view model's recipe through GetGuestForRecipeUseCase, not
    // from the state's guests field. If the awaited call throws, the subject, the state and the
    // notifier all stay untouched.
    val result = AddProductUseCase()(
        AddProductUseCaseInput(
            GetGuestForRecipeUseCase()(this.recipe),
            ingredient,
            entry
        )
    ).await()

    this.productQtySubject.value = result.quantity

    setState {
        this.copy(
            status = ComponentUiState.SUCCESS,
            basketEntry = result
        )
    }

    // isUpdate picks the event: true sends ProductReplaced and false sends ProductAdded, each
    // carrying the same result entry.
    dynamicRecipeDetailNotifier.push(
        when (isUpdate) {
            true -> DynamicRecipeDetailNotification.ProductReplaced(result)
            false -> DynamicRecipeDetailNotification.ProductAdded(result)

        }
    )
}
