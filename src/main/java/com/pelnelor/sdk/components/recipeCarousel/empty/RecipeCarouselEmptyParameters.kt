/*
 * Stateless singleton passed to RecipeCarouselEmpty.Content; it carries no data.
 */
package com.pelnelor.sdk.components.recipeCarousel.empty

public object RecipeCarouselEmptyParameters
