/*
 * Collects a view through the mutable property or the chainable setView, and build wraps it in a
 * ProductIgnoreConfig.
 */
package com.pelnelor.sdk.components.recipeDetail.success.product.ignore

class ProductIgnoreConfigBuilder {
  var view: ProductIgnore = ProductIgnoreImp()

  @PublishedApi
  internal fun build(): ProductIgnoreConfig {
    return ProductIgnoreConfig(
      view = view
    )
  }

    fun setView(view: ProductIgnore): ProductIgnoreConfigBuilder {
        this.view = view
        return this
    }
}
