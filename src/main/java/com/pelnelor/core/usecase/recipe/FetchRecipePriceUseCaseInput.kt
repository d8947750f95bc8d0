/*
 * Holds the recipe id and guest count that FetchRecipePriceUseCase prices for.
 */
package com.pelnelor.core.usecase.recipe

data class FetchRecipePriceUseCaseInput(
    val recipeId: String,
    val guests: Int
)
