/*
 * Renders the success state of a meal-planner recipe card and provides a design-time preview.
 * Content picks one of two layouts from the search-page flag and passes the whole parameter object
 * unchanged to RecipeCardSearchPageContent or RecipeCardContent. The preview feeds it a fake
 * recipe and no-op actions.
 */
package com.pelnelor.sdk.components.mealPlanner.recipe.success

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.pelnelor.core.model.RecipeAttributes
import com.pelnelor.core.model.fake.RecipeFakeFactory

class MealPlannerRecipeCardSuccessImp: MealPlannerRecipeSuccessCard {
    @Composable
    override fun Content(mealPlannerRecipeCardParameters: MealPlannerRecipeCardSuccessParameters) = with(mealPlannerRecipeCardParameters) {
        // A true flag selects the search-page layout and a false one selects the standard card, so
        // the preview's false renders RecipeCardContent.
        if (isInSearchPage)
            RecipeCardSearchPageContent(mealPlannerRecipeCardParameters)
        else
            RecipeCardContent(mealPlannerRecipeCardParameters)
    }

    @Preview
    @Composable
    fun MealPlannerRecipeCardImpPreview() {
        // Builds a sample card at index 1 for four guests priced 45.0, whose empty lambdas make
        // every tap do nothing.
        MealPlannerRecipeCardSuccessImp()
            .Content(
                MealPlannerRecipeCardSuccessParameters(
                    index = 1,
                    isInSearchPage = false,
                    isAlreadyInBasket = false,
                    guest = 4,
                    price = 45.0,
                    recipe = RecipeFakeFactory.create(
                        recipeAttributes = RecipeAttributes(
                            title = "Deep Dish",
                            mediaUrl = "https://picsum.photos/200/300",
                        ),
                    ),
                    changeAction = {},
                    replaceAction = {},
                    deleteAction = {},
                    openDetail = {},
                )
            )
    }
}
