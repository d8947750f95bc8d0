/*
 * Saves recipe-journey navigation data by passing it directly to
 * RecipeJourneyRepository.saveRecipeJourney. The call happens on the caller's thread and starts no
 * coroutine.
 */
package com.pelnelor.core.usecase.product

import com.pelnelor.core.base.useCase.ParameterisedUseCase
import com.pelnelor.core.data.repository.recipeJourney.RecipeJourneyRepository
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.model.RecipeJourneyNavigationData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * The repository defaults to the MiamDI instance.
 */
class SetRecipeJourneyNavigationUseCase(
    private val recipeJourneyRepository: RecipeJourneyRepository = MiamDI.recipeJourneyRepository
) : ParameterisedUseCase<RecipeJourneyNavigationData, Unit>, CoroutineScope by MainScope() {
    /**
     * Returns Unit, so it reports no outcome.
     */
    override fun invoke(input: RecipeJourneyNavigationData) {
        recipeJourneyRepository.saveRecipeJourney(input)
    }
}
