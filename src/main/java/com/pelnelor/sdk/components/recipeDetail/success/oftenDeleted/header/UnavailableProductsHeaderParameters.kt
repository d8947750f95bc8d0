/*
 * Immutable header input, where toggle is the only route back to the caller.
 */
package com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted.header

data class UnavailableProductsHeaderParameters(
    val title: String,
    val isOpen: Boolean,
    val toggle: () -> Unit,
)
