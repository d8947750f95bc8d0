/*
 * Holds the ProductSuccess view to render, defaulting to ProductSuccessImp.
 */
package com.pelnelor.sdk.components.recipeDetail.success.product.success

class ProductSuccessConfig(
    val view: ProductSuccess = ProductSuccessImp(),
)
