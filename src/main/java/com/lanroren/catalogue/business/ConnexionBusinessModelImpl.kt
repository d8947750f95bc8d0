/*
 * Keeps the user's login session: it logs in through the public services, holds the access and
 * refresh tokens in memory, and stores them with the email and password in SharedPreferences after
 * passing them through CypherUtils. Both connect and refreshToken end in setAndSaveToken, which
 * sets the in-memory tokens (and so the connected LiveData) and writes the stored copy. When a
 * refresh fails with HTTP 400, refreshToken logs in again with the stored credentials and logs out
 * only if they are absent or the login is refused with code "E004". Until restoreToken or connect
 * runs, both tokens are null and refreshToken throws. Actions added through addOnConnect and
 * addOnLogout run after each login or logout.
 */
package com.lanroren.catalogue.business

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.business.data.UserCache
import com.lanroren.catalogue.datamodel.auth.Token
import com.lanroren.catalogue.network.services.CreateUserForMailRequest
import com.lanroren.catalogue.network.services.CreateUserRequest
import com.lanroren.catalogue.network.services.LoginRequest
import com.lanroren.catalogue.network.services.LoginResponse
import com.lanroren.catalogue.network.services.LongPublicServices
import com.lanroren.catalogue.network.services.NormalPublicServices
import com.lanroren.catalogue.network.services.RegisterWithFidRequest
import com.lanroren.catalogue.network.services.ResetPasswordRequest
import com.lanroren.catalogue.network.services.logout
import com.lanroren.catalogue.network.services.refreshToken
import com.lanroren.catalogue.network.services.sendMailForNewPassword
import com.lanroren.catalogue.utils.CypherUtils
import com.lanroren.catalogue.utils.error.ErrorHandler
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber

class ConnexionBusinessModelImpl(
        private val sharedPreferences: SharedPreferences,
        private val gson: Gson,
        private val normalPublicServices: NormalPublicServices,
        private val longPublicServices: LongPublicServices,
        private val errorHandler: ErrorHandler,
        private val userCache : UserCache
) : ConnexionBusinessModel, CoroutineScope {

    /**
     * Makes the class a CoroutineScope on the IO dispatcher, though the methods here launch
     * through new CoroutineScope(Dispatchers.IO) instances instead.
     */
    override val coroutineContext: CoroutineDispatcher = Dispatchers.IO

    /**
     * postValue is asynchronous, so value reads null until the main thread delivers the false.
     */
    override val connected: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        postValue(false)
    }
    /**
     * Posted true when a refresh fails for a reason other than HTTP 400, or when the fallback
     * login fails without the "E004" code.
     */
    override val tokenError: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Posted true only when refreshToken gives up and calls logout: no stored credentials, or a
     * 400 login with "E004".
     */
    override val disconnectedBecauseRefreshTokenExpired: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    override var hasTriedToRestoreToken: Boolean = false

    /**
     * Set by setTokenObject and cleared by both logout methods; refreshToken() throws while it is
     * null.
     */
    var refreshToken : String? = null

    /**
     * Becomes true only when connect gets fromRegistration == true, and false again in
     * onConnectionFromRegistration.
     */
    private var connectedFromRegistration : Boolean = false

    /**
     * Every assignment, including the null set by logout, posts whether a token is held, so
     * connected follows this field.
     */
    override var token: String? = null
        set(value) {
            field = value
            connected.postValue(value != null)
        }

    // Validité par défaut de 2 minutes tant qu'aucun token n'est chargé
    var tokenValidityLimit: Long = System.currentTimeMillis() + 120000

    /**
     * Read-only lists replaced on each += or -=, so a forEach that has already started keeps
     * iterating its own snapshot.
     */
    private var onConnectActions : List<() -> Unit> = listOf()
    var onLogoutActions : List<(ConnexionBusinessModel.LogoutType) -> Unit> = listOf()

    /**
     * A null argument leaves the stored value as it was, which lets saveEmail and savePassword
     * change one key without clearing the other.
     */
    private fun saveEmailPassword(editor: SharedPreferences.Editor, email : String?, password: String?) {
        email?.let {
            editor.putString(KEY_EMAIL, CypherUtils.cypher(it))
        }

        password?.let {
            editor.putString(KEY_PASSWORD, CypherUtils.cypher(it))
        }
    }

    /**
     * Memory is updated before the write; apply() persists asynchronously, and the stored save
     * time comes from a second clock read.
     */
    private fun setAndSaveToken(tokenToSave: Token, email : String?, password: String?) {
        setTokenObject(tokenToSave, System.currentTimeMillis())
        sharedPreferences.edit().run {
            this.putLong(KEY_TOKEN_SAVE_TIME, System.currentTimeMillis())
            this.putString(KEY_TOKEN, CypherUtils.cypher(gson.toJson(tokenToSave)))
            this@ConnexionBusinessModelImpl.saveEmailPassword(this, email, password)
            this.apply()
        }
    }

    private fun setTokenObject(tokenObject: Token, tokenTmsp: Long) {
        this.refreshToken = tokenObject.refreshToken
        this.token = tokenObject.accessToken
        // expiresIn is read as seconds: expiresIn 3600 saved at 1_000_000 ms gives a limit of
        // 4_600_000 ms.
        this.tokenValidityLimit = tokenObject.expiresIn * 1000 + tokenTmsp
    }

    override fun addOnConnect(action: () -> Unit) {
        onConnectActions += action
    }

    override fun removeOnConnect(action: () -> Unit) {
        // Removes the first element equal to action, so callers must pass the same function
        // instance they added.
        onConnectActions -= action
    }

    /**
     * The action removes itself before it runs. connect goes on through the list it started
     * with, since -= makes a new list.
     */
    override fun addOnNextConnect(action: () -> Unit) {
        // An object expression rather than a lambda lets this inside invoke name the wrapper held
        // in the list, which is what removeOnConnect has to match.
        addOnConnect(object : () -> Unit {
            override fun invoke() {
                removeOnConnect(this)
                action()
            }
        })
    }

    /**
     * Each action receives the LogoutType given to logout or logoutAfterDeleteAccount.
     */
    override fun addOnLogout(action: (ConnexionBusinessModel.LogoutType) -> Unit) {
        onLogoutActions += action
    }
    /**
     * If login throws, nothing is saved and no action runs. Actions run on the IO thread, before
     * the registration flag is set.
     */
    override suspend fun connect(email: String, password: String, fromRegistration : Boolean?): LoginResponse {
        return withContext(Dispatchers.IO) {
            val response = normalPublicServices.login(LoginRequest(email, password))
            setAndSaveToken(response.token, email, password)
            onConnectActions.forEach {
                it()
            }
            if( fromRegistration == true)  connectedFromRegistration = true
            response
        }
    }

    /**
     * Any exception from decyphering yields null, so a corrupt stored value is treated like a
     * missing one.
     */
    fun SharedPreferences.getStringDecyphered (key : String, defaultValue : String? = null) = try {
        CypherUtils.decypher(this.getString(key, defaultValue))
    } catch (e : Exception) {
        null
    }

    /**
     * Reads the field directly, so it is current even before the posted connected value arrives.
     */
    override fun isConnected() : Boolean = token != null

    override fun isConnectedFromRegistration() : Boolean = connectedFromRegistration

    override suspend fun isTokenValid(): Boolean {
        // True when no token is held; with a limit of 4_600_000 it is true at 4_599_999 and false
        // from 4_600_000.
        return this.token == null || System.currentTimeMillis() < tokenValidityLimit
    }

    override fun logout(type: ConnexionBusinessModel.LogoutType) {
        // The tokens are copied before being cleared so the server logout below can still send
        // them.
        val currentToken = token
        val currentRefreshToken = refreshToken
        token = null
        refreshToken = null
        CoroutineScope(Dispatchers.IO).launch {
            sharedPreferences
                    .edit()
                    .remove(KEY_TOKEN)
                    .remove(KEY_EMAIL)
                    .remove(KEY_PASSWORD)
                    .remove(KEY_TOKEN_SAVE_TIME)
                    .remove("FID_EAN13_KEY")
                    .remove("OFFERS_IN_CHEST_NUMBER_ID")
                    .remove("OFFERS_NOTIFICATION_ID")
                    .apply()
            try {
                userCache.clearAll()
            } catch (e:Exception) {
                Timber.e(e)
            }

            // With either token missing no server call is made; local data is already cleared by
            // this point.
            val finalCurrentToken = currentToken ?: return@launch
            val finalCurrentRefreshToken = currentRefreshToken ?: return@launch

            try {
                normalPublicServices.logout(finalCurrentToken, finalCurrentRefreshToken)
            }catch (e:Exception) {
                Timber.e(e)
            }

        }
        // Runs synchronously on the caller's thread, so actions may run before the background
        // preference removal and cache clearing finish.
        onLogoutActions.forEach {
            it(type)
        }
    }

    /**
     * Same local cleanup as logout but without the server logout call.
     */
    override fun logoutAfterDeleteAccount(type: ConnexionBusinessModel.LogoutType) {
        token = null
        refreshToken = null
        CoroutineScope(Dispatchers.IO).launch {
            sharedPreferences
                    .edit()
                    .remove(KEY_TOKEN)
                    .remove(KEY_EMAIL)
                    .remove(KEY_PASSWORD)
                    .remove(KEY_TOKEN_SAVE_TIME)
                    .remove("FID_EAN13_KEY")
                    .remove("OFFERS_IN_CHEST_NUMBER_ID")
                    .remove("OFFERS_NOTIFICATION_ID")
                    .apply()
            try {
                userCache.clearAll()
            } catch (e:Exception) {
                Timber.e(e)
            }
        }
        onLogoutActions.forEach {
            it(type)
        }
    }

    override fun onConnectionFromRegistration() {
        connectedFromRegistration = false
    }

    override suspend fun onCreateUserForMail(email: String?, password: String?, firstName: String?,
           lastName: String?, birthdate: String?, phone: String?,
           optInMail: Boolean?, optInSms: Boolean?, blockRelevanc: Boolean?,
           wantFidelity: Boolean?, mentor: String?) {
        // Only creates the account; no token is saved and connect is not called.
        longPublicServices.createUserForMail(CreateUserForMailRequest(
                CreateUserRequest(email, password, firstName, lastName,
                        birthdate, phone, optInMail, optInSms, blockRelevanc,
                        wantFidelity, mentor)))
    }

    override suspend fun onRegisterWithFid(fidCardId: String?, email: String?, password: String?,
       firstName: String?, lastName: String?, birthdate: String?, phone: String?,
       optInMail: Boolean?,optInSms: Boolean?, blockRelevanc: Boolean?, wantFidelity: Boolean?,
        mentor: String?) {
        longPublicServices.registerWithFid(RegisterWithFidRequest(fidCardId, CreateUserRequest(email,
                password, firstName, lastName,
                birthdate, phone, optInMail, optInSms, blockRelevanc,
                wantFidelity, mentor)))
    }

    override suspend fun refreshToken() : String {
        val currentRefreshToken = this.refreshToken ?: throw Exception("Pas de refreshToken en mémoire")
        try {
            // Success replaces both tokens; null credentials keep the stored email and password.
            setAndSaveToken(normalPublicServices.refreshToken(currentRefreshToken), null, null)
        } catch (e : Exception) {
            // Si on a une erreur 400 on tente un login
            if (e !is HttpException || e.code() != 400) {
                tokenError.postValue(true)
                throw e // On ne traite que le cas du 400
            }
            else {
                // Returns null when the value is missing or cannot be decyphered, which the check
                // below treats as no credentials.
                val savedEmail = sharedPreferences.getStringDecyphered( KEY_EMAIL)
                val savedPassword = sharedPreferences.getStringDecyphered( KEY_PASSWORD)
                if (savedEmail == null || savedPassword == null) {
                    logout(ConnexionBusinessModel.LogoutType.RefreshTokenFailure)
                    disconnectedBecauseRefreshTokenExpired.postValue(true)
                    throw e // Pas de mail/mdp => throw de l'erreur d'origine (400)
                }
                else {
                    try {
                        // connect is called with fromRegistration null, so the registration flag
                        // keeps its value.
                        connect(savedEmail, savedPassword) // Si on a pas d'erreur cela a sauvegardé les nouveaux token -> le this.token à jour se trouve à la fin de la méthode
                    } catch (e2 : Exception) {
                        // Login aussi en fail en 400 et sur le code d'erreur "E004" => la connexion n'est plus possible => déco
                        if (e2 is HttpException && e2.code() == 400 && errorHandler.handleError(e2).code == "E004") {
                            logout(ConnexionBusinessModel.LogoutType.RefreshTokenFailure)
                            disconnectedBecauseRefreshTokenExpired.postValue(true)
                        }
                        else {
                            // The session is kept; only tokenError is posted before rethrowing.
                            tokenError.postValue(true)
                        }
                        throw e2
                    }
                }

            }
        }
        // Holds the token set by whichever of refresh or connect succeeded.
        return token ?: throw Exception("Pas de refreshToken en mémoire")
    }

    /**
     * Both callbacks run on the IO thread; catching Throwable also passes cancellation to onError.
     */
    override fun refreshTokenWithCallBacks(onSuccess : (String) -> Unit, onError : (Throwable) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val token = refreshToken()
                onSuccess(token)
            } catch (t : Throwable) {
                onError(t)
            }
        }
    }

    /**
     * The token parameter shadows the session token property, and only the parameter is put in the
     * request.
     */
    override suspend fun resetPassword(token: String, newPassword: String, confirmPassword: String) {
        normalPublicServices.resetPassword(
                ResetPasswordRequest(token, newPassword, confirmPassword))

    }


    override suspend fun restoreToken(tryingToRefreshIfNeeded : Boolean) {
        // When no token is stored, nothing is changed and no refresh is tried.
        CypherUtils.decypher(sharedPreferences.getString(KEY_TOKEN, null))?.let {
            val savedToken = gson.fromJson(it, Token::class.java)
            val savedTokenTime = sharedPreferences.getLong(KEY_TOKEN_SAVE_TIME, 0L)
            // Saved at 1_000_000 with expiresIn 3600, it expires at 4_600_000; at that moment the
            // sum is 0 and counts as expired. A missing save time reads 0, so it counts as
            // expired.
            val isTokenNeedRefresh = savedTokenTime + (savedToken.expiresIn * 1000L) - System.currentTimeMillis() <= 0L
            // The saved time, not now, is used so tokenValidityLimit matches the real expiry.
            setTokenObject(savedToken, savedTokenTime)
            if (isTokenNeedRefresh && tryingToRefreshIfNeeded) {
                // Errors from refreshToken, including its logout paths, propagate to the caller.
                refreshToken()
            }
        }
    }

    override fun saveEmail(email: String) {
        sharedPreferences.edit().run {
            saveEmailPassword(this, email, null)
            apply()
        }
    }

    override fun savePassword(password: String) {
        sharedPreferences.edit().run {
            saveEmailPassword(this, null, password)
            apply()
        }
    }

    override suspend fun sendMailForNewPassword(email: String) {
        normalPublicServices.sendMailForNewPassword(email)
    }



    /**
     * The same keys are used for writing and for the removal in both logout methods.
     */
    companion object {
        const val KEY_TOKEN = "TOKEN_KEY"
        const val KEY_EMAIL = "KEY_EMAIL"
        const val KEY_PASSWORD = "KEY_PASSWORD"
        const val KEY_TOKEN_SAVE_TIME = "TOKEN_SAVE_TIME"
    }

}
