/*
 * Input for a header view: the shown title, the open state and the tap callback.
 */
package com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted.header

data class OftenDeletedProductsHeaderParameters(
    val title: String,
    val isOpen: Boolean,
    val toggle: () -> Unit,
)
