/*
 * Runs one Adyen payment at a time, for either a balance reload or an order, and keeps the state
 * that spans the drop-in's calls. initPaymentProcess must come first: it stores the id and kind of
 * payment and clears the last merchant reference. payWithAdyen and sendPaymentDetails then read
 * that stored id to pick and call the matching API endpoint, and an order payment records the
 * returned merchant reference. Both error handlers tell the cart that payment failed before they
 * wrap a message in a drop-in error result.
 */
package com.lanroren.catalogue.business

import android.content.Context
import com.adyen.checkout.dropin.service.DropInServiceResult
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.datamodel.payment.OrderPaymentInput
import com.lanroren.catalogue.datamodel.payment.OrderPaymentOutput
import com.lanroren.catalogue.datamodel.payment.PaymentDetailsOutput
import com.lanroren.catalogue.datamodel.payment.PaymentMethodsOutput
import com.lanroren.catalogue.datamodel.payment.PaymentValidityOutput
import com.lanroren.catalogue.datamodel.payment.ValidatePaymentInput
import com.lanroren.catalogue.model.R
import com.lanroren.catalogue.network.services.LanrorenAPIService
import com.lanroren.catalogue.utils.error.ErrorHandler
import com.google.gson.JsonObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class PaymentBusinessModelImpl(
        private val deliveryBusinessModel: DeliveryBusinessModel,
        val pianoAnalyticsManager: PianoAnalyticsManager,
        val lanrorenAPIService: LanrorenAPIService,
        private val errorHandler: ErrorHandler,
        private val applicationContext: Context
) : PaymentBusinessModel, KoinComponent {

    /**
     * Set only after an order payment succeeds in payWithAdyen, and cleared by initPaymentProcess
     * or clearPaymentMerchantId.
     */
    override var paymentMerchantId: String? = null
        private set

    /**
     * Stays null until initPaymentProcess runs, and it is the only source of the id used for
     * payment calls.
     */
    private var paymentConfig: PaymentBusinessModel.PaymentConfig? = null

    /**
     * Koin injects this lazily on first use, not through the constructor.
     */
    private val cartBusinessModel: CartBusinessModel by inject<CartBusinessModel>()

    override fun clearPaymentMerchantId() {
        paymentMerchantId = null
    }

    override suspend fun getPaymentMethods(userId: String): PaymentMethodsOutput? =
        lanrorenAPIService.getPaymentMethods(
            shopperReference = userId,
            storeId = deliveryBusinessModel.deliveryStoreId
        )


    override fun initPaymentProcess(id: String, type: PaymentBusinessModel.PaymentType) {
        // Clears the reference first so that a new payment never shows the merchant reference of
        // the one before.
        paymentMerchantId = null
        paymentConfig = when (type) {
            PaymentBusinessModel.PaymentType.RELOAD -> PaymentBusinessModel.PaymentConfig.ReloadPayment(id)
            PaymentBusinessModel.PaymentType.ORDER -> PaymentBusinessModel.PaymentConfig.OrderPayment(id)
        }
    }

    /**
     * A non-null exception becomes the error handler's reason text, and a null one becomes the
     * localized unknown-error message.
     */
    override fun onPaymentError(err: Exception?): DropInServiceResult {
        cartBusinessModel.onPaymentError()
        return if (err != null) {
            DropInServiceResult.Error(errorHandler.handleError(err).reason)
        } else {
            DropInServiceResult.Error(applicationContext.getString(R.string.unknown_error_message))
        }
    }

    override fun onPaymentError(err: String?): DropInServiceResult {
        cartBusinessModel.onPaymentError()
        // A null message falls back to the same localized unknown-error text as the exception
        // overload.
        return DropInServiceResult.Error(err ?: applicationContext.getString(R.string.unknown_error_message))
    }


    override suspend fun payWithAdyen(orderPaymentInput: OrderPaymentInput, type: PaymentBusinessModel.PaymentType): OrderPaymentOutput? {
        // This catches both a missing config (initPaymentProcess never called) and a blank id, and
        // in either case returns null without a network call.
        if (paymentConfig?.id.isNullOrEmpty()) {
            Timber.e("paymentConfig.id must not be null")
            return null
        }
        // The endpoint comes from the type argument, not from the type stored by
        // initPaymentProcess.
        return when (type) {
            PaymentBusinessModel.PaymentType.RELOAD -> {
                lanrorenAPIService.payReloadAdyen(paymentConfig?.id!!, orderPaymentInput)
            }
            PaymentBusinessModel.PaymentType.ORDER -> {
                // apply returns the API output unchanged and only keeps its merchantReference.
                lanrorenAPIService.payOrderAdyen(paymentConfig?.id!!, orderPaymentInput).apply {
                    paymentMerchantId = merchantReference
                }
            }
        }
    }

    /**
     * Picks the endpoint from the stored config's subtype: an order sends its id with the details,
     * a reload sends only the details, and a null config returns null with no request.
     */
    override suspend fun sendPaymentDetails(details: JsonObject): PaymentDetailsOutput? =
            when (paymentConfig) {
                is PaymentBusinessModel.PaymentConfig.OrderPayment -> {
                    lanrorenAPIService.sendOrderPaymentDetails((paymentConfig as PaymentBusinessModel.PaymentConfig.OrderPayment).id
                            ?: String(), details)
                }
                is PaymentBusinessModel.PaymentConfig.ReloadPayment -> {
                    lanrorenAPIService.sendPaymentDetails(details)
                }
                null -> null
            }

    override suspend fun validateOrder(orderId: String, validatePaymentInput: ValidatePaymentInput): PaymentValidityOutput? {
        return lanrorenAPIService.validateOrderAdyen(orderId, validatePaymentInput)
    }

}
