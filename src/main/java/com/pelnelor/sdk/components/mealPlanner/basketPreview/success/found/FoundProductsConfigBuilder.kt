/*
 * Collects found-product settings through Kotlin DSL blocks and turns them into a
 * FoundProductsConfig. Each block function creates a nested builder, applies the caller's lambda
 * to it and stores the built result, replacing any earlier value, so the last call wins. build
 * then wraps the product setting.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.success.found

import com.pelnelor.sdk.components.mealPlanner.basketPreview.success.found.products.FoundProductConfig
import com.pelnelor.sdk.components.mealPlanner.basketPreview.success.found.products.FoundProductConfigBuilder
import com.pelnelor.sdk.components.mealPlanner.basketPreview.success.notInBasket.header.NotInBasketProductHeaderConfig
import com.pelnelor.sdk.components.mealPlanner.basketPreview.success.notInBasket.header.NotInBasketProductHeaderConfigBuilder

public class FoundProductsConfigBuilder {
    public var header: NotInBasketProductHeaderConfig = NotInBasketProductHeaderConfig()
    public var product: FoundProductConfig = FoundProductConfig()

    /**
     * PublishedApi lets public inline functions call this internal build step.
     */
    @PublishedApi
    internal fun build(): FoundProductsConfig {
        return FoundProductsConfig(
            product
        )
    }

    public fun header(init: NotInBasketProductHeaderConfigBuilder.() -> Unit) {
        val builder = NotInBasketProductHeaderConfigBuilder()
        builder.init()
        header = builder.build()
    }

    public fun product(init: FoundProductConfigBuilder.() -> Unit) {
        val builder = FoundProductConfigBuilder()
        builder.init()
        product = builder.build()
    }
}
