/*
 * Builds a RecipeCardEmptyConfig from a settable view, which stays RecipeCardEmptyImp unless
 * assigned before build.
 */
package com.pelnelor.sdk.components.recipeCard.empty

import kotlin.PublishedApi

class RecipeCardEmptyConfigBuilder {
    var view: RecipeCardEmpty = RecipeCardEmptyImp()

    @PublishedApi
    internal fun build(): RecipeCardEmptyConfig {
        return RecipeCardEmptyConfig(
            view = view
        )
    }
}
