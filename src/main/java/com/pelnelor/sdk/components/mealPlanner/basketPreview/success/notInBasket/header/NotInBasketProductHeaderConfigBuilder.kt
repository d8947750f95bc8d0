/*
 * A mutable builder whose view can be replaced before build() copies it into a config.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.success.notInBasket.header

class NotInBasketProductHeaderConfigBuilder {

    var view: NotInBasketProductHeader = NotInBasketProductHeaderImp()

    /**
     * PublishedApi lets public inline functions call this internal method.
     */
    @PublishedApi
    internal fun build(): NotInBasketProductHeaderConfig {
        return NotInBasketProductHeaderConfig(view = view)
    }
}
