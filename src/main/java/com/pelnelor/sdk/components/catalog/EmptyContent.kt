/*
 * Draws the catalog's no-result page with the localised preferencesNoResult title, using the
 * catalog's own empty view when one is set and the default empty view otherwise.
 */
package com.pelnelor.sdk.components.catalog

import androidx.compose.runtime.Composable
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.sdk.components.baseComponent.emptyPage.EmptyPageParameters
import com.pelnelor.sdk.di.TemplateDI

@Composable
internal fun EmptyContent() {
    val parameters = EmptyPageParameters(
        title = Localisation.Catalog.preferencesNoResult.localised
    )

    TemplateDI
        .catalog
        .empty
        ?.view
        ?.Content(parameters)
            ?: run {
            // Reached when catalog.empty or its view is null.
            TemplateDI
                .defaultViews
                .empty
                .view
                .Content(parameters)
        }
}
