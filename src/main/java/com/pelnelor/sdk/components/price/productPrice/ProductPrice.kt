package com.pelnelor.sdk.components.price.productPrice

import androidx.compose.runtime.Composable

/**
 * This interface can be implemented to define a unified shape for a price item component.
 *
 */

interface ProductPrice {
    /**
     * This method takes an instance of ProductPriceParameters as a parameter
     * and builds the UI component representation.
     *
     * @param params The parameters required to build the price item.
     * @see ProductPriceImp for additional information.
     */

    @Composable
    fun Content(params: ProductPriceParameters)
}
