/*
 * Collects mutable settings for the recipe grid and turns them into a RecipesPageSuccessConfig
 * through build, with nested DSL blocks producing the title and loader configs.
 */
package com.pelnelor.sdk.components.baseComponent.recipesPage.success

import com.pelnelor.sdk.components.baseComponent.lazyListLoader.LazyListLoaderConfig
import com.pelnelor.sdk.components.baseComponent.lazyListLoader.LazyListLoaderConfigBuilder
import com.pelnelor.sdk.components.baseComponent.recipesPage.success.title.RecipesPageSuccessTitleConfig
import com.pelnelor.sdk.components.baseComponent.recipesPage.success.title.RecipesPageSuccessTitleConfigBuilder

class RecipesPageSuccessConfigBuilder {
    var title = RecipesPageSuccessTitleConfig()
    var lazyFetchLoader = LazyListLoaderConfig()
    var catalogPageColumns = 1
    var catalogPageVerticalSpacing = 12
    var catalogPageHorizontalSpacing = 12

    @PublishedApi
    internal fun build(): RecipesPageSuccessConfig {
        // Arguments map by position, so catalogPageColumns becomes numberOfColumns and the spacing
        // values follow it; listPadding keeps its default of 12, so an untouched builder yields 1
        // column with 12 dp spacing.
        return RecipesPageSuccessConfig(
            title,
            lazyFetchLoader,
            catalogPageColumns,
            catalogPageVerticalSpacing,
            catalogPageHorizontalSpacing,
        )
    }

    fun lazyFetchLoader(init: (LazyListLoaderConfigBuilder.() -> Unit)) {
        lazyFetchLoader = LazyListLoaderConfigBuilder().apply(init).build()
    }

    fun title(init: RecipesPageSuccessTitleConfigBuilder.() -> Unit) {
        title = RecipesPageSuccessTitleConfigBuilder().apply(init).build()
    }

    /**
     * Returns the builder itself so calls can be chained.
     */
    fun setCatalogPageColumns(catalogPageColumns: Int): RecipesPageSuccessConfigBuilder {
        this.catalogPageColumns = catalogPageColumns
        return this
    }
}
