/*
 * Connects the Adyen Drop-in payment flow to the app's payment backend. makePaymentsCall builds an
 * OrderPaymentInput from the Drop-in JSON, the current user and the addresses held by
 * AdyenManager, then sends it. It either returns a follow-up action for Drop-in to run or maps the
 * result code to a final result. makeDetailsCall forwards the data Drop-in gathers from such an
 * action and maps its result code the same way. An authorised result in either path calls
 * adyenManager.onSuccess before finishing, and any exception becomes
 * paymentBusinessModel.onPaymentError.
 */
package com.lanroren.catalogue.business.adyen

import com.adyen.checkout.core.model.getBooleanOrNull
import com.adyen.checkout.core.model.getStringOrNull
import com.adyen.checkout.dropin.service.DropInService
import com.adyen.checkout.dropin.service.DropInServiceResult
import com.adyen.checkout.redirect.RedirectComponent
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.PaymentBusinessModel
import com.lanroren.catalogue.business.PaymentBusinessModel.PaymentType.RELOAD
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.data.room.gson
import com.lanroren.catalogue.datamodel.payment.BrowserInfo
import com.lanroren.catalogue.datamodel.payment.OrderPaymentInput
import com.lanroren.catalogue.datamodel.payment.RESULT_CODE
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class AdyenDropInService : DropInService(), KoinComponent {

    companion object {
        const val ORIGIN_ANDROID = "Android"
        const val USERAGENT = "Storefront/Android"
    }

    private val paymentBusinessModel: PaymentBusinessModel by inject()
    private val adyenManager: AdyenManager by inject()
    private val userBusinessModel: UserBusinessModel by inject()
    private val cartBusinessModel: CartBusinessModel by inject()

    override fun makeDetailsCall(actionComponentJson: JSONObject): DropInServiceResult {
        return try {
            // runBlocking lets this synchronous override wait for the suspending
            // sendPaymentDetails call; the org.json action data is re-parsed into a Gson
            // JsonObject for it.
            val paymentDetailsOutput = runBlocking {
                val paymentDetailsInput = gson.fromJson(actionComponentJson.toString(), JsonObject::class.java)
                paymentBusinessModel.sendPaymentDetails(paymentDetailsInput)
            }
            // When the payment is finished, send the result to the Drop-in component.
            when (RESULT_CODE.valueOf(paymentDetailsOutput?.resultCode ?: "")) {
                RESULT_CODE.Authorised -> {
                    // Only authorised payments notify adyenManager; Pending and Received finish
                    // the Drop-in without it.
                    adyenManager.onSuccess()
                    DropInServiceResult.Finished(paymentDetailsOutput?.resultCode!!)
                }
                RESULT_CODE.Pending,
                RESULT_CODE.Received -> DropInServiceResult.Finished(paymentDetailsOutput?.resultCode!!)
                // Error and Refused pass the refusal reason to onPaymentError, and its result is
                // what Drop-in receives.
                RESULT_CODE.Error,
                RESULT_CODE.Refused -> paymentBusinessModel.onPaymentError(paymentDetailsOutput?.refusalReason)
            }
        } catch (e: Exception) {
            // Any exception from parsing, the request or the result mapping is logged and turned
            // into the error result instead of being rethrown.
            Timber.e(e)
            paymentBusinessModel.onPaymentError(e)
        }
    }

    override fun makePaymentsCall(paymentComponentJson: JSONObject): DropInServiceResult {
        return try {
            // Names and email fall back to empty strings when me holds no user.
            val firstName = userBusinessModel.me.value?.firstName ?: ""
            val lastName = userBusinessModel.me.value?.lastName ?: ""
            val email = userBusinessModel.me.value?.email ?: ""
            val paymentResponse = runBlocking {
                // Drop-in gives the amount in minor units; dividing by 100.0 converts it, so 1250
                // becomes 12.5.
                val amount = paymentComponentJson.getJSONObject("amount")
                        .getInt("value") / 100.0
                // Defaults to false when Drop-in omits the flag.
                val storePaymentMethod = paymentComponentJson.getBooleanOrNull("storePaymentMethod") ?: false
                // The same return URL is sent as both returnUrl and url.
                val baseUrl = RedirectComponent.getReturnUrl(applicationContext);
                val paymentMethod = paymentComponentJson.getJSONObject("paymentMethod")
                // Null unless the shopper picked a stored payment method; it is passed on as
                // storePaymentMethodId.
                val storedPaymentMethodId = paymentMethod.getStringOrNull("storedPaymentMethodId");
                val browserInfo = BrowserInfo(USERAGENT)
                val paymentMethodJson = gson.fromJson(paymentMethod.toString(), JsonObject::class.java)
                // Both addresses are read from AdyenManager at call time, so they need to be set
                // there before the payment is submitted.
                val billingAddress = adyenManager.billingAddress;
                val deliveryAddress = adyenManager.deliveryAddress;

                val paymentInput = OrderPaymentInput(
                        amount = amount,
                        firstname = firstName,
                        lastname = lastName,
                        email = email,
                        browserInfo = browserInfo,
                        paymentMethod = paymentMethodJson,
                        storePaymentMethod = storePaymentMethod,
                        returnUrl = baseUrl,
                        url = baseUrl,
                        billingAddress = billingAddress,
                        deliveryAddress = deliveryAddress,
                        storePaymentMethodId = storedPaymentMethodId,
                        origin = ORIGIN_ANDROID
                )

                // paymentType selects what the payment is for and is checked again just below.
                val paymentOutput = paymentBusinessModel.payWithAdyen(paymentInput, adyenManager.paymentType)

                val paymentMethodType = paymentOutput?.additionalData?.get("paymentMethod")?.asString
                // Reload payments leave the cart alone; other payment types report the method type
                // from additionalData to the cart model.
                if (adyenManager.paymentType != RELOAD)
                    cartBusinessModel.onAdyenPaymentProgress(paymentMethodType)

                paymentOutput
            }
            // A non-null action means the payment needs another step in Drop-in; a null action
            // means this response is final.
            when (val action = paymentResponse?.action) {
                null -> {
                    // No further action needed, payment completed or failed.

                    val resultCode = paymentResponse?.resultCode

                    // A missing response or result code cannot be mapped, so Drop-in gets a
                    // generic error.
                    if (paymentResponse == null || resultCode == null) {
                        DropInServiceResult.Error()
                    } else {
                        when (RESULT_CODE.valueOf(resultCode)) {
                            RESULT_CODE.Authorised -> {
                                adyenManager.onSuccess()
                                DropInServiceResult.Finished(resultCode)
                            }
                            RESULT_CODE.Pending,
                            RESULT_CODE.Received -> DropInServiceResult.Finished(resultCode)
                            RESULT_CODE.Error,
                            RESULT_CODE.Refused -> paymentBusinessModel.onPaymentError(paymentResponse.refusalReason)
                        }
                    }
                }
                else -> {
                    // The action goes to Drop-in as its JSON string; the outcome of that step
                    // arrives later through makeDetailsCall.
                    val serializedAction = action.toString();
                    DropInServiceResult.Action(serializedAction)
                }
            }
        } catch (e: Exception) {
            // As in makeDetailsCall, failures are logged and reported through onPaymentError.
            Timber.e(e)
            paymentBusinessModel.onPaymentError(e)
        }
    }
}
