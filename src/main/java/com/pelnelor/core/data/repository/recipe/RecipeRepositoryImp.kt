/*
 * Implements RecipeRepository and adds paged list and count queries, each forwarding to
 * RecipeDataSource. Only the list queries reshape their filters first, and the relation-loading
 * reads add Recipe.defaultIncluded.
 */
package com.pelnelor.core.data.repository.recipe

import com.pelnelor.core.data.datasource.RecipeDataSource
import com.pelnelor.core.model.Recipe
import com.pelnelor.core.model.RecipePricing
import com.pelnelor.core.model.SuggestionsCriteria

class RecipeRepositoryImp(
    private val recipeDataSource: RecipeDataSource
) : RecipeRepository {

    /**
     * Plain lookup with no included relations, unlike getRecipeByIdWithRelations.
     */
    override suspend fun getRecipeById(recipeId: String): Recipe = recipeDataSource.getRecipeById(recipeId)

    /**
     * The recipe with its ingredients, steps and sponsors.
     */
    override suspend fun getRecipeByIdWithRelations(recipeId: String): Recipe =
        recipeDataSource.getRecipeById(recipeId, Recipe.defaultIncluded)

    /**
     * Asks the data source for one suggestion with its relations and takes the first; an empty
     * result makes first() throw NoSuchElementException.
     */
    override suspend fun getRecipeSuggestion(
        supplierId: String,
        criteria: SuggestionsCriteria,
        posId: String,
        guestCount: Int
    ): Recipe = recipeDataSource.getRecipeSuggestions(supplierId, 1, criteria, Recipe.defaultIncluded, posId, guestCount).first()

    override suspend fun getRecipePrice(recipeId: String, posId: String, priceBook: String, guests: Int): RecipePricing =
        recipeDataSource.getRecipePrice(recipeId, posId, priceBook, guests)

    override suspend fun getRecipesForBudgetConstraint(posId: String, budget: Int, mealCount: Int, guestCount: Int): List<String> =
        recipeDataSource.getRecipeForBudgetConstraint(posId, budget, guestCount, mealCount)

    override suspend fun getRecipesMaxCountForBudgetConstraint(posId: String, budget: Int, guestCount: Int): Int =
        recipeDataSource.getRecipesMaxCountForBudgetConstraint(posId, budget, guestCount)

    /**
     * Entries with a null value are dropped before the call, so a map of "a" to "x" and "b" to
     * null is sent as just "a" to "x"; sort defaults to no sort.
     */
    suspend fun getRecipes(
        filters: Map<String, String?>,
        included: List<String>,
        pageSize: Int,
        pageNumber: Int,
        sort: RecipeSort = RecipeSort.NO_SORT,
    ): List<Recipe> = recipeDataSource.getRecipes(filters.withValues(), included, pageSize, pageNumber, sort)

    /**
     * Same filter handling as getRecipes, with the point of sale, guest count and primordialOnly
     * flag passed through.
     */
    suspend fun getRecipesWithPOS(
        filters: Map<String, String?>,
        included: List<String>,
        pageSize: Int,
        pageNumber: Int,
        sort: RecipeSort,
        posId: String,
        guestCount: Int,
        primordialOnly: Boolean,
    ): List<Recipe> = recipeDataSource.getRecipesWithPOS(
        filters.withValues(), included, pageSize, pageNumber, sort, posId, guestCount, primordialOnly
    )

    /**
     * Count queries take filters that are already non-null and send them unchanged.
     */
    suspend fun getRecipeNumberOfResult(filters: Map<String, String>): Int =
        recipeDataSource.getRecipeNumberOfResult(filters)

    suspend fun getRecipeWithAvailableIngredientsNumberOfResult(
        selectedFilters: Map<String, String>,
        posId: String,
        peopleNumber: Int,
    ): Int = recipeDataSource.getRecipeWithAvailableIngredientsNumberOfResult(selectedFilters, posId, peopleNumber)

    /**
     * Filters without a value are not sent.
     */
    private fun Map<String, String?>.withValues(): Map<String, String> =
        mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
}
