package com.pelnelor.core.usecase.product

import com.pelnelor.core.model.BasketEntry
import com.pelnelor.core.model.Ingredient

/**
 * Holds the guest count, the ingredient and its basket entry for a single ignore call.
 */
data class IgnoreProductUseCaseInput(val guests: Int, val ingredient: Ingredient, val basketEntry: BasketEntry)
