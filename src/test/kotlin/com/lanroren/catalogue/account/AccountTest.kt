package com.lanroren.catalogue.account

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.firebase.messaging.RemoteMessage
import com.lanroren.catalogue.R
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.adyen.AdyenManager
import com.lanroren.catalogue.screens.account.editprofile.DeleteAccountActivity
import com.lanroren.catalogue.screens.account.editprofile.EditPasswordActivity
import com.lanroren.catalogue.screens.account.editprofile.EditProfileActivity
import com.lanroren.catalogue.screens.account.mentoring.MentoringViewModel
import com.lanroren.catalogue.screens.account.notifications.NotificationCenterActivityViewModel
import com.lanroren.catalogue.screens.account.paymentmeans.PaymentMeansActivityViewModel
import com.lanroren.catalogue.screens.account.paymentmeans.PaymentMeansActivityViewModel.PaymentMeansListItem
import com.lanroren.catalogue.screens.account.pushsettings.PushSettingsViewModel
import com.lanroren.catalogue.screens.account.useraddress.CreateOrUpdateAddressActivityViewModel
import com.lanroren.catalogue.screens.account.useraddress.UserAddressActivityViewModel
import com.lanroren.catalogue.screens.common.ContextualCGVWebviewActivity
import com.useinsider.insider.Insider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountTest : AccountBase() {

    // A10
    @Test
    fun editsTheProfile() {
        login("lea@example.com", "Lea12345!")
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        val firstName = activity.findViewById<EditText>(R.id.editTextFirstname)
        await { firstName.text.toString().takeIf { it == "Léa" } }
        firstName.setText("Léa-Marie")
        await { activity.findViewById<TextView>(R.id.btValidate).takeIf { it.isEnabled } }!!.performClick()

        await { activity.isFinishing.takeIf { it } }
        login("lea@example.com", "Lea12345!")
        assertEquals("Léa-Marie", get<UserBusinessModel>().me.value?.firstName)
    }

    // A11
    @Test
    fun changesThePassword() {
        login()
        val activity = Robolectric.buildActivity(EditPasswordActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.editTextOldPassword).setText(DEMO_PASSWORD)
        activity.findViewById<EditText>(R.id.editTextNewPassword).setText("Changement5#")
        await { activity.findViewById<TextView>(R.id.btnValidate).takeIf { it.isEnabled } }!!.performClick()

        await { activity.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        login(DEMO_MAIL, "Changement5#")
        runBlocking { get<UserBusinessModel>().updatePassword(DEMO_PASSWORD, "Changement5#") } // for the other tests
    }

    // A12
    @Test
    fun deletesTheAccount() {
        runBlocking {
            get<ConnexionBusinessModel>().onCreateUserForMail("bye@example.com", "Bonjour12!", "Max", "Petit",
                "19900101", "0611223344", false, false, false, false, null)
        }
        login("bye@example.com", "Bonjour12!")
        val activity = Robolectric.buildActivity(DeleteAccountActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.btAccept).performClick()

        await { activity.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(runCatching { login("bye@example.com", "Bonjour12!") }.isFailure)
    }

    // A14
    @Test
    fun addsAndDeletesADeliveryAddress() {
        login()
        val create = get<CreateOrUpdateAddressActivityViewModel>()
        create.getActivityConfig(isCreation = true)
        create.onAddressQueryChanged("200 rue de Vaugirard")
        val address = await { create.addressSuggestions.value?.firstOrNull() }.address
        val created = create.oneShotAction.record()
        create.onFinishTap(CreateOrUpdateAddressActivityViewModel.AddressItem("Bureau", address, "0611223344", false), false)
        await { created.lastOrNull() as? CreateOrUpdateAddressActivityViewModel.OneShotAction.Close }

        val list = get<UserAddressActivityViewModel>()
        list.update(true)
        val office = await { list.addresses.value?.firstOrNull { it.name == "Bureau" } }
        office.onDelete()
        await { list.addresses.value?.takeIf { items -> items.none { it.name == "Bureau" } } }
    }

    // A15
    @Test
    fun showsAndDeletesASavedCard() {
        login()
        val viewModel = get<PaymentMeansActivityViewModel>()
        val actions = viewModel.oneShotAction.record()
        val lists = viewModel.paymentMeansList.record()
        val card = await { lists.flatten().filterIsInstance<PaymentMeansListItem.PaymentMeanItem>().firstOrNull() }
        assertTrue(card.cardNumber.endsWith("1111"))
        assertTrue(lists.flatten().any { it is PaymentMeansListItem.FidelityItem })

        card.onDeleteTap()
        (await { actions.lastOrNull() as? PaymentMeansActivityViewModel.OneShotAction.DisplayDeletionDialog }).onValidate()
        val userId = get<UserBusinessModel>().me.value!!.id!!
        await { runBlocking { get<AdyenManager>().getPaymentMethods(userId) }!!.storedPaymentMethods.isNullOrEmpty().takeIf { it } }
    }

    // A16
    @Test
    fun savesTheSmsOptIn() {
        login()
        val viewModel = get<PushSettingsViewModel>()
        viewModel.setOptinSMS(true)
        await { viewModel.loading.value?.takeIf { !it } }
        login()
        assertTrue(get<UserBusinessModel>().me.value!!.isOptInSms)
    }

    // A17, from the point where a push reaches the Insider SDK
    @Test
    fun notificationCentreListsReceivedMessages() {
        val push = RemoteMessage.Builder("lanroren@fcm").addData("title", "Promo de la semaine").addData("message", "-20 %").build()
        Insider.Instance.init(context, "lanroren") // as the app does at start
        Insider.Instance.handleFCMNotification(context, push)
        val viewModel = get<NotificationCenterActivityViewModel>()
        val lists = viewModel.notifications.record()
        viewModel.fetchNotifications()
        assertEquals("Promo de la semaine", await { lists.lastOrNull()?.firstOrNull() }.title)
    }

    // A18
    @Test
    fun opensTheTermsOfSale() {
        val intent = Intent(context, ContextualCGVWebviewActivity::class.java)
            .putExtra(ContextualCGVWebviewActivity.TYPE_EXTRA, ContextualCGVWebviewActivity.TYPE_CGV)
        val activity = Robolectric.buildActivity(ContextualCGVWebviewActivity::class.java, intent).setup().get()
        await { activity.findViewById<TextView>(R.id.tvTitle).text.toString().takeIf { it == "Conditions générales de vente" } }
    }

    // A19
    @Test
    fun sponsorshipShowsTheCodeAndTheSponsoredFriend() {
        login()
        val viewModel = get<MentoringViewModel>()
        val actions = viewModel.oneShotAction.record()
        val states = viewModel.state.record()
        val state = await { states.lastOrNull() as? MentoringViewModel.State.WithMentored }
        assertEquals("CAMILLE24", state.mentorCode)
        assertTrue((state.pendingMentored + state.validatedMentored).single().firstName.startsWith("Léa"))

        viewModel.share()
        assertTrue(await { actions.lastOrNull() as? MentoringViewModel.OneShotAction.ShareText }.text
            .contains("lanroren.app.link/sponsorship?code=CAMILLE24"))
    }
}
