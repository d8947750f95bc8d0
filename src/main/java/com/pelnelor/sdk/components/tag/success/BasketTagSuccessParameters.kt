/*
 * Holds the recipes to show and the callback that opens one recipe.
 */
package com.pelnelor.sdk.components.tag.success

import com.pelnelor.core.model.Recipe

data class BasketTagSuccessParameters(
    val recipes: List<Recipe>,
    val goToDetails: (Recipe) -> Unit,
)
