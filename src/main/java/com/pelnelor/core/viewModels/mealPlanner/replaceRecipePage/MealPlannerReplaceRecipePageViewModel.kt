/*
 * A recipe catalog page for choosing a recipe to put into the meal planner, built on
 * RecipesPageViewModel. It sends a pageview event when created, always asks the parent for recipes
 * sorted by price, and drops any recipe whose id is already in the meal planner store. Search text
 * goes into a state flow, and a listener registered with the parent's listeners applies it to the
 * meal-planner filter after an 800 ms debounce.
 */
package com.pelnelor.core.viewModels.mealPlanner.replaceRecipePage

import com.pelnelor.core.data.repository.recipe.RecipeSort
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.Recipe
import com.pelnelor.core.services.Analytics
import com.pelnelor.core.usecase.mealPlanner.AddRecipesByIdsToMealPlannerUseCase
import com.pelnelor.core.usecase.mealPlanner.AddRecipesByIdsToMealPlannerUseCaseInput
import com.pelnelor.core.viewModels.defaultViewModel.recipesPageViewModel.RecipesPageViewModel
import com.pelnelor.core.viewModels.filter.FilterViewModel
import com.pelnelor.core.viewModels.mealPlanner.MealPlannerFilterViewModelFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

open class MealPlannerReplaceRecipePageViewModel : RecipesPageViewModel() {
    /**
     * Starts as null so the collector applies nothing until search is first called.
     */
    private val searchFlow = MutableStateFlow<String?>(null)

    override val filterInstance: FilterViewModel =
        MealPlannerFilterViewModelFactory().instantiate("Meal Planner")

    init {
        MiamDI.analyticsService.sendEvent(
            "pageview",
            url = Analytics.PlausiblePaths.RECIPE_MEAL_PLANNER_CATALOG.path,
            props = Analytics.PlausibleProps()
        )
    }

    fun addRecipeToMealPlanner(recipeId: String, index: Int) {
        AddRecipesByIdsToMealPlannerUseCase().invoke(
            AddRecipesByIdsToMealPlannerUseCaseInput(
                index,
                recipeId
            )
        )
    }

    override suspend fun getRecipesDependingOnPosId(currentPage: Int, recipeSort: RecipeSort): List<Recipe> {
        // The caller's recipeSort is not used; BY_PRICE is passed every time.
        return super.getRecipesDependingOnPosId(currentPage, RecipeSort.BY_PRICE)
    }

    // Excludes recipes that are already part of the meal planner
    override fun postFilter(recipesList: List<Recipe>): List<Recipe> {
        return recipesList.filter {
            // Reads the store state each time postFilter runs, so a recipe added to the planner
            // later is excluded only on the next fetch.
            MiamDI.mealPlannerStore.state.value.recipeIds.contains(it.id).not()
        }
    }

    public override fun initPage() {
        super.initPage()
    }

    override fun onCoroutinExceptionRaised(exception: Throwable) {
        LogHandler.error("Miam error in meal planner replace recipe page $exception")
        // Clears the fetching flag so a failed page load does not leave the page stuck loading.
        setState { copy(isFetchingNewPage = false) }
    }

    override fun registerListeners() {
        super.registerListeners()
        addListener("SEARCH", listenToSearch())
    }

    fun search(input: String) {
        // A one-character input returns without touching the flow, so the last search stays
        // applied; for example, deleting back from "pa" to "p" keeps "pa".
        if (input.length < 2) {
            if (input.isEmpty()) {
                // Clearing skips the debounce and applies the empty filter at once; setting the
                // flow to "" replaces any pending term, and the collector skips empty values.
                searchFlow.update { "" }
                filterInstance.setSearchStringAndApply("")
            }
            return
        }
        searchFlow.update { input }
    }

    private fun listenToSearch() = launch(coroutineContext) {
        // Only values left unchanged for 800 ms reach the filter, and a StateFlow does not re-emit
        // an equal value.
        searchFlow.debounce(800L).collect { value ->
            value?.let {
                if (it.isNotEmpty()) {
                    filterInstance.setSearchStringAndApply(it)
                }
            }
        }
    }
}
