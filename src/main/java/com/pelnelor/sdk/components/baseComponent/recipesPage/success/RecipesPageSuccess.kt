/*
 * Lays out the loaded recipes as a lazy grid with a fixed number of columns, taking spacing,
 * padding and column count from the success configuration in TemplateDI. A full-width title row
 * comes first, then one RecipeJourney view per recipe, then a full-width loader row. Composing the
 * last recipe calls loadPage, so scrolling to the end drives pagination, while showLoader only
 * affects the trailing row.
 */
package com.pelnelor.sdk.components.baseComponent.recipesPage.success

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelnelor.core.model.Recipe
import com.pelnelor.sdk.components.recipeJourney.RecipeJourney
import com.pelnelor.sdk.components.baseComponent.recipesPage.success.title.RecipesPageSuccessTitleParameters
import com.pelnelor.sdk.di.TemplateDI

@Composable
internal fun RecipesPageSuccess(
    title: String,
    subtitle: String? = null,
    recipes: List<Recipe>,
    showLoader: Boolean,
    loadPage: () -> Unit,
) {
    val configuration = TemplateDI.recipesPage.success

    // Spanning the configured column count makes the title fill a whole row; with 2 columns it
    // covers both cells.
    val titleSpan: LazyGridItemSpanScope.() -> GridItemSpan =
        { GridItemSpan(TemplateDI.recipesPage.success.numberOfColumns) }

    val loaderSpan: LazyGridItemSpanScope.() -> GridItemSpan =
        { GridItemSpan(TemplateDI.recipesPage.success.numberOfColumns) }

    LazyVerticalGrid(
        columns = GridCells.Fixed(configuration.numberOfColumns),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(configuration.listPadding.dp),
        verticalArrangement = Arrangement.spacedBy(configuration.verticalSpacing.dp),
        horizontalArrangement = Arrangement.spacedBy(configuration.horizontalSpacing.dp)
    ) {
        item(span = titleSpan) {
            TemplateDI.recipesPage.success.title.view.Content(
                RecipesPageSuccessTitleParameters(
                    title = title, subtitle = subtitle
                )
            )
        }
        // Recipe ids are the item keys, so ids must be unique within the list; with an empty list
        // lastIndex is -1, no index matches and loadPage is never called from here.
        itemsIndexed(
            items = recipes,
            key = { _: Int, recipe: Recipe -> recipe.id },
        ) { index, recipe ->
            RecipeJourney.View(recipe = recipe)
            // Request the next page once the last recipe is composed
            if (index == recipes.lastIndex) {
                loadPage()
            }
        }

        item(span = loaderSpan) {
            // The loader call returns a composable, which is then invoked with this grid item
            // scope as its receiver.
            RecipesPageSuccessLoaderItem(
                showLoader = showLoader,
            )(this)
        }
    }
}
