/*
 * Holds the view used to render each not-in-basket product, defaulting to NotInBasketProductImp.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.success.notInBasket.notInBasketProducts

public class NotInBasketProductConfig(
    public val view: NotInBasketProduct = NotInBasketProductImp(),
)
