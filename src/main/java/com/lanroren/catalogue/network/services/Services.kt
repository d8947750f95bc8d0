/*
 * Declares the app's HTTP API for Retrofit, which generates the implementation and resolves each
 * relative path against its base URL. Every method is suspend, so it must be called from a
 * coroutine, and it returns the converted response body directly. Methods with no return type only
 * report failure: a non-2xx response or a network error surfaces as a thrown exception rather than
 * as a value. Endpoints carry their own version prefixes (v1 to v7), so moving one method to
 * another version does not affect the rest.
 */
package com.lanroren.catalogue.network.services

import com.lanroren.catalogue.datamodel.address.DeliveryAddress
import com.lanroren.catalogue.datamodel.auth.StateReason
import com.lanroren.catalogue.datamodel.auth.UserInput
import com.lanroren.catalogue.datamodel.auth.UserState
import com.lanroren.catalogue.datamodel.auth.me.MeOutput
import com.lanroren.catalogue.datamodel.auth.me.orders.InStoreTransaction
import com.lanroren.catalogue.datamodel.auth.me.orders.Order
import com.lanroren.catalogue.datamodel.auth.me.orders.StoreOrders
import com.lanroren.catalogue.datamodel.category.ProductsOutput
import com.lanroren.catalogue.datamodel.mentoring.MentoringInfos
import com.lanroren.catalogue.datamodel.orders.PurchaseResult
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.datamodel.search.SearchInput
import com.lanroren.catalogue.datamodel.search.SearchOutput
import com.lanroren.catalogue.datamodel.store.StoreToPick

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface Services {

    @GET("v1/last_store")
    suspend fun getLastStore(): StoreToPick

    @GET("v1/stores/{store_id}")
    suspend fun getStore(
        @Path("store_id") storeId: String
    ): StoreOutput

    /* Products */

    @GET("v5/products/{meti_code}/details")
    suspend fun getProductDetailsAsProduct(
        @Path("meti_code") meti: String,
        @Query("store_id") storeId: String
    ): Product

    @GET("v6/products/{categoryId}")
    suspend fun getProducts(
        @Path("categoryId") categoryId: String,
        @Query("store_id") storeId: String,
        @Query("size") size: Int,
        @Query("page") page: Int,
        @Query("sort_by") sort: String?,
        @Query("rows") nbRows: Int? = null,
        @QueryMap map: MutableMap<String, String>
    ): ProductsOutput

    /**
     * Same paging shape as getProducts but without rows; a null categoryId omits category, and map
     * entries are appended as further query parameters.
     */
    @GET("v3/promotionalProducts")
    suspend fun getPromotionalProducts(
        @Query("store_id") storeId: String,
        @Query("marketing_channel") marketingChannel: String,
        @Query("size") size: Int,
        @Query("page") page: Int,
        @Query("sort_by") sort: String?,
        @Query("category") categoryId: String?,
        @QueryMap map: MutableMap<String, String>
    ): ProductListOutput

    @GET("v3/promotionalProducts/filters")
    suspend fun getPromotionalFiltersAndSort(
        @Query("store_id") storeId: String,
    ): ProductsFilters

    /**
     * Query keys here are camelCase, unlike the snake_case store_id used by other endpoints; a
     * null nbProducts leaves the parameter out.
     */
    @GET("v1/recommended/products")
    suspend fun getRecommendedProducts(
        @Query("storeId") storeId: String,
        @Query("blockId") blockId: Int,
        @Query("productId") productId: String,
        @Query("nbProducts") nbProducts: Int? = null
    ): List<Product>

    /* SEARCH */

    @POST("v7/search")
    suspend fun searchProduct(
        @Body searchInput: SearchInput
    ): SearchOutput

    @GET("v1/popular")
    suspend fun getPopularSearch(): PopularSearchOutput

    /* Products Order and Favorites*/

    @POST("v2/top-product/{productUUID}")
    suspend fun likeProduct(
        @Path("productUUID") productUUID: String
    )

    /**
     * Shares the v2/top-product route with likeProduct, which uses POST; this call uses DELETE,
     * and neither reads a response body.
     */
    @DELETE("v2/top-product/{metiCode}")
    suspend fun unlikeProduct(
        @Path("metiCode") metiCode: String
    )

    /**
     * Sends the EAN input as a JSON POST body and gets back the matching products as a list.
     */
    @POST("v2/products/list")
    suspend fun getMetiCodeFromEAN(
        @Body eanInput: EanToConvertInput
    ): List<Product>

    /* ME */

    @GET("v4/me")
    suspend fun getMe(): MeOutput

    @POST("v1/edit")
    suspend fun editUser(
        @Body body: UserInput
    ): StateReason

    @PUT("v1/customer/address")
    suspend fun updateUserDeliveryAddress(
        @Body address: DeliveryAddress
    )

    @DELETE("v1/user")
    suspend fun deleteUser()

    @POST("v1/customer/address")
    suspend fun addUserDeliveryAddress(
        @Body address: DeliveryAddress
    ): NewAddressOutput

    @GET("v1/order/customer/state")
    suspend fun getCustomerState(): UserState

    @GET("v1/customer/address")
    suspend fun getUserDeliveryAddresses(): List<DeliveryAddress>

    /**
     * The parameter named rows is sent as size; passing null omits it.
     */
    @GET("v4/all_orders")
    suspend fun getUserPurchases(
        @Query("size") rows: Int?
    ): PurchaseResult<Order>

    @HTTP(method = "DELETE", path = "v1/customer/address/shipping", hasBody = true)
    suspend fun deleteUserDeliveryAddress(
        @Body input: DeleteAddressInput
    )

    @GET("v3/order/last-delivered")
    suspend fun getLastDeliveredOrder(): Order

    @GET("v1/storeOrders")
    suspend fun getStoreOrders(): StoreOrders

    @GET("v4/getOrder/{order_id}")
    suspend fun getOrder(@Path("order_id") orderId: String): Order

    /**
     * Both path segments are required; Retrofit URL-encodes each one before substituting it.
     */
    @GET("v1/storeOrders/details/{audit}/{auditKey}")
    suspend fun getInStoreTransaction(@Path("audit") audit: String, @Path("auditKey") auditKey: String): InStoreTransaction

    @GET("v1/order/{orderid}/action/user_cancel")
    suspend fun cancelOrder(@Path("orderid") orderId: String)

    /* MAINTENANCE */

    @GET("v1/maintenance")
    suspend fun isInMaintenance(): MaintenanceOutput

    @GET("v1/me/mentored")
    suspend fun getMentoringInfos(): MentoringInfos

    @POST("v1/user/fidelity/subscribe")
    suspend fun subscribeToFid()

    @PATCH("v1/order/{id}/rate")
    suspend fun orderRated(@Path("id") id: String)

    @POST("v2/user/modif-password")
    suspend fun updatePassword(@Body body: UpdatePasswordRequest)
}
