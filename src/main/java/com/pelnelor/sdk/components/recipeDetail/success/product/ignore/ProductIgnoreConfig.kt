/*
 * Holds the view to render, defaulting to a new ProductIgnoreImp when none is given.
 */
package com.pelnelor.sdk.components.recipeDetail.success.product.ignore

class ProductIgnoreConfig(
    val view: ProductIgnore = ProductIgnoreImp(),
)
