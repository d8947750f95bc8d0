/*
 * Renders one lazy-list item: a full-width row, centred horizontally with 8dp vertical padding,
 * that draws the meal-planner call-to-action view from TemplateDI. Taps on that view are forwarded
 * to the onClick passed to the constructor.
 */
package com.pelnelor.sdk.components.catalog.success.categoriesPage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelnelor.sdk.components.mealPlanner.callToAction.success.MealPlannerCallToActionSuccessParameters
import com.pelnelor.sdk.di.TemplateDI

internal class CatalogCategoriesPageCallToActionItem(private val onClick: () -> Unit) {

    @Composable
    fun LazyItemScope.Content() {
        Row(
            modifier = Modifier
                .padding(horizontal = 0.dp, vertical = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            // The view is read from TemplateDI each time this composes, so whatever it holds at
            // that moment is what gets drawn.
            val view = TemplateDI
                .mealPlannerCallToAction
                .success
                .view

            // Keyed on onClick, so recompositions reuse the same wrapper lambda. Because onClick
            // is a constructor val, the key stays fixed for each item instance.
            val action = remember(onClick) { { onClick() } }

            val params = MealPlannerCallToActionSuccessParameters(onclick = action)

            view.Content(params)
        }
    }

}
