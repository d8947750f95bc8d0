/*
 * Drives the account screens against the in-process Backend. Each test launches an activity
 * through AppRule and, where it needs a user, signs in first. It then works the views, polls with
 * until, and checks the resulting record in Backend.state. Reads of Backend.state are synchronized
 * on it because the backend side updates it while the app runs. Private helpers host the account
 * fragment, accept the dialog a tap opens, and find a list row by its text; the support file's
 * awaitText, type, tap and signIn do the rest.
 */
package com.lanroren.catalogue.account

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.firebase.messaging.RemoteMessage
import com.lanroren.catalogue.AppRule
import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.analytics.LanrorenFirebaseMessagingService
import com.lanroren.catalogue.analytics.SensefuelAnalyticsManager
import com.lanroren.catalogue.orders.tap
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.onScreen
import com.lanroren.catalogue.scrolledTo
import com.lanroren.catalogue.screens.account.AccountFragment
import com.lanroren.catalogue.screens.account.GdprActivity
import com.lanroren.catalogue.screens.account.editprofile.DeleteAccountActivity
import com.lanroren.catalogue.screens.account.editprofile.EditPasswordActivity
import com.lanroren.catalogue.screens.account.editprofile.EditProfileActivity
import com.lanroren.catalogue.screens.account.mentoring.MentoringActivity
import com.lanroren.catalogue.screens.account.notifications.NotificationCenterActivity
import com.lanroren.catalogue.screens.account.paymentmeans.PaymentMeansActivity
import com.lanroren.catalogue.screens.account.pushsettings.PushSettingsActivity
import com.lanroren.catalogue.screens.account.useraddress.CreateOrUpdateAddressActivity
import com.lanroren.catalogue.screens.account.useraddress.UserAddressActivity
import com.lanroren.catalogue.screens.common.ContextualCGVWebviewActivity
import com.lanroren.catalogue.screens.common.WebViewActivity
import com.lanroren.catalogue.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.Backend
import stubs.backend.a
import stubs.backend.bool
import stubs.backend.o
import stubs.backend.objs
import stubs.backend.str

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * A fresh rule for each test; it provides launch, get, login and koin.
     */
    @get:Rule val app = AppRule()

    /**
     * A getter, so each read fetches the record again. After the account is deleted it returns
     * null, which a12 relies on.
     */
    private val demo get() = synchronized(Backend.state) { Backend.state.userByEmail("demo@example.com") }

    /** The account tab, in the activity that holds it. */
    private fun accountTab(): AppCompatActivity {
        // The account fragment needs an activity to hold it, so a bare AppCompatActivity is
        // launched.
        val host = app.launch<AppCompatActivity>().get()
        // commitNow adds the fragment synchronously, so its views exist before the first
        // awaitText.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, AccountFragment()).commitNow()
        return host
    }

    /** Taps [view], then the positive button of the dialog it opens. */
    private fun confirm(view: View) {
        // Dialogs shown earlier in the test are counted so that drop(before) leaves only the one
        // this tap opens.
        val before = ShadowDialog.getShownDialogs().size
        view.performClick()
        // The dialog may be the androidx or the platform AlertDialog, and each exposes its own
        // getButton. Any other dialog type fails the cast.
        when (val dialog = until { ShadowDialog.getShownDialogs().drop(before).lastOrNull() }) {
            is AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            else -> (dialog as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
        }.performClick()
    }

    /** The row of a list that shows [text]. */
    private fun Activity.row(text: String): View = awaitText(text).let { v ->
        generateSequence(v) { it.parent as? View }.first { it.parent is RecyclerView }
    }

    /**
     * nextStartedActivity hands out each started intent once, so until polls until the tap has
     * started the address list.
     */
    @Test
    fun a9_accountTabShowsTheUserAndTheCard() {
        app.signIn()
        val tab = accountTab()
        tab.awaitText("Camille Martin")
        tab.awaitText("000001") // the card, with its cagnotte
        tab.awaitText("Mes adresses de livraison").tap()
        assertEquals(UserAddressActivity::class.java.name, until { shadowOf(tab).nextStartedActivity }.component?.className)
    }

    @Test
    fun a10_editsTheProfile() {
        app.signIn()
        val screen = app.launch<EditProfileActivity>().get()
        // Waits for the loaded first name to fill the field before typing over it.
        until { screen.findViewById<TextView>(R.id.editTextFirstname).text.toString().takeIf { it == "Camille" } }
        screen.type(R.id.editTextFirstname, "Camille-Anne")
        screen.tap(R.id.btValidate)

        // takeIf turns false into null, so until keeps polling until the screen finishes.
        until { screen.isFinishing.takeIf { it } }
        // The backend record must hold the edited name.
        assertEquals("Camille-Anne", demo!!.str("first_name"))
    }

    @Test
    fun a11_changesThePassword() {
        app.signIn()
        val screen = app.launch<EditPasswordActivity>().get()
        screen.type(R.id.editTextOldPassword, "Demo1234!")
        screen.type(R.id.editTextNewPassword, "Changement5#")
        screen.tap(R.id.btnValidate)

        until { screen.isFinishing.takeIf { it } }
        // A successful change finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The backend keeps the password in its "_password" field.
        assertEquals("Changement5#", demo!!.str("_password"))
    }

    @Test
    fun wrongOldPasswordIsRefused() {
        app.signIn()
        val screen = app.launch<EditPasswordActivity>().get()
        screen.type(R.id.editTextOldPassword, "Faux1234!")
        screen.type(R.id.editTextNewPassword, "Changement5#")
        screen.tap(R.id.btnValidate)

        // A refused old password shows its message and the screen stays open.
        screen.awaitText("ancien mot de passe est incorrect")
        assertFalse(screen.isFinishing)
    }

    @Test
    fun a12_deletesTheAccount() {
        app.signIn()
        val screen = app.launch<DeleteAccountActivity>().get()
        screen.tap(R.id.btAccept)

        until { screen.isFinishing.takeIf { it } }
        // The getter now finds no user, and the app no longer considers itself connected.
        assertEquals(null, demo)
        assertFalse(app.get<ConnexionBusinessModel>().isConnected())
    }

    @Test
    fun a13_logOutFromTheAccountTab() {
        app.signIn()
        val tab = accountTab()
        val logOut = tab.awaitText("Se déconnecter")
        // The log-out entry starts below the visible area, so scrolledTo brings it into view
        // before confirm taps it.
        assertFalse(logOut.onScreen()) // below the fold of a phone
        confirm(logOut.scrolledTo())

        // The logged-out tab shows its "Connexion" entry, and the user's name is no longer
        // visible.
        until { tab.window.decorView.withText("Connexion")?.takeIf { it.isShown } }
        assertTrue(tab.window.decorView.withText("Camille Martin")?.isShown != true)
        assertFalse(app.get<ConnexionBusinessModel>().isConnected())
        // The backend must drop every access entry whose first element is "u1".
        until { synchronized(Backend.state) { Backend.state.access.values.none { it.first == "u1" } }.takeIf { it } }
    }

    @Test
    fun a14_addsAndDeletesADeliveryAddress() {
        app.signIn()
        // Waits for the existing address row, so the list has loaded before the add button is
        // used.
        val list = app.launch<UserAddressActivity>().get()
        list.row("rue Oberkampf")
        list.awaitText(list.getString(R.string.add_delivery_address)).performClick()
        // Robolectric doesn't start the next activity by itself, so the add screen is built from
        // the intent the list started.
        val create = Robolectric.buildActivity(CreateOrUpdateAddressActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        create.type(R.id.editTextAddressLabel, "Bureau")
        create.type(R.id.editTextPhone, "0611223344")
        create.type(R.id.editTextAddress, "200 rue de Vaugirard")
        val address = create.findViewById<android.widget.AutoCompleteTextView>(R.id.editTextAddress)
        // Waits for the address adapter to offer at least one suggestion, then sets the first one
        // as the address.
        address.setText(until { address.adapter.takeIf { it.count > 0 }?.getItem(0) as String? }) // the suggestion picked
        create.tap(R.id.btValidate)
        until { create.isFinishing.takeIf { it } }
        // Results aren't passed between activities built separately, so the list is handed
        // RESULT_OK by hand before the new row is looked up.
        shadowOf(list).receiveResult(create.intent, Activity.RESULT_OK, null)

        confirm(list.row("Bureau").findViewById(R.id.ibDelete))
        // Waits until no address labelled "Bureau" is left in the backend record.
        until { demo!!.a("_addresses").objs().none { it.str("label") == "Bureau" }.takeIf { it } }
    }

    @Test
    fun a15_showsAndDeletesASavedCard() {
        app.signIn()
        val screen = app.launch<PaymentMeansActivity>().get()
        // The saved card's row is found by the digits "1111".
        confirm(screen.row("1111").findViewById(R.id.ivDelete))
        until { demo!!.a("_cards").isEmpty.takeIf { it } }
    }

    @Test
    fun a16_savesTheSmsOptIn() {
        app.signIn()
        val screen = app.launch<PushSettingsActivity>().get()
        // The box is tapped only once it is shown, meaning the settings have loaded.
        until { screen.findViewById<CheckBox>(R.id.cb_offers_sms).takeIf { it.isShown } }.performClick()
        until { demo!!.bool("opt_in_sms")?.takeIf { it } }
    }

    @Test
    fun anUnsavedOptInShowsTheSavedValueAgain() {
        app.signIn()
        val screen = app.launch<PushSettingsActivity>().get()
        // Waits for the saved value, unchecked, before the backend is stopped.
        val sms = until { screen.findViewById<CheckBox>(R.id.cb_offers_sms).takeIf { it.isShown && !it.isChecked } }
        // With the backend stopped, saving the change fails.
        Backend.stop() // the network down
        sms.performClick()
        // After the failed save, the box goes back to unchecked.
        until { sms.takeIf { !it.isChecked } }
    }

    @Test
    fun showsTheSavedPartnerBlock() {
        // The flag is set on the record before signIn, so the loaded user already carries it.
        synchronized(Backend.state) { demo!!.addProperty("block_relevanc", true) }
        app.signIn()
        val screen = app.launch<PushSettingsActivity>().get()
        until { screen.findViewById<CheckBox>(R.id.cb_perso_partners).takeIf { it.isShown && it.isChecked } }
    }

    /** The user id of each cart validation the tracker received, in order. */
    private fun trackedCheckoutUsers() = synchronized(Backend.state) { Backend.state.tracking.toList() }
        .filter { it.str("kind") == "sensefuel.events" && it.o("body")!!.a("events").objs().any { e -> e.str("location_name") == "checkout" } }
        .map { it.o("body")!!.str("user_id") }

    @Test
    fun trackingNamesTheUserOnlyOnceSearchTrackingIsOn() {
        app.signIn()
        // Consent 1 marks trackers as accepted. commit writes synchronously, so the next event
        // sees it.
        RuntimeEnvironment.getApplication().getSharedPreferences("onetrust_stand_in", 0).edit().putInt("consent", 1).commit() // trackers accepted
        val tracker = app.get<SensefuelAnalyticsManager>()
        tracker.onCartValidation(12f)
        // With search tracking off, the checkout event carries no user id.
        assertEquals(listOf(null), until { trackedCheckoutUsers().takeIf { it.size == 1 } })

        val screen = app.launch<PushSettingsActivity>().get()
        // Turning search tracking on makes the second checkout event carry a non-empty user id.
        until { screen.findViewById<CheckBox>(R.id.cb_search_tracking).takeIf { it.isShown } }.performClick()
        tracker.onCartValidation(12f)
        assertFalse(until { trackedCheckoutUsers().takeIf { it.size == 2 } }[1].isNullOrEmpty())
    }

    // From the point where a push reaches the app's messaging service
    @Test
    fun a17_notificationCentreListsReceivedMessages() {
        // The message is handed straight to the messaging service's onMessageReceived. The SOURCE
        // data key sets where it comes from, and its title is what the centre must list.
        Robolectric.setupService(LanrorenFirebaseMessagingService::class.java).onMessageReceived(
            RemoteMessage.Builder("lanroren@fcm").addData(InsiderManager.SOURCE, "Insider").addData("title", "Promo de la semaine").addData("message", "-20 %").build())
        app.launch<NotificationCenterActivity>().get().awaitText("Promo de la semaine")
    }

    @Test
    fun a18_opensTheLegalPages() {
        val legal = app.launch<GdprActivity>().get()
        legal.findViewById<View>(R.id.linkCGV).performClick()
        // The terms link starts WebViewActivity with the url_cgv string as its URL extra.
        assertEquals(legal.getString(R.string.url_cgv), shadowOf(legal).nextStartedActivity.getStringExtra(WebViewActivity.URL_EXTRA))

        // The contextual page picks its content from TYPE_EXTRA; TYPE_CGV shows the terms of sale.
        val intent = Intent(RuntimeEnvironment.getApplication(), ContextualCGVWebviewActivity::class.java)
            .putExtra(ContextualCGVWebviewActivity.TYPE_EXTRA, ContextualCGVWebviewActivity.TYPE_CGV)
        app.launch<ContextualCGVWebviewActivity>(intent).get().awaitText("Conditions générales de vente")
    }

    @Test
    fun a19_sponsorshipShowsTheCodeAndSharesTheLink() {
        app.signIn()
        val screen = app.launch<MentoringActivity>().get()
        // The screen must show the user's sponsorship code and the name of a sponsored person.
        screen.awaitText("CAMILLE24")
        screen.awaitText("Léa")
        screen.findViewById<View>(R.id.btnShare).performClick()
        val share = until { shadowOf(screen).nextStartedActivity }
        // A share intent may be wrapped in a chooser under EXTRA_INTENT. The sequence walks each
        // nested intent until none is left, so the text is found either way.
        assertTrue(generateSequence(share) { it.getParcelableExtra(Intent.EXTRA_INTENT) }
            .any { it.getStringExtra(Intent.EXTRA_TEXT)?.contains("lanroren.app.link/sponsorship?code=CAMILLE24") == true })
    }

    @Test
    fun a20_licencesEntryOpensTheLicences() {
        // No sign-in is needed: the licences entry shows without a user.
        val tab = accountTab()
        tab.awaitText("Licences").performClick()
        val intent = shadowOf(tab).nextStartedActivity
        assertEquals(OssLicensesMenuActivity::class.java.name, intent.component!!.className)
        // Launching the started licences screen checks that it opens.
        app.launch<OssLicensesMenuActivity>(intent)
    }
}
