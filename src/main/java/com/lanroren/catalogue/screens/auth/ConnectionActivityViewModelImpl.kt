/*
 * Drives the login screen: it checks the typed credentials, signs in through the connection
 * business model on a background coroutine and reports results to the screen through two LiveData
 * streams, a loading flag and one-shot actions. Analytics and attribution events are sent around
 * these steps. A separate Smart Lock path builds a credentials client, offers stored credentials
 * to fill the form and saves credentials after a successful login. manageSmartLockComponents must
 * run before a login for that save to happen, since it creates the client. Password reset and
 * token clearing reuse the same LiveData and preferences.
 */
package com.lanroren.catalogue.screens.auth

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.content.SharedPreferences
import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.datamodel.auth.me.MeOutput
import com.lanroren.catalogue.utils.AdjustManager
import com.lanroren.catalogue.utils.error.ErrorHandler
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsClient
import com.google.android.gms.auth.api.credentials.CredentialsOptions
import com.google.android.gms.auth.api.credentials.IdentityProviders
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnCompleteListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException
import timber.log.Timber

class ConnectionActivityViewModelImpl(
    val userBusinessModel: UserBusinessModel,
    val connexionBusinessModel: ConnexionBusinessModel,
    val sharedPreferences: SharedPreferences,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val adjustManager: AdjustManager,
    private val errorHandler: ErrorHandler,
    val applicationContext: Context
) : ConnectionActivityViewModel() {

    /**
     * Both fields stay null until manageSmartLockComponents assigns them; saveCredentials reads
     * the client.
     */
    private var credentialsClient: CredentialsClient? = null
    private var credentialRequest: CredentialRequest? = null

    /**
     * Every background task posts true when it starts and false in its finally block, so the
     * spinner is cleared on success and on failure alike.
     */
    override val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    override val oneShotAction: MutableLiveData<OneShotAction> = MutableLiveData()

    /**
     * Runs once per view model instance: a page display event is sent at creation and the loading
     * flag starts at false.
     */
    init {
        pianoAnalyticsManager.sendPianoPageDisplayEvent(
            page = "compte_connexion",
            pageChapter1 = "compte",
            pageChapter2 = "compte_connexion",
            pageType = "compte"
        )

        pianoAnalyticsManager.sendRegisteringScreenEvent(6)
        isLoading.postValue(false)
    }

    override fun onResetPasswordClicked() {
        pianoAnalyticsManager.sendPianoClickAction(
            click = "reset_password",
            clickChapter1 = "login",
            additionalVariables = mapOf("goal_type" to "reset_password")
        )

        pianoAnalyticsManager.sendPianoPageDisplayEvent(
            page = "compte_inscription_reset-mdp",
            pageChapter1 = "compte",
            pageChapter2 = "compte_inscription_reset-mdp",
            pageType = "compte"
        )
    }

    /**
     * If the current user is null, nothing is posted. Otherwise an empty email or an empty phone
     * number leads to the missing-information screen, and only when both are filled is login
     * closed.
     */
    override fun checkMissingInformation() {
        val me: MeOutput? = userBusinessModel.me.value

        me?.let {
            if (it.email!!.isEmpty() || it.phoneNumber!!.isEmpty())
                oneShotAction.postValue(OneShotAction.DisplayMissingUserInformationScreen)
            else
                oneShotAction.postValue(OneShotAction.CloseLogin)
        }
    }

    /**
     * Empty or null input posts an error and returns before the loading flag is set, so no request
     * is made.
     */
    override fun connect(username: String?, password: String?, activity: Activity) {
        if (username.isNullOrEmpty() || password.isNullOrEmpty()) {
            val message = applicationContext.getString(R.string.verify_credentials_message)
            oneShotAction.postValue(OneShotAction.DisplayError(message))
            return
        }

        isLoading.postValue(true)

        // The work runs on the IO dispatcher, so results reach the screen through postValue rather
        // than setValue.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val loginResponse = connexionBusinessModel.connect(username, password)

                // A temporary password is checked first, so a response that is both temporary and
                // expired opens the password screen as temporary, not expired.
                if (loginResponse.passwordTemporary)
                    oneShotAction.postValue(
                        OneShotAction.DisplayDefinitivePasswordActivity(
                            isExpired = false,
                            isTemporary = true
                        )
                    )
                else if (loginResponse.isPasswordExpired) {
                    oneShotAction.postValue(
                        OneShotAction.DisplayDefinitivePasswordActivity(
                            isExpired = true,
                            isTemporary = false
                        )
                    )
                } else {
                    oneShotAction.postValue(OneShotAction.CloseLogin)
                }

                // Attribution, analytics and the credential save happen only after the navigation
                // action has been posted, and only when connect did not throw.
                adjustManager.onLoginSuccess()

                pianoAnalyticsManager.sendPianoAccountEvent(
                    eventName = "account.login",
                    goalType = "connexion_reussie"
                )

                // If manageSmartLockComponents was never called, the client is null and this save
                // is skipped without error.
                saveCredentials(username, password, activity)
            } catch (exception: Exception) {
                // The error handler maps the exception to a code, a message number and a reason;
                // the reason is the text shown unless the locked-account case matches.
                val errorInformations = errorHandler.handleError(exception)

                when (exception) {
                    is HttpException -> {
                        // All three conditions must hold, an HTTP 400, code E004 and one of the
                        // two message numbers; any other HTTP failure shows the reason text.
                        if (exception.code() == 400 && errorInformations.code == "E004" &&
                            (errorInformations.messageNumber == "200" || errorInformations.messageNumber == "158")) {
                            // Account is locked, display dialog
                            oneShotAction.postValue(OneShotAction.DisplayAccountLockedDialog)
                        } else {
                            displayError(errorInformations.reason)
                        }
                    }
                    else -> {
                        displayError(errorInformations.reason)
                    }
                }

                // The error event and the log are sent for every failure, whichever dialog was
                // chosen.
                pianoAnalyticsManager.sendPianoAccountEvent("connexion.error")
                Timber.e(exception)
            } finally {
                isLoading.postValue(false)
            }
        }
    }

    override fun manageSmartLockComponents(activity: Activity) {
        // On Android O and above the client is built with the save dialog forced on; older
        // versions use the default options.
        credentialsClient =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Credentials.getClient(
                    activity,
                    CredentialsOptions.Builder().forceEnableSaveDialog().build()
                )
            } else {
                Credentials.getClient(activity)
            }

        credentialRequest = CredentialRequest.Builder()
            .setPasswordLoginSupported(true)
            .setAccountTypes(IdentityProviders.GOOGLE)
            .build()

        // This callback runs whether or not the request succeeded; on success the exception is
        // null and neither branch below is taken.
        credentialRequest?.let {
            credentialsClient?.request(it)?.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val response = task.result
                    // When the response carries no credential, fillAction is null and null is
                    // posted.
                    val fillAction = response.credential?.let { currentCredential ->
                        OneShotAction.FillSmartLockCredentials(currentCredential)
                    }

                    oneShotAction.postValue(fillAction)
                }

                val exception = task.exception
                if (exception is ResolvableApiException) {
                    // Re-request credential selection dialog.
                    resolveResult(exception, activity)
                } else if (exception is ApiException) {
                    // The user must create an account or sign in manually.
                    Timber.e(exception)
                }
            }
        }
    }

    /**
     * Unlike connect, empty input here reports which fields are missing, e.g. an empty mail with a
     * filled password posts DisplayMissingInputs(true, false). Since both fields are non-empty by
     * the time connect is called, its own empty check does not fire from this path.
     */
    override fun onConnectPressed(
        mailOrFid: String?,
        password: String?,
        activity: Activity
    ) {
        if (mailOrFid.isNullOrEmpty() || password.isNullOrEmpty()) {
            oneShotAction.postValue(
                OneShotAction.DisplayMissingInputs(
                    mailOrFid.isNullOrEmpty(),
                    password.isNullOrEmpty()
                )
            )
        } else {
            connect(mailOrFid, password, activity)
        }
    }

    /**
     * A null exception is ignored; a failure to start the resolution intent is only logged.
     */
    private fun resolveResult(
        rae: ResolvableApiException?,
        activity: Activity
    ) {
        try {
            rae?.startResolutionForResult(
                activity,
                12
            )
        } catch (e: IntentSender.SendIntentException) {
            Timber.e(e)
        }
    }

    private fun displayError(message: String) {
        oneShotAction.postValue(OneShotAction.DisplayError(message))
    }

    /**
     * Save the credentials to the client and resolve the result.
     */
    private fun saveCredentials(
        username: String,
        password: String,
        activity: Activity
    ) {
        val credential =
            Credential.Builder(username)
                .setPassword(password)
                .build()

        // A successful save needs no further step; only a resolvable failure asks the user to
        // confirm the save, and other failures are dropped.
        credentialsClient?.save(credential)?.addOnCompleteListener(
            OnCompleteListener { task ->
                if (task.isSuccessful) {
                    return@OnCompleteListener
                }

                val exception = task.exception

                if (exception is ResolvableApiException) {
                    // Ask the user to resolve the save request.
                    try {
                        exception.startResolutionForResult(
                            activity,
                            RC_SAVE
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        // Could not resolve the request
                        Timber.e(e)
                    }
                }
            }
        )
    }

    /**
     * apply writes the removal asynchronously, so a read straight after this call from a fresh
     * preferences load could still find the old token.
     */
    override fun removeTokenPreferences() {
        val editor = sharedPreferences.edit()
        editor.remove("TOKEN_KEY")
        editor.remove("TOKEN_SAVE_TIME")
        editor.apply()
    }

    /**
     * Any failure shows the generic unknown-error text instead of going through the error handler
     * used by connect.
     */
    override fun resetPassword(mail: String) {
        isLoading.postValue(true)

        CoroutineScope(Dispatchers.IO).launch {
            try {
                connexionBusinessModel.sendMailForNewPassword(mail)

                oneShotAction.postValue(
                    OneShotAction.DisplaySuccessMessage(
                        applicationContext.getString(
                            R.string.reset_password_success_message
                        )
                    )
                )
            } catch (e: Exception) {
                oneShotAction.postValue(
                    OneShotAction.DisplayError(
                        applicationContext.getString(
                            R.string.unknown_error_message
                        )
                    )
                )
                Timber.e(e)
            } finally {
                isLoading.postValue(false)
            }
        }
    }

    private fun isValidEmail(mail: String) =
        mail.contains("@") && mail.contains(".")

    private fun isValidMailOrFid(mailOrFid: String) =
        mailOrFid.length >= 3 && (mailOrFid.isThreeDigits() || isValidEmail(mailOrFid))

    /**
     * Digits are counted anywhere in the string, so "a1b2c3" counts three and passes.
     */
    private fun String.isThreeDigits() =
        this.filter { it.isDigit() }.length >= 3

    companion object {
        // Request code to use when launching the resolution activity
        const val RC_SAVE = 15
    }
}
