/*
 * Number of placeholder slots RecipeCarouselLoaderImp repeats; values below one draw none.
 */
package com.pelnelor.sdk.components.recipeCarousel.loader

public class RecipeCarouselLoaderParameters(public val numberOfRecipe: Int)
