/*
 * Declares the payment contract around the Adyen Drop-in. It covers listing a user's payment
 * methods, sending details as a Gson JsonObject, paying an order or a reload, and validating an
 * order. initPaymentProcess takes an id and a PaymentType, and paymentMerchantId is nullable and
 * can be cleared.
 */
package com.lanroren.catalogue.business

import com.adyen.checkout.dropin.service.DropInServiceResult
import com.lanroren.catalogue.datamodel.payment.OrderPaymentInput
import com.lanroren.catalogue.datamodel.payment.OrderPaymentOutput
import com.lanroren.catalogue.datamodel.payment.PaymentDetailsOutput
import com.lanroren.catalogue.datamodel.payment.PaymentMethodsOutput
import com.lanroren.catalogue.datamodel.payment.PaymentValidityOutput
import com.lanroren.catalogue.datamodel.payment.ValidatePaymentInput
import com.google.gson.JsonObject

interface PaymentBusinessModel {


    /**
     * Carries the id for either a reload or an order, while PaymentType below names the same two
     * kinds as plain constants.
     */
    sealed class PaymentConfig {
        abstract val id: String

        data class ReloadPayment(override val id: String) : PaymentConfig()
        data class OrderPayment(override val id: String) : PaymentConfig()
    }

    enum class PaymentType {
        RELOAD,
        ORDER
    }

    val paymentMerchantId: String?

    suspend fun getPaymentMethods(userId: String): PaymentMethodsOutput?
    fun onPaymentError(err: Exception? = null): DropInServiceResult

    /**
     * Callers must pass an argument, because both overloads default to null and a bare call can't
     * pick one.
     */
    fun onPaymentError(err: String? = null): DropInServiceResult
    suspend fun sendPaymentDetails(details: JsonObject): PaymentDetailsOutput?
    fun clearPaymentMerchantId()
    suspend fun payWithAdyen(input: OrderPaymentInput, type: PaymentType): OrderPaymentOutput?
    fun initPaymentProcess(id: String, type: PaymentType)
    suspend fun validateOrder(orderId: String, validatePaymentInput: ValidatePaymentInput): PaymentValidityOutput?
}
