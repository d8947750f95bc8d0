/*
 * Hosts a Compose screen inside an Android view that plans meals for a budget: a toolbar form for
 * budget, guests and meal count, a list of recipe cards, and a footer with the total price. The
 * form view model holds the form inputs and the form's ui state. The meals view model holds the
 * meal slots, the planned meal count and the total price. Pull-to-refresh re-runs loadRecipe with
 * the form's current values. The host supplies goToRecipeSelector and onComfirm, and the meals
 * view model is disposed when Content leaves the composition.
 */
package com.pelnelor.sdk.components.mealPlanner.meals

import com.pelnelor.sdk.components.baseComponent.ManagementResourceState
import androidx.compose.material.ExperimentalMaterialApi
import android.content.Context
import android.util.AttributeSet
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.pelnelor.core.viewModels.mealPlanner.meals.MealPlannerMealsContract
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.zIndex
import com.pelnelor.core.data.repository.BudgetRepository
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.MealPlannerRecipe
import com.pelnelor.core.viewModels.mealPlanner.form.MealPlannerFormViewModel
import com.pelnelor.core.viewModels.mealPlanner.meals.MealPlannerMealsViewModel
import com.pelnelor.core.base.state.ComponentUiState
import com.pelnelor.sdk.components.baseComponent.ManagementResourceState
import com.pelnelor.sdk.components.mealPlanner.form.success.MealPlannerFormSuccessParameters
import com.pelnelor.sdk.components.mealPlanner.meals.footer.MealsFooterParameters
import com.pelnelor.sdk.components.mealPlanner.meals.loading.MealsLoadingParameters
import com.pelnelor.sdk.components.mealPlanner.recipe.MealPlannerRecipeCard
import com.pelnelor.sdk.components.mealPlanner.recipe.placeholder.MealPlannerRecipePlaceholderParameters
import com.pelnelor.sdk.di.TemplateDI
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

internal class MealPlanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Both view models are created with the view, so each view instance has its own state.
     * Content, Meals and footerSection all read that same state.
     */
    internal val mealsViewModel = MealPlannerMealsViewModel()
    internal val formViewModel = MealPlannerFormViewModel()

    /**
     * Defaults to a no-op until the host assigns it.
     */
    var goToRecipeSelector: (index: Int) -> Unit = {}
    /**
     * Defaults to a no-op. The footer calls it before it adds the recipes to the groceries list.
     */
    var onComfirm: () -> Unit = {}

    /**
     * Logs any exception that escapes coroutines launched with this context instead of rethrowing
     * it. Coroutines never pass a CancellationException to this handler.
     */
    internal val coroutineHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        LogHandler.error("Miam error in MealPlanner $exception")
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun Content() {
        // Keyed on Unit, so it is set up once per entry into the composition, and onDispose runs
        // only when Content leaves it.
        DisposableEffect(Unit) {
            onDispose {
                mealsViewModel.dispose()
            }
        }
        // This scope is cancelled when the composition goes away, so a pending refresh is
        // cancelled too and its finally block still clears the indicator.
        val coroutineScope = rememberCoroutineScope()
        // Any new emission from the form ui state recomposes the toolbar with the new values.
        val formState by formViewModel.uiState.collectAsState()
        var refreshing by remember {
            mutableStateOf(false)
        }
        val pullRefreshState = rememberPullRefreshState(
            refreshing = refreshing,
            onRefresh = {
                coroutineScope.launch(context = coroutineHandler) {
                    // The indicator stays visible while the reload is suspended and is cleared
                    // once loadRecipe returns, throws or is cancelled.
                    refreshing = true
                    try {
                        // Reads currentState when the pull happens rather than the composed
                        // formState snapshot, so the reload uses the latest budget, meal count and
                        // guest count.
                        formViewModel.currentState.let {
                            loadRecipe(it.budget, it.numberOfMeals, it.numberOfGuests)
                        }
                    } finally {
                        refreshing = false
                    }
                }
            },
        )
        // The footer sits in the bottomBar, so it stays fixed while the column scrolls. The
        // scaffold's padding keeps the column clear of it.
        Scaffold(backgroundColor = Color.Transparent, bottomBar = { footerSection() }) { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .pullRefresh(state = pullRefreshState)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The toolbar's z-index of 10 is above the indicator's 9, so the indicator is
                // drawn beneath the toolbar.
                Box(modifier = Modifier.zIndex(10F)) {
                    TemplateDI.mealPlanner.meals.toolbar.view.Content(
                        MealPlannerFormSuccessParameters(
                            budget = formState.budget,
                            numberOfGuests = formState.numberOfGuests,
                            numberOfMeals = formState.numberOfMeals,
                            uiState = formState.uiState,
                            setBudget = BudgetChangeLambda(this@MealPlanner),
                            setNumberOfGuests = GuestCountChangeLambda(this@MealPlanner),
                            setNumberOfMeals = MealCountChangeLambda(this@MealPlanner),
                            maxMealCount = formState.recipeMaxCount,
                            currentRemainingRecipeCountFlow = formViewModel.recipeCountFlow,
                            refreshMaxMealCount = RecipesMaxCountLambda(this@MealPlanner),
                            submit = LoadRecipeLauncher(coroutineScope, this@MealPlanner),
                        ),
                    )
                }
                PullRefreshIndicator(refreshing = refreshing, pullRefreshState, Modifier.zIndex(9F))
                Meals()
            }
        }
    }

    /**
     * Loads the recipes for the budget; when loading fails, asks for the maximum recipe count for that budget instead.
     */
    suspend fun loadRecipe(budget: Int, numberOfMeals: Int, numberOfGuests: Int) {
        try {
            formViewModel.getRecipesForBudgetConstraint(budget = budget, mealCount = numberOfMeals, guestCount = numberOfGuests)
            // A request that returns without throwing never leads to the max-count call, whatever
            // ui state it leaves.
            if (formViewModel.currentState.uiState != ComponentUiState.SUCCESS) {
                return
            }
        } catch (e: CancellationException) {
            // Rethrowing cancellation lets the refresh coroutine finish as cancelled instead of
            // starting the fallback request.
            throw e
        } catch (e: Throwable) {
            // Any other failure turns into a request for how many recipes fit the budget and guest
            // count. The meal count is not used here.
            formViewModel.getRecipesMaxCountForBudgetConstraint(budget = budget, guestCount = numberOfGuests)
        }
    }

    /**
     * Shows one meal slot. A non-null recipe shows a recipe card, and a null slot shows a
     * placeholder that leads to recipe selection for that index.
     */
    @Composable
    fun MealPlannerCardSection(recipe: MealPlannerRecipe?, index: Int, context: Context, goToChangeRecipe: (index: Int) -> Unit, removeRecipe: () -> Unit) {
        val recipeId = remember(recipe?.recipeId) { recipe?.recipeId }
        // The card is rebuilt only when the recipe id changes. The price and actions it captured
        // stay until then, even if the same recipe arrives with a new price.
        val card = remember(recipeId) {
            recipeId?.run {
                MealPlannerRecipeCard(context).apply {
                    idRecipe = this@run
                    // Falls back to 0.0 when the recipe has no value here.
                    price = recipe?.price ?: 0.toDouble()
                    changeAction = { goToChangeRecipe(index) }
                    deleteAction = removeRecipe
                }
            }
        }
        // The fade-in delay grows with the slot index to stagger the cards. For example, index 2
        // waits 200 ms. Both exits are instant, so swapping a card for a placeholder never shows
        // both fading together.
        AnimatedVisibility(
            visible = recipe != null,
            enter = fadeIn(tween(delayMillis = index * 100)),
            exit = fadeOut(tween(durationMillis = 0, delayMillis = 0)),
        ) {
            card?.Content()
        }
        AnimatedVisibility(
            visible = recipe == null,
            enter = slideInHorizontally(),
            exit = fadeOut(tween(durationMillis = 0, delayMillis = 0)),
        ) {
            TemplateDI.mealPlanner.recipeCard.placeholder.view.Content(
                MealPlannerRecipePlaceholderParameters(
                    action = remember(goToChangeRecipe, index) { IndexedCallbackLambda(goToChangeRecipe, index) },
                ),
            )
        }
    }

    @Composable
    fun Meals() {
        val mealsState = mealsViewModel.uiState.collectAsState()
        // ManagementResourceState picks the view from the state of the meals resource. An empty or
        // failed resource draws nothing.
        ManagementResourceState(
            resourceState = mealsState.value.meals,
            successView = { meals ->
                requireNotNull(meals).forEachIndexed { index, recipe ->
                    MealPlannerCardSection(
                        recipe = recipe,
                        index = index,
                        context = context,
                        goToChangeRecipe = RecipeReplaceNavigationLambda(this@MealPlanner, recipe, mealsState),
                        removeRecipe = RemoveRecipeLambda(this@MealPlanner, index),
                    )
                }
            },
            loadingView = {
                TemplateDI.mealPlanner.meals.loading.view.Content(MealsLoadingParameters(mealsState.value.numberOfMeal))
            },
            emptyView = {},
            errorView = {},
        )
    }

    @Composable
    fun footerSection() {
        val state by mealsViewModel.uiState.collectAsState()
        TemplateDI.mealPlanner.meals.footer.view.Content(
            MealsFooterParameters(
                budget = BudgetRepository.budget,
                recipesPrice = state.totalPrice,
                recipeCount = BudgetRepository.mealCount,
                addAllToBasket = {
                    onComfirm()
                    mealsViewModel.addRecipesToGroceriesList()
                },
            ),
        )
    }

    /**
     * Static helpers that read or write the given state holders. None of the code in this class
     * calls them.
     */
    companion object {
        /**
         * Shows or hides the pull-to-refresh indicator held in state.
         */
        fun setRefreshing(state: MutableState<Boolean>, refreshing: Boolean) {
            state.value = refreshing
        }

        /**
         * The meals state held in state at the time of the call.
         */
        fun mealsState(state: State<MealPlannerMealsContract.State>): MealPlannerMealsContract.State = state.value
    }
}
