/*
 * Prepares and launches Adyen drop-in checkout for either an order or a reload payment.
 * configureDropIn stores the reload flag and success callback in mutable fields and starts the
 * payment process in PaymentBusinessModel. It then builds the Google Pay, card and drop-in
 * settings from the environment name and client key. paymentType and both address getters are
 * recomputed on every read from that flag and the current DeliveryBusinessModel state.
 * displayDropIn launches the drop-in screen on a background coroutine, and onSuccess fires the
 * stored callback.
 */
package com.lanroren.catalogue.business.adyen

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.adyen.checkout.card.CardConfiguration
import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.core.api.Environment
import com.adyen.checkout.dropin.DropIn
import com.adyen.checkout.dropin.DropInConfiguration
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.PaymentBusinessModel
import com.lanroren.catalogue.datamodel.payment.PaymentBillingAddress
import com.lanroren.catalogue.datamodel.payment.PaymentDeliveryAddress
import com.lanroren.catalogue.datamodel.payment.PaymentMethodsOutput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class AdyenManagerImpl(
        val applicationContext: Context,
        private val deliveryBusinessModel: DeliveryBusinessModel,
        private val paymentBusinessModel: PaymentBusinessModel,
        private val environment: String,
        private val clientKey : String,
) : AdyenManager() {

    /**
     * Replaced on every configureDropIn call; while null, onSuccess() does nothing.
     */
    private var onSuccess: (() -> Unit)? = null

    /**
     * Stays false until configureDropIn sets it, so before that call every getter treats the
     * payment as an order.
     */
    private var isForReloadPayment: Boolean = false

    override val paymentType: PaymentBusinessModel.PaymentType
        get() = if (isForReloadPayment) PaymentBusinessModel.PaymentType.RELOAD else PaymentBusinessModel.PaymentType.ORDER

    override suspend fun getPaymentMethods(userId: String): PaymentMethodsOutput? {
        return paymentBusinessModel.getPaymentMethods(userId)
    }

    override val billingAddress: PaymentBillingAddress?
        get() = if (isForReloadPayment) {
            // Reload payments carry no billing address.
            null
        } else if (!deliveryBusinessModel.isClickAndCollect) {
            // let runs even when deliveryAddress is null, giving a home-delivery address whose
            // city, number, postcode and street are all empty strings.
            deliveryBusinessModel.deliveryAddress.let { address ->
                PaymentBillingAddress(
                    city = address?.city ?: "",
                    country = COUNTRY_CODE,
                    houseNumberOrName = address?.streetNumber ?: "",
                    postalCode = address?.postCode ?: "",
                    stateOrProvince = COUNTRY_CODE,
                    street = address?.street ?: ""
                )
            }
        } else {
            // Relies on deliveryInfos.value being a ClickAndCollect whenever isClickAndCollect is
            // true, otherwise the cast throws; only the street holds the store address.
            PaymentBillingAddress(
                city = null,
                country = COUNTRY_CODE,
                houseNumberOrName = null,
                postalCode = null,
                stateOrProvince = COUNTRY_CODE,
                street = (deliveryBusinessModel.deliveryInfos.value as DeliveryBusinessModel.DeliveryInfos.ClickAndCollect).storeAddress
            )
        }

    override val deliveryAddress: PaymentDeliveryAddress?
        get() {
            val address = deliveryBusinessModel.deliveryAddress

            // Unlike billingAddress, a missing address yields null rather than empty fields.
            return if (isForReloadPayment || deliveryBusinessModel.isClickAndCollect || address == null) {
                null
            } else {
                PaymentDeliveryAddress(
                    city = address.city ?: "",
                    country = COUNTRY_CODE,
                    houseNumberOrName = address.streetNumber ?: " ",
                    postalCode = address.postCode ?: "",
                    stateOrProvince = COUNTRY_CODE,
                    street = address.street ?: ""
                )
            }
        }

    override fun configureDropIn(
            amount: Double,
            id: String,
            isReloadPayment: Boolean?,
            onSuccess: (() -> Unit)?
    ): DropInConfiguration? {
        try {
            // Set before initPaymentProcess because paymentType, passed on the next lines, is
            // derived from this flag.
            this.isForReloadPayment = isReloadPayment ?: false
            this.onSuccess = onSuccess
            // A throw here or in any builder below skips to the catch, so the caller gets null.
            paymentBusinessModel.initPaymentProcess(id, this.paymentType)

            // Amount
            val paymentAmount = Amount().apply {
                // The currency is fixed, whatever the amount's origin.
                currency = "EUR"
                value = convertToAdyenAmount(amount)
            }

            // Environnement
            val adyenEnvironment = if (environment == "prod") Environment.EUROPE else Environment.TEST
            // Google Pay wallet environment: 1 = production, 3 = test
            val googlePayEnv = if (environment == "prod") 1 else 3

            // Google Pay
            val googlePayConfig = GooglePayConfiguration.Builder(applicationContext, clientKey)
                .setGooglePayEnvironment(googlePayEnv)
                .setAmount(paymentAmount)
                .setEnvironment(adyenEnvironment)
                .build()

            // Card
            val cardConfig = CardConfiguration.Builder(applicationContext, clientKey)
                    .setShowStorePaymentField(true)
                    .setHideCvcStoredCard(true)
                    .setEnvironment(adyenEnvironment)
                    .build()

            // Drop In
            return DropInConfiguration.Builder(
                applicationContext,
                AdyenDropInService::class.java,
                clientKey
            )
                .setShowPreselectedStoredPaymentMethod(true)
                    .setAmount(paymentAmount)
                    .setEnvironment(adyenEnvironment)
                    .addGooglePayConfiguration(googlePayConfig)
                    .addCardConfiguration(cardConfig)
                    .build()
        } catch (e: Exception) {
            // The payment model is told of the failure before logging, and then the method returns
            // null.
            paymentBusinessModel.onPaymentError(e)
            Timber.e(e)
        }

        return null
    }

    /**
     * Converts to minor units in the default locale: 12.5 formats as "12.50" (or "12,50"), loses
     * its separator and becomes 1250; -3.4 gives -340. A value past Int range makes toInt throw,
     * which configureDropIn catches.
     */
    private fun convertToAdyenAmount(amount: Double) = "%.2f".format(amount).replace(",", "").replace(".", "").toInt()

    override suspend fun displayDropIn(
            activity: Activity,
            configuration: DropInConfiguration,
            paymentMethods: PaymentMethodsApiResponse,
            resultHandlerIntent: Intent?
    ) {
        // A fresh scope is created per call, so displayDropIn returns right after launching,
        // without waiting for the drop-in to start.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                DropIn.startPayment(
                    activity,
                    paymentMethods,
                    configuration,
                    resultHandlerIntent
                )
            } catch (e: Exception) {
                // A failure to start is only logged; the payment model is not notified.
                Timber.e(e)
            }
        }
    }

    override fun onSuccess() {
        // Runs the callback from the most recent configureDropIn call.
        onSuccess?.invoke()
    }

    companion object {
        /**
         * Used both as country and as stateOrProvince in every address built here.
         */
        const val COUNTRY_CODE = "FR"
    }
}
