/*
 * Retrofit suspend calls against one base URL. Each call filters content through a $filter query
 * on type and the published flag, and returns a JSON list of the matching model; "\$" keeps Kotlin
 * from reading it as a template.
 */
package com.lanroren.catalogue.network.services

import retrofit2.http.GET
import retrofit2.http.Query

interface DatahubAPIService {

    /**
     * The filter is already percent-encoded in the path. It also keeps entries that have no
     * publication start date, or one after a fixed cutoff.
     */
    @GET("?\$filter=type%20eq%20%27faq%27%20and%20published%20eq%20true%20and%20(publicationStartDate%20eq%20null%20or%20publicationStartDate%20gt%202020-05-08T00:00:00.000Z)")
    suspend fun getDatahubFaq(): List<DatahubFaqEntry>

    @GET("?\$filter=type%20eq%20%27home_header%27%20and%20published%20eq%20true")
    suspend fun getHomeImage(): List<DatahubMainImage>

    @GET("?\$filter=type%20eq%20%27header_banner%27%20and%20published%20eq%20true")
    suspend fun getHomeHeaderBanners(): List<DatahubHeaderBanner>

    /**
     * "." targets the base URL itself; Retrofit encodes the filter and drops null queries.
     */
    @GET(".")
    suspend fun getDatahubCGV(
        @Query("\$filter") filter: String,
        @Query("orderBy") orderBy: String?,
        @Query("user_key") userKey: String?
    ): List<DatahubCGV>
}
