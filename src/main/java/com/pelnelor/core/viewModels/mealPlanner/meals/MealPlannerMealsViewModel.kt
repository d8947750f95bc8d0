/*
 * Keeps a per-slot list of meal planner recipes and their fetched prices in step with the meal
 * planner store, and exposes it as UI state along with a total price. On construction it records a
 * start timestamp, sends a pageview event and sets a loading state. It then applies the store's
 * current state once and subscribes to further updates. Each update either marks the meals empty
 * or rebuilds the list in one cancellable job. Public methods push the recipes to the basket,
 * derive the available budget, fetch new recipe ids for the budget and remove one slot's recipe.
 */
package com.pelnelor.core.viewModels.mealPlanner.meals

import com.pelnelor.core.base.mvi.BaseViewModel
import com.pelnelor.core.base.mvi.BasicUiState
import com.pelnelor.core.data.repository.BudgetRepository
import com.pelnelor.core.data.repository.price.PricingRepository
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.MealPlannerRecipe
import com.pelnelor.core.model.RecipeInfos
import com.pelnelor.core.services.Analytics
import com.pelnelor.core.store.MealPlannerState
import com.pelnelor.core.store.basket.BasketAction
import com.pelnelor.core.usecase.mealPlanner.RemoveRecipeOfMealPlannerUseCase
import com.pelnelor.core.usecase.mealPlanner.ReplaceRecipesIdsMealPlannerUseCase
import com.pelnelor.core.usecase.price.OnGetPriceAsyncUseCase
import com.pelnelor.core.usecase.price.OnGetPriceAsyncUseCaseInput
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

class MealPlannerMealsViewModel(
        private val priceRepository: PricingRepository = MiamDI.pricingRepository,

        ): BaseViewModel<MealPlannerMealsContract.Event, MealPlannerMealsContract.State, MealPlannerMealsContract.Effect>() {

     /**
      * Reads the flow's value again on every access instead of caching it.
      */
     private val currentViewModelState : List<MealPlannerRecipe?>
        get() = viewModelState.value

    /**
     * Holds one entry per store slot, with null where the store has no recipe id.
     */
    private val viewModelState: MutableStateFlow<List<MealPlannerRecipe?>>

    /**
     * Only the latest update's fetch is kept, so an older, slower fetch cannot overwrite newer
     * results.
     */
    private var updateRecipesJob: Job? = null

    /**
     * Exceptions thrown in coroutines launched with this handler are logged and not rethrown.
     */
    private val coroutineHandler =
            CoroutineExceptionHandler { _, throwable ->
                LogHandler.error("Miam error in BudgetPlannerViewModel view $throwable")
            }



    init {
        MiamDI.userPreferences.putString("meal_planner_time_start",
                Clock.System.now().epochSeconds.toString())
        MiamDI.analyticsService.sendEvent(type = "pageview",
                url = Analytics.PlausiblePaths.RECIPE_MEAL_PLANNER_RESULT.path,
                props = Analytics.PlausibleProps())
        // This must be assigned before updateLocalState below, which reads it through
        // currentViewModelState.
        viewModelState = MutableStateFlow(emptyList())
        setState {
            defaultState()
        }

        //init local state values from the store
        updateLocalState(MiamDI.mealPlannerStore.state.value)
        registerListeners()

    }

    /**
     * Null slots are skipped. For example, prices 4.5, null and 3.0 give 7.5, and a list with no
     * priced recipe gives 0.0.
     */
    private fun calculateTotalPrice(newBudgetPlannerRecipes : List<MealPlannerRecipe?>) : Double{
        val priceList = newBudgetPlannerRecipes.mapNotNull { it?.price }
        return if (priceList.isEmpty()) {
            0.0
        } else {
            priceList.reduce { acc, next -> acc + next }
        }
    }

    /**
     * Prices each non-null id in turn, awaiting one fetch before starting the next. Null ids stay
     * null so slot positions are kept, so ["12", null] gives [recipe 12 with its price, null].
     */
    private suspend fun createInitialMealState(recipeIds : List<String?>):  MutableList<MealPlannerRecipe?>{
        return recipeIds.map { recipeId ->
            if (recipeId == null) return@map null
            val fetchedPrice =
                    OnGetPriceAsyncUseCase.create(OnGetPriceAsyncUseCaseInput(recipeId, BudgetRepository.guestCount)
                        ).await()
            return@map MealPlannerRecipe(recipeId, fetchedPrice)
        }.toMutableList()
    }

    /**
     * The caller must pass a list the same size as the current list, because slots are matched by
     * index. A slot with an unchanged id keeps its existing recipe, a changed slot is priced again
     * and a null id empties the slot. For example, [A, B] followed by [A, C] fetches only C.
     */
    private suspend fun createUpdatedMealState(newRecipeIds : List<String?>): MutableList<MealPlannerRecipe?>{
        return currentViewModelState.mapIndexed { index, recipe ->
            val newRecipeId = newRecipeIds[index] ?: return@mapIndexed null

            if (recipe?.recipeId == newRecipeIds[index]) {
                return@mapIndexed recipe
            } else {
                val fetchedPrice = OnGetPriceAsyncUseCase.create(
                        OnGetPriceAsyncUseCaseInput(
                                newRecipeId,
                                BudgetRepository.guestCount
                        )
                ).await()
                return@mapIndexed MealPlannerRecipe(newRecipeId, fetchedPrice)
            }
        }.toMutableList()
    }


    override fun createInitialState(): MealPlannerMealsContract.State {
        return defaultState()
    }

    override fun handleEvent(event: MealPlannerMealsContract.Event) {
        TODO("Not yet implemented")
    }

    private fun defaultState(): MealPlannerMealsContract.State {
        return MealPlannerMealsContract.State(
                meals = BasicUiState.Loading,
                totalPrice = 0.0,
                numberOfMeal = BudgetRepository.mealCount,
                availablePosition = emptyList()
        )
    }

    /**
     * The returned job lets addListener track the collection under a key.
     */
    private fun listenMealsStore(): Job {
        return launch(coroutineHandler) {
            MiamDI.mealPlannerStore.state.collect { updateLocalState(it) }
        }
    }

    private fun updateBudgetPlannerRecipes(newRecipeIds: List<String?>) {
        updateRecipesJob?.cancel()
        updateRecipesJob = launch(coroutineHandler) {
            // An empty list or a size change means slots cannot be matched by index, so every slot
            // is priced anew.
            val newBudgetPlannerRecipeList = if (currentViewModelState.isEmpty() || newRecipeIds.size != currentViewModelState.size) {
                createInitialMealState(newRecipeIds)
            } else {
               createUpdatedMealState(newRecipeIds)
            }

            updateRecipesState(newBudgetPlannerRecipeList)

        }
    }

    private fun updateLocalState(mealPlannerState: MealPlannerState) {
        // In this branch no fetch starts, and viewModelState and totalPrice keep their previous
        // values.
        if (mealPlannerState.recipeIds.isEmpty()) {
            setState { copy(meals = BasicUiState.Empty) }
        } else {
            // numberOfMeal counts every slot, including null ones.
            setState { copy(numberOfMeal = mealPlannerState.recipeIds.size) }

            updateBudgetPlannerRecipes(mealPlannerState.recipeIds)
        }
    }

    private fun updateRecipesState(mealPlannerRecipes: MutableList<MealPlannerRecipe?>) {
        // The list is stored first so the next update compares against it, and so that the basket
        // and remove actions read the latest slots.
        viewModelState.value = mealPlannerRecipes
        val totalPrice = calculateTotalPrice(viewModelState.value)
        setState { copy(meals = BasicUiState.Success(mealPlannerRecipes), totalPrice = totalPrice) }

    }


    /**
     * Only non-null slots are sent, each with the current guest count. A non-numeric recipe id
     * makes toInt throw, and coroutineHandler logs that exception.
     */
    fun addRecipesToGroceriesList() {
        launch(coroutineHandler) {
            LogHandler.info("will AddRecipeToGroceriesListUseCase with $currentViewModelState")

            MiamDI.basketStore.pushAction(
                BasketAction.AddRecipesWithIngredients(currentViewModelState.mapNotNull { recipe -> recipe?.let { RecipeInfos(it.recipeId.toInt(), BudgetRepository.guestCount) } } )
            )
        }
    }


    /**
     * The available budget is the budget minus the cost of the other recipes. For example, with a
     * budget of 50 and a total of 40, replacing a recipe priced 12 gives 50 - (40 - 12) = 22; with
     * no recipe price it gives 10.
     */
    fun calculAvailableBudgetOnNavigateToReplaceRecipe(
        totalPrice: Double,
        recipeToReplacePrice: Double? = null
    ) {
        if (recipeToReplacePrice != null) {
            BudgetRepository.availableBudget = BudgetRepository.budget - (totalPrice - recipeToReplacePrice)
        } else {
            BudgetRepository.availableBudget = BudgetRepository.budget - totalPrice
        }
    }

    /**
     * This method sets no state itself when it succeeds, so Loading stays until updateLocalState
     * runs again.
     */
    suspend fun onPullToRefresh()  {
        setState { copy(meals = BasicUiState.Loading) }
        val posId = MiamDI.pointOfSaleStore.getPosId()
        if (posId == null ){
            LogHandler.error("Miam error in BudgetPlannerViewModel view : can't get recipe for budget no point of sale provided")
            setState { copy(meals = BasicUiState.Error("can' get recipe for budget no point of sale provided")) }
            return
        }
        try {
        val recipeIds = MiamDI.recipeRepository.getRecipesForBudgetConstraint(
                posId,
                BudgetRepository.budget,
                BudgetRepository.mealCount,
                BudgetRepository.guestCount
        )
            ReplaceRecipesIdsMealPlannerUseCase().invoke(recipeIds)
        } catch (e : Throwable){
            LogHandler.error("Miam error in BudgetPlannerViewModel view : ${e.message}")

            setState { copy(meals = BasicUiState.Error(e.message)) }

        }
    }

    override fun registerListeners() {
        addListener("MEALS", listenMealsStore())
    }

    fun removeRecipe(recipeIndex: Int) {
        // recipeIndex must lie within the current list. A null slot removes nothing.
        val recipeToDelete = viewModelState.value[recipeIndex]
        recipeToDelete?.let { RemoveRecipeOfMealPlannerUseCase().invoke(it.recipeId) }
    }
}
