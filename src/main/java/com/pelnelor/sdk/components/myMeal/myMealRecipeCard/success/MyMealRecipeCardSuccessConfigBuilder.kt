/*
 * Mutable builder that collects a view, set by property or chainable setter, and copies it into a
 * config.
 */
package com.pelnelor.sdk.components.myMeal.myMealRecipeCard.success

import kotlin.PublishedApi

public class MyMealRecipeCardSuccessConfigBuilder {
    public var view: MyMealRecipeCardSuccess = MyMealRecipeCardSuccessImp()

    @PublishedApi
    internal fun build(): MyMealRecipeCardSuccessConfig {
        return MyMealRecipeCardSuccessConfig(
            view = view,
        )
    }

    fun setView(view: MyMealRecipeCardSuccess): MyMealRecipeCardSuccessConfigBuilder {
        this.view = view
        return this
    }
}
