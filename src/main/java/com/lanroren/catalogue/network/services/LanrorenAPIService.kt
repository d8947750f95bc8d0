/*
 * Declares the Retrofit endpoints the app calls on its main backend. They cover global parameters,
 * mentoring and account checks, password change, payments, orders and carts, favourites, a FAQ
 * form, and activity tracking. Each method maps to one HTTP call. Retrofit fills path and query
 * segments from the arguments, serializes @Body arguments to JSON, and parses replies into the
 * return types. Several payment calls default storeId to REF and origin to Android.
 */
package com.lanroren.catalogue.network.services

import com.lanroren.catalogue.datamodel.auth.me.orders.Order
import com.lanroren.catalogue.datamodel.easiware.EasiwareFaqForm
import com.lanroren.catalogue.datamodel.favorite.FavoriteOutput
import com.lanroren.catalogue.datamodel.mentoring.CheckEmailOutput
import com.lanroren.catalogue.datamodel.mentoring.CheckFidOutput
import com.lanroren.catalogue.datamodel.mentoring.GlobalParametersResponse
import com.lanroren.catalogue.datamodel.mentoring.MentoringStateResponse
import com.lanroren.catalogue.datamodel.mentoring.TestMentorRequest
import com.lanroren.catalogue.datamodel.orders.OrderInputLight
import com.lanroren.catalogue.datamodel.orders.PromoCodeEligibilityInput
import com.lanroren.catalogue.datamodel.orders.PromoCodeEligibilityOutput
import com.lanroren.catalogue.datamodel.orders.Status
import com.lanroren.catalogue.datamodel.payment.OrderPaymentInput
import com.lanroren.catalogue.datamodel.payment.OrderPaymentOutput
import com.lanroren.catalogue.datamodel.payment.PaymentDetailsOutput
import com.lanroren.catalogue.datamodel.payment.PaymentMethodsOutput
import com.lanroren.catalogue.datamodel.payment.PaymentValidityOutput
import com.lanroren.catalogue.datamodel.payment.ValidatePaymentInput
import com.lanroren.catalogue.datamodel.sensefuel.SensefuelCreateOutput
import com.lanroren.catalogue.datamodel.sensefuel.SensefuelEventInput
import com.google.gson.JsonObject

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every method is suspend, so it must be called from a coroutine. For methods that return a body,
 * Retrofit throws an HttpException on a non-2xx reply instead of returning a value.
 */
interface LanrorenAPIService {


    // Methods to get the global parameters

    @GET("v1/globalParameters")
    suspend fun getGlobalParameters(): GlobalParametersResponse

    // Methods to get the mentoring code state

    @POST("v1/me/testmentor")
    suspend fun isMentoringCodeValid(@Body request: TestMentorRequest): MentoringStateResponse

    // Methods for Mail and Fid verification
    @GET("v1/user/mail-verif/{mail}")
    suspend fun checkEmail(@Path("mail") email: String): CheckEmailOutput

    /**
     * Retrofit URL-encodes the fid into the path, so a value containing a slash stays a single
     * path segment instead of adding one.
     */
    @GET("v1/user/fidVerif/{fid}")
    suspend fun fidVerif(@Path("fid") fid: String): CheckFidOutput

    /**
     * Returns Unit, so only the HTTP status matters and any reply body is discarded.
     */
    @POST("v1/user/confirmationMail")
    suspend fun resendConfirmationMail(@Body mailConfirmationInput: MailConfirmationInput)


    // PROFILE METHODS

    @POST("v2/user/modif-password")
    suspend fun updatePassword(
        @Body updatePasswordRequest: UpdatePasswordRequest
    )

    // PAYMENT
    // Methods to validate payments before order
    @POST("v4/order/{orderId}/validate")
    suspend fun validateOrderAdyen(
        @Path("orderId") orderId: String,
        @Body body: ValidatePaymentInput
    ): PaymentValidityOutput

    // Methods to get payment methods
    @GET("v1/payment/paymentMethods")
    suspend fun getPaymentMethods(
        @Query("shopperReference") shopperReference: String,
        @Query("origin") origin: String? = "Android",
        @Query("storeId") storeId: String? = "REF"
    ): PaymentMethodsOutput

    // Methods to delete payment method
    @DELETE("v1/payment/userCard")
    suspend fun deletePaymentMethod(
        @Query("recurringDetailReference") cardId: String,
        @Query("shopperReference") shopperReference: String,
        @Query("storeId") storeId: String? = "REF"
    )

    // Method to pay order
    @POST("v1/order/{orderId}/payment")
    suspend fun payOrderAdyen(
        @Path("orderId") orderId: String,
        @Body body: OrderPaymentInput
    ): OrderPaymentOutput

    // Method to pay reload
    @POST("v1/reload/{reloadId}/payment")
    suspend fun payReloadAdyen(
        @Path("reloadId") reloadId: String,
        @Body body: OrderPaymentInput
    ): OrderPaymentOutput

    // Methods to send payment details
    @POST("v1/order/{orderId}/payment/details")
    suspend fun sendOrderPaymentDetails(
        @Path("orderId") orderId: String,
        @Body body: JsonObject
    ): PaymentDetailsOutput

    /**
     * Unlike sendOrderPaymentDetails, this variant takes no order id. Both post a raw JsonObject
     * and parse the reply as PaymentDetailsOutput.
     */
    @POST("v1/payments/details")
    suspend fun sendPaymentDetails(
        @Body body: JsonObject
    ): PaymentDetailsOutput


    // ORDERS

    @POST("v3/create/order")
    suspend fun createOrder(@Body orderInput: OrderInputLight): Order

    /**
     * Sends the same OrderInputLight body as createOrder, but targets an existing order id and
     * returns the updated Order.
     */
    @POST("v3/update/order/{order_id}")
    suspend fun updateOrder(@Path("order_id") orderId: String, @Body orderInput: OrderInputLight) : Order

    /**
     * Returns only the Status of the given order, not the full Order.
     */
    @GET("v1/order/{order_id}/state")
    suspend fun getOrderState(@Path("order_id") orderId: String) : Status

    /**
     * Takes no arguments and returns the server-side cart typed as an Order.
     */
    @GET("v3/cart")
    suspend fun getConcurrentCart(): Order

    /**
     * Posts the promo-code input and returns the eligibility result, rather than applying the code
     * to an order.
     */
    @POST("v2/promotion/check")
    suspend fun getPromoCodeEligibility(@Body input: PromoCodeEligibilityInput) : PromoCodeEligibilityOutput

    /**
     * The argument order differs from the path order. The first argument is the local cart id, but
     * the path puts the distant id first. For example, local L1 and distant D9 with merge true
     * give v1/order/D9/reconcile/L1?merge=true. The reply is read as a String.
     */
    @POST("v1/order/{distant_cart_id}/reconcile/{local_cart_id}")
    suspend fun setMergeConcurrentCart(@Path("local_cart_id") localCartId : String, @Path("distant_cart_id") distantCartId : String, @Query("merge") isMerged : Boolean) : String

    /**
     * The path segment is named cart_id even though the argument is orderId. The quantity changes
     * are sent as a JSON array with PUT, and nothing is returned.
     */
    @PUT("v1/updateProductsCart/{cart_id}")
    suspend fun updateCartProductsQuantity(@Path("cart_id") orderId: String, @Body productsUpdated: List<ProductUpdatedQuantity>)


    //FAVORITE

    @GET("v2/myProducts")
    suspend fun getFavoriteProducts(@Query("store_id") storeId: String): FavoriteOutput


    //Easiware FAQ

    @POST("v1/easiware/JsCreateWebRequest")
    suspend fun sendEasiwareForm(@Body body: EasiwareFaqForm)

    //Sensefuel tracking

    @POST("tracking/activity/create")
    suspend fun sensefuelCreate(@Body body: SensefuelCreateInput): SensefuelCreateOutput

    /**
     * Returns the same output type as the activity-creation call above, so both tracking calls
     * parse one response shape.
     */
    @POST("tracking/activity/events")
    suspend fun sensefuelEvent(@Body body: SensefuelEventInput) : SensefuelCreateOutput

}
