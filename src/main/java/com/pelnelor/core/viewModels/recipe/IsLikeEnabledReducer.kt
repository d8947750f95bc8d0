/*
 * Reducer that sets isLikeEnabled from a fresh GetIsLikeEnableUseCase call and leaves every other
 * state field unchanged.
 */
package com.pelnelor.core.viewModels.recipe

import com.pelnelor.core.usecase.recipe.GetIsLikeEnableUseCase

object IsLikeEnabledReducer : (RecipeContract.State) -> RecipeContract.State {
    override fun invoke(currentState: RecipeContract.State): RecipeContract.State {
        return currentState.copy(isLikeEnabled = GetIsLikeEnableUseCase().invoke())
    }
}
