/*
 * Asks for the email and phone number missing from the current user's profile, and closes the
 * screen once both exist or have been saved. The constructor reads userBusinessModel.me and seeds
 * viewsState. onInputChanged toggles validation as the fields are edited, and onInputValidated
 * saves the values through editInfos on an IO coroutine. The view learns results only from the
 * three LiveData fields: loading brackets the request, and oneShotAction carries close or error
 * events.
 */
package com.lanroren.catalogue.screens.auth.registering

import android.app.Activity.RESULT_OK
import android.content.Context
import android.telephony.PhoneNumberUtils
import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.R
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.utils.extensions.postSafeValue
import com.lanroren.catalogue.utils.trimPhoneNumber
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException

class MissingUserInformationsViewModelImpl(val userBusinessModel: UserBusinessModel, val applicationContext: Context) :
    MissingUserInformationsViewModel() {

    override val viewsState = MutableLiveData<ViewsState>()
    override val oneShotAction = MutableLiveData<OneShotAction>()
    override val loading = MutableLiveData<Boolean>()

    init {
        val user = userBusinessModel.me.value
        val mail = user?.email
        val phone = user?.phoneNumber
        // The first two flags are true when the stored mail or phone is null or empty; the other
        // two start false.
        val newState =
            ViewsState(
                mail.isNullOrEmpty(),
                phone.isNullOrEmpty(),
                false,
                false
            )
        // A user who already has both values is closed at once with RESULT_OK, though the state
        // below is still posted.
        if (!mail.isNullOrEmpty() && !phone.isNullOrEmpty())
            oneShotAction.postValue(OneShotAction.CloseScreen(RESULT_OK))

        viewsState.postValue(newState)
    }

    /**
     * A number counts as formatted only if it holds a space, so raw digits fail while digits
     * grouped with spaces pass.
     */
    private fun String.isPhoneNumberFormated(): Boolean {
        return this.contains(" ")
    }

    override fun formatPhoneInput(input: String): String {
        // When formatNumber returns null for the trimmed digits, the raw input is returned
        // unchanged.
        return PhoneNumberUtils.formatNumber(input.trimPhoneNumber(), Locale.getDefault().country) ?: input
    }

    override fun onInputChanged(mail: String, phone: String) {
        // If viewsState has no value yet, either copy yields null.
        val state = if (mail.isNotEmpty() || phone.isPhoneNumberFormated()) viewsState.value?.copy(
            isValidateEnabled = true
        ) else {
            viewsState.value?.copy(
                isValidateEnabled = false
            )
        }
        viewsState.postSafeValue(state)
    }

    override fun onInputValidated(mail: String, phone: String) {
        CoroutineScope(Dispatchers.IO).launch {
            loading.postValue(true)
            try {
                // Empty fields are sent as null, and the other three arguments are always null.
                userBusinessModel.editInfos(
                    null,
                    null,
                    mail.ifEmpty { null },
                    null,
                    phone.ifEmpty { null }
                )
                oneShotAction.postValue(OneShotAction.CloseScreen(RESULT_OK))
            } catch (e: Exception) {
                if (e is HttpException)
                    oneShotAction.postValue(
                        OneShotAction.ShowErrorMessage(applicationContext.getString(R.string.unknown_error_message))
                    )
                else oneShotAction.postValue(
                    OneShotAction.ShowErrorMessage(applicationContext.getString(R.string.unknown_error_message))
                )
                // Any failure also sets the cancel flag.
                viewsState.postValue(
                    viewsState.value?.copy(
                        isCancelButtonVisible = true
                    )
                )

            } finally {
                // Loading is cleared after both success and failure.
                loading.postValue(false)
            }
        }
    }
}
