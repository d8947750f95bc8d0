/*
 * Contract for fetching a recipe's pricing at a point of sale, with an optional serving count.
 */
package com.pelnelor.core.data.datasource

import com.pelnelor.core.model.Pricing

interface PricingDataSource {
    suspend fun getRecipePrice(idRecipe: String, idPos: String, serves: Int?): Pricing
}
