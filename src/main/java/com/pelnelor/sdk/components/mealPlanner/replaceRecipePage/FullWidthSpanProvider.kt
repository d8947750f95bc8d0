/*
 * Span callback that makes a grid item cover the whole row, reading page.numberOfColumns on each
 * call.
 */
package com.pelnelor.sdk.components.mealPlanner.replaceRecipePage

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class FullWidthSpanProvider(private val page: MealPlannerReplaceRecipePage) : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan {
        // With three columns this returns a span of 3, so the item fills its row.
        return GridItemSpan(page.numberOfColumns)
    }
}
