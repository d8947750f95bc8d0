/*
 * Wraps the single price value handed to a price template.
 */
package com.pelnelor.kmm_miam_sdk.android.templatesParameters

data class PriceParameters(
    val price:Double
)
