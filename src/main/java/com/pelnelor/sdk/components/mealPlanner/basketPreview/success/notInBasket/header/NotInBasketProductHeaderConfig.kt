/*
 * Holds the header view to render, which defaults to NotInBasketProductHeaderImp.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.success.notInBasket.header

class NotInBasketProductHeaderConfig(
    val view: NotInBasketProductHeader = NotInBasketProductHeaderImp(),
)
