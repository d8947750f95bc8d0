/*
 * Holds the header view to use, defaulting to RecipeDetailProductListHeaderImp.
 */
package com.pelnelor.sdk.components.recipeDetail.success.productListHeader

class RecipeDetailProductListHeaderConfig(
    val view: RecipeDetailProductListHeader = RecipeDetailProductListHeaderImp(),
)
