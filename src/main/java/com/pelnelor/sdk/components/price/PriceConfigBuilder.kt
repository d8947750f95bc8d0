package com.pelnelor.sdk.components.price

import com.pelnelor.sdk.components.price.empty.EmptyPriceConfig
import com.pelnelor.sdk.components.price.empty.EmptyPriceConfigBuilder
import com.pelnelor.sdk.components.price.footer.FooterPriceConfig
import com.pelnelor.sdk.components.price.footer.FooterPriceConfigBuilder
import com.pelnelor.sdk.components.price.loading.LoadingPriceConfig
import com.pelnelor.sdk.components.price.loading.LoadingPriceConfigBuilder
import com.pelnelor.sdk.components.price.productPrice.ProductPriceConfig
import com.pelnelor.sdk.components.price.productPrice.ProductPriceConfigBuilder
import com.pelnelor.sdk.components.price.recipePrice.RecipePriceConfig
import com.pelnelor.sdk.components.price.recipePrice.RecipePriceConfigBuilder

class PriceConfigBuilder {
  /**
   * Sections that are never configured keep these default configs, so build always gets all five
   * values.
   */
  var productPrice = ProductPriceConfig()
  var recipePrice = RecipePriceConfig()
  var loadingPrice = LoadingPriceConfig()
  var emptyPrice = EmptyPriceConfig()
  var footerPrice = FooterPriceConfig()

  /**
   * Configure product price display and behavior
   *
   * @param init Lambda to configure ProductPriceConfigBuilder
   */
  fun productPrice(init: ProductPriceConfigBuilder.() -> Unit) {
    // Each call starts from a fresh builder, so calling a section twice replaces the earlier
    // result instead of merging with it.
    val builder = ProductPriceConfigBuilder()

    builder.init()

    // Build runs only after init returns, so every setting from the lambda is captured.
    this.productPrice = builder.build()
  }

  /**
   * Configure recipe price display and behavior
   *
   * @param init Lambda to configure RecipePriceConfigBuilder
   */
  fun recipePrice(init: RecipePriceConfigBuilder.() -> Unit) {
    val builder = RecipePriceConfigBuilder()

    builder.init()

    this.recipePrice = builder.build()
  }

  /**
   * Configure loading price state
   *
   * @param init Lambda to configure LoadingPriceConfigBuilder
   */
  fun loadingPrice(init: LoadingPriceConfigBuilder.() -> Unit) {
    val builder = LoadingPriceConfigBuilder()

    builder.init()

    this.loadingPrice = builder.build()
  }

  /**
   * Configure empty price state
   *
   * @param init Lambda to configure EmptyPriceConfigBuilder
   */
  fun emptyPrice(init: EmptyPriceConfigBuilder.() -> Unit) {
    val builder = EmptyPriceConfigBuilder()

    builder.init()

    this.emptyPrice = builder.build()
  }

  /**
   * Configure footer price state
   *
   * @param init Lambda to configure FooterPriceConfigBuilder
   */
  fun footerPrice(init: FooterPriceConfigBuilder.() -> Unit) {
    val builder = FooterPriceConfigBuilder()

    builder.init()

    this.footerPrice = builder.build()
  }

  /**
   * PublishedApi lets public inline functions call this internal build, so changing its signature
   * affects code already inlined into callers.
   */
  @PublishedApi
  internal fun build(): PriceConfig {
    return PriceConfig(
      productPrice = this.productPrice,
      recipePrice = this.recipePrice,
      loadingPrice = this.loadingPrice,
      emptyPrice = this.emptyPrice,
      footerPrice = this.footerPrice
    )
  }
}
