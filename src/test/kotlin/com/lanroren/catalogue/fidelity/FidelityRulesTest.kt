/*
 * Checks fidelity rules below the screens: view models and extension functions are called
 * directly, and their LiveData, labels or Backend.state records are compared with expected values.
 * The gauge and top-up tests feed their input by editing FidelityBusinessModel.bibiProgress and
 * then wait with until for the observed value to change. The validity and barcode tests need no
 * login. A refused payment again goes through AdyenDropInService.makePaymentsCall with a card
 * JSON.
 */
package com.lanroren.catalogue.fidelity

import android.app.Activity
import android.widget.ImageView
import com.adyen.checkout.dropin.service.DropInServiceResult
import com.lanroren.catalogue.awaitValue
import com.lanroren.catalogue.business.adyen.AdyenDropInService
import com.lanroren.catalogue.idle
import com.lanroren.catalogue.screens.bibi.subscription.FidelitySubscribeFragmentViewModel
import com.lanroren.catalogue.screens.bibi.subscription.FidelitySubscribeFragmentViewModel.OneShotAction.DisplayMinorLabel
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import stubs.backend.num
import stubs.backend.str
import java.util.Calendar
import com.google.gson.Gson
import com.lanroren.catalogue.AppRule
import com.lanroren.catalogue.business.FidelityBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.screens.bibi.offers.BibiAdvantagesFragmentViewModel
import com.lanroren.catalogue.screens.bibi.reload.FidelityReloadCardBottomSheetViewModel
import com.lanroren.catalogue.until
import kotlinx.coroutines.runBlocking
import com.lanroren.catalogue.datamodel.fidelity.Offer
import com.lanroren.catalogue.datamodel.fidelity.OffersInterval
import com.lanroren.catalogue.datamodel.fidelity.advantages.BibiProgressOutput
import com.lanroren.catalogue.screens.bibi.offers.BibiAdvantagesFragmentViewModel.BibiProgress
import com.lanroren.catalogue.screens.bibi.offers.getValidityLabel
import com.lanroren.catalogue.utils.extensions.setBarCodeImageBitmap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/** Rules: the progress gauge, the offers' validity states and the top-up amounts. */
@RunWith(RobolectricTestRunner::class)
class FidelityRulesTest {
    @get:Rule val app = AppRule()
    private val context get() = RuntimeEnvironment.getApplication()
    private inline fun <reified T : Any> get(): T = app.get()
    /**
     * Logs in the default user and forces a profile refresh, which the view models below depend
     * on.
     */
    private fun login() { app.login(); runBlocking { get<UserBusinessModel>().me.upToDate(true) } }

    /**
     * Builds a progress input whose reached flag is true only when points and limit are both
     * present and points is at least limit: progress(250, 200, 1) is reached, progress(40, null,
     * 0) is not.
     */
    private fun progress(points: Int?, limit: Int?, waiting: Int) =
        BibiProgressOutput(limit, waiting, 0, 12.5f, points != null && limit != null && points >= limit, points)

    @Test fun gaugeTakesPointsOverLimitAndRejectsInvalidProgress() {
        login()
        val vm = get<BibiAdvantagesFragmentViewModel>()
        // Records every emission, null ones included, so a rejected input shows up as a null
        // entry.
        val seen = mutableListOf<BibiProgress?>().also { list -> vm.bibiProgressLiveData.observeForever { list.add(it) } }
        until { seen.lastOrNull() }
        fun show(output: BibiProgressOutput): BibiProgress? {
            // Clearing first means the value returned is the one produced by the new input, not an
            // earlier one.
            seen.clear()
            get<FidelityBusinessModel>().bibiProgress.editData { output }
            until { seen.takeIf { it.isNotEmpty() } }
            return seen.last()
        }
        // A missing limit is expected to show as 100, with 40 points and not reached.
        assertEquals(BibiProgress(40, 100, 0, false), show(progress(40, null, 0)))
        assertEquals(BibiProgress(250, 200, 1, true), show(progress(250, 200, 1)))
        // A missing point count, and each negative value (points, limit or waiting), must yield no
        // progress at all.
        assertNull(show(progress(null, 100, 0)))
        assertNull(show(progress(-1, 100, 0)))
        assertNull(show(progress(10, -5, 0)))
        assertNull(show(progress(10, 100, -1)))
    }

    @Test fun offerValidityLabels() {
        val offer = Gson().fromJson("""{"displayOrder":1,"lanrorenId":"x","name":"o","cost":{"point":0,"euros":0},"text":{}}""", Offer::class.java)
        // Sets validity from now to now plus days times 86 400 000 ms; null days leaves validity
        // unset.
        fun label(days: Int?) = offer.copy(validity = days?.let { OffersInterval(Date(), Date(System.currentTimeMillis() + it * 86_400_000L)) })
            .getValidityLabel(context)
        assertEquals("", label(null))
        assertEquals("Expirée", label(-2))
        assertEquals("Dernier jour", label(0))
        // The expected counts run one above the offset: 2 days ahead reads 3 jours and 10 days
        // ahead reads 11 jours, while 0 is the last day and a past end is expired.
        assertEquals("Plus que 3 jours", label(2))
        assertEquals("Encore 11 jours", label(10))
    }

    @Test fun aCardNumberCode128CannotEncodeLeavesTheBarcodeEmpty() {
        val barcode = ImageView(context)
        // The image view is placed in a started activity before the call.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(barcode)
        // The ° sign is outside what Code 128 can encode, so no drawable must be set once the main
        // thread is idle.
        barcode.setBarCodeImageBitmap("n°1234"); idle()
        assertNull(barcode.drawable)
    }

    @Test fun topUpAmountsStepWithinTheListAndTheMaximumBalance() {
        login()
        // Cagnotte 120 €, card maximum 150 €, amounts 10, 20 and 50 €.
        get<FidelityBusinessModel>().bibiProgress.editData { progress(130, 100, 1).copy(pot = 120f) }
        // The empty observer keeps cagnotte active while its value is awaited; the wait ends once
        // it shows 120 €.
        until { get<FidelityBusinessModel>().cagnotte.also { c -> c.observeForever { } }.value?.takeIf { it.euro == 120.0 } }
        val vm = get<FidelityReloadCardBottomSheetViewModel>()
        fun state() = vm.data.value!!.let { it.amountLabel to it.isButtonEnabled }
        until { vm.data.value }
        assertEquals("Solde maximal de la carte : 150 €", vm.data.value!!.maxBalance)
        // At the first amount, minus stays at 10€.
        vm.onMinusTap()
        assertEquals("10€" to true, until { state().takeIf { it.first == "10€" } })
        vm.onPlusTap(); assertEquals("20€" to true, until { state().takeIf { it.first == "20€" } })
        // With 120 € on the card, 20 € brings it to 140 €, within the 150 € maximum, and the
        // button stays enabled; 50 € would reach 170 €, and the button is expected disabled.
        vm.onPlusTap(); assertEquals("50€" to false, until { state().takeIf { it.first == "50€" } })
        // A further plus at the last amount keeps 50€.
        vm.onPlusTap(); assertEquals("50€" to false, until { state() })
        vm.onMinusTap(); assertEquals("20€" to true, until { state().takeIf { it.first == "20€" } })
    }

    @Test fun aMinorsBirthDateShowsTheLabelAndIsNotSaved() {
        app.login("lea@example.com", "Lea12345!")
        val vm = get<FidelitySubscribeFragmentViewModel>()
        vm.onSwitchChanged(true)
        // A birthday 15 years back makes the user a minor.
        vm.setBirthday(Calendar.getInstance().apply { add(Calendar.YEAR, -15) }.time)
        assertEquals(DisplayMinorLabel(true), vm.oneShotAction.awaitValue())
        idle()
        assertEquals(false, vm.isValidateButtonEnabled.value)
        // The backend birthdate keeps the value it already had, so the minor's date was not saved.
        assertEquals("19950703", Backend.state.users.first { it.str("email") == "lea@example.com" }.str("birthdate"))
    }

    @Test fun aRefusedTopUpLeavesTheCagnotteAsItWas() {
        login()
        val vm = get<FidelityReloadCardBottomSheetViewModel>()
        until { vm.data.value }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The reload is started from the view model, and its launched activity is awaited before
        // the payment call.
        vm.onReloadTap(activity)
        until { shadowOf(activity).nextStartedActivity }
        val expired = JSONObject("""{"amount":{"value":1000,"currency":"EUR"},"paymentMethod":{"type":"scheme","encryptedCardNumber":"test_4111111111111111",
            "encryptedExpiryMonth":"test_03","encryptedExpiryYear":"test_2020","encryptedSecurityCode":"test_737"}}""")
        // 1000 minor units is 10 €, and the card's expiry year is in the past.
        val result = Robolectric.buildService(AdyenDropInService::class.java).create().get().makePaymentsCall(expired)
        assertEquals("Carte expirée", (result as DropInServiceResult.Error).errorMessage)
        // The pot stays at the 12.5 € it started with.
        assertEquals(12.5, Backend.state.users.first { it.str("email") == "demo@example.com" }.num("_pot"))
    }
}
