/*
 * Collects the five section configs of the meals screen into one MealPlannerMealsConfig. Each
 * field starts from its config's default constructor, so a section that is never configured keeps
 * its defaults. Each section function creates a fresh sub-builder, runs the caller's init block on
 * it and replaces the matching field with the result. Calling a section function twice therefore
 * keeps only the last block. build reads the fields at the moment it is called, so it must run
 * after every section call.
 */
package com.pelnelor.sdk.components.mealPlanner.meals

import com.pelnelor.sdk.components.mealPlanner.meals.empty.MealPlannerEmptyConfig
import com.pelnelor.sdk.components.mealPlanner.meals.empty.MealPlannerEmptyConfigBuilder
import com.pelnelor.sdk.components.mealPlanner.meals.footer.MealPlannerFooterConfig
import com.pelnelor.sdk.components.mealPlanner.meals.footer.MealPlannerFooterConfigBuilder
import com.pelnelor.sdk.components.mealPlanner.meals.loading.MealPlannerLoadingConfig
import com.pelnelor.sdk.components.mealPlanner.meals.loading.MealPlannerLoadingConfigBuilder
import com.pelnelor.sdk.components.mealPlanner.meals.toolbar.MealPlannerToolbarConfig
import com.pelnelor.sdk.components.mealPlanner.meals.toolbar.MealPlannerToolbarConfigBuilder
import com.pelnelor.sdk.components.mealPlanner.recipe.MealPlannerRecipeCardConfig
import com.pelnelor.sdk.components.mealPlanner.recipe.MealPlannerRecipeCardConfigBuilder

/**
 * Builder class for the MealPlannerMealsConfig class.
 */
class MealPlannerMealsConfigBuilder {
    /**
     * These fields can also be set directly, but a later section call for the same field
     * overwrites them.
     */
    var empty: MealPlannerEmptyConfig = MealPlannerEmptyConfig()
    var footer: MealPlannerFooterConfig = MealPlannerFooterConfig()
    var loading: MealPlannerLoadingConfig = MealPlannerLoadingConfig()
    var toolbar: MealPlannerToolbarConfig = MealPlannerToolbarConfig()
    var recipe: MealPlannerRecipeCardConfig = MealPlannerRecipeCardConfig()

    /**
     * PublishedApi lets public inline functions call this internal method.
     */
    @PublishedApi
    internal fun build() = MealPlannerMealsConfig(
        empty = empty,
        footer = footer,
        loading = loading,
        toolbar = toolbar,
        recipe = recipe
    )

    /**
     * Each call builds from a new builder, so settings from an earlier empty block do not carry
     * over.
     */
    fun empty(init: MealPlannerEmptyConfigBuilder.() -> Unit) {
        val builder = MealPlannerEmptyConfigBuilder()
        builder.init()
        empty = builder.build()
    }

    fun footer(init: MealPlannerFooterConfigBuilder.() -> Unit) {
        val builder = MealPlannerFooterConfigBuilder()
        builder.init()
        footer = builder.build()
    }

    fun loading(init: MealPlannerLoadingConfigBuilder.() -> Unit) {
        val builder = MealPlannerLoadingConfigBuilder()
        builder.init()
        loading = builder.build()
    }

    fun recipe(init: MealPlannerRecipeCardConfigBuilder.() -> Unit) {
        val builder = MealPlannerRecipeCardConfigBuilder()
        builder.init()
        recipe = builder.build()
    }

    fun toolbar(init: MealPlannerToolbarConfigBuilder.() -> Unit) {
        val builder = MealPlannerToolbarConfigBuilder()
        builder.init()
        toolbar = builder.build()
    }
}
