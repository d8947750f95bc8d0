/*
 * Declares, with no implementation here, the contract for a user's session data and actions.
 * Read-only data such as the profile, addresses and purchases is exposed as ManagedData or
 * LiveData, and mutable flags and counters as var properties. Operations come either as suspend
 * functions for coroutine callers or as non-suspending launch variants. Liking and unliking a
 * product each have both forms, so UI code that cannot suspend and coroutine code can share one
 * implementation.
 */
package com.lanroren.catalogue.business

import androidx.lifecycle.LiveData
import com.lanroren.catalogue.business.data.ManagedData
import com.lanroren.catalogue.datamodel.address.DeliveryAddress
import com.lanroren.catalogue.datamodel.auth.me.MeOutput
import com.lanroren.catalogue.datamodel.auth.me.orders.Order
import com.lanroren.catalogue.datamodel.auth.me.orders.StoreOrder
import com.lanroren.catalogue.datamodel.mentoring.MentoringInfos
import com.lanroren.catalogue.datamodel.orders.PurchaseResult
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.utils.PianoAnalyticsUtils
import java.util.Date

interface UserBusinessModel {

    val isConnected: Boolean
    val postalAddress: DeliveryAddress?
    val me: ManagedData<MeOutput>
    val mentoringInfos: ManagedData<MentoringInfos>

    /**
     * Takes the profile as an argument rather than reading the me property, so any MeOutput can be
     * checked.
     */
    fun isUserSalarie(me: MeOutput): Boolean
    /**
     * Every parameter defaults to null, so callers name only the fields they pass.
     */
    suspend fun editInfos(
        firstName: String? = null,
        lastName: String? = null,
        email: String? = null,
        birthDate: Date? = null,
        phone: String? = null
    )

    var customerState: String?

    fun launchLikeProduct(
        product: Product,
        quantity: Int?,
        index: Int = 0,
        catalogParams: PianoAnalyticsUtils.CategoryListParams?,
        onFirst: () -> Unit
    )

    /**
     * Suspending counterpart of launchLikeProduct that returns a Boolean outcome; index defaults
     * to 0 in both.
     */
    suspend fun likeProduct(
        product: Product, quantity: Int?, index: Int = 0,
        catalogParams: PianoAnalyticsUtils.CategoryListParams?
    ): Boolean


    /**
     * Takes a plain listNameParam String instead of the catalog params used when liking.
     */
    fun launchUnlikeProduct(
        product: Product,
        quantity: Int?,
        listNameParam: String?
    )

    val userAddresses: ManagedData<List<DeliveryAddress>>

    val isConnectedWithFid: Boolean

    suspend fun unlikeProduct(product: Product, quantity: Int?, listNameParam: String?)

    fun isPhoneNumberValid(num: String): Boolean

    var optinMarketing: Boolean

    var optinECommerce: Boolean

    fun updateOptinMarketing(value: Boolean)

    suspend fun fetchCustomerState()

    fun rateOrder(orderId: String)

    val purchases: ManagedData<PurchaseResult<Order>>

    val inStorePurchases: ManagedData<List<StoreOrder>>

    val isFidelityCardExistant: Boolean

    val lastDeliveredOrder: ManagedData<Order>

    val fullName: String?

    fun isInLastOrder(productId: String): Boolean

    var mentorCode: String?

    suspend fun deleteUser()

    val currentOrder: LiveData<Order>

    var inAppOrderNb: Int

    var inStoreOrderNb: Int

    suspend fun updatePassword(password: String, oldPassword: String)

    val topProductsIds: List<String>

    val nbOrders: Int?

    fun overWriteLastOrder(newOrder: Order)
    /**
     * The result is nullable, so callers must handle the case where no URL is returned.
     */
    fun getCaptainWalletUrl(cagnotte: String): String?
}
