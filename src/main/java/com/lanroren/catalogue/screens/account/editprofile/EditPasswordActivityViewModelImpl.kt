/*
 * Backs the change-password screen by checking input and performing the password change. It starts
 * with loading off, the button disabled and every requirement false. Each onInputChanged call
 * recomputes the requirement flags, at most one error message and whether saving is allowed. A
 * savePassword call runs on an IO coroutine and reports its outcome through loading and
 * oneShotAction. Every LiveData is updated with postValue, so any thread can call these methods.
 */
package com.lanroren.catalogue.screens.account.editprofile

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.R
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.screens.auth.registering.RegisteringFragmentViewModel
import com.lanroren.catalogue.screens.auth.registering.RegisteringFragmentViewModelImpl
import com.lanroren.catalogue.utils.error.ErrorHandler
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsClient
import com.google.android.gms.auth.api.credentials.CredentialsOptions
import com.google.android.gms.common.api.ResolvableApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class EditPasswordActivityViewModelImpl(
    private val deliveryBusinessModel: DeliveryBusinessModel,
    private val userBusinessModel: UserBusinessModel,
    private val connexionBusinessModel: ConnexionBusinessModel,
    private val errorHandler: ErrorHandler,
    private val applicationContext: Context
) : EditPasswordActivityViewModel() {

    override val loading = MutableLiveData<Boolean>()
    override val oneShotAction = MutableLiveData<OneShotAction>()
    override val isButtonEnabled = MutableLiveData<Boolean>()
    override val passwordRequirements = MutableLiveData<RegisteringFragmentViewModel.PasswordRequirements>()

    /**
     * Assigned once in init and only read by saveCredentials through safe calls.
     */
    private var credentialsClient: CredentialsClient? = null

    init {

        // On API 26 and above the client forces the save dialog; older levels use the default
        // options.
        credentialsClient = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            Credentials.getClient(
                applicationContext,
                CredentialsOptions.Builder()
                    .forceEnableSaveDialog()
                    .build()
            )
        else Credentials.getClient(applicationContext)
        sendScreenEvent()
        loading.postValue(false)
        isButtonEnabled.postValue(false)
        passwordRequirements.postValue(RegisteringFragmentViewModel.PasswordRequirements(false, false, false, false))
    }

    /**
     * Saving is asynchronous and its result arrives later in the listener, not in this method's
     * return.
     */
    private fun saveCredentials(credential: Credential, activity: Activity){
        credentialsClient?.save(credential)?.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                val exception = task.exception
                // A failure that cannot be resolved is dropped without any message to the user.
                if (exception is ResolvableApiException) {
                    // Try to resolve the save request.
                    try {
                        // The resolution result comes back to the given activity under request
                        // code RC_SAVE (15).
                        exception.startResolutionForResult(activity, RC_SAVE)
                    } catch (e: IntentSender.SendIntentException) {
                        // Could not resolve the request
                        Timber.e(e)
                    }
                }
            }
        }
    }

    private fun sendScreenEvent() {

        val storeId = deliveryBusinessModel.deliveryStoreId
        var zipCode: String? = null
        if (deliveryBusinessModel.deliveryAddress != null)
            zipCode = deliveryBusinessModel.deliveryAddress!!.postCode
    }

    override fun onInputChanged(oldPassword: String?, newPassword: String?) {
        val bothFilled = !oldPassword.isNullOrEmpty() && !newPassword.isNullOrEmpty()
        val notEqual = oldPassword != newPassword
        // Elvis binds tighter than >=, so a null password counts as length 0 and fails the check;
        // both old and new must reach PASSWORD_MIN_LENGTH.
        val enoughLength =  oldPassword?.length ?: 0 >= EditPasswordActivityViewModelImpl.PASSWORD_MIN_LENGTH &&
                (newPassword?.length ?: 0) >= EditPasswordActivityViewModelImpl.PASSWORD_MIN_LENGTH
        // A null new password resets all flags and disables the button, whatever the old password
        // is.
        if(newPassword != null) {
            var errorMsg: String? = null
            // Only the first matching problem is reported, checked in this order: repeated first
            // three characters, then a leading '?' or '!', then excess length. For example,
            // "aaaB1!xy" gets only the repeated-character message.
            if (newPassword.length >= 3 && newPassword[0] == newPassword[1] && newPassword[0] == newPassword[2])
                errorMsg =
                    applicationContext.getString(R.string.register_password_invalid_firsts_char)
            else if (newPassword.isNotEmpty() && (newPassword[0] == '?' || newPassword[0] == '!'))
                errorMsg =
                    applicationContext.getString(R.string.register_password_invalid_special_char)
            else if (newPassword.length > RegisteringFragmentViewModelImpl.PASSWORD_MAX_LENGTH)
                errorMsg = applicationContext.getString(R.string.register_password_too_long_error)

            // The range is inclusive at both ends: 8 up to
            // RegisteringFragmentViewModelImpl.PASSWORD_MAX_LENGTH.
            val lengthOk = (newPassword.length in PASSWORD_MIN_LENGTH..RegisteringFragmentViewModelImpl.PASSWORD_MAX_LENGTH)
            val upperAndLowerCaseLetterOk =
                newPassword.any { it.isUpperCase()  } && newPassword.any { it.isLowerCase()  }
            val numberOk = newPassword.any { it.isDigit()  }
            // True when the whole password does not match alphaNumericalRegex.
            val specialCharacterOk =
                !RegisteringFragmentViewModelImpl.alphaNumericalRegex.matches(newPassword)
            val requirementOK = upperAndLowerCaseLetterOk && lengthOk && numberOk && specialCharacterOk


            passwordRequirements.postValue(
                RegisteringFragmentViewModel.PasswordRequirements(
                    lengthOk,
                    upperAndLowerCaseLetterOk,
                    numberOk,
                    specialCharacterOk,
                    errorMessage = errorMsg
                )
            )

            // All four flags can pass and the button still stays off. "aaaB1!xy" sets an error
            // message, and a new password equal to the old one fails notEqual.
            isButtonEnabled.postValue(bothFilled && notEqual && enoughLength && errorMsg.isNullOrEmpty() && requirementOK)
        } else{
            passwordRequirements.postValue(RegisteringFragmentViewModel.PasswordRequirements(false, false, false, false))

            isButtonEnabled.postValue(false)
        }

    }

    override fun savePassword(oldPassword: String?, newPassword: String?, activity: Activity) {
        // Only emptiness is rechecked here; the rules from onInputChanged are not applied again.
        if (oldPassword.isNullOrEmpty() || newPassword.isNullOrEmpty())
            oneShotAction.postValue(OneShotAction.DisplayError(applicationContext.getString(R.string.input_missing)))
        else {
            // The email is read before the coroutine starts; if it is null, the credential is not
            // saved but the change still finishes.
            val email = userBusinessModel.me.value?.email
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    loading.postValue(true)
                    // The server update runs first, so if it throws nothing is stored locally or
                    // in the credentials client.
                    userBusinessModel.updatePassword(newPassword, oldPassword)
                    connexionBusinessModel.savePassword(newPassword)
                    email?.let{
                        val credential = Credential.Builder(it).setPassword(newPassword).build()
                        // This call returns before the save completes, so Finish is posted without
                        // waiting for its result.
                        saveCredentials(credential, activity = activity)
                    }
                    oneShotAction.postValue(OneShotAction.Finish)
                } catch (e: Exception) {
                    Timber.e(e)
                    oneShotAction.postValue(
                        OneShotAction.DisplayError(
                            errorHandler.handleError(
                                e
                            ).reason
                        )
                    )
                } finally {
                    // This runs on success and on failure, so the loading indicator is always
                    // cleared.
                    loading.postValue(false)
                }
            }

        }
    }

    companion object {
        /**
         * This minimum applies to both passwords in onInputChanged; the maximum comes from
         * RegisteringFragmentViewModelImpl.
         */
        const val PASSWORD_MIN_LENGTH = 8
        const val RC_SAVE = 15
    }
}
