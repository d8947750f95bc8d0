package com.lanroren.catalogue.account

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.widget.EditText
import com.lanroren.catalogue.R
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.screens.auth.registering.DefinitivePasswordActivityViewModel
import com.lanroren.catalogue.screens.auth.registering.MissingUserInformationsViewModel
import com.lanroren.catalogue.screens.auth.registering.RegisterMailValidationViewModel
import com.lanroren.catalogue.screens.auth.registering.RegisteringActivityViewModel
import com.lanroren.catalogue.screens.auth.registering.RegisteringActivityViewModel.Screen
import com.lanroren.catalogue.screens.auth.registering.RegisteringActivityViewModel.UserPersonalInfo
import com.lanroren.catalogue.screens.auth.registering.RegisteringFragmentViewModel
import com.lanroren.catalogue.screens.auth.registering.RegisteringFragmentViewModel.FieldError
import com.lanroren.catalogue.screens.auth.registering.RegisteringFragmentViewModel.OneShotAction.OpenExistingAccountDialog
import com.lanroren.catalogue.screens.common.BarCodeScannerActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegisterTest : AccountBase() {

    private fun person(mail: String, fid: String? = null) = UserPersonalInfo(
        "Alex", "Durand", "05/03/1990", mail, "Bonjour12!", "0611223344", null, fid,
        false, fid != null, false, true, false
    )

    // A4
    @Test
    fun createsAnAccountWithMail() {
        val viewModel = get<RegisteringActivityViewModel>()
        viewModel.screen.record()
        viewModel.onUserInformationsCompleted(person("alex@example.com"))
        await { viewModel.screen.value as? Screen.RegisterFidelityScreen }
        viewModel.onUserFidelityCompleted(false)

        await { viewModel.screen.value as? Screen.OpenMailConfirmation }
        login("alex@example.com", "Bonjour12!")
        assertEquals("Alex", get<UserBusinessModel>().me.value?.firstName)
    }

    // A6
    @Test
    fun resendsTheConfirmationMail() {
        val viewModel = get<RegisterMailValidationViewModel>()
        val actions = viewModel.oneShotAction.record()
        viewModel.resendMailConfirmation("lea@example.com")
        await { actions.lastOrNull() as? RegisterMailValidationViewModel.OneShotAction.DisplaySuccessfullRetry }
        assertTrue(Backend.mailsTo("lea@example.com").isNotEmpty())
    }

    // A7
    @Test
    fun setsADefinitivePassword() {
        login("lea@example.com", "Lea12345!")
        val viewModel = get<DefinitivePasswordActivityViewModel>()
        val actions = viewModel.oneShotAction.record()
        viewModel.initView(isExpired = false, isTemporary = true)
        viewModel.onValidate("Definitif7?", "Lea12345!")
        await { actions.lastOrNull() as? DefinitivePasswordActivityViewModel.OneShotAction.Close }
        login("lea@example.com", "Definitif7?")
    }

    // A8
    @Test
    fun completesMissingProfileInformation() {
        runBlocking {
            get<ConnexionBusinessModel>().onCreateUserForMail("sam@example.com", "Bonjour12!", "Sam", "Lenoir",
                "19900101", null, true, false, false, false, null)
        }
        login("sam@example.com", "Bonjour12!")
        val viewModel = get<MissingUserInformationsViewModel>()
        assertTrue(await { viewModel.viewsState.value }.isPhoneInputVisible)
        val actions = viewModel.oneShotAction.record()
        viewModel.onInputValidated("", "06 99 88 77 66")
        await { actions.lastOrNull() as? MissingUserInformationsViewModel.OneShotAction.CloseScreen }
        login("sam@example.com", "Bonjour12!")
        assertTrue(get<UserBusinessModel>().me.value!!.phoneNumber!!.filter { it.isDigit() }.endsWith("699887766"))
    }

    // Password rules
    @Test
    fun passwordRules() {
        val viewModel = get<RegisteringFragmentViewModel>()
        assertTrue(viewModel.isPasswordValid("Bonjour12!").first)
        assertFalse(viewModel.isPasswordValid("bonjour12!").first) // no capital
        assertFalse(viewModel.isPasswordValid("Bonjour12").first) // no special character
        assertFalse(viewModel.isPasswordValid("Bon1!").first) // too short
        assertFalse(viewModel.isPasswordValid("!Bonjour12").first) // starts with ! or ?
        assertFalse(viewModel.isPasswordValid("aaaBonjour1!").first) // three identical first characters
    }

    // E-mail check
    @Test
    fun mailCheckFlagsABadAddressAndOffersLoginForAKnownOne() {
        val viewModel = get<RegisteringFragmentViewModel>()
        val errors = viewModel.fieldError.record()
        val actions = viewModel.oneShotAction.record()
        viewModel.verifyMail("pas-une-adresse")
        assertEquals(false, (await { errors.lastOrNull() } as FieldError.Mail).isValid)
        viewModel.verifyMail(DEMO_MAIL)
        assertEquals(DEMO_MAIL, await { actions.lastOrNull() as? OpenExistingAccountDialog }.mail)
    }

    // Mentor code check
    @Test
    fun mentorCodeCheck() {
        val viewModel = get<RegisteringFragmentViewModel>()
        val texts = viewModel.mentorSuccessText.record()
        val errors = viewModel.fieldError.record()
        viewModel.verifyMentorCode("CAMILLE24")
        assertTrue(await { texts.lastOrNull() }.contains("Camille"))
        viewModel.verifyMentorCode("abc") // too short: not sent
        viewModel.verifyMentorCode("INCONNU99")
        assertEquals(false, (await { errors.lastOrNull() } as FieldError.MentorCode).isValid)
    }
}
