/*
 * Keeps a paged list of liked recipes in the state. loadPage fetches the next page and appends it.
 * A collector on the like store's effects puts newly liked recipes first and drops unliked ones.
 * Both paths go through recipes() and setRecipes, which read and write the list inside the Success
 * state. The isFetchingNewPage and noMoreData flags stop loadPage from running twice at once or
 * reading past the last page.
 */
package com.pelnelor.core.viewModels.favoritePage

import com.pelnelor.core.base.mvi.BaseViewModel
import com.pelnelor.core.base.mvi.BasicUiState
import com.pelnelor.core.data.datasource.RecipeFilter
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.Recipe
import com.pelnelor.core.store.LikeEffect
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * The recipes the user liked, a page at a time; a recipe liked or unliked elsewhere is added or
 * removed at once.
 */
class FavoritePageViewModel :
    BaseViewModel<FavoritePageContract.Event, FavoritePageContract.State, FavoritePageContract.Effect>() {

    private val coroutineHandler = CoroutineExceptionHandler { _, exception ->
        LogHandler.error("Miam error in FavoritePageViewModel $exception")
        setState(ErrorStateReducer)
    }

    init {
        addListener(LIKES, launch(coroutineHandler) {
            // Liked first removes any copy with the same id, so liking a recipe already listed
            // moves it to the top instead of listing it twice.
            MiamDI.likeStore.effect.collect { effect ->
                when (effect) {
                    is LikeEffect.Liked -> setRecipes(listOf(effect.recipe) + recipes().filter { it.id != effect.recipeId })
                    is LikeEffect.Disliked -> setRecipes(recipes().filter { it.id != effect.recipeId })
                }
            }
        })
    }

    override fun createInitialState() = FavoritePageContract.State(
        favoritesRecipes = BasicUiState.Loading,
        currentPage = 1,
        isFetchingNewPage = false,
        noMoreData = false,
    )

    override fun handleEvent(event: FavoritePageContract.Event) {
        when (event) {
            FavoritePageContract.Event.LoadPage -> loadPage()
        }
    }

    /**
     * Loading, Empty and any other non-Success state read as an empty list, so a like that arrives
     * while the first page loads gives a one-recipe list.
     */
    private fun recipes(): List<Recipe> =
        (currentState.favoritesRecipes as? BasicUiState.Success)?.data.orEmpty()

    private fun setRecipes(recipes: List<Recipe>) {
        // Removing the last recipe turns the state into Empty, not Success with an empty list.
        setState { copy(favoritesRecipes = if (recipes.isEmpty()) BasicUiState.Empty else BasicUiState.Success(recipes)) }
    }

    private fun loadPage() {
        // A call while a page is in flight, or after a short page, does nothing.
        if (currentState.isFetchingNewPage || currentState.noMoreData) return
        setState { copy(isFetchingNewPage = true) }
        launch(coroutineHandler) {
            // currentPage cannot move while this fetch runs, because the guard above blocks a
            // second load until isFetchingNewPage is cleared below.
            val page = currentState.currentPage
            val fetched = MiamDI.recipeRepository.getRecipes(
                mapOf(RecipeFilter.LIKED.filterName to "true", RecipeFilter.ACTIVE.filterName to "true,false"),
                Recipe.defaultIncluded,
                PAGE_SIZE,
                page,
            )
            setRecipes(recipes() + fetched)
            // A page shorter than PAGE_SIZE ends paging. For example, 13 recipes on page 2 sets
            // noMoreData. A full page of 20 leads to one more fetch, which may come back empty.
            setState { copy(currentPage = page + 1, isFetchingNewPage = false, noMoreData = fetched.size < PAGE_SIZE) }
        }
    }

    private companion object {
        const val LIKES = "LIKES"
        const val PAGE_SIZE = 20
    }
}
