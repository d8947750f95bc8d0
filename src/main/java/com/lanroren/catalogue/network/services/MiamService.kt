/*
 * Suspend Retrofit GET that reads a JSON list of UnwantedMiamCategory entries.
 */
package com.lanroren.catalogue.network.services

import retrofit2.http.GET

interface MiamService {
    @GET(value = "assets.pelnelor.tech/lanroren/config/prod/config.json")
    suspend fun getUnwantedMiamCategories(): List<UnwantedMiamCategory>
}
