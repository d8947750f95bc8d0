/*
 * Holds the favorites page settings: card spacing (default 8), optional empty-state and loading
 * configs, and a list loader config that is never null.
 */
package com.pelnelor.sdk.components.favoritePage

import com.pelnelor.sdk.components.baseComponent.emptyPage.EmptyPageConfig
import com.pelnelor.sdk.components.baseComponent.lazyListLoader.LazyListLoaderConfig
import com.pelnelor.sdk.components.baseComponent.loader.LoaderConfig

data class FavoritePageConfig(
    val spacingBetweenCard: Int = 8,
    val empty: EmptyPageConfig? = null,
    val lazyListLoader: LazyListLoaderConfig = LazyListLoaderConfig(),
    val loading: LoaderConfig? = null
)
