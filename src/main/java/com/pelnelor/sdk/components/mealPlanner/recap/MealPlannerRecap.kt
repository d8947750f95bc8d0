/*
 * Android view hosting Compose content for the meal planner recap. Each composition collects the
 * view model's UI state and passes meal count, total price and a click callback to the recap view
 * currently configured in TemplateDI. The callback reads action only when clicked, so reassigning
 * it after composition still takes effect.
 */
package com.pelnelor.sdk.components.mealPlanner.recap

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.AbstractComposeView
import com.pelnelor.core.viewModels.mealPlanner.recap.MealPlannerRecapViewModel
import com.pelnelor.sdk.components.mealPlanner.recap.success.MealPlannerRecapParameters
import com.pelnelor.sdk.di.TemplateDI

class MealPlannerRecap @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {
    private val recapVM = MealPlannerRecapViewModel()

    /**
     * Defaults to a shared no-op action.
     */
    var action: () -> Unit = MealPlannerRecapDefaultAction.instance

    @Composable
    override fun Content() {
        val state = recapVM.uiState.collectAsState()

        TemplateDI.mealPlanner.recap.view.Content(
            MealPlannerRecapParameters(
                numberOfMeals = state.value.numberOfMeals,
                totalPrice = state.value.totalPrice,
                action = {
                    action.invoke()
                }
            )
        )
    }
}
