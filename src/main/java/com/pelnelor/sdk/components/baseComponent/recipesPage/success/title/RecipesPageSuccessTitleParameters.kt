/*
 * Text for the success title view; the subtitle may be omitted.
 */
package com.pelnelor.sdk.components.baseComponent.recipesPage.success.title

data class RecipesPageSuccessTitleParameters(
    val title: String,
    val subtitle: String? = null
)
