package com.pelnelor.sdk.components.mealPlanner.basketPreview.success.notInBasket.notInBasketProducts

import androidx.compose.runtime.Composable

/**
 * A component which display a not in basket products [Content]
 */
public fun interface NotInBasketProduct {

    /**
     * Compose entry point. As a fun interface, a lambda can serve as the view.
     */
    @Composable
    public fun Content(params: NotInBasketProductParameters)

}
