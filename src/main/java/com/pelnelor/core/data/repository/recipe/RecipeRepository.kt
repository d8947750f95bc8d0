/*
 * Suspending recipe reads: single recipes, one supplier suggestion, a price for a point of sale
 * and guest count, and budget-planned recipe ids or their maximum count.
 */
package com.pelnelor.core.data.repository.recipe

import com.pelnelor.core.model.Recipe
import com.pelnelor.core.model.RecipePricing
import com.pelnelor.core.model.SuggestionsCriteria

interface RecipeRepository {
    suspend fun getRecipeById(recipeId: String): Recipe
    suspend fun getRecipeByIdWithRelations(recipeId: String): Recipe
    suspend fun getRecipeSuggestion(supplierId: String, criteria: SuggestionsCriteria, posId: String, guestCount: Int): Recipe
    suspend fun getRecipePrice(recipeId: String, posId: String, priceBook: String, guests: Int): RecipePricing
    /**
     * Returns recipe ids, not recipes.
     */
    suspend fun getRecipesForBudgetConstraint(posId: String, budget: Int, mealCount: Int, guestCount: Int): List<String>
    suspend fun getRecipesMaxCountForBudgetConstraint(posId: String, budget: Int, guestCount: Int): Int
}
