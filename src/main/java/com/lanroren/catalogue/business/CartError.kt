/*
 * Cart failures, each holding an optional message and a retry callback; the no-internet case
 * always passes a null message.
 */
package com.lanroren.catalogue.business

sealed class CartError(val message: String?, val retryFunction: () -> Unit) {
    class NoInternetError(retryFunction: () -> Unit) : CartError(null, retryFunction)
    class TechnicalProblemError(message: String?, retryFunction: () -> Unit) : CartError(message, retryFunction)
    class PromoCodeNotEligible(message: String?, retryFunction: () -> Unit) : CartError(message, retryFunction)
}
