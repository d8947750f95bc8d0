/*
 * Declares the contract for an authentication layer. Connection state and token errors are exposed
 * as LiveData for observers. Login, token restore and refresh, password reset and registration are
 * suspend functions, so callers run them from a coroutine. Logout methods and listener
 * registration sit beside them, and LogoutType values are passed to logout and to addOnLogout
 * listeners.
 */
package com.lanroren.catalogue.business

import androidx.lifecycle.LiveData
import com.lanroren.catalogue.network.services.LoginResponse

interface ConnexionBusinessModel {
    val connected: LiveData<Boolean>
    fun isConnected(): Boolean
    fun isConnectedFromRegistration(): Boolean
    fun onConnectionFromRegistration()
    val token: String?
    val tokenError: LiveData<Boolean>
    val hasTriedToRestoreToken: Boolean
    val disconnectedBecauseRefreshTokenExpired: LiveData<Boolean>
    suspend fun isTokenValid(): Boolean
    /**
     * isFromRegistration is nullable with a default of false, so callers may omit it or pass null;
     * the result is the network LoginResponse.
     */
    suspend fun connect(login: String, password: String, isFromRegistration: Boolean? = false): LoginResponse
    /**
     * The flag defaults to true when omitted.
     */
    suspend fun restoreToken(tryingToRefreshIfNeeded: Boolean = true)
    suspend fun refreshToken(): String
    /**
     * Non-suspending counterpart of refreshToken: one lambda receives the token string, the other
     * the Throwable.
     */
    fun refreshTokenWithCallBacks(onSuccess: (token: String) -> Unit, onError: (error: Throwable) -> Unit)

    suspend fun sendMailForNewPassword(email: String)

    suspend fun resetPassword(token: String, newPassword: String, confirmPassword: String)

    /**
     * Every parameter is nullable, so implementations must handle absent values.
     */
    suspend fun onRegisterWithFid(fidCardId: String?, email: String?,
                                  password: String?, firstName: String?,
                                  lastName: String?, birthdate: String?,
                                  phone: String?, optInMail: Boolean?,
                                  optInSms: Boolean?, blockRelevanc: Boolean?,
                                  wantFidelity: Boolean?, mentor: String?)

      suspend fun onCreateUserForMail(email: String?, password: String?,
                                    firstName: String?, lastName: String?, birthdate: String?,
                                    phone: String?, optInMail: Boolean?, optInSms: Boolean?,
                                    blockRelevanc: Boolean?, wantFidelity: Boolean?, mentor: String?)
    fun saveEmail(email: String)
    fun savePassword(pasword: String)
    fun logout(type: LogoutType)
    fun logoutAfterDeleteAccount(type: LogoutType)
    fun addOnConnect(action: () -> Unit)
    /**
     * The caller must keep the lambda reference it registered in order to remove it.
     */
    fun removeOnConnect(action: () -> Unit)

    /**
     * Runs [action] at the next connection only, for a tap replayed once the user has logged in.
     */
    fun addOnNextConnect(action: () -> Unit)
    fun addOnLogout(action: (logoutType: LogoutType) -> Unit)

    /**
     * Sealed with three object cases, so a when over LogoutType can be exhaustive without an else
     * branch.
     */
    sealed class LogoutType {
        object ConnexionOrCreationFailure: LogoutType()
        object RefreshTokenFailure: LogoutType()
        object FromUser: LogoutType()
    }
}
