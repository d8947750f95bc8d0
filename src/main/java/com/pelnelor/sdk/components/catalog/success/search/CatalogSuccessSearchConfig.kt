/*
 * Holds the search view, defaulting to the built-in CatalogSuccessSearchImp.
 */
package com.pelnelor.sdk.components.catalog.success.search

data class CatalogSuccessSearchConfig(
    val view: CatalogSuccessSearch = CatalogSuccessSearchImp(),
)
