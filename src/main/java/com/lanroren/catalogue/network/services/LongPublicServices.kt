/*
 * Two suspend Retrofit POST calls. One creates a user from a mail request and returns
 * CreateUserMailResponse; the other subscribes with a fid request and returns CreateUserResponse.
 */
package com.lanroren.catalogue.network.services

import retrofit2.http.Body
import retrofit2.http.POST

interface LongPublicServices {
    @POST("v2/user/create")
    suspend fun createUserForMail(
        @Body req: CreateUserForMailRequest
    ): CreateUserMailResponse

    @POST("v2/user/mcommerce/subscribe")
    suspend fun registerWithFid(
        @Body req: RegisterWithFidRequest
    ): CreateUserResponse
}
