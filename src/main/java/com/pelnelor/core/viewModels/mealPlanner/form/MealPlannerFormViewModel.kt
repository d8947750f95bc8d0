/*
 * Backs a meal-planner form whose budget, guest and meal counts start from the values held in
 * BudgetRepository. getRecipesForBudgetConstraint stores the three inputs back into
 * BudgetRepository, fetches recipe ids for the current point of sale and replaces the planner's
 * recipes with them. getRecipesMaxCountForBudgetConstraint runs in a coroutine, asks how many
 * recipes fit, and may lower the stored meal count. Each request moves uiState to ERROR, EMPTY or
 * SUCCESS, and recipeCountFlow follows the planner store separately.
 */
package com.pelnelor.core.viewModels.mealPlanner.form

import com.pelnelor.core.base.mvi.BaseViewModel
import com.pelnelor.core.base.state.ComponentUiState
import com.pelnelor.core.data.repository.BudgetRepository
import com.pelnelor.core.data.repository.recipe.RecipeRepository
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.services.Analytics
import com.pelnelor.core.store.MealPlannerStore
import com.pelnelor.core.store.PointOfSaleStore
import com.pelnelor.core.usecase.mealPlanner.ReplaceRecipesIdsMealPlannerUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class MealPlannerFormViewModel :
    BaseViewModel<MealPlannerFormContract.Event, MealPlannerFormContract.State, MealPlannerFormContract.Effect>() {
    /**
     * Dependencies come from MiamDI when the view model is built; mealPlannerStore is public so
     * callers can observe the planner directly.
     */
    private val recipeRepository: RecipeRepository = MiamDI.recipeRepository
    private val pointOfSaleStore: PointOfSaleStore = MiamDI.pointOfSaleStore
    val mealPlannerStore: MealPlannerStore = MiamDI.mealPlannerStore


    // Number of non-null recipe ids currently in the meal planner
    val recipeCountFlow: Flow<Int> = mealPlannerStore.state.map { storeState ->
        storeState.recipeIds.filterNotNull().size
    }

    /**
     * Used only by the launch in getRecipesMaxCountForBudgetConstraint, so a failure there is
     * logged and leaves the form in ERROR.
     */
    private val coroutineHandler = CoroutineExceptionHandler { _, exception ->
        LogHandler.error("Miam error in BudgetPlannerViewModel view $exception")
        setState { copy(uiState = ComponentUiState.ERROR) }
    }


    // Default state of the UI
    private fun defaultState(): MealPlannerFormContract.State = MealPlannerFormContract.State(
        budget = BudgetRepository.budget,
        numberOfGuests = BudgetRepository.guestCount,
        numberOfMeals = BudgetRepository.mealCount,
        recipeMaxCount = 0,
        uiState = ComponentUiState.IDLE
    )

    // region getRecipes
    suspend fun getRecipesForBudgetConstraint(
        budget: Int,
        mealCount: Int,
        guestCount: Int,
    ): List<String> {
        // Any exception other than cancellation ends in the ERROR state and an empty list.
        // Cancellation is rethrown to the caller.
        return try {
            // The inputs are saved before any request, so they persist even when the fetch later
            // fails or returns nothing.
            BudgetRepository.budget = budget
            BudgetRepository.mealCount = mealCount
            BudgetRepository.guestCount = guestCount
            setState { copy(uiState = ComponentUiState.LOADING) }
            // Without a point of sale no request is made and the planner's recipes stay untouched.
            val posId = pointOfSaleStore.getPosId()
            if (posId == null) {
                setState { copy(uiState = ComponentUiState.ERROR) }
                return emptyList()
            }
            val newRecipes = recipeRepository.getRecipesForBudgetConstraint(posId, budget, mealCount, guestCount)
            // Called even when the result is empty, before uiState changes, so observers of the
            // planner store see the new ids first.
            ReplaceRecipesIdsMealPlannerUseCase().invoke(newRecipes)
            // For example, zero returned ids gives EMPTY and three ids give SUCCESS.
            setState { copy(uiState = if (newRecipes.isEmpty()) ComponentUiState.EMPTY else ComponentUiState.SUCCESS) }
            newRecipes
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LogHandler.error("Miam error in getRecipesForBudgetConstraint $e")
            setState { copy(uiState = ComponentUiState.ERROR) }
            emptyList()
        }
    }

    fun getRecipesMaxCountForBudgetConstraint(budget: Int, guestCount: Int) {
        // Returns at once; unlike getRecipesForBudgetConstraint, no LOADING state is set while the
        // count is fetched.
        launch(coroutineHandler) {
            val posId = pointOfSaleStore.getPosId()
            if (posId == null) {
                setState { copy(uiState = ComponentUiState.ERROR) }
                return@launch
            }
            val maxCount = recipeRepository.getRecipesMaxCountForBudgetConstraint(posId, budget, guestCount)
            // Shrinks the stored meal count only when it is at least the available maximum,
            // capping it at 9. For example, 5 meals with a maximum of 3 becomes 3, and 12 meals
            // with a maximum of 12 becomes 9. A maximum above the current count leaves it
            // unchanged. Only a budget that fits no recipe at all is EMPTY.
            if (maxCount <= BudgetRepository.mealCount) BudgetRepository.mealCount = if (maxCount <= 9) maxCount else 9
            // numberOfMeals is read back from BudgetRepository so the state shows the capped
            // count, not the value it had before.
            setState {
                copy(
                    numberOfMeals = BudgetRepository.mealCount,
                    recipeMaxCount = maxCount,
                    uiState = if (maxCount == 0) ComponentUiState.EMPTY else ComponentUiState.SUCCESS
                )
            }
        }
    }

    // region lifecycle
    fun onInitComponent() {
        // Sends one pageview event on every call, so repeated initialisation sends repeated
        // events.
        MiamDI.analyticsService.sendEvent(
            "pageview",
            Analytics.PlausiblePaths.RECIPE_MEAL_PLANNER.path,
            Analytics.PlausibleProps()
        )
    }


    /**
     * Changes only the form state; BudgetRepository.budget is updated only when
     * getRecipesForBudgetConstraint runs.
     */
    fun setBudget(amount: Int) {
        setState { copy(budget = amount) }
    }

    /**
     * Like setBudget, this leaves BudgetRepository.guestCount unchanged until recipes are fetched.
     */
    fun setNumberOfGuests(amount: Int) {
        setState { copy(numberOfGuests = amount) }
    }

    /**
     * Also writes BudgetRepository.mealCount, which getRecipesMaxCountForBudgetConstraint compares
     * with the returned maximum.
     */
    fun setNumberOfMeals(mealCount: Int) {
        BudgetRepository.mealCount = mealCount
        setState { copy(numberOfMeals = mealCount) }
    }

    /**
     * Built from defaultState, so a new instance resumes the last saved inputs with recipeMaxCount
     * 0 and IDLE.
     */
    override fun createInitialState(): MealPlannerFormContract.State {
        return defaultState()
    }

    override fun handleEvent(event: MealPlannerFormContract.Event) {
        TODO("Not yet implemented")
    }
}
