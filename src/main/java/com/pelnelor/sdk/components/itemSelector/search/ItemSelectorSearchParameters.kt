/*
 * Ingredient values passed to a search view, with a callback that takes a string.
 */
package com.pelnelor.sdk.components.itemSelector.search

data class ItemSelectorSearchParameters(
    val ingredientName: String,
    val ingredientQuantity: Int,
    val ingredientUnit: String,
    val onChanges: (String) -> Unit
)
