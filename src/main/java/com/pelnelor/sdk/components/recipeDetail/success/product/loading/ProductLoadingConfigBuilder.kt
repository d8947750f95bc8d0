/*
 * A mutable view setting that build copies into a new ProductLoadingConfig.
 */
package com.pelnelor.sdk.components.recipeDetail.success.product.loading

class ProductLoadingConfigBuilder {

    var view: ProductLoading = ProductLoadingImp()

    @PublishedApi
    internal fun build(): ProductLoadingConfig {
        return ProductLoadingConfig(
            view = this.view,
        )
    }
}
