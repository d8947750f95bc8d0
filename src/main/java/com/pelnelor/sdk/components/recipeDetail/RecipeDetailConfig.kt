/*
 * Holds two recipe detail settings: a success config that defaults to a fresh instance, and an
 * optional loader config.
 */
package com.pelnelor.sdk.components.recipeDetail

import com.pelnelor.sdk.components.baseComponent.loader.LoaderConfig
import com.pelnelor.sdk.components.recipeDetail.success.RecipeDetailSuccessConfig

class RecipeDetailConfig(
    val success: RecipeDetailSuccessConfig = RecipeDetailSuccessConfig(),
    val loading: LoaderConfig? = null,
) {
}
