/*
 * Declares the contract for Adyen drop-in checkout. In AdyenManagerImpl, configureDropIn records
 * the reload flag and success callback and returns the configuration. displayDropIn then takes
 * that configuration and the methods from getPaymentMethods to open the payment screen. The
 * address and paymentType values follow the recorded reload flag, so configureDropIn comes first.
 */
package com.lanroren.catalogue.business.adyen

import android.app.Activity
import android.content.Intent
import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.adyen.checkout.dropin.DropInConfiguration
import com.lanroren.catalogue.business.PaymentBusinessModel
import com.lanroren.catalogue.datamodel.payment.PaymentBillingAddress
import com.lanroren.catalogue.datamodel.payment.PaymentDeliveryAddress
import com.lanroren.catalogue.datamodel.payment.PaymentMethodsOutput

abstract class AdyenManager {

    /**
     * Chooses between a reload payment and an order payment, which decides how the payment is
     * recorded.
     */
    abstract val paymentType: PaymentBusinessModel.PaymentType

    abstract suspend fun getPaymentMethods(userId: String): PaymentMethodsOutput?

    abstract val deliveryAddress: PaymentDeliveryAddress?

    abstract val billingAddress: PaymentBillingAddress?

    abstract fun configureDropIn(
            amount: Double,
            id: String,
            isReloadPayment: Boolean? = false,
            onSuccess: (() -> Unit)? = null
    ): DropInConfiguration?

    abstract suspend fun displayDropIn(
            activity: Activity,
            configuration: DropInConfiguration,
            paymentMethods: PaymentMethodsApiResponse,
            resultHandlerIntent: Intent? = null
    )

    /**
     * Meant to run the callback supplied to configureDropIn once a payment succeeds.
     */
    abstract fun onSuccess()
}
