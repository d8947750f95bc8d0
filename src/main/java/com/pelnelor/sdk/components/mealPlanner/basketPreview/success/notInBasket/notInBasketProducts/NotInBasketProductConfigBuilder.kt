/*
 * Collects a replaceable view, defaulting to NotInBasketProductImp, which build then wraps in a
 * NotInBasketProductConfig.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.success.notInBasket.notInBasketProducts

public class NotInBasketProductConfigBuilder {

    public var view: NotInBasketProduct = NotInBasketProductImp()

    /**
     * PublishedApi lets public inline code call this internal function.
     */
    @PublishedApi
    internal fun build(): NotInBasketProductConfig {
        return NotInBasketProductConfig(
            view = view,
        )
    }
}
