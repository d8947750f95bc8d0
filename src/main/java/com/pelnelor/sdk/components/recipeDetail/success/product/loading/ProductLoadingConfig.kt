/*
 * Holds the product loading view, which defaults to a new ProductLoadingImp.
 */
package com.pelnelor.sdk.components.recipeDetail.success.product.loading

class ProductLoadingConfig(
    val view: ProductLoading = ProductLoadingImp(),
)
