/*
 * Backs a registration form: it validates each field as the user types, publishes per-field
 * results and password requirement flags through LiveData, and on submit checks every field at
 * once. On submit it reports all errors together and scrolls to the first bad field. Loyalty card,
 * mail and mentor code checks call the API in coroutines on the IO dispatcher and report back
 * through postValue. The confirmation password is stored by onConfirmationPasswordChanged and read
 * by isBothPasswordsIdentical, so the match can only pass once a confirmation has been reported.
 * Global parameters are read from the cache once, at construction, and only feed the mentor reward
 * text.
 */
package com.lanroren.catalogue.screens.auth.registering

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanroren.catalogue.BuildConfig
import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.KdataTaggingManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.analytics.TaggingManager
import com.lanroren.catalogue.business.applicative.ApplicativeBusinessModel
import com.lanroren.catalogue.datamodel.mentoring.GlobalParametersResponse
import com.lanroren.catalogue.datamodel.mentoring.TestMentorRequest
import com.lanroren.catalogue.network.services.LanrorenAPIService
import com.lanroren.catalogue.screens.auth.registering.RegisteringActivityViewModel.UserPersonalInfo
import com.lanroren.catalogue.utils.computeRandomString
import com.lanroren.catalogue.utils.inputsToDate
import com.lanroren.catalogue.utils.isValidPhoneNumber
import com.lanroren.catalogue.utils.error.ErrorHandler
import com.lanroren.catalogue.utils.extensions.lastAdultBirthDate
import java.net.HttpURLConnection
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import retrofit2.HttpException
import timber.log.Timber

/**
 * applicationContext is used to resolve every error string and the advantage drawables, so all
 * messages follow the app locale rather than an activity's.
 */
class RegisteringFragmentViewModelImpl(
    val applicativeBusinessModel: ApplicativeBusinessModel,
    val lanrorenAPIService: LanrorenAPIService,
    val taggingManager: TaggingManager,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val kdataTaggingManager: KdataTaggingManager,
    private val errorHandler: ErrorHandler,
    val applicationContext: Context
) : RegisteringFragmentViewModel() {

    companion object {
        /**
         * Matches strings made only of ASCII letters, digits and spaces, the empty string
         * included; a password that does not fully match counts as having a special character, so
         * "Abcdefg1" has none while "Abcdefg1!" or "Abcdéfg1" has one.
         */
        val alphaNumericalRegex = Regex("[a-zA-Z0-9 ]*")

        // You can add drawable here to replace them in [viewModel.advantagesDrawables] list
        private val advantagesExempleIds = arrayListOf(
            R.drawable.image_advantage_example_1,
            R.drawable.image_advantage_example_2,
            R.drawable.image_advantage_example_3
        )

        /**
         * Both length bounds are inclusive, because they are checked through the range
         * PASSWORD_MIN_LENGTH..PASSWORD_MAX_LENGTH.
         */
        const val PASSWORD_MIN_LENGTH = 8

        const val PASSWORD_MAX_LENGTH = 40

        /**
         * Each filled field adds UNIT_PROGRESS, so 7 fields give 84, and reaching this count jumps
         * to PROGRESS_BAR_MAX instead of 96.
         */
        const val REQUIRED_INPUT_NUMBERS = 8

        private const val PROGRESS_BAR_MAX = 100

        const val UNIT_PROGRESS = 12

        /**
         * Suffix appended to a random prefix by generateUserInfosDebug, so each generated profile
         * gets a distinct address.
         */
        const val TEST_MAIL = "@yopmail.com"
        const val TEST_PASSWORD = "Lanroren01!"

        /**
         * Used when the cached global parameters are missing or carry no rewardMentored; the
         * reward is truncated by toInt before display.
         */
        const val DEFAULT_MENTORING_REWARD = 5.0

        const val TEST_PHONE = "0147200001"
    }

    override val isLoading = MutableLiveData<Boolean>()

    override val passwordRequirements = MutableLiveData<PasswordRequirements>()

    override val birthdateValidity = MutableLiveData<BirthdateValidity>()

    /**
     * Carries events meant to be handled once, such as the full error list or the existing-account
     * dialog.
     */
    override val oneShotAction = MutableLiveData<OneShotAction>()

    override val mentorSuccessText = MutableLiveData<String>()

    override val viewToScroll = MutableLiveData<ViewToScroll>()

    /**
     * Holds the latest single-field result from the on-change and remote checks; each post
     * replaces the previous one.
     */
    override val fieldError = MutableLiveData<FieldError>()

    override val progression = MutableLiveData<Int>()

    override val advantagesDrawables = MutableLiveData<List<Drawable>>()

    /**
     * Last value reported by onConfirmationPasswordChanged; it stays null until then, and null or
     * blank makes every match check fail with the mandatory message.
     */
    private var confirmationPassword: String? = null

    /**
     * May stay null when nothing is cached; verifyMentorCode then falls back to
     * DEFAULT_MENTORING_REWARD.
     */
    private var globalParameters: GlobalParametersResponse? = null

    init {
        kdataTaggingManager.onPreRegisterKdata(1)

        // Starting state: empty progress, every password requirement unmet with no error text, and
        // the birthdate not yet valid.
        progression.postValue(0)
        passwordRequirements.postValue(
            PasswordRequirements(
                lengthOk = false,
                upperAndLowerCaseLetterOk = false,
                numberOk = false,
                specialCharacterOk = false,
                null
            )
        )
        birthdateValidity.postValue(
            BirthdateValidity(null, false)
        )

        loadAdvantagesExemplesDrawable()

        // Read once, so cache updates made after construction are not seen by this view model.
        globalParameters = applicativeBusinessModel.getCachedGlobalParameters()
    }

    /**
     * Checks every field on its own, unlike areUserInfoCompleted which stops at the first failure.
     * Each failing field sends one analytics event and adds one error in form order, and a single
     * ShowAllFieldsError is posted even when the list is empty.
     */
    private fun displayFormError(userInput: UserPersonalInfo) {
        val errorInputMandatory = applicationContext.getString(R.string.connection_input_mandatory)

        val birthdateIsValid = isBirthdateValid(userInput.birthdate)
        val passwordIsValid = isPasswordValid(userInput.password.orEmpty())
        val phoneIsValid = isPhoneValid(userInput.phone)
        val identicalPasswordIsValid = isBothPasswordsIdentical(userInput.password.orEmpty())

        val newFieldError = mutableListOf<FieldError>()

        /* -------------------------------------- VERIFY ALL FIELDS ------------------------------------- */

        if (userInput.lastname.isNullOrEmpty()) {
            pianoAnalyticsManager.sendRegisteringFieldError(errorInputMandatory, "Nom")

            newFieldError.add(FieldError.Lastname)
        }

        if (userInput.firstname.isNullOrEmpty()) {
            pianoAnalyticsManager.sendRegisteringFieldError(errorInputMandatory, "Prénom")

            newFieldError.add(FieldError.Firstname)
        }

        if (!birthdateIsValid.first) {
            pianoAnalyticsManager.sendRegisteringFieldError(
                birthdateIsValid.second,
                "Date de naissance"
            )

            newFieldError.add(FieldError.Birthdate(false, birthdateIsValid.second))
        }

        // The message depends on whether the mail is empty (mandatory) or present but rejected by
        // isMailValid (invalid).
        if (userInput.mail == null
            || (userInput.mail.isNullOrEmpty() || !isMailValid(userInput.mail))
        ) {
            val errorMail = if (userInput.mail.isNullOrEmpty())
                errorInputMandatory
            else
                applicationContext.getString(R.string.email_invalid)

            pianoAnalyticsManager.sendRegisteringFieldError(errorMail, "E-mail")

            newFieldError.add(FieldError.Mail(false, errorMail))
        }

        if (!passwordIsValid.first) {
            pianoAnalyticsManager.sendRegisteringFieldError(passwordIsValid.second, "Mot de passe")

            newFieldError.add(FieldError.Password(false, passwordIsValid.second))
        }

        if (!identicalPasswordIsValid.first) {
            pianoAnalyticsManager.sendRegisteringFieldError(
                identicalPasswordIsValid.second,
                "Confirmation de mot de passe"
            )

            newFieldError.add(
                FieldError.ConfirmationPassword(
                    false,
                    identicalPasswordIsValid.second
                )
            )
        }

        if (!phoneIsValid.first) {
            pianoAnalyticsManager.sendRegisteringFieldError(
                phoneIsValid.second,
                "Téléphone"
            )

            newFieldError.add(FieldError.Phone(false, phoneIsValid.second))
        }

        // Both opt-ins must be answered; false counts as an answer, and only null fails.
        if (userInput.optinMail == null
            || userInput.optinSms == null
        ) {
            val errorMessage = applicationContext.getString(R.string.register_optin_error_label)

            pianoAnalyticsManager.sendRegisteringFieldError(errorMessage, "Offre exclusive")

            newFieldError.add(FieldError.OptIn)
        }

        /* ---------------------------------------------------------------------------------------------- */

        oneShotAction.postValue(OneShotAction.ShowAllFieldsError(newFieldError.toList()))
    }

    /**
     * Returns whether the birthdate is acceptable, plus a message. Null or empty gives the
     * mandatory message; otherwise the date is invalid when it is not before lastAdultBirthDate,
     * which rejects anyone too young. The message is returned even on success, so callers must
     * look at first.
     */
    private fun isBirthdateValid(birthdate: String?): Pair<Boolean, String> {
        return with(applicationContext) {
            when {
                birthdate.isNullOrEmpty() -> Pair(false, getString(R.string.connection_input_mandatory))
                else -> {
                    // A date that cannot be read is not flagged here
                    val hasExtendedDate = inputsToDate(birthdate)?.let {
                        !it.before(lastAdultBirthDate().time)
                    } == true

                    Pair(
                        !hasExtendedDate,
                        getString(R.string.register_birthday_error_label)
                    )
                }
            }
        }
    }

    /**
     * True only for a non-null string of exactly the given length.
     */
    private fun isDateCompleted(date: String?, length: Int) = (
            date != null
                    && date.length == length
            )

    /**
     * Parsing is strict because lenient is turned off, so "31-02-2020" throws and gives false
     * instead of rolling over into March.
     */
    private fun isDateValid(date: String?): Boolean {
        if (date == null) return false

        return try {
            val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            sdf.isLenient = false
            sdf.parse(date)

            true
        } catch (e: Exception) {
            Timber.e(e)

            false
        }
    }

    /**
     * A loose shape check: at least four characters, with an @ and a dot anywhere, so "a@b."
     * passes while "ab.c" fails.
     */
    private fun isMailValid(mail: String) =
        (mail.length >= 4
                && mail.contains('@')
                && mail.contains('.'))

    /**
     * Each id that fails to resolve is logged and dropped by filterNotNull, so the posted list can
     * be shorter than the id list, or empty.
     */
    private fun loadAdvantagesExemplesDrawable() {
        advantagesExempleIds.map { id ->
            var drawable: Drawable? = null
            try {
                drawable = ContextCompat.getDrawable(
                    applicationContext,
                    id
                )
            } catch (e: Exception) {
                Timber.e("getDrawable exception for id $id :$e")
            }

            drawable
        }.filterNotNull().let {
            advantagesDrawables.postValue(it)
        }
    }

    /**
     * Calls displayFormError first so that every error shows, then runs the same checks in the
     * same order, scrolls to the first failing field and returns false. It returns true only when
     * all eight checks pass.
     */
    override fun areUserInfoCompleted(userPersonalInfo: UserPersonalInfo): Boolean {
        val birthdateIsValid = isBirthdateValid(userPersonalInfo.birthdate)

        val passwordIsValid = isPasswordValid(userPersonalInfo.password.orEmpty())
        val phoneIsValid = isPhoneValid(userPersonalInfo.phone)
        val identicalPasswordIsValid = isBothPasswordsIdentical(userPersonalInfo.password.orEmpty())

        displayFormError(userPersonalInfo)

        if (userPersonalInfo.lastname.isNullOrEmpty()) {
            viewToScroll.postValue(ViewToScroll.Lastname)

            return false
        }

        if (userPersonalInfo.firstname.isNullOrEmpty()) {
            viewToScroll.postValue(ViewToScroll.Firstname)

            return false
        }

        if (!birthdateIsValid.first) {
            viewToScroll.postValue(ViewToScroll.Birthdate)

            return false
        }

        if (userPersonalInfo.mail == null
            || (userPersonalInfo.mail.isNullOrEmpty() || !isMailValid(userPersonalInfo.mail))
        ) {
            viewToScroll.postValue(ViewToScroll.Mail)

            return false
        }

        if (!passwordIsValid.first) {
            viewToScroll.postValue(ViewToScroll.Password)

            return false
        }

        if (!identicalPasswordIsValid.first) {
            viewToScroll.postValue(ViewToScroll.ConfirmationPassword)

            return false
        }

        if (!phoneIsValid.first) {
            viewToScroll.postValue(ViewToScroll.Phone)

            return false
        }

        if (userPersonalInfo.optinMail == null
            || userPersonalInfo.optinSms == null
        ) {
            viewToScroll.postValue(ViewToScroll.OptIn)

            return false
        }

        return true
    }

    /**
     * Builds a prefilled profile only for the "recette" flavor, with a random eight-character mail
     * prefix so repeated runs do not collide; every other flavor gets null.
     */
    override fun generateUserInfosDebug(): UserPersonalInfo? {
        if (BuildConfig.FLAVOR == "recette") {
            val rand = computeRandomString(8, null)
            val email = "$rand$TEST_MAIL"

            return UserPersonalInfo(
                "Firstname",
                "Lastname",
                "07/08/1998",
                email,
                TEST_PASSWORD,
                TEST_PHONE,
                null,
                null,
                null,
                null,
                true,
                true,
                null
            )
        }

        return null
    }

    /**
     * The message is picked from the confirmation alone: mandatory when it is blank, otherwise the
     * mismatch label, even when the passwords match. Callers must check first before showing it.
     */
    override fun isBothPasswordsIdentical(password: String): Pair<Boolean, String> {
        val isValid = !confirmationPassword.isNullOrBlank()
                && password == confirmationPassword

        val errorMessage = applicationContext.getString(if (confirmationPassword.isNullOrBlank())
            R.string.connection_input_mandatory
        else
            R.string.register_confirmation_password_error_label)

        return Pair(isValid, errorMessage)
    }

    /**
     * Empty input gives the mandatory message; every other failure shares one generic message,
     * whichever rule broke.
     */
    override fun isPasswordValid(password: String): Pair<Boolean, String> {
        if (password.isEmpty()) {
            return Pair(false, applicationContext.getString(R.string.connection_input_mandatory))
        }

        // Since && binds tighter than ||, this reads as (three identical leading characters) or
        // (starts with ? or !). For example "aaaB1!xy" and "!Abcdef1" are rejected, while
        // "Pass1!word" passes all five checks.
        val hasUnauthorizedSuccessChar = password.length >= 3
                && (password[0] == password[1] && password[0] == password[2])
                || (password.isNotEmpty() && (password[0] == '?' || password.get(0) == '!'))

        val hasMinimumRequiredLength = password.length in PASSWORD_MIN_LENGTH..PASSWORD_MAX_LENGTH
        val hasMinUpperAndLower = password.any { it.isUpperCase() }
                && password.any { it.isLowerCase() }
        val hasMinOneDigits = password.any { it.isDigit() }
        val hasMinOneSpecialChar = !password.matches(alphaNumericalRegex)

        val isValid = hasMinimumRequiredLength
                && hasMinUpperAndLower
                && hasMinOneDigits
                && hasMinOneSpecialChar
                && !hasUnauthorizedSuccessChar

        val errorMessage = applicationContext.getString(R.string.register_password_not_filled)

        return Pair(isValid, errorMessage)
    }

    /**
     * Valid only when the phone is non-null, non-blank and accepted by isValidPhoneNumber; the
     * message is mandatory for null or blank input, else the invalid label.
     */
    override fun isPhoneValid(phone: String?): Pair<Boolean, String> {
        val isValid = phone != null
                && !phone.isBlank()
                && phone.isValidPhoneNumber()

        val errorMessage = applicationContext.getString(when {
            phone.isNullOrBlank() -> R.string.connection_input_mandatory
            else -> R.string.register_phone_invalid
        })

        return Pair(isValid, errorMessage)
    }

    /**
     * Posts the birthdate result right away, so an underage date shows its error while typing.
     */
    override fun onBirthdateChanged(birthdate: String?) {
        val birthdateValidity = isBirthdateValid(birthdate)

        fieldError.postValue(
            FieldError.Birthdate(birthdateValidity.first, birthdateValidity.second)
        )
    }

    override fun onConfirmationPasswordChanged(password: String, confirmation: String?) {
        // Must be stored before the comparison, since isBothPasswordsIdentical reads the field
        // rather than a parameter.
        confirmationPassword = confirmation

        val isValid = isBothPasswordsIdentical(password)

        // While the main password is still empty, the confirmation is shown as valid so no
        // mismatch error appears too early.
        fieldError.postValue(
            FieldError.ConfirmationPassword(
                if (password.isEmpty()) true else isValid.first,
                isValid.second
            )
        )
    }

    /**
     * Only one error text is kept, by priority: three identical leading characters first, then a
     * leading ? or !, then too long. Requirement flags are posted on every change, with a null
     * error text when no rule applies.
     */
    override fun onPasswordChanged(password: String) {

        var errorText: String? = null

        if (password.length >= 3 &&
            (password[0] == password[1] && password[0] == password[2])) {
            errorText = applicationContext.getString(
                R.string.register_password_invalid_firsts_char
            )
        } else if (password.isNotEmpty() && (password[0] == '?' || password.get(0) == '!')) {
            errorText = applicationContext.getString(
                R.string.register_password_invalid_special_char
            )
        } else if (password.length > PASSWORD_MAX_LENGTH) {
            errorText = applicationContext.getString(
                R.string.register_password_too_long_error
            )
        }

        // Once a confirmation exists, editing the password re-checks the match so the confirmation
        // error stays in step.
        if (password.isNotEmpty()
            && !confirmationPassword.isNullOrEmpty()
        ) {
            isBothPasswordsIdentical(password).let {
                fieldError.postValue(
                    FieldError.ConfirmationPassword(
                        it.first, it.second
                    )
                )
            }
        }

        val hasMinimumRequiredLength = password.length in PASSWORD_MIN_LENGTH..PASSWORD_MAX_LENGTH
        val hasMinUpperAndLower = password.any { it.isUpperCase() }
                && password.any { it.isLowerCase() }
        val hasMinOneDigits = password.any { it.isDigit() }
        val hasMinOneSpecialChar = !password.matches(alphaNumericalRegex)

        passwordRequirements.postValue(
            PasswordRequirements(
                hasMinimumRequiredLength,
                hasMinUpperAndLower,
                hasMinOneDigits,
                hasMinOneSpecialChar,
                errorText
            )
        )
    }

    override fun onPhoneChanged(phone: String?) {
        val isValid = isPhoneValid(phone)

        fieldError.postValue(FieldError.Phone(isValid.first, isValid.second))
    }

    /**
     * Expects a count from 0 to REQUIRED_INPUT_NUMBERS, for example 3 gives 36 and 8 gives 100.
     */
    override fun onProgressionUpdated(nbItemFilled: Int) {
        if (nbItemFilled == REQUIRED_INPUT_NUMBERS) {
            progression.postValue(PROGRESS_BAR_MAX)
        } else {
            progression.postValue(UNIT_PROGRESS * nbItemFilled)
        }
    }

    /**
     * Skips null or empty card numbers. A card whose account already has a password opens the
     * existing-account dialog.
     */
    override fun verifyFid(fid: String?) {
        if (fid.isNullOrEmpty()) {
            return
        }

        val coroutineScope = viewModelScope + Dispatchers.IO
        val errorCode = HttpURLConnection.HTTP_BAD_REQUEST

        coroutineScope.launch {
            try {
                val response = lanrorenAPIService.fidVerif(fid)

                if (response.has_password == true) {
                    oneShotAction.postValue(OneShotAction.OpenExistingAccountDialog(fid))
                }
            } catch (e: Exception) {
                // Every failure goes through the error handler, but only an HTTP 400 becomes a
                // field error and an analytics event; other failures change nothing on screen.
                val error = errorHandler.handleError(e)

                if (e is HttpException
                    && e.code() == errorCode
                ) {
                    fieldError.postValue(
                        FieldError.FidCard(false, error.reason)
                    )

                    pianoAnalyticsManager.sendRegisteringFieldError(
                        error.reason,
                        "Carte de fidélité"
                    )
                }
            }
        }
    }

    /**
     * A malformed mail fails locally without a network call; a well-formed one is checked
     * remotely, and null or empty input does nothing.
     */
    override fun verifyMail(mail: String?) {
        if (!mail.isNullOrEmpty() && !isMailValid(mail)) {
            val message = applicationContext.getString(R.string.email_invalid)

            fieldError.postValue(FieldError.Mail(false, message))
        } else if (!mail.isNullOrEmpty()) {
            val coroutineScope = viewModelScope + Dispatchers.IO
            val errorCode = HttpURLConnection.HTTP_INTERNAL_ERROR

            coroutineScope.launch {
                try {
                    val response = lanrorenAPIService.checkEmail(mail)

                    if (response.hasPassword == true) {
                        oneShotAction.postValue(OneShotAction.OpenExistingAccountDialog(mail))
                    }
                } catch (e: Exception) {
                    // Only an HTTP 500 reaches the user, as a one-shot error; every other failure
                    // is ignored.
                    if (e is HttpException
                        && e.code() == errorCode
                    ) {
                        val error = errorHandler.handleError(e)

                        oneShotAction.postValue(
                            OneShotAction.DisplayError(error.reason)
                        )
                    }
                }
            }
        }
    }

    override fun onInvalidMentorAccepted(mail: String) {
        // The refused code is kept; registering goes on from the mail check.
        verifyMail(mail)
    }

    /**
     * Without force, codes that are null or shorter than five characters are skipped; with force
     * the request goes out anyway, and a null code is sent as an empty string.
     */
    override fun verifyMentorCode(mentorCode: String?, force: Boolean) {
        if (!force
            && (mentorCode == null || mentorCode.length < 5)
        ) {
            return
        }

        val coroutineScope = viewModelScope + Dispatchers.IO

        coroutineScope.launch {
            try {
                val response = lanrorenAPIService.isMentoringCodeValid(
                    TestMentorRequest(mentorCode?:"")
                )

                // Falls back to a default name when the response has no first name.
                val name = response.firstName ?: applicationContext.getString(
                    R.string.register_mentor_default_name)

                val euroReward = globalParameters?.rewardMentored
                    ?: DEFAULT_MENTORING_REWARD

                // The reward is truncated, so a rewardMentored of 7.9 shows as 7.
                val message = applicationContext.getString(
                    R.string.register_valid_mentor_text
                ).format(name, euroReward.toInt())

                mentorSuccessText.postValue(message)
            } catch (e: Exception) {
                // Any exception, network or parsing, counts as a rejected code.
                val error = errorHandler.handleError(e)

                pianoAnalyticsManager.sendRegisteringFieldError(
                    error.reason, "Code de parrainage"
                )

                // Posting null clears any success text left by an earlier valid code, before the
                // field error is shown.
                mentorSuccessText.postValue(null)
                fieldError.postValue(FieldError.MentorCode(false, error.reason))
            }
        }
    }
}
