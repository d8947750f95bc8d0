/*
 * Covers logging in, the forgotten-password mail, resetting from a mail token, setting a
 * definitive password, and the error paths of each, all against Backend. Tests work the screens
 * through view ids. They then check the effect in Backend.state, in the mails the backend
 * recorded, or in the dialogs shown.
 */
package com.lanroren.catalogue.account

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.lanroren.catalogue.AppRule
import com.lanroren.catalogue.R
import com.lanroren.catalogue.awaitValue
import com.lanroren.catalogue.idle
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.screens.auth.ConnectionActivity
import com.lanroren.catalogue.screens.auth.registering.DefinitivePasswordActivity
import com.lanroren.catalogue.screens.auth.reset.ResetPasswordActivity
import com.lanroren.catalogue.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.Backend
import stubs.backend.str

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule val app = AppRule()

    /**
     * Reads the stored password under the state's lock. !! fails the test if no user has that
     * mail.
     */
    private fun password(mail: String) = synchronized(Backend.state) { Backend.state.userByEmail(mail)!!.str("_password") }

    @Test
    fun a1_logInClosesTheScreen() {
        val screen = app.launch<ConnectionActivity>().get()
        screen.type(R.id.editTextMail, "demo@example.com")
        screen.type(R.id.editTextPassword, "Demo1234!")
        screen.tap(R.id.btnConnect)

        // takeIf turns false into null, so until polls until the screen finishes.
        until { screen.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // A successful login loads the signed-in user's profile.
        assertEquals("Camille", app.get<UserBusinessModel>().me.awaitValue().firstName)
    }

    @Test
    fun a2_forgottenPasswordSendsTheMail() {
        val screen = app.launch<ConnectionActivity>().get()
        screen.awaitText("Mot de passe oublié ?").performClick()
        // The link opens an androidx AlertDialog with its own mail field.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.alert_reset_password_mail_edit_text)!!.setText("lea@example.com")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Waits until the backend has recorded a mail to that address.
        until { Backend.mailsTo("lea@example.com").lastOrNull() }
    }

    @Test
    fun a3_resetsThePasswordFromTheMailLink() {
        // Seeds the backend with the token a reset mail would carry, mapped to the user id "u2".
        Backend.state.resetTokens["t-lea"] = "u2" // the link of the reset mail
        val intent = Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity::class.java)
            .putExtra(ResetPasswordActivity.TOKEN_EXTRA, "t-lea")
        val screen = app.launch<ResetPasswordActivity>(intent).get()
        screen.type(R.id.editTextPassword, "Nouveau9!x")
        screen.type(R.id.editTextConfirmationPassword, "Nouveau9!x")
        screen.tap(R.id.btValidate)

        // Waits for the backend to store the new password, then for the screen to finish.
        until { password("lea@example.com").takeIf { it == "Nouveau9!x" } }
        until { screen.isFinishing.takeIf { it } }
    }

    @Test
    fun a7_setsADefinitivePassword() {
        // Signs in with the current password before the screen asks for it.
        app.login("lea@example.com", "Lea12345!")
        val intent = Intent(RuntimeEnvironment.getApplication(), DefinitivePasswordActivity::class.java)
            .putExtra(DefinitivePasswordActivity.IS_TEMPORARY_EXTRA, true)
        val screen = app.launch<DefinitivePasswordActivity>(intent).get()
        screen.type(R.id.editTextOldPassword, "Lea12345!")
        // The new password field sits inside newPasswordInput, so it is looked up within that
        // view.
        screen.findViewById<android.view.View>(R.id.newPasswordInput).findViewById<EditText>(R.id.editTextPassword).setText("Definitif7?")
        screen.tap(R.id.btValidate)

        until { password("lea@example.com").takeIf { it == "Definitif7?" } }
    }

    // Error paths of the login: missing fields, the server's reason, then the lock after five failures
    @Test
    fun wrongPasswordsShowTheReasonThenLockTheAccount() {
        val screen = app.launch<ConnectionActivity>().get()
        // Submitting the empty form must set an error on the mail field.
        screen.tap(R.id.btnConnect)
        until { screen.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.inputLayoutMail).error }

        screen.type(R.id.editTextMail, "lea@example.com")
        repeat(5) {
            screen.type(R.id.editTextPassword, "wrong")
            screen.tap(R.id.btnConnect)
            // it is the repeat index, so try k waits until the backend's "_failed" counter exceeds
            // k-1. For example, the first try waits for a count of at least 1.
            until<Int> { synchronized(Backend.state) { Backend.state.userByEmail("lea@example.com")!!.get("_failed")?.asInt }?.takeIf { n -> n > it } }
            // idle lets the refusal reach the screen before the next try.
            idle() // the refusal reaches the screen before the next try
        }
        screen.awaitText("Identifiants")
        screen.type(R.id.editTextPassword, "Lea12345!")
        screen.tap(R.id.btnConnect)
        // Even with the right password, the locked account gets a dialog with a reset button
        // instead of a session.
        until { ShadowDialog.getShownDialogs().firstNotNullOfOrNull { it.findViewById<android.view.View>(R.id.btnReset) } }
        assertTrue(!app.get<ConnexionBusinessModel>().isConnected())
    }

    @Test
    fun anExpiredResetLinkShowsTheReason() {
        // The token isn't among the reset tokens this test seeds, and the screen must report it as
        // expired.
        val intent = Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity::class.java)
            .putExtra(ResetPasswordActivity.TOKEN_EXTRA, "used-token")
        val screen = app.launch<ResetPasswordActivity>(intent).get()
        screen.type(R.id.editTextPassword, "Nouveau9!x")
        screen.type(R.id.editTextConfirmationPassword, "Nouveau9!x")
        screen.tap(R.id.btValidate)

        screen.awaitText("Lien expiré")
        // The refused reset leaves the stored password unchanged.
        assertEquals("Lea12345!", password("lea@example.com"))
    }
}
