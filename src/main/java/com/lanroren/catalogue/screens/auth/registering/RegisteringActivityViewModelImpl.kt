/*
 * Runs a multi-step account registration: it stores the user's personal details, then either
 * registers them at once with a loyalty card they already hold or moves to a fidelity step that
 * creates the account. Once the account exists, it logs the user in and offers to save the
 * credentials. The activity observes four LiveData fields: screen for navigation, oneShotAction
 * for errors and closing, isLoading for the loading state, and barcode for scanned values.
 * userPersonalInfo is set by onUserInformationsCompleted and read later by onUserFidelityCompleted
 * and tryToConnect, so it must be filled first. manageSmartLockComponents must receive the
 * activity before tryToConnect, or the credential save and the account-creation event are skipped.
 */
package com.lanroren.catalogue.screens.auth.registering

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.network.services.LongPublicServices
import com.lanroren.catalogue.screens.auth.ConnectionActivityViewModelImpl
import com.lanroren.catalogue.utils.AdjustManager
import com.lanroren.catalogue.utils.inputsToDate
import com.lanroren.catalogue.utils.toPhoneNumber
import com.lanroren.catalogue.utils.error.ErrorHandler
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsClient
import com.google.android.gms.auth.api.credentials.CredentialsOptions
import com.google.android.gms.common.api.ResolvableApiException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException
import timber.log.Timber

/**
 * Every network call runs in a new CoroutineScope on Dispatchers.IO, so results reach the UI only
 * through postValue on the LiveData fields.
 */
class RegisteringActivityViewModelImpl(
    private val connexionBusinessModel: ConnexionBusinessModel,
    private val longPublicServices: LongPublicServices,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val insiderManager: InsiderManager,
    private val adjustManager: AdjustManager,
    private val errorHandler: ErrorHandler,
    private val applicationContext: Context
) : RegisteringActivityViewModel() {

    /**
     * Set to true before each network call and reset in a finally block, so it returns to false
     * whether the call succeeds or throws.
     */
    override val isLoading: MutableLiveData<Boolean> =
        MutableLiveData()
    /**
     * onBackPress reads the current value of this field to decide whether to step back to the form
     * or close the flow.
     */
    override val screen: MutableLiveData<Screen> = MutableLiveData()
    /**
     * Stays null until onUserInformationsCompleted runs; in that state tryToConnect shows the
     * verify-credentials message instead of calling the network.
     */
    override var userPersonalInfo: UserPersonalInfo? = null
        private set
    override val barcode: MutableLiveData<String> = MutableLiveData()
    override val oneShotAction: MutableLiveData<OneShotAction> = MutableLiveData()
    /**
     * Stored inverted into ConnectionScreen by openConnectionScreen.
     */
    private var isFromLogin = false
    /**
     * Needed by saveCredentials to start a resolution dialog; it stays null until
     * manageSmartLockComponents is called.
     */
    private var activity: Activity? = null
    private var credentialsClient: CredentialsClient? = null

    companion object {
        const val FIREBASE_REMOTE_CONFIG_FEATURE_SIGNIN = "feature_signin"
        /**
         * Target format for birthdates, for example "05/03/1990" is sent as "19900305".
         */
        const val API_BIRTHDATE_FORMAT = "yyyyMMdd"
    }

    /**
     * Returns an empty string while no personal info has been stored.
     */
    override val userMail: String
        get() = userPersonalInfo?.mail ?: ""

    /**
     * Posts RegisterScreen as the first screen, so a back press from the start of the flow closes
     * it with true.
     */
    init {
        pianoAnalyticsManager.sendPianoPageDisplayEvent(
            "compte",
            "compte_inscription_formulaire",
            "compte_inscription_formulaire",
            "compte"
        )

        pianoAnalyticsManager.sendRegisteringScreenEvent(7)
        insiderManager.sendInsiderEventWithParameters("registration_started")
        screen.postValue(Screen.RegisterScreen)
    }

    override fun isOpenedFromConnectionScreen(isFromLogin: Boolean) {
        this.isFromLogin = isFromLogin
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun manageSmartLockComponents(activity: Activity) {
        this.activity = activity
        // From API 26 (O) the client is built with the save dialog forced on; older versions get
        // the default client.
        credentialsClient = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val credentialsOptions = CredentialsOptions.Builder()
                .forceEnableSaveDialog()
                .build()
            Credentials.getClient(activity, credentialsOptions)
        } else {
            Credentials.getClient(activity)
        }
    }

    /**
     * Back from the fidelity step returns to the form, and back from the form closes with true.
     * Any other screen closes with false, and so does a null value seen before the initial post
     * has been delivered.
     */
    override fun onBackPress() {
        when (screen.value) {
            is Screen.RegisterFidelityScreen -> {
                screen.postValue(Screen.RegisterScreen)
            }
            is Screen.RegisterScreen -> {
                oneShotAction.postValue(OneShotAction.CloseRegistering(true))
            }
            else -> {
                oneShotAction.postValue(OneShotAction.CloseRegistering(false))
            }
        }
    }

    override fun onBarcodeReceived(barcode: String) {
        this.barcode.postValue(barcode)
    }

    /**
     * The info is kept for the later steps. A non-empty fidCardId together with hasFidCard == true
     * registers directly with that card; any other case goes to the fidelity screen. For example,
     * hasFidCard true with fidCardId "" still goes to the fidelity screen.
     */
    override fun onUserInformationsCompleted(userPersonalInfo: UserPersonalInfo) {
        this.userPersonalInfo = userPersonalInfo

        if (!userPersonalInfo.fidCardId.isNullOrEmpty() && userPersonalInfo.hasFidCard == true) {
            isLoading.postValue(true)
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    with(userPersonalInfo) {
                        // The birthdate is reformatted and becomes null if it fails to parse. The
                        // phone is converted only when present. optinAdvertising is negated, so
                        // null or false sends true. The mentor code is sent only when hasMentor is
                        // true.
                        connexionBusinessModel.onRegisterWithFid(
                            fidCardId,
                            mail,
                            password,
                            firstname,
                            lastname,
                            onFormatBirthdate(birthdate),
                            if (phone != null) phone.toPhoneNumber() else null,
                            optinMail,
                            optinSms,
                            optinAdvertising != true,
                            true,
                            if (hasMentor == true) mentorCode else null
                        )
                    }
                    // The mail-confirmation screen is posted before the Adjust events, which are
                    // tagged as a registration with an existing card.
                    screen.postValue(
                        Screen.OpenMailConfirmation(
                            userPersonalInfo.mail ?: ""
                        )
                    )
                    adjustManager.onRegistrationSuccess()
                    adjustManager.onSpecificRegistration(AdjustManager.RegistrationType.WithExistingCard)

                } catch (e: Exception) {

                    // The reason is reported to analytics as a field error, with "Validate" used
                    // when the error has no code, and is then shown to the user.
                    val errorDescription = errorHandler.handleError(e)

                    pianoAnalyticsManager.sendRegisteringFieldError(
                        errorDescription.reason,
                        errorDescription.code ?: "Validate"
                    )

                    oneShotAction.postValue(
                        OneShotAction.DisplayError(
                            errorDescription.reason
                        )
                    )
                } finally {
                    isLoading.postValue(false)
                }
            }

        } else {
            screen.postValue(Screen.RegisterFidelityScreen)
        }
    }

    /**
     * Creates the account from the stored info, which may still be null. withFid is passed to the
     * backend and also picks the Adjust registration type, NewFid or NoFid.
     */
    override fun onUserFidelityCompleted(withFid: Boolean) {
        isLoading.postValue(true)
        CoroutineScope(Dispatchers.IO).launch {
            try {

                connexionBusinessModel.onCreateUserForMail(
                    userPersonalInfo?.mail,
                    userPersonalInfo?.password,
                    userPersonalInfo?.firstname,
                    userPersonalInfo?.lastname,
                    onFormatBirthdate(userPersonalInfo?.birthdate),
                    userPersonalInfo?.phone?.toPhoneNumber(),
                    userPersonalInfo?.optinMail,
                    userPersonalInfo?.optinSms,
                    userPersonalInfo?.optinAdvertising != true,
                    withFid,
                    if (userPersonalInfo?.hasMentor == true) userPersonalInfo?.mentorCode else null
                )
                screen.postValue(
                    Screen.OpenMailConfirmation(
                        userPersonalInfo?.mail ?: ""
                    )
                )
                adjustManager.onRegistrationSuccess()
                adjustManager.onSpecificRegistration(if (withFid) AdjustManager.RegistrationType.NewFid else AdjustManager.RegistrationType.NoFid)

            } catch (e: Exception) {
                // Unlike the card path, this path sends no field-error analytics before showing
                // the reason.
                val errorDescription = errorHandler.handleError(e)
                oneShotAction.postValue(
                    OneShotAction.DisplayError(
                        errorDescription.reason
                    )
                )
            } finally {
                isLoading.postValue(false)
            }
        }
    }

    override fun openBarcodeScanner() {
        screen.postValue(Screen.BarcodeScanner)
    }

    /**
     * The second argument is the inverse of isFromLogin; for example, a registration opened from
     * the connection screen passes false.
     */
    override fun openConnectionScreen(mail: String?) {
        screen.postValue(Screen.ConnectionScreen(mail ?: "", !isFromLogin))

    }

    /**
     * Converts a dd/MM/yyyy input into the API format. A ParseException is logged and yields null,
     * so the backend receives no birthdate rather than a malformed one.
     */
    private fun onFormatBirthdate(birthdate: String?): String? {

        return try {
            val date = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(birthdate)
            SimpleDateFormat(API_BIRTHDATE_FORMAT, Locale.getDefault()).format(date)
        } catch (e: ParseException){
            Timber.d(e)
            null
        }
    }

    /**
     * Logs in with the credentials just registered. It runs only when both mail and password are
     * non-empty, which also makes the later non-null assertions hold.
     */
    override fun tryToConnect() {
        if (!userPersonalInfo?.mail.isNullOrEmpty() && !userPersonalInfo?.password.isNullOrEmpty()) {
            isLoading.postValue(true)
            CoroutineScope(Dispatchers.IO).launch {


                try {

                    val connectionData = connexionBusinessModel.connect(

                        userPersonalInfo?.mail!!,
                        userPersonalInfo?.password!!,
                        true
                    )
                    // A temporary password takes precedence over an expired one and posts (false,
                    // true); an expired one posts (true, false). With neither, the flow closes
                    // with false.
                    if (connectionData.passwordTemporary) {
                        screen.postValue(
                            Screen.DisplayDefinitivePasswordActivity(
                                false,
                                true
                            )
                        )
                    } else if (connectionData.isPasswordExpired) {
                        screen.postValue(
                            Screen.DisplayDefinitivePasswordActivity(
                                true,
                                false
                            )
                        )
                    } else {
                        oneShotAction.postValue(
                            OneShotAction.CloseRegistering(
                                false
                            )
                        )
                    }
                    // The Insider events are sent after the navigation is posted, whichever of the
                    // three branches ran.
                    insiderManager.sendSignUpConfirmation()
                    insiderManager.sendInsiderEventWithParameters(
                        "registration_completed"
                    ) {
                        it.addParameterWithString(
                            "name",
                            userPersonalInfo?.lastname
                        )
                        it.addParameterWithString(
                            "surname",
                            userPersonalInfo?.firstname
                        )

                        // The birthday comes from the raw form input through inputsToDate, not
                        // through the API format used for registration.
                        it.addParameterWithDate(
                            "birthday",
                            inputsToDate(userPersonalInfo?.birthdate)
                        )
                        it.addParameterWithString(
                            "email",
                            userPersonalInfo?.mail
                        )
                        it.addParameterWithString(
                            "phone_number",
                            userPersonalInfo?.phone
                        )

                    }

                    // The credentials are saved and the account-creation event is sent only when
                    // an activity was registered through manageSmartLockComponents.
                    this@RegisteringActivityViewModelImpl.activity?.let { activity ->

                        saveCredentials(userPersonalInfo?.mail!!, userPersonalInfo?.password!!, activity)
                        pianoAnalyticsManager.sendPianoAccountEvent(
                            "account.creation",
                            "inscription"
                        )
                    }

                } catch (e: Throwable) {
                    // Every Throwable is mapped through errorHandler, and "<br>" is replaced with
                    // newlines in each case. An HTTP error with messageNumber "158" opens the auth
                    // error dialog; every other error shows the plain error message.
                    val errorDescription = errorHandler.handleError(e)

                    if (e is HttpException) {
                        if (errorDescription.messageNumber == "158") {
                            oneShotAction.postValue(
                                OneShotAction.DisplayAuthErrorDialog(
                                    errorDescription.reason.replace("<br>", "\n")
                                )
                            )
                        } else {
                            oneShotAction.postValue(
                                OneShotAction.DisplayError(
                                    errorDescription.reason.replace("<br>", "\n")
                                )
                            )
                        }
                    } else {
                        oneShotAction.postValue(
                            OneShotAction.DisplayError(
                                errorDescription.reason.replace("<br>", "\n")
                            )
                        )
                    }

                    // The error is logged after the message has been posted to the UI.
                    Timber.e(e)

                } finally {
                    isLoading.postValue(false)
                }

            }
        } else {
            oneShotAction.postValue(
                OneShotAction.DisplayError(
                    applicationContext.getString(R.string.verify_credentials_message)
                )
            )
        }
    }

    /**
     * Builds a Credential whose id is the login. If credentialsClient was never created, the safe
     * call skips the save entirely.
     */
    private fun saveCredentials(login: String, password: String, activity: Activity) {
        val credentials = Credential.Builder(login)
            .setPassword(password)
            .build()
        // Failures that cannot be resolved are dropped without logging, and so is a failed
        // resolution launch, apart from the Timber log.
        credentialsClient?.save(credentials)?.addOnCompleteListener { task->
            if (!task.isSuccessful()) {
                val e = task.getException()
                // The save may need the user's confirmation through a resolution dialog
                if (e is ResolvableApiException) {
                    try {
                        // The resolution result comes back to this activity with request code RC_SAVE.
                        e.startResolutionForResult(activity, ConnectionActivityViewModelImpl.RC_SAVE)
                    } catch (ssre: IntentSender.SendIntentException) {
                        Timber.e(ssre)
                    }
                }
            }
        }
    }
}
