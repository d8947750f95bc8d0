/*
 * Shows the meal list loader: the template loader from TemplateDI when one is set, and the default
 * loader otherwise.
 */
package com.pelnelor.sdk.components.myMeal

import androidx.compose.runtime.Composable
import com.pelnelor.sdk.components.baseComponent.loader.LoaderParameters
import com.pelnelor.sdk.di.TemplateDI

@Composable
internal fun MyMealLoadingContent() {
    if (TemplateDI.myMeal.loading != null) {
        TemplateDI.myMeal.loading?.view?.Content(LoaderParameters)
    } else {
        TemplateDI.defaultViews.loading.view.Content(LoaderParameters)
    }
}
