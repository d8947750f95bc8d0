/*
 * Holds the recipe grid's layout settings, with spacing and padding measured in dp, plus the
 * nested title and lazy-loader configs; only lazyFetchLoader can be reassigned after construction.
 */
package com.pelnelor.sdk.components.baseComponent.recipesPage.success

import com.pelnelor.sdk.components.baseComponent.lazyListLoader.LazyListLoaderConfig
import com.pelnelor.sdk.components.baseComponent.recipesPage.success.title.RecipesPageSuccessTitleConfig

class RecipesPageSuccessConfig(
    val title: RecipesPageSuccessTitleConfig = RecipesPageSuccessTitleConfig(),
    var lazyFetchLoader: LazyListLoaderConfig =
        LazyListLoaderConfig(),
    val numberOfColumns: Int = 2,
    val verticalSpacing: Int = 8,
    val horizontalSpacing: Int = 8,
    val listPadding: Int = 12,
)
