/*
 * A default empty state that draws no UI and only runs the supplied action.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.empty

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

class MealPlannerBasketPreviewEmptyImp : MealPlannerBasketPreviewEmpty {
    @Composable
    override fun Content(mealPlannerBasketPreviewEmptyParameters: MealPlannerBasketPreviewEmptyParameters) {
        // The effect is keyed on the parameters, so passing a new object that is not equal reruns
        // action.
        LaunchedEffect(mealPlannerBasketPreviewEmptyParameters) {
            mealPlannerBasketPreviewEmptyParameters.action()
        }
    }
}
