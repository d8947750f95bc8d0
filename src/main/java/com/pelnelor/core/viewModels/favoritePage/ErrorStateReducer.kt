package com.pelnelor.core.viewModels.favoritePage

import com.pelnelor.core.base.mvi.BasicUiState

/**
 * State reducer used when getting the favorite recipes failed.
 * Keeps currentPage and noMoreData unchanged.
 */
object ErrorStateReducer: (FavoritePageContract.State) -> FavoritePageContract.State {
    override fun invoke(state: FavoritePageContract.State): FavoritePageContract.State {
        // Resets isFetchingNewPage so the failed fetch no longer appears to be in progress.
        return state.copy(favoritesRecipes = BasicUiState.Error("Error while getting favorite pages"), isFetchingNewPage = false)
    }
}
