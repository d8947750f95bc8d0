/*
 * Mutable builder that collects a view, then copies it into an IngredientsConfig through build.
 */
package com.pelnelor.sdk.components.recipeDetail.success.ingredients

import kotlin.PublishedApi

public class IngredientsConfigBuilder {

    public var view: Ingredients = IngredientsImp()

    @PublishedApi
    internal fun build(): IngredientsConfig = IngredientsConfig(
        view = view,
    )

    /**
     * Returns this so calls chain; same effect as assigning view directly.
     */
    fun setView(view: Ingredients): IngredientsConfigBuilder {
        this.view = view
        return this
    }
}
