/*
 * Holds the placeholder view, defaulting to the built-in RecipeCarouselLoaderImp.
 */
package com.pelnelor.sdk.components.recipeCarousel.loader

public class RecipeCarouselLoaderConfig(
    public val view: RecipeCarouselLoader = RecipeCarouselLoaderImp(),
)
