package com.pelnelor.sdk.components.catalog.success.floating

/**
 * @property onClickAction Called when the floating button is clicked.
 */
data class CatalogFloatingParameters(
    val onClickAction: () -> Unit,
)
