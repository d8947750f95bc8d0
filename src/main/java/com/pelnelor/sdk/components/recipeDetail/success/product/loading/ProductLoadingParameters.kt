package com.pelnelor.sdk.components.recipeDetail.success.product.loading

/**
 * A loading row needs no data; this object only fills the Content slot.
 */
object ProductLoadingParameters
