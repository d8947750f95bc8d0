/*
 * Declares fetching a recipe's price at a point of sale, with an optional serving count.
 */
package com.pelnelor.core.data.repository.price

import com.pelnelor.core.model.Pricing

interface PricingRepository {
    suspend fun getRecipePrice(recipeId: String, posId: String, serves: Int?): Pricing
}
