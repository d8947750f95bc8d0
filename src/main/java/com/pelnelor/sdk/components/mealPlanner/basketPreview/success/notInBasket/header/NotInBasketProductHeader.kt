/*
 * Declares a swappable Compose view for the header of the not-in-basket product section.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.success.notInBasket.header

import androidx.compose.runtime.Composable

interface NotInBasketProductHeader {

    @Composable
    fun Content(params: NotInBasketProductHeaderParameters)
}
