/*
 * Removes an ingredient's product for a guest count the caller supplies. It awaits
 * IgnoreProductUseCase, mirrors the result's quantity into productQtySubject, and stores the
 * result in the state as SUCCESS.
 */
package com.pelnelor.core.viewModels.product

import com.pelnelor.core.base.state.ComponentUiState
import com.pelnelor.core.model.BasketEntry
import com.pelnelor.core.model.Ingredient
import com.pelnelor.core.notifier.dynamicRecipeDetail.DynamicRecipeDetailNotification
import com.pelnelor.core.usecase.product.IgnoreProductUseCase
import com.pelnelor.core.usecase.product.IgnoreProductUseCaseInput

suspend fun ProductViewModel.ignoreProduct(
    guests: Int,
    ingredient: Ingredient,
    entry: BasketEntry
) {
    val result =
        IgnoreProductUseCase()(IgnoreProductUseCaseInput(guests, ingredient, entry)).await()

    productQtySubject.value = result.quantity

    setState {
        copy(
            status = ComponentUiState.SUCCESS,
            basketEntry = result
        )
    }

    // The removal event goes out only after the subject and the state already hold the result.
    dynamicRecipeDetailNotifier.push(
        DynamicRecipeDetailNotification.ProductRemoved(result)
    )
}
