/*
 * Looks up recipe journey navigation data for the given string input by delegating synchronously
 * to the recipe journey repository, with no coroutine or error handling of its own.
 */
package com.pelnelor.core.usecase.ItemSelector

import com.pelnelor.core.base.useCase.ParameterisedUseCase
import com.pelnelor.core.data.repository.recipeJourney.RecipeJourneyRepository
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.model.RecipeJourneyNavigationData

class FetchProductFromItemSelectorUseCase(
    private val recipeJourneyRepository: RecipeJourneyRepository = MiamDI.recipeJourneyRepository,
) : ParameterisedUseCase<String, RecipeJourneyNavigationData> {

    override fun invoke(input: String): RecipeJourneyNavigationData {
        return recipeJourneyRepository.getRecipeJourney(input)
    }
}
