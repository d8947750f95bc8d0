/*
 * Holds the ingredient id and guest count for fetching a basket entry.
 */
package com.pelnelor.core.usecase.product

data class GetBasketEntryUseCaseInput(
    val ingredientId: String,
    val guests: Int
)
