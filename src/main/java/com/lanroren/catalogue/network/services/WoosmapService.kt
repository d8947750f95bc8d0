/*
 * Retrofit interface for Woosmap's localities endpoints: autocomplete suggests addresses for typed
 * input, and details looks up one locality. Both calls suspend and default to French addresses in
 * French.
 */
package com.lanroren.catalogue.network.services

import com.lanroren.catalogue.datamodel.address.AddressesAutocompleteResponse
import com.lanroren.catalogue.datamodel.address.WoosmapAddressDetailsResponse

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface WoosmapService {

    /**
     * Only input is required, and results are limited to the address type.
     */
    @GET("localities/autocomplete")
    @Headers("Referer: https://store.example")
    suspend fun getCompletedAddresses(
        @Query("input") address: String,
        @Query("types") types: String = "address",
        @Query("components") region: String = "country:FRA",
        @Query("language") language: String = "fr",
        @Query("key") apiKey: String = "YOUR_WOOSMAP_API_KEY"
    ): AddressesAutocompleteResponse

    /**
     * Looks up one locality by its public_id, with the same region and language defaults as
     * autocomplete.
     */
    @GET("localities/details")
    @Headers("Referer: https://store.example")
    suspend fun getAddressDetails(
        @Query("public_id") publicId: String,
        @Query("components") region: String = "country:FRA",
        @Query("language") language: String = "fr",
        @Query("key") apiKey: String = "YOUR_WOOSMAP_API_KEY"
    ): WoosmapAddressDetailsResponse
}
