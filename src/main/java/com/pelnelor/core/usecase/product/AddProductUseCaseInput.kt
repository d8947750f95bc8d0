package com.pelnelor.core.usecase.product

import com.pelnelor.core.model.BasketEntry
import com.pelnelor.core.model.Ingredient

/**
 * Carries the guest count, ingredient and basket entry that AddProductUseCase adds.
 */
data class AddProductUseCaseInput(
        val guests: Int,
        val ingredient: Ingredient,
        val basketEntry: BasketEntry
)
