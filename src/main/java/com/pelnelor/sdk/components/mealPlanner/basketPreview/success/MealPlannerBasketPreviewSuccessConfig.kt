/*
 * Groups the configs for the recipe row, the found products and the not-in-basket products of the
 * basket preview's success view. Each property defaults to its own default-constructed config, so
 * a caller can override just the parts it needs.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.success

import com.pelnelor.sdk.components.mealPlanner.basketPreview.success.found.FoundProductsConfig
import com.pelnelor.sdk.components.mealPlanner.basketPreview.success.notInBasket.NotInBasketProductsConfig
import com.pelnelor.sdk.components.mealPlanner.basketPreview.success.recipeRow.MealPlannerBasketPreviewSuccessRecipeRowConfig

public class MealPlannerBasketPreviewSuccessConfig(
    public val recipe: MealPlannerBasketPreviewSuccessRecipeRowConfig = MealPlannerBasketPreviewSuccessRecipeRowConfig(),
    public val foundProduct: FoundProductsConfig = FoundProductsConfig(),
    public val notInBasketProducts: NotInBasketProductsConfig = NotInBasketProductsConfig(),
)
