/*
 * Shows the catalog loading state, using the catalog's own loader view when one is set and the
 * default loading view otherwise.
 */
package com.pelnelor.sdk.components.catalog

import androidx.compose.runtime.Composable
import com.pelnelor.sdk.components.baseComponent.loader.LoaderParameters
import com.pelnelor.sdk.di.TemplateDI

@Composable
internal fun LoaderContent() {
    TemplateDI
        .catalog
        .loader
        ?.view
        ?.Content(LoaderParameters)
        ?: run {
            // Fallback when catalog.loader or its view is null.
            TemplateDI
                .defaultViews
                .loading
                .view
                .Content(LoaderParameters)
        }
}
