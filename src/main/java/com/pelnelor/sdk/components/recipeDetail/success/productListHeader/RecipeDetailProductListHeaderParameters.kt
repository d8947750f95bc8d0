/*
 * Carries the number of products the header reports; any Int is accepted here.
 */
package com.pelnelor.sdk.components.recipeDetail.success.productListHeader

class RecipeDetailProductListHeaderParameters(val productCount: Int)
