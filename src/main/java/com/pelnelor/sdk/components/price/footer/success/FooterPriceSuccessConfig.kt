/*
 * Selects which footer view renders, defaulting to the built-in implementation.
 */
package com.pelnelor.sdk.components.price.footer.success

data class FooterPriceSuccessConfig (
    val view: FooterPriceSuccess = FooterPriceSuccessImp()
)
