/*
 * Composable that renders the recipes page loading state through a configurable loader view.
 */
package com.pelnelor.sdk.components.baseComponent.recipesPage

import androidx.compose.runtime.Composable
import com.pelnelor.sdk.components.baseComponent.loader.LoaderParameters
import com.pelnelor.sdk.di.TemplateDI

/**
 * Prefers the page's own loader view, falling back to the default one.
 */
internal val LoadingViewLambda: @Composable () -> Unit = {
    val view = TemplateDI.recipesPage.loading?.view ?: TemplateDI.defaultViews.loading.view
    view.Content(LoaderParameters)
}
