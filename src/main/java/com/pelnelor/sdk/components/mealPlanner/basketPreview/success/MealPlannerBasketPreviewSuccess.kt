/*
 * Shows a lazy list of recipe rows for a meal-planner basket preview, one row per view model
 * emitted by the given flow. Once a row's recipe resource succeeds, the row starts a setup
 * coroutine keyed on the recipe id and registers a hook that may dispose the view model when the
 * row leaves composition. A template from TemplateDI draws the row. A local expanded flag, toggled
 * from that template, decides whether product lists appear below it.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.success

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.core.model.Recipe
import com.pelnelor.core.viewModels.mealPlanner.basketPreview.recipeRow.MealPlannerBasketPreviewRecipeRowViewModel
import com.pelnelor.core.viewModels.mealPlanner.basketPreview.recipeRow.RecipeRowState
import com.pelnelor.sdk.components.baseComponent.ManagementResourceState
import com.pelnelor.sdk.components.mealPlanner.basketPreview.success.found.FoundProducts
import com.pelnelor.sdk.components.mealPlanner.basketPreview.success.notInBasket.NotInBasketProducts
import com.pelnelor.sdk.components.mealPlanner.basketPreview.success.recipeRow.MealPlannerBasketPreviewSuccessRecipeRowParameters
import com.pelnelor.sdk.components.recipeJourney.RecipeJourney
import com.pelnelor.sdk.di.TemplateDI
import kotlinx.coroutines.flow.StateFlow

@Composable
fun MealPlannerBasketPreviewSuccess(rowViewModels: StateFlow<List<MealPlannerBasketPreviewRecipeRowViewModel>>) {
  val models by rowViewModels.collectAsState()
  LazyColumn {
    // Rows are keyed by view model identity, so remembered row state such as the expanded flag and
    // the effects stays with a particular view model, not with the index, when the list changes.
    itemsIndexed(models, key = { _, rowViewModel -> System.identityHashCode(rowViewModel) }) { _, rowViewModel -> Recipe(rowViewModel) }
  }
}

@Composable
fun Recipe(model: MealPlannerBasketPreviewRecipeRowViewModel) {
  // recipeRowState is passed as a State object to the dispose hook, so the hook reads the row
  // state at disposal time, not at setup.
  val uiState = model.uiState.collectAsState()
  val recipeRowState = model.recipeRowState.collectAsState()

  // requireNotNull throws IllegalArgumentException if a null recipe reaches the success view.
  // DisposableEffect is keyed on Unit, so its hook is registered once and fires only when this
  // view leaves composition.
  ManagementResourceState(resourceState = uiState.value.recipe, successView = { recipe ->
    requireNotNull(recipe)

    // Runs again whenever the recipe id changes
    LaunchedEffect(recipe.id, RecipeRowIdSetupCoroutine(model, recipe))
    DisposableEffect(Unit) { RecipeDisposeEffectResult(model, recipeRowState) }

    val showProducts = remember { mutableStateOf(false) }

    Column(verticalArrangement = Arrangement.Top) {
      val rowState = recipeRowState.value

      // The expanded flag uses plain remember, so a row that leaves the lazy list's composition
      // comes back collapsed. toggleCollapse is remembered per flag so its lambda is reused across
      // recompositions.
      RecipeInRecipeJourney(
          recipe = recipe,
          rowState = rowState,
          numberOfGuest = model.recipeGuests,
          expanded = showProducts.value,
          isLock = model.guestIsUpdating,
          onGuestChange = { guests -> GuestsUpdateHandler(model, guests) },
          toggleCollapse = remember(showProducts) { ToggleStateAction(showProducts) },
          deleteRecipe = DeleteRecipeAction(model))

      // Product lists shown when the row is expanded
      if (showProducts.value) {
        // These three flows are collected only while the row is expanded.
        val oftenDeletedProduct = model.oftenDeletedProduct.collectAsState()
        val deletedProduct = model.deletedProduct.collectAsState()
        val unavailableProduct = model.unavailableProduct.collectAsState()

        // Found products are shown whenever the row is expanded, with no emptiness check.
        FoundProducts(foundProduct = model.foundProduct)

        // Sections appear in the order owned, unavailable, removed, and an empty list hides its
        // section. Each header takes the list size; three owned items give ownedProducts(3).
        if (oftenDeletedProduct.value.isNotEmpty()) {
          NotInBasketProducts(
              headerTitle =
                  Localisation.Basket.ownedProducts(oftenDeletedProduct.value.size).localised,
              notInBasketProducts = model.oftenDeletedProduct)
        }
        if (unavailableProduct.value.isNotEmpty()) {
          NotInBasketProducts(
              headerTitle =
                  Localisation.Basket.unavailableProducts(unavailableProduct.value.size).localised,
              notInBasketProducts = model.unavailableProduct)
        }
        if (deletedProduct.value.isNotEmpty()) {
          NotInBasketProducts(
              headerTitle =
                  Localisation.Basket.removedProducts(deletedProduct.value.size).localised,
              notInBasketProducts = model.deletedProduct)
        }
      }
    }
  })
}

/**
 * Turns a recipe and its row state into the parameters of the templated row view. The guest count
 * is collected here, while the lock flag is passed on as a flow.
 */
@Composable
fun RecipeInRecipeJourney(
    recipe: Recipe,
    rowState: RecipeRowState,
    numberOfGuest: StateFlow<Int>,
    expanded: Boolean,
    isLock: StateFlow<Boolean>,
    onGuestChange: (Int) -> Unit,
    toggleCollapse: () -> Unit,
    deleteRecipe: () -> Unit,
) {
  val guestCount = numberOfGuest.collectAsState()
  // The compact recipe journey supplies the recipe id and a detail callback. Missing attributes
  // give empty strings for the picture and the title.
  RecipeJourney.View(
      recipe = recipe,
      compactMode = true) { recipeId, goToDetail ->
        TemplateDI.mealPlanner.basketPreview.success.recipe.view.Content(
            MealPlannerBasketPreviewSuccessRecipeRowParameters(
                recipeId = recipeId,
                isExpanded = expanded,
                isDeleting = rowState.recipeDeleting,
                isPriceRefreshing = rowState.recipePriceRefreshing,
                isChildrenLoading = rowState.childrenLoading,
                productCount = rowState.allFoundProductCount,
                isLock = isLock,
                price = rowState.recipePrice,
                picture = recipe.attributes?.mediaUrl ?: "",
                name = recipe.attributes?.title ?: "",
                numberOfGuest = guestCount.value,
                openRecipeDetail = remember(goToDetail, recipeId) { StringCallbackAction(goToDetail, recipeId) },
                onGuestChange = onGuestChange,
                toggleCollapse = toggleCollapse,
                delete = deleteRecipe))
      }
}
