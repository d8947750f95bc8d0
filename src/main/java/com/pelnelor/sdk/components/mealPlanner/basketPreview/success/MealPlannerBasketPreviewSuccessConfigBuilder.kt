/*
 * Collects the three sub-configs of the success view and turns them into a
 * MealPlannerBasketPreviewSuccessConfig. Each sub-config can be assigned directly through its var,
 * or set through a block function that runs a fresh nested builder and stores that builder's
 * result. The last assignment wins, because a block replaces the field and does not merge with
 * what was set before.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.success

import com.pelnelor.sdk.components.mealPlanner.basketPreview.success.found.FoundProductsConfig
import com.pelnelor.sdk.components.mealPlanner.basketPreview.success.found.FoundProductsConfigBuilder
import com.pelnelor.sdk.components.mealPlanner.basketPreview.success.notInBasket.NotInBasketProductsConfig
import com.pelnelor.sdk.components.mealPlanner.basketPreview.success.notInBasket.NotInBasketProductsConfigBuilder
import com.pelnelor.sdk.components.mealPlanner.basketPreview.success.recipeRow.MealPlannerBasketPreviewSuccessRecipeRowConfig
import com.pelnelor.sdk.components.mealPlanner.basketPreview.success.recipeRow.MealPlannerBasketPreviewSuccessRecipeRowConfigBuilder
import kotlin.PublishedApi

public class MealPlannerBasketPreviewSuccessConfigBuilder {
    public var recipe: MealPlannerBasketPreviewSuccessRecipeRowConfig = MealPlannerBasketPreviewSuccessRecipeRowConfig()
    public var foundProducts: FoundProductsConfig = FoundProductsConfig()
    public var notInBasketProducts: NotInBasketProductsConfig = NotInBasketProductsConfig()

    /**
     * PublishedApi lets public inline code call this internal step. The arguments are positional,
     * so their order must match the config constructor's parameters: recipe, foundProduct,
     * notInBasketProducts.
     */
    @PublishedApi
    internal fun build(): MealPlannerBasketPreviewSuccessConfig =
        MealPlannerBasketPreviewSuccessConfig(
            recipe,
            foundProducts,
            notInBasketProducts,
        )

    public fun foundProducts(init: FoundProductsConfigBuilder.() -> Unit) {
        foundProducts = FoundProductsConfigBuilder().apply(init).build()
    }

    public fun notInBasketProducts(init: NotInBasketProductsConfigBuilder.() -> Unit) {
        notInBasketProducts = NotInBasketProductsConfigBuilder().apply(init).build()
    }

    public fun recipe(init: MealPlannerBasketPreviewSuccessRecipeRowConfigBuilder.() -> Unit) {
        recipe = MealPlannerBasketPreviewSuccessRecipeRowConfigBuilder().apply(init).build()
    }
}
