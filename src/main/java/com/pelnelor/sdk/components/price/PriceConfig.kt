/*
 * Gathers the configuration for each price display state (product, recipe, loading, empty and
 * footer) into one data class. Each field defaults to that state's own default config, so callers
 * pass only the states they want to change, or use copy to change one.
 */
package com.pelnelor.sdk.components.price

import com.pelnelor.sdk.components.price.empty.EmptyPriceConfig
import com.pelnelor.sdk.components.price.footer.FooterPriceConfig
import com.pelnelor.sdk.components.price.loading.LoadingPriceConfig
import com.pelnelor.sdk.components.price.productPrice.ProductPriceConfig
import com.pelnelor.sdk.components.price.recipePrice.RecipePriceConfig

public data class PriceConfig(
    public val productPrice: ProductPriceConfig = ProductPriceConfig(),
    public val recipePrice: RecipePriceConfig = RecipePriceConfig(),
    public val loadingPrice: LoadingPriceConfig = LoadingPriceConfig(),
    public val emptyPrice: EmptyPriceConfig = EmptyPriceConfig(),
    public val footerPrice: FooterPriceConfig = FooterPriceConfig(),
)
