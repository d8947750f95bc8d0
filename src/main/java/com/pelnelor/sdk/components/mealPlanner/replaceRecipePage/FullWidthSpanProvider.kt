package com.pelnelor.sdk.components.mealPlanner.replaceRecipePage

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class FullWidthSpanProvider(private val page: MealPlannerReplaceRecipePage) : (LazyGridItemSpanScope) -> androidx.compose.foundation.lazy.grid.GridItemSpan {
    override fun invoke(it: LazyGridItemSpanScope): GridItemSpan {
        // Spanning numberOfColumns fills a whole row, e.g. 3 of 3 columns.
        return GridItemSpan(page.numberOfColumns)
    }
}
