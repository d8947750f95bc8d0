/*
 * Declares a Retrofit GET call to track_url that reports one tracking event entirely as query
 * parameters and returns no body. Only customer, type, idfa and consent have to be passed. Every
 * other argument defaults to null, and Retrofit leaves null query values out of the URL. The
 * exceptions are device, which defaults to "app", and storeId, which defaults to "REF", so both
 * are sent unless a caller passes null.
 */
package com.lanroren.catalogue.network.services

import retrofit2.http.GET
import retrofit2.http.Query

interface KdataAPIService {

    /**
     * Callers fill in only the fields their event needs. step and note go out as numbers and
     * consent as true or false.
     */
    @GET("track_url")
    suspend fun trackUrlKdata(
        @Query("device") device: String? = "app",
        @Query("customer") customer: String,
        @Query("type") type: String,
        @Query("idfa") idfa: String,
        @Query("consent") consent: Boolean,
        @Query("userGUID") userId: String? = null,
        @Query("step") step: Int? = null,
        @Query("user_birthday") birthDay: String? = null,
        @Query("user_firstname") firstName: String? = null,
        @Query("user_lastname") lastName: String? = null,
        @Query("user_phone") userPhone: String? = null,
        @Query("listeEAN") listeEan: String? = null,
        @Query("contents") cartItemLine: String? = null,
        @Query("order_amount") orderAmount: String? = null,
        @Query("search_terms") searchTerms: String? = null,
        @Query("product_cat1") categoryBreadcrumb1: String? = null,
        @Query("product_cat2") categoryBreadcrumb2: String? = null,
        @Query("product_cat3") categoryBreadcrumb3: String? = null,
        @Query("product_cat4") categoryBreadcrumb4: String? = null,
        @Query("screen_category") screenCategory: String? = null,
        @Query("screen_name") screenName: String? = null,
        @Query("idoffre") couponId: String? = null,
        @Query("code_postal") postalCode: String? = null,
        @Query("magasin_id") storeId: String? = "REF",
        @Query("product_ean") productEan: String? = null,
        @Query("product_id") sku: String? = null,
        @Query("filtre") filter: String? = null,
        @Query("note") note: Int? = null
    )
}
