/*
 * Adapts the shared lazy-fetch loader to a grid cell: invoking an instance renders whichever
 * loader view TemplateDI holds for the recipes page success state, passing on the showLoader flag.
 */
package com.pelnelor.sdk.components.baseComponent.recipesPage.success

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.pelnelor.sdk.components.baseComponent.lazyListLoader.LazyListLoaderParameters
import com.pelnelor.sdk.di.TemplateDI

/**
 * Grid item showing the lazy fetch loader of the recipes page.
 */
class RecipesPageSuccessLoaderItem(
    private val showLoader: Boolean
) {

    @Composable
    operator fun invoke(lazyGridItemScope: LazyGridItemScope) =
        TemplateDI.recipesPage.success.lazyFetchLoader.view.Content(
            LazyListLoaderParameters(showLoader)
        )
}
