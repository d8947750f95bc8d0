/*
 * Holds the LoadingPrice view to show, defaulting to a new LoadingPriceImp.
 */
package com.pelnelor.sdk.components.price.loading

data class LoadingPriceConfig(val view: LoadingPrice = LoadingPriceImp())
