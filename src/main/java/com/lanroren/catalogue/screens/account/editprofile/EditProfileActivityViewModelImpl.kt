/*
 * Backs the profile-edit screen: init reads the current user once, fills a baseline UserInfos
 * snapshot and reports it through oneShotAction. Field setters replace currentUserInfos with
 * modified copies, leaving the baseline untouched, and each setter re-runs
 * checkEditionAvailability to recompute validateEnabled. onValidate sends the edited values on an
 * IO coroutine, toggling loading around the call. Navigation, popins and errors are posted as
 * OneShotAction values for the screen to consume.
 */
package com.lanroren.catalogue.screens.account.editprofile

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.datamodel.auth.me.parseUserBirthday
import com.lanroren.catalogue.network.firebase.FirebaseRemoteConfigUtils
import com.lanroren.catalogue.utils.formatWithPattern
import com.lanroren.catalogue.utils.patternToDate
import com.lanroren.catalogue.utils.error.ErrorHandler
import com.lanroren.catalogue.utils.extensions.lastAdultBirthDate
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class EditProfileActivityViewModelImpl(
    private val userBusinessModel: UserBusinessModel,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val errorHandler: ErrorHandler,
    val applicationContext: Context
) : EditProfileActivityViewModel() {

    override val validateEnabled = MutableLiveData<Boolean>()
    override val editionEnabled = MutableLiveData<Boolean>()

    override val oneShotAction = MutableLiveData<OneShotAction>()
    override val loading = MutableLiveData<Boolean>()

    /**
     * Set once in init and never changed afterwards; when true, editing stays disabled and
     * validation can never be enabled.
     */
    private var isUserSalarie = false
    private var userBirthDate: Date? = null
    /**
     * baseUserInfos is the unedited snapshot; currentUserInfos begins as the same object and
     * diverges only through copy() in the setters.
     */
    private var baseUserInfos: UserInfos? = null
    private var currentUserInfos: UserInfos? = null

    init {
        // PIANO_ANALYTICS Page View On Profile Edition
        pianoAnalyticsManager.sendAccountUserEditScreenEvent()

        loading.postValue(false)
        validateEnabled.postValue(false)
        // If no user is loaded, none of the state below is set and currentUserInfos stays null, so
        // every setter keeps it null and validation stays off.
        val userInfos = userBusinessModel.me.value
        userInfos?.let { userInfos ->
            isUserSalarie = userBusinessModel.isUserSalarie(userInfos)
            editionEnabled.postValue(!isUserSalarie)

            userBirthDate = userInfos.parseUserBirthday()
            val isMinor =
                userBirthDate?.let { !it.before(lastAdultBirthDate().time) } ?: false
            validateEnabled.postValue(!isMinor)

            baseUserInfos = UserInfos(
                lastname = userInfos.lastName,
                firstname = userInfos.firstName,
                email = userInfos.email,
                birthday = dateToLabel(userBirthDate),
                phone = userInfos.phoneNumber
            )
            // Because both hold the same value, isModified in checkEditionAvailability stays false
            // until a setter changes a field.
            currentUserInfos = baseUserInfos
            oneShotAction.postValue(
                OneShotAction.SetBaseUserInformations(
                    baseUserInfos!!,
                    isMinor
                )
            )
        }
    }

    private fun checkEditionAvailability() {
        // A field that is null or empty blocks validation, so clearing any input disables the
        // button.
        val isCompleted =
            !currentUserInfos?.firstname.isNullOrEmpty() && !currentUserInfos?.lastname.isNullOrEmpty()
                && !currentUserInfos?.email.isNullOrEmpty() && !currentUserInfos?.birthday.isNullOrEmpty()
                && !currentUserInfos?.phone.isNullOrEmpty()
        // Compares field by field through the copy-generated equality. Typing a value back to its
        // original makes the form count as unmodified again.
        val isModified = currentUserInfos != baseUserInfos
        val isMinor =
            userBirthDate?.let {
                !it.before(lastAdultBirthDate().time)
            } ?: false
        // All four conditions must hold, so a minor or salarie user can never validate, whatever
        // they change.
        validateEnabled.postValue(isCompleted && isModified && !isUserSalarie && !isMinor)
    }

    /**
     * Birthday is kept as a formatted label in UserInfos and is only turned back into a Date here,
     * at submit time.
     */
    private fun labelToDate(label: String?): Date? = label?.patternToDate(BIRTHDAY_DATE_PATTERN_SDF)
    override fun dateToLabel(date: Date?) = date?.formatWithPattern(BIRTHDAY_DATE_PATTERN_SDF)
    override val birthday get() = userBirthDate

    override fun onDeleteUserTap() {
        // The remote config flag picks the delete flow: an in-app popin when true, otherwise a
        // mail draft built from the loaded user.
        CoroutineScope(Dispatchers.IO).launch {
            val allowDeleteWithWS =
                FirebaseRemoteConfigUtils.deleteAccountViaWebserviceChecker()
            if (allowDeleteWithWS) {
                oneShotAction.postValue(OneShotAction.DisplayDeleteAccountPopin)
            } else {
                // With no loaded user, nothing is posted and the tap has no visible effect.
                userBusinessModel.me.value?.let {
                    oneShotAction.postValue(
                        OneShotAction.OpenMailTo(
                            it.fid,
                            it.email,
                            it.firstName,
                            it.lastName
                        )
                    )
                }
            }
        }
    }

    override fun onPasswordEditTap() {
        oneShotAction.postValue(OneShotAction.OpenEditPasswordScreen)
    }

    override fun onValidate() {
        // Finish is posted only when editInfos returns without throwing. On any exception the
        // error is logged and its handled reason is shown, and finally resets loading in both
        // cases.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                loading.postValue(true)
                userBusinessModel.editInfos(
                    firstName = currentUserInfos?.firstname,
                    lastName = currentUserInfos?.lastname,
                    phone = currentUserInfos?.phone,
                    email = currentUserInfos?.email,
                    birthDate = labelToDate(
                        currentUserInfos?.birthday
                    )
                )
                oneShotAction.postValue(OneShotAction.Finish)
            } catch (exception: Exception) {
                Timber.e(exception)
                oneShotAction.postValue(
                    OneShotAction.DisplayErrorMessage(
                        errorHandler.handleError(
                            exception
                        ).reason
                    )
                )
            } finally {
                loading.postValue(false)
            }
        }
    }

    /**
     * Each setter follows the same pattern: swap in a modified copy, then recompute whether
     * validation is allowed.
     */
    override fun setEmail(email: String?) {
        currentUserInfos = currentUserInfos?.copy(email = email)
        checkEditionAvailability()
    }

    override fun setFirstname(firstname: String?) {
        currentUserInfos = currentUserInfos?.copy(firstname = firstname)
        checkEditionAvailability()
    }

    override fun setLastname(lastname: String?) {
        currentUserInfos = currentUserInfos?.copy(lastname = lastname)
        checkEditionAvailability()
    }

    override fun setPhone(phone: String?) {
        currentUserInfos = currentUserInfos?.copy(phone = phone)
        checkEditionAvailability()
    }

    companion object {
        /**
         * Used both to build the label from the birth date and to parse it back, so the two
         * conversions stay consistent.
         */
        private const val BIRTHDAY_DATE_PATTERN_SDF: String = "dd/MM/yyy"
    }
}
