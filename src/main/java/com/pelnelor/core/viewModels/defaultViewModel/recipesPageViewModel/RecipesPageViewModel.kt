/*
 * Loads recipes page by page, 20 per request, and keeps the growing list in `State.recipes`. Each
 * page is fetched through the point-of-sale call when `posId` is set and the plain call otherwise,
 * then passed through `postFilter` and appended. A change to the filters or to the preferences
 * runs `initPage`, which cancels the current load and starts again from page one. `initPage`,
 * `loadPage` and `canLoad` share `currentPage`, `noMoreData` and `isFetchingNewPage`.
 */
package com.pelnelor.core.viewModels.defaultViewModel.recipesPageViewModel

import com.pelnelor.core.base.mvi.BaseViewModel
import com.pelnelor.core.base.mvi.BasicUiState
import com.pelnelor.core.data.datasource.RecipeFilter
import com.pelnelor.core.data.repository.recipe.RecipeRepositoryImp
import com.pelnelor.core.data.repository.recipe.RecipeSort
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.Recipe
import com.pelnelor.core.viewModels.catalog.CatalogFilterViewModelFactory
import com.pelnelor.core.viewModels.filter.FilterViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

open class RecipesPageViewModel :
    BaseViewModel<RecipesPageContract.Event, RecipesPageContract.State, RecipesPageContract.Effect>() {


    /**
     * Failures in launched loads go to `onCoroutinExceptionRaised`, which resets
     * `isFetchingNewPage` so that `canLoad` allows another attempt.
     */
    internal val coroutineHandler = CoroutineExceptionHandler { _, exception ->
        onCoroutinExceptionRaised(exception)
    }

    internal val recipeRepositoryImp =
        MiamDI.recipeRepository

    private val preferenceInstance = MiamDI.preferencesViewModel
    private val pointOfSaleStore = MiamDI.pointOfSaleStore
    private val noMoreData = MutableStateFlow(false)
    private val currentPage = MutableStateFlow(1)
    private var loadJob: Job? = null


    open val filterInstance: FilterViewModel = CatalogFilterViewModelFactory().instantiate("Catalog")

    init {
        registerListeners()
        initPage()
    }

    private fun listenToFilters(): Job {
        return launch(coroutineHandler){
            filterInstance.observeSideEffect().collect {
                initPage()
            }
        }
    }

    private fun listenToPreferences(): Job {
        return MiamDI.preferencesNotifier.listen {
            initPage()
        }
    }

    internal open fun canLoad(): Boolean {
        return !this.currentState.isFetchingNewPage && !noMoreData.value
    }

    internal open val currentRecipes: List<Recipe>
        get() = when (val recipes = this.currentState.recipes) {
            is BasicUiState.Success -> recipes.data
            else -> listOf()
        }

    // region Dependencies
    open suspend fun getRecipesDependingOnPosId(
        currentPage: Int,
        recipeSort: RecipeSort = RecipeSort.NO_SORT
    ): List<Recipe> {
        // When a key is in both maps, the preference value wins because it is on the right of `+`.
        val filters: Map<String, String?> = filterInstance.selectedFilters + preferenceInstance.preferences
        // A missing key or a null value counts as an empty query, just like "".
        val isSearchQueryEmpty = filters[RecipeFilter.SEARCH.filterName]?.isEmpty() ?: true
        return pointOfSaleStore.posId?.let { posId ->
            recipeRepositoryImp.getRecipesWithPOS(
                filters,
                Recipe.defaultIncluded,
                20,
                currentPage,
                recipeSort,
                posId,
                preferenceInstance.globalGuestCountOrNull()?: 4,
                isSearchQueryEmpty
            )

        } ?: recipeRepositoryImp.getRecipes(
            filters,
            Recipe.defaultIncluded,
            20,
            currentPage
        )
    }


    // endregion Dependencies

    // region Init
    internal open fun initPage() {
        // The running load is cancelled before the reset so that an older request cannot append
        // its recipes to the restarted list.
        loadJob?.cancel()
        this.noMoreData.value = false
        this.currentPage.value = 1
        this.setState { copy(recipes = BasicUiState.Loading) }
        // `force` skips `canLoad`, because `isFetchingNewPage` may still be true from the
        // cancelled load.
        loadPage(true)
    }

    @JvmOverloads
    open fun loadPage(force: Boolean = false) {
        if (!canLoad() && !force) return

        this.setState { copy(isFetchingNewPage = true) }
        // This snapshot is taken before launching. After `initPage` the state is Loading, so the
        // snapshot is empty and the list starts fresh.
        val loadedRecipes = this.currentRecipes.toMutableList()
        loadJob = launch(coroutineHandler) {
            val fetchedRecipes = getRecipesDependingOnPosId(currentPage.value)
            val newRecipes = postFilter(fetchedRecipes)
            loadedRecipes.addAll(
                newRecipes
            )
            // This check uses the raw fetched count, not the post-filtered one. For example, 20
            // fetched with 5 kept still allows another page, while 12 fetched stops paging.
            this@RecipesPageViewModel.noMoreData.value =
                fetchedRecipes.size < 20
            // The page only advances after a successful fetch, so a retry after an exception
            // requests the same page again.
            this@RecipesPageViewModel.currentPage.value++
            val recipesState =
                if (loadedRecipes.isEmpty()) BasicUiState.Empty
                else BasicUiState.Success(loadedRecipes)
            this@RecipesPageViewModel.setState {
                copy(recipes = recipesState, isFetchingNewPage = false)
            }
        }
    }

    // Subclasses may override this to filter the fetched recipes
    open fun postFilter(recipesList: List<Recipe>): List<Recipe> {
        return recipesList
    }


    // endregion Init


    override fun registerListeners() {
        this.addListener("PREF", listenToPreferences())
        this.addListener("FILTERS", listenToFilters())
    }

    override fun createInitialState(): RecipesPageContract.State {
        return RecipesPageContract.State(BasicUiState.Loading, false)
    }

    override fun handleEvent(event: RecipesPageContract.Event) {
        TODO("Not yet implemented")
    }

    /**
     * Only `isFetchingNewPage` is reset. If page one fails, `recipes` stays Loading.
     */
    internal open fun onCoroutinExceptionRaised(exception: Throwable) {
            LogHandler.error(
                "Miam error in meal planner replace recipe page $exception"
            )
            this.setState { copy(isFetchingNewPage = false) }
    }
}
