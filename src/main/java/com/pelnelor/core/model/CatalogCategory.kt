package com.pelnelor.core.model

/**
 * A category of the recipe catalog, as given to the host app.
 */
data class CatalogCategory(
    val id: String,
    val title: String,
)
