/*
 * Declares the contract for loading recipes: by one id or many, in paged and sorted listings with
 * or without point-of-sale and guest-count context, as result counts, under budget constraints, as
 * suggestions, and as prices. It also holds a helper that builds the list of related resources to
 * include so that ingredients are always requested.
 */
package com.pelnelor.core.data.datasource

import com.pelnelor.core.data.repository.recipe.RecipeSort
import com.pelnelor.core.model.Recipe
import com.pelnelor.core.model.RecipePricing
import com.pelnelor.core.model.SuggestionsCriteria

interface RecipeDataSource {
    suspend fun getRecipeById(id: String, included: List<String>? = null): Recipe
    suspend fun getRecipeByIds(recipesIds: List<String>, included: List<String>? = null, pageSize: Int = 20): List<Recipe>
    /**
     * Unlike getRecipeByIds, this has no defaults, so callers must pass included and pageSize
     * explicitly.
     */
    suspend fun getRecipeByIdsChunk(recipesIds: List<String>, included: List<String>?, pageSize: Int): List<Recipe>
    suspend fun getRecipeForBudgetConstraint(pointOfSale: String, budget: Int, guestCount: Int, mealcount: Int): List<String>
    suspend fun getRecipeNumberOfResult(filters: Map<String, String>): Int
    suspend fun getRecipePrice(recipeId: String, posId: String, priceBook: String, serves: Int): RecipePricing
    suspend fun getRecipeSuggestions(
        supplierId: String,
        size: Int?,
        criteria: SuggestionsCriteria,
        included: List<String>,
        pointOfSale: String,
        guestCount: Int,
    ): List<Recipe>
    suspend fun getRecipeWithAvailableIngredientsNumberOfResult(filters: Map<String, String>, posId: String, guestCount: Int): Int
    suspend fun getRecipes(filters: Map<String, String>, included: List<String>, pageSize: Int, pageNumber: Int, sort: RecipeSort): List<Recipe>
    suspend fun getRecipesMaxCountForBudgetConstraint(pointOfSale: String, budget: Int, guestCount: Int): Int
    suspend fun getRecipesWithPOS(
        filters: Map<String, String>,
        included: List<String>,
        pageSize: Int,
        pageNumber: Int,
        sort: RecipeSort,
        pointOfSale: String,
        guestCount: Int,
        primordialOnly: Boolean,
    ): List<Recipe>
}

/**
 * Puts "ingredients" first, then the receiver's entries in order, and drops duplicates. For
 * example, null gives ["ingredients"], and ["tags", "ingredients"] gives ["ingredients", "tags"].
 */
internal fun List<String>?.withIngredient(): List<String> {
    return mutableListOf("ingredients")
        .apply {
            addAll(this@withIngredient.orEmpty())
        }.distinct()
}
