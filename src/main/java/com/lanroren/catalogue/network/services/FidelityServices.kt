/*
 * Declares the Retrofit suspend endpoints for the bibi programme and for account reloads. Retrofit
 * parses each reply from JSON into the declared return type. The bibi calls are parameterless GETs
 * that return previews, offers, progress, challenges and info. The reload calls list the available
 * amounts, create a reload from a request body, and read the reload history.
 */
package com.lanroren.catalogue.network.services

import com.lanroren.catalogue.datamodel.fidelity.Offer
import com.lanroren.catalogue.datamodel.fidelity.advantages.BibiChallenge
import com.lanroren.catalogue.datamodel.fidelity.advantages.BibiInfosOutput
import com.lanroren.catalogue.datamodel.fidelity.advantages.BibiOffersOutput
import com.lanroren.catalogue.datamodel.fidelity.advantages.BibiProgressOutput
import com.lanroren.catalogue.datamodel.fidelity.advantages.PreviewBibiOffers

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface FidelityServices {



    @GET("v1/bibi/previewOffers")
    suspend fun getPreviewBibiOffers(): PreviewBibiOffers

    @GET("v1/bibi/offers")
    suspend fun getBibiOffers(): BibiOffersOutput

    @GET("v1/bibi/progress")
    suspend fun getBibiProgress(): BibiProgressOutput

    /**
     * Although this is a GET, the call activates an offer. It takes no arguments and returns the
     * resulting Offer.
     */
    @GET("v1/bibi/activateChestOffer")
    suspend fun activateChestOffer(): Offer

    @GET("v1/bibi/challenges")
    suspend fun getBibiChallenges(): List<BibiChallenge>

    @GET("v1/bibi/bibi-info")
    suspend fun getBibiInfos(): BibiInfosOutput

    /**
     * Unlike the bibi calls above, the reload calls set an explicit JSON Content-Type header.
     */
    @Headers("Content-Type:application/json")
    @GET("v1/reload/reloads")
    suspend fun getReloadAmounts() : ReloadsOutput

    /**
     * Uses the v2 path. The request object is serialized as the JSON body and the reply is parsed
     * as ReloadCreateOutput.
     */
    @Headers("Content-Type:application/json")
    @POST("v2/reload/create")
    suspend fun createReload(
        @Body req: ReloadCreateRequest
    ) : ReloadCreateOutput

    @Headers("Content-Type:application/json")
    @GET("v1/reload/history")
    suspend fun getReloadhistory() : ReloadsHistoryOutput


}
