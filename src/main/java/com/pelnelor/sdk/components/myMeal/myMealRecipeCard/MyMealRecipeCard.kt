package com.pelnelor.sdk.components.myMeal.myMealRecipeCard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.pelnelor.core.model.Recipe
import com.pelnelor.core.viewModels.basketPreview.BasketPreviewContract
import com.pelnelor.core.viewModels.basketPreview.BasketPreviewViewModel
import com.pelnelor.sdk.components.baseComponent.ManagementResourceState
import com.pelnelor.sdk.components.myMeal.myMealRecipeCard.loading.MyMealRecipeCardLoadingParameters
import com.pelnelor.sdk.components.myMeal.myMealRecipeCard.success.MyMealRecipeCardSuccessParameters
import com.pelnelor.sdk.di.TemplateDI

/**
 * A composable function that displays a card representing a recipe in "My Meal".
 * When the recipe is retrieved, it will display the recipe info on screen.
 * Otherwise, it will display a loading animation.
 *
 * @param recipe Recipe object needed to retrieve recipe info.
 * @param goToDetail Lambda function that wil be called to intercept a click on the recipe card.
 *
 * Example usage:
 * ```
 * MyMealRecipeCard(
 *   recipe = recipe,
 *   goToDetail = { println("Go to detail of recipe with id ${recipe.id}!") }
 * )
 * ```
 */
@Composable
public fun MyMealRecipeCard(recipe: Recipe, goToDetail: () -> Unit) {
    // Keyed on recipe.id, so a different recipe id builds a new BasketPreviewViewModel instead of
    // reusing the old one.
    val viewModel =
        remember(recipe.id) { mutableStateOf(BasketPreviewViewModel(recipe.id)) }
    // The key is a constant, so this flag persists across recompositions and only resets when the
    // card leaves composition.
    val isRemoving = remember(Boolean) { mutableStateOf(false) }
    val state = viewModel.value.uiState.collectAsState()
    // With a Unit key the effect starts once; the view model is disposed when the card leaves
    // composition.
    DisposableEffect(Unit) {
        onDispose { viewModel.value.dispose() }
    }

    ManagementResourceState(
        resourceState = state.value.recipeInfo,
        {
            // Throws IllegalArgumentException if the success branch is reached with null data.
            val success = requireNotNull(it)
            // isRemoving is set before the remove event is sent so the card shows the removing
            // state at once; nothing here sets it back to false.
            with(TemplateDI.myMeal.recipeCard.success.view) {
                Content(
                    MyMealRecipeCardSuccessParameters(
                        recipe = success.recipe,
                        totalPrice = state.value.recipePrice,
                        guestCount = state.value.recipeGuest,
                        numberOfProductsInRecipe = success.foundEntriesCount,
                        isDeleting = isRemoving.value,
                        openRecipeDetail = goToDetail,
                        delete = {
                            isRemoving.value = true
                            viewModel.value.setEvent(
                                BasketPreviewContract.Event.RemoveRecipe(
                                    success.recipe.id
                                )
                            )
                        }
                    )
                )
            }
        },
        {
            TemplateDI.myMeal.recipeCard.loading.view.Content(MyMealRecipeCardLoadingParameters)
        }
    )
}
