/*
 * Bundles the success, empty and loading settings of a recipe card; each slot defaults to its own
 * config's defaults, so callers override only the states they change.
 */
package com.pelnelor.sdk.components.recipeCard

import com.pelnelor.sdk.components.recipeCard.empty.RecipeCardEmptyConfig
import com.pelnelor.sdk.components.recipeCard.loading.RecipeCardLoadingConfig
import com.pelnelor.sdk.components.recipeCard.success.RecipeCardSuccessConfig

data class RecipeCardConfig(
    val success: RecipeCardSuccessConfig = RecipeCardSuccessConfig(),
    val empty: RecipeCardEmptyConfig = RecipeCardEmptyConfig(),
    val loading: RecipeCardLoadingConfig = RecipeCardLoadingConfig()
)
