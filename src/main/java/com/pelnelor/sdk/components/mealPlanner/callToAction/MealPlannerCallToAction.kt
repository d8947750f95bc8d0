/*
 * Hosts a Compose call-to-action inside a classic Android view. Content draws whichever success
 * view TemplateDI supplies at composition time, and bind sets the click handler that view invokes.
 */
package com.pelnelor.sdk.components.mealPlanner.callToAction

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import com.pelnelor.sdk.components.mealPlanner.callToAction.success.MealPlannerCallToActionSuccessParameters
import com.pelnelor.sdk.di.TemplateDI

class MealPlannerCallToAction @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    private var onclick: () -> Unit = {}

    @Composable
    override fun Content() {
        TemplateDI.mealPlanner.callToAction.success.view.Content(
            MealPlannerCallToActionSuccessParameters(
                onclick = { onclick() }
            )
        )
    }

    fun bind(onclick: () -> Unit) {
        this.onclick = onclick
    }
}
