/*
 * Holds recipe journey data in an in-memory map keyed by ingredient id.
 */
package com.pelnelor.core.data.repository.recipeJourney

import com.pelnelor.core.model.RecipeJourneyNavigationData

class RecipeJourneyRepositoryImp: RecipeJourneyRepository {
    private val recipeJourneyData = mutableMapOf<String, RecipeJourneyNavigationData>()

    /**
     * Throws IllegalStateException when nothing was saved for this id, so callers must save before
     * reading.
     */
    override fun getRecipeJourney(ingredientId: String) =
        recipeJourneyData[ingredientId]
            ?: error("No data for $ingredientId in RecipeJourneyRepositoryImp")

    override fun saveRecipeJourney(data: RecipeJourneyNavigationData) {
        // A repeated save for the same ingredient id replaces the earlier entry.
        recipeJourneyData[data.ingredientId] = data
    }
}
