/*
 * Bundles the product view models, recipe id and guest count that AddAllRemainingProductsUseCase
 * reads.
 */
package com.pelnelor.core.usecase.dynamicRecipeDetail

import com.pelnelor.core.viewModels.product.ProductViewModel

data class AddAllRemainingIngredientsUseCaseInput(
    val productsViewModel: List<ProductViewModel>,
    val recipeId: String,
    val guests: Int
)
