/*
 * Collects a steps renderer through a chainable setter, then build wraps it in a config; view
 * starts as the built-in implementation until replaced.
 */
package com.pelnelor.sdk.components.recipeDetail.success.steps

import kotlin.PublishedApi

class RecipeDetailStepsConfigBuilder {
    var view: RecipeDetailSteps = RecipeDetailStepsImp()

    @PublishedApi
    internal fun build() = RecipeDetailStepsConfig(
        view = view
    )

    fun setView(view: RecipeDetailSteps): RecipeDetailStepsConfigBuilder {
        this.view = view
        return this
    }
}
