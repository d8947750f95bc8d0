package com.lanroren.catalogue.account

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.lanroren.catalogue.R
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.screens.auth.ConnectionActivityViewModel
import com.lanroren.catalogue.screens.auth.ConnectionActivityViewModel.OneShotAction
import com.lanroren.catalogue.screens.auth.reset.ResetPasswordActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.Backend

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginTest : AccountBase() {

    // A3
    @Test
    fun resetsThePasswordFromTheMailLink() {
        runBlocking { get<ConnexionBusinessModel>().sendMailForNewPassword("lea@example.com") }
        val token = Backend.mailsTo("lea@example.com").last().get("token").asString
        val intent = Intent(context, ResetPasswordActivity::class.java)
            .putExtra(ResetPasswordActivity.TOKEN_EXTRA, token)
        val activity = Robolectric.buildActivity(ResetPasswordActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.editTextPassword).setText("Nouveau9!x")
        activity.findViewById<EditText>(R.id.editTextConfirmationPassword).setText("Nouveau9!x")
        activity.findViewById<TextView>(R.id.btValidate).performClick()

        await { runCatching { login("lea@example.com", "Nouveau9!x") }.getOrNull() }
    }

    // Error paths of the login view model
    @Test
    fun wrongPasswordShowsTheServerReasonAndFiveFailuresLockTheAccount() {
        val activity = Robolectric.buildActivity(Activity::class.java).get() // only kept for the credential save
        val viewModel = get<ConnectionActivityViewModel>()
        val actions = viewModel.oneShotAction.record()

        viewModel.onConnectPressed("", "x", activity)
        assertEquals(OneShotAction.DisplayMissingInputs(true, false), await { actions.lastOrNull() })

        for (i in 1..5) {
            viewModel.connect("lea@example.com", "wrong", activity)
            await { actions.filterIsInstance<OneShotAction.DisplayError>().size.takeIf { it >= i } }
        }
        assertTrue(actions.filterIsInstance<OneShotAction.DisplayError>().last().message.contains("Identifiants"))

        viewModel.connect("lea@example.com", "Lea12345!", activity)
        await { actions.lastOrNull()?.takeIf { it == OneShotAction.DisplayAccountLockedDialog } }
    }
}
