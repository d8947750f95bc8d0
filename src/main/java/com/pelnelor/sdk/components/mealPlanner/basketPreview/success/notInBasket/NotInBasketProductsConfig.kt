/*
 * Holds the header and product configurations for the not-in-basket section, each defaulting to a
 * new default config; the constructor is internal, and NotInBasketProductsConfigBuilder.build
 * creates it.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.success.notInBasket

import com.pelnelor.sdk.components.mealPlanner.basketPreview.success.notInBasket.header.NotInBasketProductHeaderConfig
import com.pelnelor.sdk.components.mealPlanner.basketPreview.success.notInBasket.notInBasketProducts.NotInBasketProductConfig

class NotInBasketProductsConfig internal constructor(
  val header: NotInBasketProductHeaderConfig = NotInBasketProductHeaderConfig(),
  val product: NotInBasketProductConfig = NotInBasketProductConfig()
) {
}
