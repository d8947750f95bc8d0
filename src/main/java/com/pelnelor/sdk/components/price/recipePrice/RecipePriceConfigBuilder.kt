package com.pelnelor.sdk.components.price.recipePrice

/**
 * Builds a RecipePriceConfig using Kotlin's DSL builder.
 */

public class RecipePriceConfigBuilder {
    /**
     * Typed as the final RecipePriceImp, so only its instances fit.
     */
    public var view: RecipePriceImp = RecipePriceImp()

    @PublishedApi
    internal fun build(): RecipePriceConfig =
        RecipePriceConfig(view)
}
