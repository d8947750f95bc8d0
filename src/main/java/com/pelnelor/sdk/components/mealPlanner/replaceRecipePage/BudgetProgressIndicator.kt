/*
 * Builds grid item content that shows a primary-coloured circular spinner while the loading flag
 * is true, and nothing otherwise.
 */
package com.pelnelor.sdk.components.mealPlanner.replaceRecipePage

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.pelnelor.kmm_miam_sdk.android.theme.Colors

/**
 * The flag is read inside the returned lambda, so each change to loadingState recomposes the item.
 */
fun BudgetProgressIndicator(
    loadingState: MutableState<Boolean>
): @Composable (LazyGridItemScope.() -> Unit) = {
    if (loadingState.value) {
        CircularProgressIndicator(color = Colors.primary)
    }
}
