/*
 * Process-wide mutable cart totals shared by every caller. Amounts start at zero, the eligibility
 * fields at null and the state at InvalidState until something updates them.
 */
package com.lanroren.catalogue.datamodel

object CartSummary {
    const val minAmount: Float = 15.0f

    var articlesPrice = 0f
    var discounts = 0f
    var shippingCost = 0f
    var freeShippingAmount = 0f
    var totalPrice = 0f
    var isEligible: Boolean? = null
    var eligibilityMessage: String? = null
    var nbArticles = 0
    var state: CartState = CartState.InvalidState

    sealed class CartState {
        object InvalidState : CartState()
        object NormalState : CartState()
        object PayState : CartState()
    }
}
