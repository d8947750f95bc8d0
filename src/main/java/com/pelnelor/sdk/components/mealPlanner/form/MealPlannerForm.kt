/*
 * Hosts a Compose meal planner form inside a classic Android View, with one view model per view
 * instance. Content collects the view model's state and passes it, together with setter lambdas,
 * to the form view resolved from TemplateDI, so user edits flow back into the view model and
 * trigger recomposition. Submitting launches a coroutine that fetches recipes for the budget, meal
 * and guest constraints. When the state ends in SUCCESS, the recipe list goes to the callback
 * registered through bind. If bind was never called, that callback is a no-op and the results are
 * dropped.
 */
package com.pelnelor.sdk.components.mealPlanner.form

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.Lifecycle
import com.pelnelor.core.base.state.ComponentUiState
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.viewModels.mealPlanner.form.MealPlannerFormViewModel
import com.pelnelor.sdk.components.baseComponent.lifeCycle.OnLifecycleEvent
import com.pelnelor.sdk.components.mealPlanner.form.success.MealPlannerFormSuccessParameters
import com.pelnelor.sdk.di.TemplateDI
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

@Suppress("CoroutineCreationDuringComposition")
class MealPlannerForm @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AbstractComposeView(context, attrs, defStyleAttr) {

    private val formViewModel = MealPlannerFormViewModel()
    /**
     * Defaults to a no-op, so recipes found before bind is called are discarded.
     */
    private var onRecipeFounded: (List<String>) -> Unit = {}
    /**
     * Only logs, so failures escaping loadRecipe, such as one from its fallback call, do not crash
     * the host.
     */
    private val coroutineHandler = CoroutineExceptionHandler { _, exception ->
        LogHandler.error("Miam error in MealPlannerForm $exception")
    }

    init {
        // Runs once at construction, before any composition.
        formViewModel.onInitComponent()
    }

    private suspend fun loadRecipe(budget: Int, numberOfMeals: Int, numberOfGuests: Int) {
        try {
            val recipes = formViewModel.getRecipesForBudgetConstraint(budget, numberOfMeals, numberOfGuests)
            // Recipes are forwarded only when the view model reports SUCCESS after the fetch; any
            // other state drops them silently.
            if (formViewModel.currentState.uiState != ComponentUiState.SUCCESS) return
            onRecipeFounded(recipes)
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the composition scope is not swallowed by the generic
            // catch below.
            throw e
        } catch (throwable: Throwable) {
            // On any other failure, no recipes are reported; the maximum recipe count is refreshed
            // for the submitted budget and guests instead.
            formViewModel.getRecipesMaxCountForBudgetConstraint(budget, numberOfGuests)
        }
    }

    @Composable
    override fun Content() {
        val state = formViewModel.uiState.collectAsState()
        // The scope is tied to the composition, so leaving it cancels any pending submission.
        val coScope = rememberCoroutineScope()

        // Only ON_CREATE triggers the initial maximum-count query; other events are ignored.
        OnLifecycleEvent { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> {
                    formViewModel.getRecipesMaxCountForBudgetConstraint(
                        budget = state.value.budget,
                        guestCount = state.value.numberOfMeals,
                    )
                }

                else -> Unit
            }
        }

        TemplateDI.mealPlanner.form.success.view.Content(
            MealPlannerFormSuccessParameters(
                budget = state.value.budget,
                numberOfGuests = state.value.numberOfGuests,
                numberOfMeals = state.value.numberOfMeals,
                uiState = state.value.uiState,
                setBudget = { formViewModel.setBudget(it) },
                setNumberOfGuests = { formViewModel.setNumberOfGuests(it) },
                setNumberOfMeals = { formViewModel.setNumberOfMeals(it) },
                maxMealCount = state.value.recipeMaxCount,
                currentRemainingRecipeCountFlow = formViewModel.recipeCountFlow,
                refreshMaxMealCount = { budget, numberOfGuests ->
                    formViewModel.getRecipesMaxCountForBudgetConstraint(budget = budget, guestCount = numberOfGuests)
                },
                submit = { budget, numberOfMeals, numberOfGuests ->
                    coScope.launch(coroutineHandler) { loadRecipe(budget, numberOfMeals, numberOfGuests) }
                },
            ),
        )
    }

    /**
     * Replaces any earlier callback, and calling it with no argument resets the callback to a
     * no-op.
     */
    fun bind(onRecipeFounded: (List<String>) -> Unit = {}) {
        this.onRecipeFounded = onRecipeFounded
    }
}
