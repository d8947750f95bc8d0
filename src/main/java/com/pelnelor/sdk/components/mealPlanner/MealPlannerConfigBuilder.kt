/*
 * Collects the eight section configs of the meal planner, each starting at its default, and
 * assembles them into a MealPlannerConfig. A section can be set either by assigning its property
 * directly or by calling the same-named function with a lambda that configures that section's
 * builder. The function runs the lambda on a fresh builder and stores the built result in the
 * property. build then copies the current property values into a new MealPlannerConfig, so the
 * sections must be set before it is called.
 */
package com.pelnelor.sdk.components.mealPlanner

import com.pelnelor.sdk.components.mealPlanner.basketPreview.MealPlannerBasketPreviewConfig
import com.pelnelor.sdk.components.mealPlanner.basketPreview.MealPlannerBasketPreviewConfigBuilder
import com.pelnelor.sdk.components.mealPlanner.callToAction.MealPlannerCallToActionConfig
import com.pelnelor.sdk.components.mealPlanner.callToAction.MealPlannerCallToActionConfigBuilder
import com.pelnelor.sdk.components.mealPlanner.form.MealPlannerFormConfig
import com.pelnelor.sdk.components.mealPlanner.form.MealPlannerFormConfigBuilder
import com.pelnelor.sdk.components.mealPlanner.meals.MealPlannerMealsConfig
import com.pelnelor.sdk.components.mealPlanner.meals.MealPlannerMealsConfigBuilder
import com.pelnelor.sdk.components.mealPlanner.recap.MealPlannerRecapConfig
import com.pelnelor.sdk.components.mealPlanner.recap.MealPlannerRecapConfigBuilder
import com.pelnelor.sdk.components.mealPlanner.recipe.MealPlannerRecipeCardConfig
import com.pelnelor.sdk.components.mealPlanner.recipe.MealPlannerRecipeCardConfigBuilder
import com.pelnelor.sdk.components.mealPlanner.search.MealPlannerSearchConfig
import com.pelnelor.sdk.components.mealPlanner.search.MealPlannerSearchConfigBuilder
import com.pelnelor.sdk.components.mealPlanner.search.empty.MealPlannerSearchEmptyConfig
import com.pelnelor.sdk.components.mealPlanner.search.empty.MealPlannerSearchEmptyConfigBuilder

/**
 * A builder class for the meal planner configuration.
 *
 * @see MealPlannerConfig
 */
class MealPlannerConfigBuilder {
    /**
     * Each property starts from its section config's no-argument constructor, the same default
     * MealPlannerConfig uses, so an untouched section keeps that default.
     */
    var basketPreview: MealPlannerBasketPreviewConfig = MealPlannerBasketPreviewConfig()
    var recipeCard: MealPlannerRecipeCardConfig = MealPlannerRecipeCardConfig()
    var callToAction: MealPlannerCallToActionConfig = MealPlannerCallToActionConfig()
    var meals: MealPlannerMealsConfig = MealPlannerMealsConfig()
    var form: MealPlannerFormConfig = MealPlannerFormConfig()
    var searchEmpty: MealPlannerSearchEmptyConfig = MealPlannerSearchEmptyConfig()
    var search: MealPlannerSearchConfig = MealPlannerSearchConfig()
    var recap: MealPlannerRecapConfig = MealPlannerRecapConfig()

    /**
     * Runs init on a new builder rather than on the current value, so any earlier setting of
     * basketPreview is replaced, not merged; calling this twice keeps only the second block's
     * result.
     */
    fun basketPreview(init: MealPlannerBasketPreviewConfigBuilder.() -> Unit) {
        basketPreview = MealPlannerBasketPreviewConfigBuilder()
            .apply(init)
            .build()
    }

    /**
     * Same pattern as basketPreview: the result of init on a fresh builder replaces recipeCard.
     */
    fun recipeCard(init: MealPlannerRecipeCardConfigBuilder.() -> Unit) {
        recipeCard = MealPlannerRecipeCardConfigBuilder()
            .apply(init)
            .build()
    }

    /**
     * A fresh builder is used here too, so this replaces any callToAction assigned before.
     */
    fun callToAction(init: MealPlannerCallToActionConfigBuilder.() -> Unit) {
        callToAction = MealPlannerCallToActionConfigBuilder()
            .apply(init)
            .build()
    }

    /**
     * Overwrites meals with the built result of init.
     */
    fun meals(init: MealPlannerMealsConfigBuilder.() -> Unit) {
        meals = MealPlannerMealsConfigBuilder()
            .apply(init)
            .build()
    }

    /**
     * Overwrites form with the built result of init.
     */
    fun form(init: MealPlannerFormConfigBuilder.() -> Unit) {
        form = MealPlannerFormConfigBuilder()
            .apply(init)
            .build()
    }

    /**
     * Overwrites searchEmpty, which is set separately from search.
     */
    fun searchEmpty(init: MealPlannerSearchEmptyConfigBuilder.() -> Unit) {
        searchEmpty = MealPlannerSearchEmptyConfigBuilder()
            .apply(init)
            .build()
    }

    /**
     * Overwrites search; searchEmpty is left as it was.
     */
    fun search(init: MealPlannerSearchConfigBuilder.() -> Unit) {
        search = MealPlannerSearchConfigBuilder()
            .apply(init)
            .build()
    }

    /**
     * Overwrites recap with the built result of init.
     */
    fun recap(init: MealPlannerRecapConfigBuilder.() -> Unit) {
        recap = MealPlannerRecapConfigBuilder()
            .apply(init)
            .build()
    }

    /**
     * Internal but marked PublishedApi, so public inline functions may call it. Reassigning a
     * property after this call does not change a config that was already built.
     */
    @PublishedApi
    internal fun build(): MealPlannerConfig = MealPlannerConfig(
        basketPreview = basketPreview,
        recipeCard = recipeCard,
        callToAction = callToAction,
        meals = meals,
        form = form,
        searchEmpty = searchEmpty,
        search = search,
        recap = recap,
    )
}
