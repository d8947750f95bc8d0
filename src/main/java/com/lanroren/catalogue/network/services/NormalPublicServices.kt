/*
 * Declares suspend Retrofit endpoints for authentication and for catalogue data. The
 * authentication calls cover login, token refresh, logout and password reset. The catalogue calls
 * cover banners, recommendations, categories, store slots and stores to pick from. Each call maps
 * its reply to a Gson type. The three extension functions at the end wrap raw calls so callers can
 * pass plain strings: they build the request bodies, add the Bearer prefix for logout and unwrap
 * the refreshed Token.
 */
package com.lanroren.catalogue.network.services

import com.lanroren.catalogue.datamodel.shelves.CatalogBanner
import com.lanroren.catalogue.datamodel.shelves.Categories
import com.lanroren.catalogue.datamodel.store.StoreSlotOutput
import com.lanroren.catalogue.datamodel.store.StoreToPickOutput
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import com.lanroren.catalogue.datamodel.auth.Token
import com.lanroren.catalogue.datamodel.product.Product

interface NormalPublicServices {

    //login
    @POST("v2/auth")
    suspend fun login(
        @Body req: LoginRequest
    ): LoginResponse

    //refresh Token
    @POST("v1/token")
    suspend fun refreshToken(
        @Body req: RefreshTokenRequest
    ): RefreshTokenResponse

    //logout
    @POST("v1/logout")
    suspend fun _logout(
        @Header("Authorization") token: String,
        @Body req: LogoutRequest
    )

    /**
     * The banner id fills the {id} path segment. page defaults to 0, and size is left out of the
     * query when it is null.
     */
    @GET("v3/banners/products/{id}")
    suspend fun getBannerProducts(
        @Path("id") bannerId: String,
        @Query("store_id") store_id: String,
        @Query("size") pageSize: Int? = null,
        @Query("page") page: Int = 0
    ): BannerProductsOutput

    @GET("v1/recommended/products")
    suspend fun getRecommendedProducts(
        @Query("storeId") storeId: String,
        @Query("blockId") blockId: Int,
        @Query("productId") productId: String
    ): List<Product>

    /**
     * origin is always sent and defaults to app.
     */
    @GET("v2/banners")
    suspend fun getCatalogBanners(
        @Query("store_id") store_id: String,
        @Query("zone") zone: String,
        @Query("origin") origin: String = "app",
    ): List<CatalogBanner>

    //get store slots
    @GET("v2/slots")
    suspend fun getStoreSlots(
        @Query("type_commande") type: String,
        @Query("address") address: String? = null,
        @Query("lat") lat: Double? = null,
        @Query("lon") lon: Double? = null,
    ): StoreSlotOutput

    //get store to pick
    @GET("v1/store_to_pick")
    suspend fun getStoresToPick(
        @Query("slot") slot: String,
        @Query("type_command") type: String,
        @Query("address") address: String? = null,
        @Query("current_store") currentStoreId: String? = null,
        @Query("lat") lat: Double? = null,
        @Query("lon") lon: Double? = null,
        @Query("min_cart_weight") minCartWeight: Int? = null,
    ): StoreToPickOutput

    @GET("v4/categories")
    suspend fun getCategories(
        @Query("store_id") storeId: String
    ): Categories

    //resetPassword
    @POST("v2/user/change-password-token")
    suspend fun resetPassword(
        @Body req: ResetPasswordRequest
    )

    @POST("v1/user/reset-password")
    suspend fun sendMailForNewPassword(
        @Body req: SendMailForNewPasswordRequest
    )
}

/**
 * Adds the Bearer prefix so callers pass the bare access token. For example, abc becomes the
 * header Bearer abc.
 */
suspend fun NormalPublicServices.logout(token: String, refreskToken: String) {
    _logout("Bearer $token", LogoutRequest(refreskToken))
}


/**
 * The inner call receives a RefreshTokenRequest, so Kotlin resolves it to the interface member
 * rather than to this String extension, and there is no recursion. Only the token is returned; the
 * rest of the response is dropped.
 */
suspend fun NormalPublicServices.refreshToken(refreshToken: String): Token {
    val request = RefreshTokenRequest(refreshToken)
    return this.refreshToken(request).token
}


/**
 * Wraps the mail in a request object, so the call resolves to the interface member and not back to
 * this extension.
 */
suspend fun NormalPublicServices.sendMailForNewPassword(mail:String) {
   sendMailForNewPassword(SendMailForNewPasswordRequest(mail))
}
