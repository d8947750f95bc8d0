package com.lanroren.catalogue.network.services

import com.lanroren.catalogue.datamodel.auth.Token

/**
 * Access token goes out with the Bearer scheme prefix; the refresh token goes in the body.
 */
suspend fun NormalPublicServices.logout(token: String, refreskToken: String) {
    _logout("Bearer $token", LogoutRequest(refreskToken))
}


suspend fun NormalPublicServices.refreshToken(refreshToken: String): Token {
    val request = RefreshTokenRequest(refreshToken)
    // Passing a request object picks the other overload, so this never calls itself.
    return this.refreshToken(request).token
}


suspend fun NormalPublicServices.sendMailForNewPassword(mail:String) {
   sendMailForNewPassword(SendMailForNewPasswordRequest(mail))
}
