/*
 * Picks the empty-page title and subtitle from the view model's empty state and renders them
 * through the item selector's own empty template, falling back to the default empty view when the
 * selector has none configured.
 */
package com.pelnelor.sdk.components.itemSelector

import androidx.compose.runtime.Composable

import com.pelnelor.core.localisation.Localisation
import com.pelnelor.core.viewModels.itemSelector.ItemSelectorEmptyStates
import com.pelnelor.core.viewModels.itemSelector.ItemSelectorViewModel
import com.pelnelor.sdk.components.baseComponent.emptyPage.EmptyPageParameters
import com.pelnelor.sdk.di.TemplateDI

internal class EmptyStateLambda (val viewModel: ItemSelectorViewModel) {
    @Composable
    operator fun invoke() {
        // Only NO_RESULTS_AFTER_SEARCH gets the not-found texts; any other state shows the
        // no-substitution title with an empty subtitle.
        val parameters = EmptyPageParameters(
            title =
            if (viewModel.getEmptyState() == ItemSelectorEmptyStates.NO_RESULTS_AFTER_SEARCH)
                Localisation.ItemSelector.notFoundTitle.localised
            else
                Localisation.ItemSelector.noSubstitution.localised,
            subtitle =
            if (viewModel.getEmptyState() == ItemSelectorEmptyStates.NO_RESULTS_AFTER_SEARCH)
                Localisation.ItemSelector.notFoundSubtitle.localised
            else
                ""
        )

        // A null empty entry or view anywhere in the first chain makes the elvis fall through to
        // the default view.
        TemplateDI
            .itemSelector
            .empty
            ?.view
            ?.Content(parameters)
            ?: TemplateDI
                .defaultViews
                .empty
                .view
                .Content(parameters)
    }
}
