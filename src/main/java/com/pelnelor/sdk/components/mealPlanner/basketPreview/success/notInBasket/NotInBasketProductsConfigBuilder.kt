/*
 * Kotlin DSL builder for NotInBasketProductsConfig. Header and product start as defaults and can
 * be replaced either by setting them directly or through the nested builder lambdas. build copies
 * whatever values are current at that moment into a new config.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.success.notInBasket

import com.pelnelor.sdk.components.mealPlanner.basketPreview.success.notInBasket.header.NotInBasketProductHeaderConfig
import com.pelnelor.sdk.components.mealPlanner.basketPreview.success.notInBasket.header.NotInBasketProductHeaderConfigBuilder
import com.pelnelor.sdk.components.mealPlanner.basketPreview.success.notInBasket.notInBasketProducts.NotInBasketProductConfig
import com.pelnelor.sdk.components.mealPlanner.basketPreview.success.notInBasket.notInBasketProducts.NotInBasketProductConfigBuilder

class NotInBasketProductsConfigBuilder {

  var header: NotInBasketProductHeaderConfig = NotInBasketProductHeaderConfig()
  var product: NotInBasketProductConfig = NotInBasketProductConfig()

  /**
   * PublishedApi lets public inline functions call this internal method.
   */
  @PublishedApi
  internal fun build(): NotInBasketProductsConfig =
    NotInBasketProductsConfig(
      header = header,
      product = product
    )

  /**
   * Each call replaces the whole header config with one built from a new builder plus init, so
   * settings from an earlier call are not kept.
   */
  fun header(init: NotInBasketProductHeaderConfigBuilder.() -> Unit) {
    header = NotInBasketProductHeaderConfigBuilder().apply(init).build()
  }

  /**
   * Like header, a later call discards the product config set by an earlier one.
   */
  fun product(init: NotInBasketProductConfigBuilder.() -> Unit) {
    product = NotInBasketProductConfigBuilder().apply(init).build()
  }

}
