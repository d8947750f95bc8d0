/*
 * Drives the fidelity screens end to end under Robolectric. Each test logs a user in through
 * AppRule, opens a screen the way the app does and taps its views. It then checks both the
 * rendered texts and the records left in Backend.state. Private helpers carry the flow:
 * fidelityTab reaches the tab, shown and started wait for a resumed fragment or a launched intent,
 * and texts flattens a view tree into its strings. Payments do not go through the drop-in UI: once
 * its launch is seen, the test calls AdyenDropInService.makePaymentsCall itself with a card JSON.
 */
package com.lanroren.catalogue.fidelity

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.adyen.checkout.dropin.service.DropInServiceResult
import com.lanroren.catalogue.AppRule
import com.lanroren.catalogue.R
import com.lanroren.catalogue.business.FidelityBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.adyen.AdyenDropInService
import com.lanroren.catalogue.network.services.Services
import com.lanroren.catalogue.screens.account.paymentmeans.PaymentMeansActivity
import com.lanroren.catalogue.screens.bibi.FidelityAdvantagesBottomSheet
import com.lanroren.catalogue.screens.bibi.FidelityCardBottomSheet
import com.lanroren.catalogue.screens.bibi.FidelityFragment
import com.lanroren.catalogue.screens.bibi.challenge.FidelityChallengeConditionsDialogFragment
import com.lanroren.catalogue.screens.bibi.offers.BibiAdvantagesFragment
import com.lanroren.catalogue.screens.bibi.offers.DetailAdvantageActivity
import com.lanroren.catalogue.screens.bibi.offers.SeeAllOffersActivity
import com.lanroren.catalogue.screens.bibi.reload.CagnotteHistoryBottomSheet
import com.lanroren.catalogue.screens.bibi.reload.FidelityReloadCardBottomSheet
import com.lanroren.catalogue.screens.bibi.subscription.FidelitySubscribeFragment
import com.lanroren.catalogue.screens.cart.payment.ShoppingFunnelPaymentFragmentViewModel
import com.lanroren.catalogue.screens.home.HomeActivity
import com.lanroren.catalogue.idle
import com.lanroren.catalogue.until
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import stubs.backend.a
import stubs.backend.bool
import stubs.backend.int
import stubs.backend.num
import stubs.backend.obj
import stubs.backend.str
import java.time.Duration

/** Jobs F1–F10: the fidelity tab and the screens it opens, as the app starts them, on the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class FidelityJobsTest {
    /**
     * Gives each test login, launch, deliverFrom and object lookup through get.
     */
    @get:Rule val app = AppRule()
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Walks the fragment tree depth first, each fragment followed by its own child fragments, so
     * nested fragments are searched as well as those added straight to the activity.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }
    /**
     * The lambda gives null until some fragment of type F is both resumed and has a view, so until
     * yields the first such fragment in tree order; an attached fragment that is not resumed is
     * passed over.
     */
    private inline fun <reified F : Fragment> FragmentActivity.shown(): F =
        until { supportFragmentManager.all().filterIsInstance<F>().firstOrNull { it.isResumed && it.view != null } }
    /**
     * Collects texts depth first in child order; any TextView subclass, buttons and edit fields
     * included, contributes its text, and other leaf views contribute nothing.
     */
    private fun View.texts(): List<String> =
        if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() } else listOfNotNull((this as? TextView)?.text?.toString())
    /**
     * Robolectric's nextStartedActivity returns and removes the oldest recorded intent, or null
     * when none is left, which ends the sequence, so intents that do not match are consumed on the
     * way. An intent matches when its component class name or its action contains name, so both
     * "DropIn" and Intent.ACTION_VIEW work.
     */
    private fun FragmentActivity.started(name: String): Intent =
        until { generateSequence { shadowOf(this).nextStartedActivity }.firstOrNull { i -> listOfNotNull(i.component?.className, i.action).any { name in it } } }

    /** The home screen, logged in as [email], on the fidelity tab. */
    private fun fidelityTab(email: String = "demo@example.com", password: String = "Demo1234!"): HomeActivity {
        app.login(email, password)
        // Forces a profile refresh before the activity starts, so the tab is built from the
        // logged-in user's current data.
        runBlocking { app.get<UserBusinessModel>().me.upToDate(true) }
        // Clicking tabFidelity switches the home screen to the fidelity tab; callers then wait for
        // its fragments with shown.
        return app.launch<HomeActivity>().get().also { it.findViewById<View>(R.id.tabFidelity).performClick() }
    }

    private fun FidelityFragment.view(id: Int) = requireView().findViewById<View>(id)

    @Test fun f1_tabShowsCagnotteChallengeAndOffers() {
        val home = fidelityTab()
        val tab = home.shown<FidelityFragment>()
        // Waits until the cagnotte label reads exactly 12.50 €, so the fidelity data has loaded
        // before the other labels are read.
        until { tab.view(R.id.tvCagnotte).let { it as TextView }.text.toString().takeIf { it == "12.50 €" } }
        assertEquals(listOf("Bonjour Camille", "000001"), listOf(R.id.tvWelcoming, R.id.tvFidNumber).map { (tab.view(it) as TextView).text.toString() })
        assertEquals("3 commandes, 50 points gagnés", (tab.view(R.id.tvBibiDefisTitle) as TextView).text.toString())
        // The offers list lives in its own fragment, found by the same tree search as the tab.
        val offers = home.shown<BibiAdvantagesFragment>().binding.offersContainer.rvOffers
        // takeIf keeps until waiting while the adapter is missing or holds another count, so the
        // assertion only sees 3 once the offers are bound.
        assertEquals(3, until { offers.adapter?.itemCount?.takeIf { it == 3 } })
        tab.view(R.id.btSeePromotion).performClick()
        // The promotion button is checked by the intent it starts: a CatalogActivity intent whose
        // IS_PROMOTION_UNIVERSE_EXTRA is true.
        assertTrue(home.started("CatalogActivity").getBooleanExtra("IS_PROMOTION_UNIVERSE_EXTRA", false))
    }

    @Test fun f2_cardShowsBarcodeAndOpensTheWallet() {
        val home = fidelityTab()
        home.shown<FidelityFragment>().view(R.id.ivBarCode).performClick()
        val sheet = home.shown<FidelityCardBottomSheet>().requireView()
        until { sheet.findViewById<TextView>(R.id.tvFidNumber).text.toString().takeIf { it == "000001" } }
        // Only checks that the amount text contains 12, leaving the exact formatting on the card
        // sheet open.
        until { sheet.findViewById<TextView>(R.id.tvCagnottage).text.toString().takeIf { "12" in it } }
        sheet.findViewById<View>(R.id.GPayContainer).performClick()
        // The wallet button opens a URL; the assertion puts that URL in its failure message and
        // requires the card and cagnotte parameters with the expected values.
        val url = home.started(Intent.ACTION_VIEW).dataString!!
        assertTrue(url, url.contains("card=2900000000018") && url.contains("cagnotte=130"))
    }

    @Test fun f3_advantagesExplainTheProgramme() {
        val home = fidelityTab()
        // The programme tagline is looked up among all texts of the tab, without tying it to one
        // view.
        assertTrue("Des euros cagnottés, des cadeaux et des remises exclusives." in home.shown<FidelityFragment>().requireView().texts())
        home.shown<FidelityFragment>().view(R.id.btDiscover).performClick()
        val sheet = home.shown<FidelityAdvantagesBottomSheet>().requireView()
        until { sheet.findViewById<TextView>(R.id.tvEuros).text.toString().takeIf { it.contains("1 point") } }
    }

    @Test fun f4_chestOfferActivatesAndOpensTheNewOffer() {
        val home = fidelityTab()
        val offers = home.shown<BibiAdvantagesFragment>()
        until { offers.binding.composeView.takeIf { it.visibility == View.VISIBLE } } // the full gauge
        // The full gauge turns into a gift button at its centre (32 dp of padding above a 300 dp gauge): tap it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val gauge = offers.binding.composeView
        // Worked from the comment above: the middle of a 300 dp gauge is 150 dp down, and adding
        // the 32 dp of padding gives 182 dp, converted to pixels with the display density; x is
        // the horizontal middle in pixels.
        val (x, y) = gauge.width / 2f to 182 * gauge.resources.displayMetrics.density
        val down = SystemClock.uptimeMillis()
        // Sends a down and an up at the same point with the same down time, which the gauge
        // receives as a single tap; both events carry an event time 50 ms after it.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { gauge.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, it, x, y, 0)) }
        val detail = home.started("DetailAdvantageActivity")
        assertTrue(detail.getBooleanExtra("FROM_CHEST_EXTRA", false))
        assertEquals("of-4", detail.getStringExtra("OFFER_ID_EXTRA"))
        // After the chest offer is activated, the demo user's points on the backend are expected
        // to be 30.
        assertEquals(30, Backend.state.users.first { it.str("email") == "demo@example.com" }.int("_points"))
    }

    @Test fun f5_allOffersListedAndOpenTheirDetail() {
        app.login()
        app.get<FidelityBusinessModel>().updateBibiDatas() // as the splash screen does for a user signed in
        // The activity is launched only after bibiOffers holds a value, so the list is filled from
        // offers that are already loaded.
        until { app.get<FidelityBusinessModel>().bibiOffers.value }
        val activity = app.launch<SeeAllOffersActivity>().get()
        val list = activity.findViewById<RecyclerView>(R.id.see_all_offers_rv)
        // Three bound rows are awaited before the first row's title and its click are checked.
        until { list.takeIf { it.childCount == 3 } }
        assertEquals("5 € sur vos fruits et légumes", list.getChildAt(0).findViewById<TextView>(R.id.offerTitle).text.toString())
        list.getChildAt(0).performClick()
        // The first row opens the detail of offer of-1, passed in OFFER_ID_EXTRA.
        assertEquals("of-1", activity.started("DetailAdvantageActivity").getStringExtra("OFFER_ID_EXTRA"))
    }

    @Test fun f6_offerDetailShowsProductsCodeAndConditions() {
        app.login()
        app.get<FidelityBusinessModel>().updateBibiDatas()
        until { app.get<FidelityBusinessModel>().bibiOffers.value }
        // Sets store 1001 with the user's first saved delivery address, fetched through Services,
        // before the detail screens are opened.
        app.deliverFrom("1001", runBlocking { app.get<Services>().getUserDeliveryAddresses().first() })
        val products = app.launch<DetailAdvantageActivity>(DetailAdvantageActivity.getIntent(context, false, "of-2")).get()
        // Offer of-2 is the one with products, and its adapter count is expected to be 2.
        assertEquals(2, until { products.binding.rvOffersProducts.adapter?.itemCount })
        val partner = app.launch<DetailAdvantageActivity>(DetailAdvantageActivity.getIntent(context, false, "of-3")).get()
        // Waits on the binding until the partner name reads StreamPlus, then keeps that binding
        // for the copy, website and conditions checks.
        val b = until { partner.binding.takeIf { it.tvPartnerName.text.toString() == "StreamPlus" } }
        b.copyBtn.performClick()
        val clip = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        // The copy button puts its own displayed text on the clipboard.
        assertEquals(b.copyBtn.text.toString(), clip)
        b.btGoToWebsite.performClick()
        assertEquals("https://partner.example/offer", partner.started(Intent.ACTION_VIEW).dataString)
        b.generalConditionsTxt.performClick()
        partner.shown<FidelityChallengeConditionsDialogFragment>()
    }

    @Test fun f7_challengeCardShowsItsSteps() {
        val tab = fidelityTab().shown<FidelityFragment>()
        val steps = until { (tab.view(R.id.cvBibiDefisProgression) as ViewGroup).takeIf { it.findViewById<View>(R.id.ivChallengeStep) != null } }
        // Counts only direct children that hold an ivChallengeStep, so the card is expected to
        // show 3 steps.
        assertEquals(3, (0 until steps.childCount).count { steps.getChildAt(it).findViewById<View>(R.id.ivChallengeStep) != null })
    }

    @Test fun f8_f9_topUpGoesThroughPaymentAndShowsInHistory() {
        val home = fidelityTab()
        home.shown<FidelityFragment>().view(R.id.btReload).performClick()
        val sheet = home.shown<FidelityReloadCardBottomSheet>()
        val amount = sheet.requireView().findViewById<TextView>(R.id.tvAmountSelectedLabel)
        until { amount.text.toString().takeIf { it == "10€" } }
        // The sheet opens at 10€ and each plus tap moves to the next amount, 10 to 20 and then 50;
        // idle lets each update land before the next tap.
        repeat(2) { sheet.requireView().findViewById<View>(R.id.ivPlus).performClick(); idle() }
        until { amount.text.toString().takeIf { it == "50€" } }
        sheet.requireView().findViewById<View>(R.id.btReload).performClick()
        // Only waits for the drop-in activity to be started; its UI is never driven.
        home.started("DropIn")
        // Drop-in hands the card form to the app's service, which pays on the backend.
        val card = JSONObject("""{"amount":{"value":5000,"currency":"EUR"},"paymentMethod":{"type":"scheme","encryptedCardNumber":"test_4111111111111111",
            "encryptedExpiryMonth":"test_03","encryptedExpiryYear":"test_2030","encryptedSecurityCode":"test_737"}}""")
        // The service is built on its own and given the card form directly; the amount 5000 is in
        // minor units, that is 50 €, matching the amount picked above.
        val result = Robolectric.buildService(AdyenDropInService::class.java).create().get().makePaymentsCall(card)
        assertEquals("Authorised", (result as DropInServiceResult.Finished).result)
        // The reload sheet is expected to close once the payment succeeds; being removed or no
        // longer added both count.
        until { sheet.takeIf { it.isRemoving || !it.isAdded } }
        // The 12.5 € already in the pot plus the 50 € top-up gives 62.5.
        assertEquals(62.5, Backend.state.users.first { it.str("email") == "demo@example.com" }.num("_pot"))

        // F9: the reload sheet lists the top-up; "see all" opens the full history.
        home.shown<FidelityFragment>().view(R.id.btReload).performClick()
        // The first sheet may still sit in the fragment manager, so the new instance is told apart
        // by identity and by having a view.
        val again = until { home.supportFragmentManager.all().filterIsInstance<FidelityReloadCardBottomSheet>().firstOrNull { it !== sheet && it.view != null } }
        // Waits until the new sheet both has its see-all link and lists the 50 € top-up, then
        // opens the full history.
        until { again.requireView().findViewById<View>(R.id.tvSeeAll)?.takeIf { "+ 50 €" in again.requireView().texts() } }.performClick()
        val history = home.shown<CagnotteHistoryBottomSheet>().requireView().findViewById<RecyclerView>(R.id.rvHistory)
        assertTrue("+ 50 €" in until { history.takeIf { it.childCount > 0 } }.texts())
    }

    @Test fun aRefusedTopUpIsLeftOutOfTheHistory() {
        // Adds a refused 10 € reload to the demo user's reload list on the backend before the app
        // loads it.
        Backend.state.userByEmail("demo@example.com")!!.a("_reloads").add(obj("reload_id" to "r-refused", "reload_amount" to 10,
            "reload_status" to "REFUSED", "reload_date" to "2024-12-01T10:00:00.000+01:00"))
        val home = fidelityTab()
        home.shown<FidelityFragment>().view(R.id.btReload).performClick()
        val sheet = home.shown<FidelityReloadCardBottomSheet>().requireView()
        // Waiting for the + 20 € entry first proves the history has loaded, so the absence of + 10
        // € is checked on a filled list rather than an empty one.
        assertTrue("+ 10 €" !in until { sheet.texts().takeIf { "+ 20 €" in it } })
    }

    @Test fun theFullHistoryOutlivesARotation() {
        app.login()
        runBlocking { app.get<UserBusinessModel>().me.upToDate(true) }
        val screen = app.launch<PaymentMeansActivity>()
        val list = screen.get().findViewById<RecyclerView>(R.id.rvPaymentMeans)
        // The see-all link sits in the list's last row, so the list is scrolled to its end on
        // every attempt until that row is bound.
        until { list.run { scrollToPosition(adapter!!.itemCount - 1); findViewById<View>(R.id.tvSeeAll) } }.performClick()
        screen.get().shown<CagnotteHistoryBottomSheet>()

        // Recreating the activity stands for the rotation: the fragment manager must restore the
        // history sheet and the sheet must load its rows again.
        screen.recreate()
        val history = screen.get().shown<CagnotteHistoryBottomSheet>().requireView().findViewById<RecyclerView>(R.id.rvHistory)
        assertTrue("+ 20 €" in until { history.takeIf { it.childCount > 0 } }.texts())
    }

    @Test fun f10_userWithoutCardJoinsAndSeesTheTab() {
        // lea has no fidelity card, so the tab shows the subscription form instead of
        // FidelityFragment.
        val home = fidelityTab("lea@example.com", "Lea12345!")
        val form = home.shown<FidelitySubscribeFragment>().binding
        form.registerBibiSwitch.performClick()
        // After the switch is toggled, the subscribe button is awaited in its enabled state and
        // then clicked.
        until { form.btSubscribeFid.takeIf { it.isEnabled } }.performClick()
        val tab = home.shown<FidelityFragment>()
        assertTrue(until { (tab.view(R.id.tvFidNumber) as TextView).text.toString().takeIf { it.isNotEmpty() } }.isNotEmpty())
        // Joining also writes a fidelity_card to lea's backend record.
        assertTrue(Backend.state.users.first { it.str("email") == "lea@example.com" }.has("fidelity_card"))
    }

    @Test fun joiningAtCheckoutWithoutTheOffersBlocksThePartners() {
        app.login("lea@example.com", "Lea12345!")
        runBlocking { app.get<UserBusinessModel>().me.upToDate(true) }
        // Calls the payment screen's view model directly with false; the backend flag
        // block_relevanc is then expected to turn true.
        app.get<ShoppingFunnelPaymentFragmentViewModel>().onSubscribeFidTap(false)
        until { Backend.state.userByEmail("lea@example.com")!!.bool("block_relevanc")?.takeIf { it } }
    }
}
