/*
 * Mutable builder whose view starts as ProductSuccessImp; build() wraps whatever view is current
 * into a ProductSuccessConfig.
 */
package com.pelnelor.sdk.components.recipeDetail.success.product.success

import kotlin.PublishedApi

class ProductSuccessConfigBuilder {

    var view: ProductSuccess = ProductSuccessImp()

    @PublishedApi
    internal fun build(): ProductSuccessConfig {
        return ProductSuccessConfig(
            view,
        )
    }

    /**
     * Returns this so calls can be chained.
     */
    fun setView(view: ProductSuccess): ProductSuccessConfigBuilder {
        this.view = view
        return this
    }
}
