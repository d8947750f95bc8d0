/*
 * Asks the recipe repository for a suggested recipe that matches the given criteria, adding the
 * point of sale, supplier and guest count from injected stores and preferences. invoke checks the
 * point-of-sale id before starting any coroutine. It then reads the supplier id and guest count
 * inside async on the class's own MainScope and returns the Deferred.
 */
package com.pelnelor.core.usecase.recipe

import com.pelnelor.core.base.useCase.ParameterisedUseCase
import com.pelnelor.core.data.repository.recipe.RecipeRepository
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.Recipe
import com.pelnelor.core.model.SuggestionsCriteria
import com.pelnelor.core.store.Environment
import com.pelnelor.core.store.PointOfSaleStore
import com.pelnelor.core.viewModels.preferences.PreferencesViewModelInstance
import com.pelnelor.core.viewModels.preferences.SingletonPreferencesViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async

class FetchRecipeFromSuggestionUseCase(
    private val recipeRepository: RecipeRepository = MiamDI.recipeRepository,
    private val pointOfSaleStore: PointOfSaleStore = MiamDI.pointOfSaleStore,
    private val environment: Environment = MiamDI.environment,
    private val preferences: SingletonPreferencesViewModel = PreferencesViewModelInstance.instance,
) : ParameterisedUseCase<SuggestionsCriteria, Deferred<Recipe>>, CoroutineScope by MainScope() {
    private val coroutineHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            LogHandler.error("Miam error in FetchRecipeFromSuggestionUseCase $throwable")
        }

    override fun invoke(input: SuggestionsCriteria): Deferred<Recipe> {
        // A missing POS id throws here on the caller's thread, not inside the Deferred, so the
        // caller sees the error immediately.
        val posId = pointOfSaleStore.posId
            ?: throw IllegalStateException("No POS ID found in FetchRecipeFromSuggestionUseCase")

        return async(coroutineHandler) {
            val supplierId = environment.supplierId
            // When no global guest count is set, suggestions are requested for 4 guests.
            val guestCount = preferences.globalGuestCountOrNull() ?: 4
            return@async recipeRepository.getRecipeSuggestion(supplierId, input, posId, guestCount)
        }
    }
}
