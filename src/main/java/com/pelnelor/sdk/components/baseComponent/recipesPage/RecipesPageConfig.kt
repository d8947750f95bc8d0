package com.pelnelor.sdk.components.baseComponent.recipesPage

import com.pelnelor.sdk.components.baseComponent.emptyPage.EmptyPageConfig
import com.pelnelor.sdk.components.baseComponent.loader.LoaderConfig
import com.pelnelor.sdk.components.baseComponent.recipesPage.success.RecipesPageSuccessConfig

/**
 * Class configuration for the recipes page screen
 *
 * @param success Configuration to set up the recipe page success parameters
 * @param loading Configuration to set up the recipe page loading parameters
 * @param empty Configuration to set up the recipe page empty parameters
 */
public class RecipesPageConfig(
    public val success: RecipesPageSuccessConfig = RecipesPageSuccessConfig(),
    public val loading: LoaderConfig? = null,
    public val empty: EmptyPageConfig? = null
) {}
