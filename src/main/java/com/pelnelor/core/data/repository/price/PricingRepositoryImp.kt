/*
 * Gets recipe prices by forwarding the recipe id, point-of-sale id and serving count unchanged to
 * the pricing data source.
 */
package com.pelnelor.core.data.repository.price

import com.pelnelor.core.data.datasource.PricingDataSource
import com.pelnelor.core.model.Pricing

class PricingRepositoryImp(
    val priceDataSource: PricingDataSource
) : PricingRepository {

    override suspend fun getRecipePrice(recipeId: String, posId: String, serves: Int?): Pricing {
        return priceDataSource.getRecipePrice(recipeId, posId, serves)
    }
}
