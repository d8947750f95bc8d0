/*
 * Supplies a composable content slot that emits no UI when invoked.
 */
package com.pelnelor.sdk.components.mealPlanner.meals

import androidx.compose.runtime.Composable

internal object PlaceholderContentLambda {
    @Composable
    operator fun invoke() {
        // Do nothing
    }
}
