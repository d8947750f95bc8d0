/*
 * Drives a screen where a signed-in user replaces a temporary or expired password. initView must
 * run first. It stores the two flags, posts the help dialog text and sets isInit. isInit is then
 * combined with the current user from userBusinessModel.me to build the title and subtitle.
 * onValidate sends the old and new passwords to the API service, and resetPassword asks
 * connexionBusinessModel to mail a new one. Both toggle isLoading and report their outcome through
 * oneShotAction.
 */
package com.lanroren.catalogue.screens.auth.registering

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.R
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.datamodel.auth.me.MeOutput
import com.lanroren.catalogue.network.services.LanrorenAPIService
import com.lanroren.catalogue.network.services.UpdatePasswordRequest
import com.lanroren.catalogue.utils.error.ErrorHandler
import com.lanroren.catalogue.utils.extensions.combineLatest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException
import timber.log.Timber

class DefinitivePasswordActivityViewModelImpl(
    private val userBusinessModel: UserBusinessModel,
    private val connexionBusinessModel: ConnexionBusinessModel,
    internal val lanrorenAPIService: LanrorenAPIService,
    internal val errorHandler: ErrorHandler,
    private val applicationContext: Context
) : DefinitivePasswordActivityViewModel() {

    /**
     * Read each time viewState is rebuilt, so it has to be set before isInit is posted, which is
     * why initView assigns it first.
     */
    private var isExpired = false
    private var isTemporary = false

    private val isInit = MutableLiveData<Boolean>()

    override val oneShotAction = MutableLiveData<OneShotAction>()
    override val isLoading = MutableLiveData<Boolean>()

    override val helpDialogView = MutableLiveData<HelpDialogView>()

    /**
     * Rebuilt from isInit and me, but the Boolean value itself is never used. With no user loaded,
     * the title is formatted with an empty first name. The close button starts hidden and only
     * onValidate turns it on.
     */
    override val viewState = combineLatest(
        isInit,
        userBusinessModel.me
    ) { _: Boolean?, me: MeOutput? ->
        ViewState(
            title = applicationContext.getString(R.string.hello_username)
                .format(me?.firstName ?: ""),
            subtitle = if (isExpired)
                applicationContext.getString(R.string.password_expired_description)
            else
                applicationContext.getString(R.string.create_definitive_password_descritpion),
            isCloseVisible = false
        )
    }
    override val userMail: String?
        get() = userBusinessModel.me.value?.email

    override fun initView(isExpired: Boolean, isTemporary: Boolean) {
        this.isExpired = isExpired
        this.isTemporary = isTemporary

        // isTemporary true picks the temporary texts. Every other case, including both flags
        // false, shows the expired texts.
        helpDialogView.postValue(
            if (isTemporary) HelpDialogView(
                applicationContext.getString(R.string.temporary_dialog_title),
                applicationContext.getString(R.string.temporary_dialog_content)
            )
            else HelpDialogView(
                applicationContext.getString(R.string.expired_dialog_title),
                applicationContext.getString(R.string.expired_dialog_content)
            )
        )

        // Posted last so that the state built from it already sees the stored isExpired flag.
        isInit.postValue(true)
    }


    override fun onValidate(newPassword: String?, oldPassword: String?) {

        // A null or empty value in either field stops here, before isLoading or the network is
        // touched.
        if (newPassword.isNullOrEmpty() || oldPassword.isNullOrEmpty()) {
            oneShotAction.postValue(
                OneShotAction.DisplayErrorMessage(
                    applicationContext.getString(R.string.input_missing)
                )
            )
            return
        }

        isLoading.postValue(true)
        // Runs on the IO dispatcher, so the LiveData fields below are only updated through
        // postValue.
        CoroutineScope(Dispatchers.IO).launch {

            try {
                val updatePasswordRequest = UpdatePasswordRequest(
                    password = newPassword,
                    oldPassword = oldPassword
                )

                lanrorenAPIService.updatePassword(updatePasswordRequest)
                // Close is posted only when updatePassword returns without throwing.
                oneShotAction.postValue(OneShotAction.Close)
            } catch (exception: Exception) {
                Timber.e(exception)
                val parsedError = errorHandler.handleError(exception)

                if (exception is HttpException) {
                    // Only an HTTP status from 400 to 599 shows the close button; network or
                    // other exceptions leave it hidden.
                    when (exception.code()) {
                        in 400..599 -> {
                            // Copies the current state so the title and subtitle stay as they are
                            // and only the close flag changes.
                            viewState.postValue(viewState.value?.copy(
                                isCloseVisible = true
                            ))
                        }
                    }
                }

                // The message comes from errorHandler for every failure, whether HTTP or not.
                oneShotAction.postValue(
                    OneShotAction.DisplayErrorMessage(parsedError.reason)
                )

            } finally {
                // Clears the loading flag after both success and failure.
                isLoading.postValue(false)
            }

        }

    }

    override fun resetPassword(mail: String?) {

        isLoading.postValue(true)
        CoroutineScope(Dispatchers.IO).launch {

            try {
                // A null mail is sent as an empty string.
                connexionBusinessModel.sendMailForNewPassword(
                    email = mail.orEmpty()
                )

                oneShotAction.postValue(
                    OneShotAction.DisplaySuccessMessage(
                        applicationContext.getString(R.string.reset_password_success_message)
                    )
                )

            } catch (exception: Exception) {

                // Any failure shows a generic message here, unlike onValidate, which shows the
                // reason parsed by errorHandler.
                oneShotAction.postValue(
                    OneShotAction.DisplayErrorMessage(
                        applicationContext.getString(R.string.unknown_error_message)
                    )
                )

                Timber.e(exception)
            } finally {
                isLoading.postValue(false)
            }


        }

    }

}
