/*
 * Starts payment for the store's current basket. An empty basket stops after the log line.
 * Otherwise a payment.started event is sent and ConfirmBasket is dispatched with the amount as
 * text. When the dispatched job completes, payment.confirmed is sent and the ignore_products
 * preference list is reset to empty.
 */
package com.pelnelor.core.usecase.basket

import com.pelnelor.core.base.useCase.ParameterisedUseCase
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.services.Analytics
import com.pelnelor.core.services.UserPreferencesInstance
import com.pelnelor.core.store.basket.BasketAction
import com.pelnelor.core.store.basket.BasketStore

class HandlePaymentUseCase(
    val basketStore: BasketStore = MiamDI.basketStore,
    val analytics: Analytics = MiamDI.analyticsService
) : ParameterisedUseCase<Double, Unit> {
    override fun invoke(amount: Double) {
        LogHandler.info("Miam will handle payment for ${basketStore.basket}")
        if (basketStore.basketIsEmpty()) return

        analytics.sendEvent(
            "payment.started", "", Analytics.PlausibleProps(amount = amount.toString())
        )
        // The price is sent as amount.toString(), e.g. 12.5 becomes "12.5".
        basketStore.dispatch(BasketAction.ConfirmBasket(price = amount.toString()))
            .invokeOnCompletion {
                analytics.sendEvent("payment.confirmed", "", Analytics.PlausibleProps(amount = amount.toString()))
                UserPreferencesInstance.instance
                    .putList("ignore_products", emptyList())
            }
    }
}
