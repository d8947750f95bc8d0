/*
 * Builds a vertical lazy grid with a fixed number of columns taken from the page, mPadding gaps
 * between rows and columns, and 12 dp of padding around the content.
 */
package com.pelnelor.sdk.components.mealPlanner.replaceRecipePage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.pelnelor.kmm_miam_sdk.android.theme.Dimension

internal fun ReplaceRecipeGridContent(
    page: MealPlannerReplaceRecipePage
): @Composable () -> Unit = {
    LazyVerticalGrid(
        columns = GridCells.Fixed(
            count = page.numberOfColumns,
        ),
        verticalArrangement = Arrangement.spacedBy(
            space = Dimension.mPadding,
            alignment = Alignment.Top,
        ),
        horizontalArrangement = Arrangement.spacedBy(
            space = Dimension.mPadding,
            alignment = Alignment.Start,
        ),
        contentPadding = PaddingValues(all = 12.dp),
        content = ItemsGridBuilder,
    )
}
