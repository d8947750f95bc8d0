/*
 * Delegates each basket operation to BasketDataSource; for loading the current basket and for
 * adding, removing or updating recipes, it then passes the returned basket through
 * getMissingRecipes, which fetches recipes from RecipeDataSource and returns that same basket
 * instance after rebuildRecipesRelationships.
 */
package com.pelnelor.core.data.repository.basket

import com.pelnelor.core.data.datasource.BasketDataSource
import com.pelnelor.core.data.datasource.RecipeDataSource
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.Basket
import com.pelnelor.core.model.Recipe
import com.pelnelor.core.model.RecipeInfos

class BasketRepositoryImp(
    private val basketDataSource: BasketDataSource,
    private val recipeDataSource: RecipeDataSource
) : BasketRepository {

    // Fetches the recipes the basket references but that are not in existingRecipes, then links them back
    private suspend fun Basket.getMissingRecipes(existingRecipes: List<Recipe>): Basket {
        val missingRecipesIds = this.missingRecipesIds(existingRecipes)
        // Only the missing ids are requested, with Recipe.defaultIncluded; the rebuild step then
        // receives both the fetched and the already present recipes.
        val recipes = recipeDataSource.getRecipeByIds(missingRecipesIds, Recipe.defaultIncluded)
        this.rebuildRecipesRelationships(recipes, existingRecipes)
        return this
    }

    override suspend fun addRecipesToBasket(
        basketId: String,
        recipeInfos: List<RecipeInfos>,
        withoutIngredients: Boolean
    ): Basket = basketDataSource.addRecipesToBasket(basketId, recipeInfos, withoutIngredients)
        .let { it.getMissingRecipes(existingRecipes = it.recipes) }


    /**
     * Passing an empty list means every recipe the basket references counts as missing and is
     * fetched.
     */
    override suspend fun getCurrentBasketFromPos(posId: String) =
        basketDataSource.getCurrentBasketFromPos(posId).getMissingRecipes(emptyList())

    override suspend fun removeRecipesFromBasket(basketId: String, recipeIds: List<String>) =
        basketDataSource.removeRecipesFromBasket(basketId, recipeIds)
            .let { it.getMissingRecipes(existingRecipes = it.recipes) }

    /**
     * The data source's basket is returned as is, with no recipe fetch, and updateBasket below
     * does the same.
     */
    override suspend fun resetBasket(posId: String): Basket = basketDataSource.resetBasket(posId)

    override suspend fun updateBasket(basket: Basket): Basket =
        basketDataSource.updateBasket(basket)

    override suspend fun updateRecipesInBasket(
        basketId: String,
        recipeInfos: List<RecipeInfos>
    ): Basket {
        // Reads the first entry, so recipeInfos must be non-empty or this throws before any update
        // is sent.
        LogHandler.info("Updating recipes in basket ${recipeInfos[0].guests}")
        return basketDataSource.updateRecipesInBasket(basketId, recipeInfos)
            .let { it.getMissingRecipes(existingRecipes = it.recipes) }
    }
}
