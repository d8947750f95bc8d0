/*
 * Collects basket preview settings in a Kotlin builder style and turns them into a
 * MealPlannerBasketPreviewConfig. Each section function runs its lambda on a new sub-builder,
 * builds that sub-builder at once and stores the result in the matching property. build then
 * copies the four properties into the config. Calling a section function twice keeps only the last
 * result, and sections that are never called keep their defaults.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview

import com.pelnelor.sdk.components.baseComponent.loader.LoaderConfig
import com.pelnelor.sdk.components.baseComponent.loader.LoaderConfigBuilder
import com.pelnelor.sdk.components.mealPlanner.basketPreview.empty.MealPlannerBasketPreviewEmptyConfig
import com.pelnelor.sdk.components.mealPlanner.basketPreview.empty.MealPlannerBasketPreviewEmptyConfigBuilder
import com.pelnelor.sdk.components.mealPlanner.basketPreview.footer.MealPlannerBasketPreviewFooterConfig
import com.pelnelor.sdk.components.mealPlanner.basketPreview.footer.MealPlannerBasketPreviewFooterConfigBuilder
import com.pelnelor.sdk.components.mealPlanner.basketPreview.success.MealPlannerBasketPreviewSuccessConfig
import com.pelnelor.sdk.components.mealPlanner.basketPreview.success.MealPlannerBasketPreviewSuccessConfigBuilder

class MealPlannerBasketPreviewConfigBuilder {
    /**
     * Stays null unless loading is called or the property is assigned directly, and build passes
     * that null on.
     */
    var loading: LoaderConfig? = null
    var empty: MealPlannerBasketPreviewEmptyConfig = MealPlannerBasketPreviewEmptyConfig()
    var footer: MealPlannerBasketPreviewFooterConfig = MealPlannerBasketPreviewFooterConfig()
    var success: MealPlannerBasketPreviewSuccessConfig = MealPlannerBasketPreviewSuccessConfig()

    @PublishedApi
    internal fun build() = MealPlannerBasketPreviewConfig(
        loading,
        empty,
        footer,
        success,
    )

    fun loading(init: LoaderConfigBuilder.() -> Unit) {
        loading =
            LoaderConfigBuilder().apply(init).build()
    }

    fun empty(init: MealPlannerBasketPreviewEmptyConfigBuilder.() -> Unit) {
        empty =
            MealPlannerBasketPreviewEmptyConfigBuilder().apply(init).build()
    }

    fun footer(init: MealPlannerBasketPreviewFooterConfigBuilder.() -> Unit) {
        footer =
            MealPlannerBasketPreviewFooterConfigBuilder().apply(init).build()
    }

    fun success(init: MealPlannerBasketPreviewSuccessConfigBuilder.() -> Unit) {
        success =
            MealPlannerBasketPreviewSuccessConfigBuilder().apply(init).build()
    }
}
