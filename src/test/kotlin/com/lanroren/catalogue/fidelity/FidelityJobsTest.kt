package com.lanroren.catalogue.fidelity

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.adyen.checkout.dropin.service.DropInServiceResult
import com.lanroren.catalogue.R
import com.lanroren.catalogue.business.FidelityBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.adyen.AdyenDropInService
import com.lanroren.catalogue.screens.bibi.FidelityAdvantagesBottomSheetViewModelImpl
import com.lanroren.catalogue.screens.bibi.FidelityCardBottomSheetViewModel
import com.lanroren.catalogue.screens.bibi.FidelityCardBottomSheetViewModelImpl
import com.lanroren.catalogue.screens.bibi.FidelityFragmentViewModelImpl
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.datamodel.address.getFullAddress
import com.lanroren.catalogue.network.services.NormalPublicServices
import com.lanroren.catalogue.network.services.Services
import com.lanroren.catalogue.screens.bibi.offers.BibiAdvantagesFragmentViewModel
import com.lanroren.catalogue.screens.bibi.offers.DetailAdvantageViewModel
import com.lanroren.catalogue.screens.bibi.offers.DetailAdvantageViewModelImpl
import com.lanroren.catalogue.screens.bibi.offers.BibiAdvantagesFragmentViewModelImpl
import com.lanroren.catalogue.screens.bibi.offers.SeeAllOffersActivityViewModel
import com.lanroren.catalogue.screens.bibi.offers.SeeAllOffersActivityViewModelImpl
import com.lanroren.catalogue.screens.bibi.reload.CagnotteHistoryBottomSheet
import com.lanroren.catalogue.screens.bibi.reload.FidelityReloadCardBottomSheetViewModel.OneShotAction
import com.lanroren.catalogue.screens.bibi.reload.FidelityReloadCardBottomSheetViewModelImpl
import com.lanroren.catalogue.screens.bibi.subscription.FidelitySubscribeFragmentViewModel
import com.lanroren.catalogue.screens.bibi.subscription.FidelitySubscribeFragmentViewModelImpl
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Calendar

/** Jobs F1 to F10: the fidelity programme, through its view models, on the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FidelityJobsTest : FidelityTestBase() {

    private fun fidelityVm() = FidelityFragmentViewModelImpl(get(), get(), get(), get(), get(), get(), context)
    private fun reloadVm() = FidelityReloadCardBottomSheetViewModelImpl(get(), get(), get(), get(), get(), get(), context)

    @Test fun f1_tabShowsCagnotteCardAndGreeting() {
        login()
        val headers = fidelityVm().fidelityHeader.record()
        val header = await { headers.lastOrNull()?.takeIf { it.fidNumber != null && it.cagnotte.startsWith("12") } }
        assertEquals(listOf("Bonjour Camille", "12.50 €", "000001"), listOf(header.welcomeMessage, header.cagnotte, header.fidNumber))
    }

    @Test fun f2_cardShowsNumberAndOpensTheWallet() {
        login()
        val vm = FidelityCardBottomSheetViewModelImpl(get(), get(), get(), get(), context)
        vm.cagnottage.record()
        assertEquals("000001", await { vm.fidNumber.record().lastOrNull()?.takeIf { it.isNotEmpty() } })
        await { get<FidelityBusinessModel>().cagnotte.value }
        vm.onGooglePayRegisterClick()
        val action = await { vm.oneShotAction.value as? FidelityCardBottomSheetViewModel.OneShotAction.OpenWebBrowser }
        assertTrue(action.url, action.url.contains("card=2900000000018") && action.url.contains("cagnotte=130"))
    }

    @Test fun f3_advantagesExplainTheProgramme() {
        login()
        val vm = FidelityAdvantagesBottomSheetViewModelImpl(get(), get(), context)
        assertEquals("1 € dépensé = 1 point", await { vm.advantage.record().lastOrNull() }.eurosWording)
    }

    @Test fun f4_gaugeAndChestOfferActivates() {
        login()
        val vm = BibiAdvantagesFragmentViewModelImpl(get(), get(), get(), context)
        val progress = vm.bibiProgressLiveData.record()
        val actions = vm.oneShotLiveData.record()
        assertEquals(BibiAdvantagesFragmentViewModel.BibiProgress(130, 100, 1, true), await { progress.lastOrNull() })
        assertEquals(3, await { vm.previewOffersLiveData.record().lastOrNull()?.previewOffers?.takeIf { it.isNotEmpty() } }.size)
        vm.activateChestOffer()
        val opened = await { actions.filterIsInstance<BibiAdvantagesFragmentViewModel.OneShotAction.OpenDetailAdvantage>().firstOrNull() }
        assertEquals("Un café offert", opened.offer.name)
        assertEquals(30, await { progress.lastOrNull()?.takeIf { it.userPoints == 30 } }.userPoints)
    }

    @Test fun f5_allOffersListedAndOpenTheirDetail() {
        login()
        runBlocking { get<FidelityBusinessModel>().updateBibiOffers() }
        val vm = SeeAllOffersActivityViewModelImpl(get(), get(), context)
        val offers = await { vm.offers.value }
        assertEquals(listOf("5 € sur vos fruits et légumes", "-20 % sur le chocolat", "1 mois de streaming offert"), offers.map { it.title })
        offers.first().onTap()
        assertEquals(SeeAllOffersActivityViewModel.OneShotAction.OpenOfferDetail("of-1"), await { vm.oneShotAction.value })
    }

    @Test fun f6_offerDetailShowsProductsCodeAndConditions() {
        login()
        runBlocking {
            get<FidelityBusinessModel>().updateBibiOffers()
            val address = get<Services>().getUserDeliveryAddresses().first()
            val store = get<NormalPublicServices>().getStoresToPick("asap", "livraison", address.getFullAddress()).storesAvailable.first()
            get<DeliveryBusinessModel>().setInfos(DeliveryBusinessModel.DeliveryInfos.Deliver(store, "asap", store.id, emptyList(), true, store.storeName, address, "Express"))
        }
        val vm = DetailAdvantageViewModelImpl(get(), get(), get(), get(), get(), get(), context)
        vm.loadOffer("of-2")
        assertEquals(2, await { vm.productsLiveData.value }.size)
        vm.loadOffer("of-3")
        val detail = await { vm.offerDetail.value?.takeIf { it.isPartner } }
        assertEquals("StreamPlus" to "1 mois offert", detail.partnerName to detail.title)
        fun tap(action: () -> Unit) = vm.oneShotAction.value.let { before -> action(); await { vm.oneShotAction.value?.takeIf { it != before } } }
        assertEquals(DetailAdvantageViewModel.OneShotAction.DisplaySuccessMessage("${detail.promoCode} Copié !"), tap(detail.onCopyCodeTap!!))
        assertEquals(DetailAdvantageViewModel.OneShotAction.OpenWebBrowser("https://partner.example/offer"), tap(detail.onWebsiteTap!!))
        assertEquals(DetailAdvantageViewModel.OneShotAction.OpenGeneralConditions("Nouveaux abonnés"), tap(detail.onConditionsTap))
    }

    @Test fun f7_challengeCardCountsTheOrders() {
        login()
        val challenges = fidelityVm().bibiChallenge.record()
        val challenge = await { challenges.lastOrNull() }
        assertEquals("3 commandes, 50 points gagnés", challenge.title)
        assertEquals(0 to 3, challenge.currentScore to challenge.scoreLimit)
    }

    @Test fun f8_f9_topUpGoesThroughPaymentAndShowsInHistory() {
        login()
        val vm = reloadVm()
        val actions = vm.oneShotAction.record()
        assertEquals("10€", await { vm.data.value }.amountLabel)
        vm.onPlusTap()
        assertEquals("20€", await { vm.data.value?.takeIf { it.amountLabel == "20€" } }.amountLabel)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        vm.onReloadTap(activity)
        get<com.lanroren.catalogue.business.CartBusinessModel>()
        await { shadowOf(activity).peekNextStartedActivity() }
        val card = JSONObject("""{"amount":{"value":2000,"currency":"EUR"},"paymentMethod":{"type":"scheme","encryptedCardNumber":"test_4111111111111111",
            "encryptedExpiryMonth":"test_03","encryptedExpiryYear":"test_2030","encryptedSecurityCode":"test_737"}}""")
        val result = Robolectric.buildService(AdyenDropInService::class.java).create().get().makePaymentsCall(card)
        assertEquals("Authorised", (result as DropInServiceResult.Finished).result)
        await { actions.lastOrNull() as? OneShotAction.DismissDialogSuccess }

        // F9: the history lists the top-up; "see all" opens the full history sheet.
        val reloadVm = reloadVm()
        val all = reloadVm.oneShotAction.record()
        val history = await { reloadVm.reloadHistory.value }
        assertEquals("+ 20 €", history.reloadItems.first().earnedLabel)
        history.onSeelAllTap()
        val full = await { all.filterIsInstance<OneShotAction.ShowFullHistoryList>().firstOrNull() }.reloadsList
        assertTrue(history.reloadItems.size <= 3 && full.size >= history.reloadItems.size)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        CagnotteHistoryBottomSheet(full).show(host.supportFragmentManager, null)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val sheet = host.supportFragmentManager.fragments.first() as CagnotteHistoryBottomSheet
        assertEquals(full.size, sheet.requireView().findViewById<RecyclerView>(R.id.rvHistory).adapter!!.itemCount)
    }

    @Test fun f10_userWithoutCardJoinsAndSeesTheTab() {
        login("lea@example.com", "Lea12345!")
        val vm = FidelitySubscribeFragmentViewModelImpl(get(), get(), get(), get(), get())
        val enabled = vm.isValidateButtonEnabled.record()
        vm.onSwitchChanged(true)
        val birthday = Calendar.getInstance().apply { add(Calendar.YEAR, -30) }.time
        vm.setBirthday(birthday)
        await { enabled.lastOrNull()?.takeIf { it } }
        // The birth date is saved first (as when the user then reads and ticks the conditions).
        await { get<UserBusinessModel>().me.value?.birthdate?.takeIf { it == SimpleDateFormat("yyyyMMdd").format(birthday) } }
        val actions = vm.oneShotAction.record()
        vm.subscribeToFid()
        await { actions.lastOrNull() as? FidelitySubscribeFragmentViewModel.OneShotAction.CloseWithSuccess }
        await { get<UserBusinessModel>().me.value?.fidelityCard?.id }
        val headers = fidelityVm().fidelityHeader.record()
        assertTrue(await { headers.lastOrNull()?.fidNumber }.isNotEmpty())
    }
}
