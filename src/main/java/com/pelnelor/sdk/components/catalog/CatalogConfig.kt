/*
 * Holds the catalog's display settings: a success config, which defaults to a fresh one, plus
 * optional loader and empty-page configs.
 */
package com.pelnelor.sdk.components.catalog

import com.pelnelor.sdk.components.baseComponent.emptyPage.EmptyPageConfig
import com.pelnelor.sdk.components.baseComponent.loader.LoaderConfig
import com.pelnelor.sdk.components.catalog.success.CatalogSuccessConfig

data class CatalogConfig(
    val success: CatalogSuccessConfig = CatalogSuccessConfig(),
    val loader: LoaderConfig? = null,
    val empty: EmptyPageConfig? = null,
)
