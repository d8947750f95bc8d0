/*
 * Renders a meal planner recipe card by overriding the loading, success and empty views of
 * BaseRecipeCard. The loading and success views come from templates registered in TemplateDI. The
 * success template is wrapped in RecipeJourney.View, which supplies a recipe id and a navigation
 * callback. It also receives the card's fields, the cart flag from the view model and the budget
 * guest count.
 */
package com.pelnelor.sdk.components.mealPlanner.recipe

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.pelnelor.core.data.repository.BudgetRepository
import com.pelnelor.core.model.Recipe
import com.pelnelor.core.viewModels.recipe.RecipeViewModel
import com.pelnelor.sdk.components.baseComponent.recipeCard.BaseRecipeCard
import com.pelnelor.sdk.components.mealPlanner.recipe.loading.MealPlannerRecipeLoadingParameters
import com.pelnelor.sdk.components.mealPlanner.recipe.success.MealPlannerRecipeCardSuccessParameters
import com.pelnelor.sdk.components.recipeJourney.RecipeJourney
import com.pelnelor.sdk.di.TemplateDI

class MealPlannerRecipeCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseRecipeCard(context, attrs, defStyleAttr) {

    /**
     * Each card instance builds its own view model, whose currentState.isInCart feeds the success
     * template.
     */
    override val vmRecipe: RecipeViewModel = RecipeViewModel()

    /**
     * These are plain fields, not Compose state, so setting them after composition does not by
     * itself redraw the card.
     */
    internal var index = 0
    internal var isInSearchPage = false
    internal var price = 0.0
    internal var changeAction: () -> Unit = {}
    internal var replaceAction: () -> Unit = {}
    internal var deleteAction: () -> Unit = {}

    @Composable
    override fun LoadingView() {
        TemplateDI.mealPlanner.recipeCard.loading.view.Content(
            MealPlannerRecipeLoadingParameters()
        )
    }

    @Composable
    override fun SuccessView(recipe: Recipe) {
        // openDetail is remembered on goToDetail and recipeId, so the template keeps the same
        // lambda until either changes.
        RecipeJourney.View(recipe = recipe) { recipeId, goToDetail ->
            TemplateDI.mealPlanner.recipeCard.success.view.Content(
                MealPlannerRecipeCardSuccessParameters(
                    index = index,
                    isInSearchPage = isInSearchPage,
                    isAlreadyInBasket = vmRecipe.currentState.isInCart,
                    guest = BudgetRepository.guestCount,
                    price = price,
                    recipe = recipe,
                    changeAction = changeAction,
                    replaceAction = replaceAction,
                    deleteAction = deleteAction,
                    openDetail = remember(goToDetail, recipeId) { { goToDetail(recipeId) } }
                )
            )
        }
    }

    @Composable
    override fun EmptyView() {
        // The empty state draws an empty Box.
        Box {}
    }
}
