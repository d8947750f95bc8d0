package com.pelnelor.sdk.components.price.recipePrice

/**
 * Builds a RecipePriceConfig using Kotlin's DSL builder.
 */

public class RecipePriceConfigBuilder {
    /**
     * Typed as the RecipePrice interface, so a custom view fits; RecipePriceImp is the default.
     */
    public var view: RecipePrice = RecipePriceImp()

    @PublishedApi
    internal fun build(): RecipePriceConfig =
        RecipePriceConfig(view)
}
