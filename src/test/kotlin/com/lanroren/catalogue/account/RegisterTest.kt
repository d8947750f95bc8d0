/*
 * Covers account creation, fed either through the registering form or straight through its view
 * models obtained from Koin. UI tests fill the form, pass the advantages step and wait for the
 * resend-link view of the confirmation step, then check the backend record. The view-model tests
 * call the verify methods and wait on the LiveData values they post with awaitValue. A wrapped
 * tracking manager records which registrations are reported.
 */
package com.lanroren.catalogue.account

import android.app.Activity
import android.content.Intent
import android.widget.CheckBox
import android.widget.RadioButton
import com.lanroren.catalogue.AppRule
import com.lanroren.catalogue.R
import com.lanroren.catalogue.awaitValue
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.screens.auth.registering.MissingUserInformationsActivity
import com.lanroren.catalogue.screens.auth.registering.RegisteringActivity
import com.lanroren.catalogue.screens.auth.registering.RegisteringActivityViewModel
import com.lanroren.catalogue.screens.auth.registering.RegisteringActivityViewModel.UserPersonalInfo
import com.lanroren.catalogue.screens.auth.registering.RegisteringFragmentViewModel
import com.lanroren.catalogue.screens.auth.registering.RegisteringFragmentViewModel.FieldError
import com.lanroren.catalogue.screens.auth.registering.RegisteringFragmentViewModel.OneShotAction.OpenExistingAccountDialog
import com.lanroren.catalogue.screens.common.BarCodeScannerActivity
import com.lanroren.catalogue.until
import com.lanroren.catalogue.utils.AdjustManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.Backend
import stubs.backend.bool
import stubs.backend.o
import stubs.backend.str

@RunWith(RobolectricTestRunner::class)
class RegisterTest {
    @get:Rule val app = AppRule()

    /**
     * Returns null when no user has that mail.
     */
    private fun user(mail: String) = synchronized(Backend.state) { Backend.state.userByEmail(mail) }

    /** Fills the registering form as the user does. */
    private fun Activity.fillForm(mail: String) {
        // Waits for the form's title and its first name field before typing.
        awaitText(getString(R.string.my_info))
        until { findViewById<android.view.View>(R.id.editTextFirstname) }
        type(R.id.editTextName, "Durand")
        type(R.id.editTextFirstname, "Alex")
        type(R.id.editTextBirthdate, "05/03/1990")
        type(R.id.editTextMail, mail)
        type(R.id.editTextPassword, "Bonjour12!")
        type(R.id.editTextConfirmationPassword, "Bonjour12!")
        type(R.id.editTextPhone, "0611223344")
        // Both contact opt-ins are answered "no".
        findViewById<RadioButton>(R.id.fragmentRegistering_radioButtonMail_no).isChecked = true
        findViewById<RadioButton>(R.id.fragmentRegistering_radioButtonSms_no).isChecked = true
    }

    @Test
    fun a4_createsAnAccountWithMail() {
        val screen = app.launch<RegisteringActivity>().get()
        screen.fillForm("alex@example.com")
        screen.tap(R.id.btnValidate)
        // Validating the form leads to the advantages step.
        screen.awaitText(screen.getString(R.string.my_advantages))
        screen.tap(R.id.tvLater) // no fidelity card for now

        // The resend-link view appears only once the account exists.
        until { screen.findViewById<android.view.View>(R.id.tvResendLink) }
        assertEquals("Alex", user("alex@example.com")!!.str("first_name"))
    }

    // From the point where the camera hands the scanned barcode back
    @Test
    fun a5_createsAnAccountFromAScannedCard() {
        val screen = app.launch<RegisteringActivity>().get()
        screen.fillForm("carte@example.com")
        // Turning the switch on shows the card field; its end icon opens the scanner for a result.
        screen.findViewById<android.widget.CompoundButton>(R.id.switchFidelity).isChecked = true
        screen.findViewById<android.view.View>(R.id.inputLayoutFidelity).findViewById<android.view.View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        val scanner = until { shadowOf(screen).nextStartedActivityForResult }
        assertEquals(BarCodeScannerActivity::class.java.name, scanner.intent.component!!.className)
        // Delivers the scanned code under the extra key the screen reads, as the camera would.
        shadowOf(screen).receiveResult(scanner.intent, Activity.RESULT_OK,
            Intent().putExtra("BARCODE_SCANNER_EXTRA", "2900000000025"))
        screen.awaitText("2900000000025")
        screen.tap(R.id.btnValidate)

        until { screen.findViewById<android.view.View>(R.id.tvResendLink) }
        // The backend stores the scanned code as the id of the user's card.
        assertEquals("2900000000025", user("carte@example.com")!!.o("fidelity_card")!!.str("id"))
    }

    @Test
    fun acceptedOffersLeaveThePartnerPersonalisationOn() {
        val screen = app.launch<RegisteringActivity>().get()
        screen.fillForm("alex@example.com")
        // Accepting offers must leave the partner block flag false on the new record.
        screen.findViewById<CheckBox>(R.id.checkboxAdvertising).isChecked = true
        screen.tap(R.id.btnValidate)
        screen.awaitText(screen.getString(R.string.my_advantages))
        screen.tap(R.id.tvLater)

        until { screen.findViewById<android.view.View>(R.id.tvResendLink) }
        assertEquals(false, user("alex@example.com")!!.bool("block_relevanc"))
    }

    @Test
    fun a6_resendsTheConfirmationMail() {
        val screen = app.launch<RegisteringActivity>().get()
        // Skips the form by feeding the view model the same data as a4.
        screen.getViewModel<RegisteringActivityViewModel>().apply { // the form, filled (see a4)
            onUserInformationsCompleted(UserPersonalInfo("Alex", "Durand", "05/03/1990", "alex@example.com", "Bonjour12!",
                "0611223344", null, null, false, false, false, false, false))
            onUserFidelityCompleted(false)
        }
        until { screen.findViewById<android.view.View>(R.id.tvResendLink) }.performClick()
        // Waits until the backend has recorded a mail to that address.
        until { Backend.mailsTo("alex@example.com").takeIf { it.isNotEmpty() } }
    }

    @Test
    fun onlyACreatedAccountIsTrackedAsARegistration() {
        val adjust = app.get<AdjustManager>()
        val tracked = mutableListOf<String?>()
        // Wraps the current AdjustManager by delegation, overriding only the two registration
        // calls so they append to tracked. Every other call still reaches the original.
        app.koin.loadModules(listOf(module { single<AdjustManager> { object : AdjustManager by adjust {
            override fun onRegistrationSuccess() { tracked += "success" }
            override fun onSpecificRegistration(type: AdjustManager.RegistrationType) { tracked += type::class.simpleName }
        } } }))
        // Fetched after the module is loaded, so the view model gets the wrapper.
        val viewModel = app.get<RegisteringActivityViewModel>()
        fun register(mail: String, card: String? = null) {
            viewModel.onUserInformationsCompleted(UserPersonalInfo("Alex", "Durand", "05/03/1990", mail, "Bonjour12!",
                "0611223344", null, card, false, card != null, false, false, false))
            // Without a card the fidelity step is completed with false; with a card, the card flag
            // is passed in the personal info instead.
            if (card == null) viewModel.onUserFidelityCompleted(false)
            // Waits for loading to end, so each registration is settled before the next one
            // starts.
            until { viewModel.isLoading.value?.takeIf { !it } }
        }
        // A card already held by another account is refused.
        register("alex@example.com", "2900000000018") // Camille's card: refused
        register("demo@example.com") // a known mail: refused
        assertEquals(emptyList<String>(), tracked)
        register("alex@example.com")
        // Only the accepted registration is reported: a success, then its type's simple name.
        assertEquals(listOf("success", "NoFid"), tracked)
    }

    /**
     * The fr-rFR qualifier gives the phone field the mask of a French device.
     */
    @Test @Config(qualifiers = "fr-rFR") // the phone mask of a French device
    fun a8_completesTheMissingPhone() {
        runBlocking {
            // Creates the account without the form, and the later phone step fills the phone in.
            // runBlocking waits for the call to finish.
            app.get<ConnexionBusinessModel>().onCreateUserForMail("sam@example.com", "Bonjour12!", "Sam", "Lenoir",
                "19900101", null, true, false, false, false, null)
        }
        app.signIn("sam@example.com", "Bonjour12!")
        val screen = app.launch<MissingUserInformationsActivity>().get()
        screen.type(R.id.phoneInput, "0699887766")
        screen.tap(R.id.btnValidate)

        until { screen.isFinishing.takeIf { it } }
        // Only the trailing nine digits are compared, since the stored phone may carry a prefix.
        // For example, "+33699887766" keeps the digits "33699887766", which end in "699887766".
        assertTrue(user("sam@example.com")!!.str("phone")!!.filter { it.isDigit() }.endsWith("699887766"))
    }

    @Test
    fun passwordRules() {
        val viewModel = app.get<RegisteringFragmentViewModel>()
        // isPasswordValid returns a pair; first is the verdict.
        assertTrue(viewModel.isPasswordValid("Bonjour12!").first)
        assertFalse(viewModel.isPasswordValid("bonjour12!").first) // no capital
        assertFalse(viewModel.isPasswordValid("Bonjour12").first) // no special character
        assertFalse(viewModel.isPasswordValid("Bon1!").first) // too short
        assertFalse(viewModel.isPasswordValid("!Bonjour12").first) // starts with ! or ?
        assertFalse(viewModel.isPasswordValid("aaaBonjour1!").first) // three identical first characters
    }

    @Test
    fun mailCheckFlagsABadAddressAndOffersLoginForAKnownOne() {
        val viewModel = app.get<RegisteringFragmentViewModel>()
        viewModel.verifyMail("pas-une-adresse")
        // An invalid address posts a mail field error with isValid false.
        assertEquals(false, (viewModel.fieldError.awaitValue() as FieldError.Mail).isValid)
        viewModel.verifyMail("demo@example.com")
        // A known mail asks to open the existing-account dialog for that address.
        assertEquals("demo@example.com", (viewModel.oneShotAction.awaitValue { it is OpenExistingAccountDialog } as OpenExistingAccountDialog).mail)
    }

    @Test
    fun mentorCodeCheck() {
        val viewModel = app.get<RegisteringFragmentViewModel>()
        viewModel.verifyMentorCode("CAMILLE24")
        // A known code posts a success text naming its owner.
        assertTrue(viewModel.mentorSuccessText.awaitValue().contains("Camille"))
        // This code is too short to be sent, so the next mentor-code error comes from the unknown
        // code.
        viewModel.verifyMentorCode("abc") // too short: not sent
        viewModel.verifyMentorCode("INCONNU99")
        assertEquals(false, (viewModel.fieldError.awaitValue { it is FieldError.MentorCode } as FieldError.MentorCode).isValid)
        // With the backend stopped, the check must post the generic unknown-error message.
        Backend.stop() // the network down: the generic error, not a lost session
        viewModel.verifyMentorCode("CAMILLE24")
        val unknownError = RuntimeEnvironment.getApplication().getString(R.string.unknown_error_message)
        viewModel.fieldError.awaitValue { (it as? FieldError.MentorCode)?.errorMessage == unknownError }
    }

    @Test
    fun cardCheckRefusesAnUnknownCardAndOffersLoginForAHeldOne() {
        val viewModel = app.get<RegisteringFragmentViewModel>()
        viewModel.verifyFid("2999999999999")
        // An unknown card number posts a card error with isValid false.
        assertEquals(false, (viewModel.fieldError.awaitValue { it is FieldError.FidCard } as FieldError.FidCard).isValid)
        viewModel.verifyFid("2900000000018") // Camille's card
        // For a card that is already held, the dialog's value is the card number, not a mail.
        assertEquals("2900000000018", (viewModel.oneShotAction.awaitValue { it is OpenExistingAccountDialog } as OpenExistingAccountDialog).mail)
    }
}
