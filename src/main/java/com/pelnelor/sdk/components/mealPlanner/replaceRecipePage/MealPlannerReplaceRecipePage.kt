/*
 * Shows a searchable, paged grid of meal-planner recipe cards inside a classic Android view,
 * backed by a view model instance owned by this view. Content collects the view model's uiState
 * and passes its recipes resource through ManagementResourceState. Loaded recipes then appear in a
 * fixed-column grid. A search bar from TemplateDI fills the scaffold's top bar and can open a
 * full-screen Filter overlay through local isFilterOpen state. Composing the last card asks the
 * view model for another page, and the view model is disposed when Content leaves composition.
 */
package com.pelnelor.sdk.components.mealPlanner.replaceRecipePage

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.pelnelor.core.model.Recipe
import com.pelnelor.core.viewModels.mealPlanner.replaceRecipePage.MealPlannerReplaceRecipePageViewModel
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Dimension
import com.pelnelor.sdk.components.baseComponent.ManagementResourceState
import com.pelnelor.sdk.components.baseComponent.filter.Filter
import com.pelnelor.sdk.components.mealPlanner.recipe.MealPlannerRecipeCard
import com.pelnelor.sdk.components.mealPlanner.search.MealPlannerSearchParameters
import com.pelnelor.sdk.di.TemplateDI

internal class MealPlannerReplaceRecipePage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    ) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Starts as a no-op so it can be called safely before bind replaces it.
     */
    internal var goToBackToMeals: () -> Unit = { }
    var index = 0

    fun bind(goToBackToMeals: () -> Unit) {
        this.goToBackToMeals = goToBackToMeals
    }

    /**
     * Sets the grid's column count and the footer's span, so the spinner row always covers a whole
     * line; GridCells.Fixed rejects values below 1.
     */
    var numberOfColumns = 2
    /**
     * Created once per view instance and disposed by this view in Content.
     */
    internal val mealPlannerReplaceRecipePageVM = MealPlannerReplaceRecipePageViewModel()

    @Composable
    override fun Content() {

        // Keyed on Unit, so the effect starts once per entry into composition and onDispose runs
        // when this content leaves it.
        DisposableEffect(Unit) {
            onDispose {
                mealPlannerReplaceRecipePageVM.dispose()
            }
        }

        // Collecting as State makes each new uiState emission recompose the code that reads it
        // below.
        val uiState = mealPlannerReplaceRecipePageVM.uiState.collectAsState()

        // remember keeps the flag across recompositions, but it resets to false when the
        // composition is recreated.
        var isFilterOpen by remember { mutableStateOf(false) }

        val closeModal: () -> Unit = { isFilterOpen = false }

        // Both callbacks passed to Filter close the overlay by clearing isFilterOpen.
        val filter = Filter(
            "Meal Planner",
            closeModal,
            closeModal
        )

        Box(modifier = Modifier) {
            if (isFilterOpen) {
                // zIndex 10 draws this white full-size box above the Scaffold, which is a later
                // child of the same Box and would otherwise cover it.
                Box(modifier = Modifier
                    .background(Colors.white)
                    .fillMaxSize()
                    .zIndex(10f)) {
                    filter.Content()
                }
            }

            Scaffold(
                topBar = {
                    TemplateDI.mealPlanner.search.search.Content(
                        MealPlannerSearchParameters(
                        updateSearch = SearchValueChangeHandler(this@MealPlannerReplaceRecipePage),
                        filtersTapped = { isFilterOpen = true }
                    ))
                },
                backgroundColor = Color.Transparent,
                content = { padding ->
                    Box(modifier = Modifier.padding(padding)) {
                        // The success slot shows the loaded list, with the spinner while a further
                        // page is fetching; the next slot draws an empty grid with the spinner,
                        // and the last slot draws nothing.
                        ManagementResourceState(
                            resourceState = uiState.value.recipes,
                            successView = { recipesList ->
                                BudgetPlannerRecipePickerView(recipesList, uiState.value.isFetchingNewPage)
                            },
                            {
                                BudgetPlannerRecipePickerView(emptyList(), true)
                            },
                            { }
                        )
                    }
                }
            )
        }
    }

    @Composable
    fun BudgetPlannerRecipePickerView(recipes: List<Recipe>, isLoading: Boolean) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Items are keyed by recipe id, so cards keep their identity when pages are appended;
            // lazy grids require unique keys, so a repeated id is not allowed.
            LazyVerticalGrid(
                columns = GridCells.Fixed(numberOfColumns),
                contentPadding = PaddingValues(12.dp),
                verticalArrangement = Arrangement.spacedBy(Dimension.mPadding, Alignment.Top),
                horizontalArrangement = Arrangement.spacedBy(
                    Dimension.mPadding,
                    Alignment.Start
                ),
                content = {
                    itemsIndexed(
                        recipes,
                        key = { _, recipe -> recipe.id }
                    ) { i, recipe ->
                        MealPlannerRecipeCard(context).apply {
                            // A new card is built during each composition of this item, and its
                            // Content is called directly, so it draws inside the grid cell.
                            setRecipe(recipe)
                            isInSearchPage = true
                            replaceAction = AddRecipeAction(this@MealPlannerReplaceRecipePage, recipe)

                            Content()
                        }

                        // Reaching the last card requests the next page
                        if (i == recipes.lastIndex)
                            // With 10 recipes, lastIndex is 9, so composing card 9 triggers the
                            // load; an empty list has lastIndex -1 and never triggers it.
                            mealPlannerReplaceRecipePageVM.loadPage()
                    }
                    item(span = { GridItemSpan(numberOfColumns) }) {
                        // The footer row is always present and spans every column; it stays blank
                        // unless isLoading is true.
                        if (isLoading) {
                            CircularProgressIndicator()
                        }
                    }
                }
            )
        }
    }
}
