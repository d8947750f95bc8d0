/*
 * Runs the meal planner basket preview screen. The first basket reload builds one row view model
 * per recipe id from the meal planner store, publishes them and sets the status. Rows talk back
 * through one notifier that all of them share. Loading and deletion notices raise isProcessing,
 * and mutualized product changes are passed on to the other rows. Once every row is ready, the
 * total price and product count are recomputed and isProcessing is cleared. Finalizing sends an
 * analytics event built from budget settings, elapsed time and a usage counter.
 */
package com.pelnelor.core.viewModels.mealPlanner.basketPreview

import com.pelnelor.core.base.mvi.BaseViewModel
import com.pelnelor.core.base.state.ComponentUiState
import com.pelnelor.core.data.repository.BudgetRepository
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.notifier.Notifier
import com.pelnelor.core.notifier.basket.BasketNotification
import com.pelnelor.core.notifier.mealPlanner.MealPlannerBasketPreviewNotification
import com.pelnelor.core.notifier.mealPlanner.MealPlannerBasketPreviewNotifier
import com.pelnelor.core.services.Analytics
import com.pelnelor.core.services.UserPreferencesInstance
import com.pelnelor.core.usecase.mealPlanner.basketPreview.GetProductCountUseCase
import com.pelnelor.core.usecase.mealPlanner.basketPreview.SetTotalPriceUseCase
import com.pelnelor.core.viewModels.dynamicRecipeDetail.DynamicRecipeDetailContract
import com.pelnelor.core.viewModels.mealPlanner.basketPreview.recipeRow.MealPlannerBasketPreviewRecipeRowViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.datetime.Clock

class MealPlannerBasketPreviewViewModel : BaseViewModel<
        MealPlannerBasketPreviewContract.Event,
        MealPlannerBasketPreviewContract.State,
        MealPlannerBasketPreviewContract.Effect
        >() {
    var vMInit = false;
    val budget: Int = BudgetRepository.budget
    internal val basketNotifier: Notifier<BasketNotification> = MiamDI.basketNotifier
    val totalPrice : MutableStateFlow<Double> = MutableStateFlow(0.0)
    val productCount : MutableStateFlow<Int> = MutableStateFlow(0)
    val isProcessing: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val recipesDetailsVM: MutableStateFlow<List<MealPlannerBasketPreviewRecipeRowViewModel>> = MutableStateFlow(listOf())
    // Row view models keyed by recipe id. The published list is always derived from this map, and
    // the totals and readiness checks read it directly.
    private val _recipesDetailsVM: MutableMap<String,MealPlannerBasketPreviewRecipeRowViewModel> = mutableMapOf()
    // One instance is handed to every row, so row notifications reach
    // listenToMealPlannerBasketPreviewNotifier.
    private val mealPlannerBasketPreviewNotifier = MealPlannerBasketPreviewNotifier()

    init {
        MiamDI.analyticsService.sendEvent(
            type = "pageview",
            url = Analytics.PlausiblePaths.RECIPE_MEAL_PLANNER_BASKET_PREVIEW.path,
            props = Analytics.PlausibleProps()
        )

        addListener("BASKET", listenToBasketChanges())
    }

    // Stays LOADING until initRecipesViewModel first runs.
    override fun createInitialState() = MealPlannerBasketPreviewContract.State(ComponentUiState.LOADING)

    // The store may hold null ids, and the caller drops them with filterNotNull.
    private fun filteredRecipeIds(): List<String?> = (MiamDI.mealPlannerStore.state.value).recipeIds

    private fun initRecipesViewModel(recipesId: List<String>) {
        // Existing rows are reused so their loaded state survives. Only unseen ids get a new row,
        // which is given its recipe id at once.
        recipesId.forEach { recipeId: String ->
            if (!_recipesDetailsVM.containsKey(recipeId)) {
                _recipesDetailsVM[recipeId] =
                    MealPlannerBasketPreviewRecipeRowViewModel(
                        mealPlannerBasketPreviewNotifier,
                        { }
                    ).apply {
                        setEvent(DynamicRecipeDetailContract.Event.SetRecipeId(recipeId))
                    }
            }
        }
        // Rows not in recipesId stay in the map but are left out of the list. For example, map {a,
        // b} with ids [b, c] publishes b and c.
        recipesDetailsVM.value = _recipesDetailsVM.filter {
            recipesId.contains(it.key)
        }.values.toList()
        // An empty list gives EMPTY; otherwise the status is SUCCESS.
        setState { copy(if (recipesDetailsVM.value.isEmpty()) ComponentUiState.EMPTY else ComponentUiState.SUCCESS) }
    }

    private fun listenToBasketChanges(): Job = basketNotifier.listen {
        when (it) {
            is BasketNotification.BasketReloaded -> {
                // Rows are built only on the first reload. Later reloads are ignored while any row
                // exists.
                if (_recipesDetailsVM.isEmpty()) {
                    initRecipesViewModel(filteredRecipeIds().filterNotNull())
                }
            }
            else -> {}
        }
    }

    private fun listenToMealPlannerBasketPreviewNotifier(): Job = mealPlannerBasketPreviewNotifier.listen {
        when (it) {
            // With an empty map the check below fails, so isProcessing keeps whatever value it
            // had.
            MealPlannerBasketPreviewNotification.RecipeRowReady -> {
                // Totals are refreshed only once every recipe row has finished loading
                if (_recipesDetailsVM.isNotEmpty() && _recipesDetailsVM.values.all { it.isReady }) {
                    refreshPriceAndCount()
                }
            }
            MealPlannerBasketPreviewNotification.RecipeRowLoading -> {
                isProcessing.value = true
            }
            is MealPlannerBasketPreviewNotification.RecipeRowDeleted -> {
                isProcessing.value = true
                // The list is rebuilt from the whole map after removal, not from the last recipe
                // id filter.
                _recipesDetailsVM.remove(it.recipeId)
                this.recipesDetailsVM.value = _recipesDetailsVM.values.toList()
            }
            is MealPlannerBasketPreviewNotification.RecipeProductMutualizedAsChange -> {
                // Every row except the one that reported the change gets the updated basket entry.
                _recipesDetailsVM.filter { recipe -> recipe.key != it.recipeId }.forEach { recipeViewModel ->
                    recipeViewModel.value.updateMutualizedProduct(it.basketEntry)
                }
            }
            else -> { }
        }
    }

    private fun refreshPriceAndCount() {
        // Sums each row's recipePrice starting from 0.0. For example, rows priced 4.5 and 3.0 give
        // 7.5.
        totalPrice.value = _recipesDetailsVM.values.fold(0.0) { acc, vm ->
            acc + vm.recipeRowState.value.recipePrice
        }
        // Passes the total that was just published on through SetTotalPriceUseCase.
        SetTotalPriceUseCase().invoke(totalPrice.value)
        productCount.value = GetProductCountUseCase().invoke()
        // Clears the flag that the loading or deletion notices set.
        isProcessing.value = false
    }

    override fun registerListeners() {
        addListener("BASKET", listenToBasketChanges())
        // Each listener is stored under a fixed key, one per notifier.
        addListener("MEAL_PLANNER_BASKET_PREVIEW", listenToMealPlannerBasketPreviewNotifier())
    }

    fun onClickFinalize() {
        var guestCount: String? = BudgetRepository.guestCount.toString()
        var mealCount: String? = BudgetRepository.mealCount.toString()
        var budget: String? = BudgetRepository.budget.toString()
        // Seconds elapsed since the stored start epoch, or null when that preference is missing or
        // empty. For example, a start of 1000 and now at 1600 gives "600".
        var timeSpent: String? = (
            if (!UserPreferencesInstance.instance.getStringOrNull("meal_planner_time_start").isNullOrEmpty()) {
                Clock.System.now().epochSeconds - UserPreferencesInstance.instance.getStringOrNull("meal_planner_time_start")!!.toLong()
            } else {
                null
            }
        )?.toString()
        // Reads the current count and increments the stored counter each time finalize is clicked.
        var usesCount = MiamDI.userStore.getAndIncreaseMealPlannerUsesCount().toString()
        MiamDI.analyticsService.sendEvent(
            type = "planner.confirm",
            url = Analytics.PlausiblePaths.RECIPE_MEAL_PLANNER_CONFIRMATION.path,
            props = Analytics.PlausibleProps(
                nb_personnes = guestCount,
                nb_repas = mealCount,
                budget = budget,
                budget_utilise = "-1.0",
                utilisations_total = usesCount,
                temps_passe = timeSpent,
            )
        )
    }

    override fun handleEvent(event: MealPlannerBasketPreviewContract.Event) = TODO("Not yet implemented")
}
