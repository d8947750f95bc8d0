/*
 * Drives the cart tab, the checkout funnel, payment through AdyenDropInService and the order
 * screens under Robolectric, and checks both the screens and what Backend.state holds for user u1.
 * cartOf is the shared setup: it signs in, chooses a store and u1's first address, adds the lines
 * and waits for orderOutput to list them. toDropIn builds on cartOf to reach Drop-in with a
 * validated order. Each check of asynchronous work goes through until or awaitValue, with a block
 * that yields null through takeIf until the expected state appears.
 */
package com.lanroren.catalogue.cart

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.adyen.checkout.dropin.service.DropInServiceResult
import com.adyen.checkout.dropin.ui.DropInActivity
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.lanroren.catalogue.AppRule
import com.lanroren.catalogue.cell
import com.lanroren.catalogue.deep
import com.lanroren.catalogue.host
import com.lanroren.catalogue.texts
import com.lanroren.catalogue.withText
import com.lanroren.catalogue.R
import com.lanroren.catalogue.awaitValue
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.CartError
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.adyen.AdyenDropInService
import com.lanroren.catalogue.datamodel.address.DeliveryAddress
import com.lanroren.catalogue.datamodel.auth.me.orders.Order
import com.lanroren.catalogue.datamodel.orders.CartItem
import com.lanroren.catalogue.network.services.Services
import com.lanroren.catalogue.screens.account.orders.ordertracking.OrderTrackingActivity
import com.lanroren.catalogue.screens.cart.CartFragment
import com.lanroren.catalogue.screens.cart.ShoppingFunnelActivity
import com.lanroren.catalogue.screens.cart.delivery.ChangeDeliveryBottomSheet
import com.lanroren.catalogue.screens.cart.orderconfirmation.OrderConfirmationActivity
import com.lanroren.catalogue.screens.cart.payment.ShoppingFunnelPaymentFragment
import com.lanroren.catalogue.screens.common.ContextualCGVWebviewActivity
import com.lanroren.catalogue.screens.common.WebViewActivity
import com.lanroren.catalogue.screens.components.bottomsheet.CartSubstitutionBottomSheet
import com.lanroren.catalogue.screens.components.bottomsheet.PromoCodeBottomSheetView
import com.lanroren.catalogue.screens.components.dialog.MinCartAlertDialog
import com.lanroren.catalogue.screens.delivery.DeliveryInfoSelectionActivity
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import stubs.backend.Backend
import stubs.backend.a
import stubs.backend.num
import stubs.backend.obj
import stubs.backend.str

/** Jobs K1–K10: the cart tab and the checkout as the app starts them, on the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class CartJobsTest {
    @get:Rule val app = AppRule()
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so each use asks app.get again.
     */
    private val cart get() = app.get<CartBusinessModel>()

    /**
     * Returns the first fragment of type F, from the list that supportFragmentManager.deep()
     * gives, whose view already exists; an F that is added but has no view yet is passed over.
     */
    private inline fun <reified F : Fragment> FragmentActivity.shown(): F = until { supportFragmentManager.deep().filterIsInstance<F>().firstOrNull { it.view != null } }


    /** Types [code] in the promo code sheet opened from the cart tab, and validates it; returns the sheet's view. */
    private fun FragmentActivity.submitPromoCode(code: String): View {
        // Looked up through until, so the tap waits for tvPromoAction to be found in the activity.
        until { findViewById<View>(R.id.tvPromoAction) }.performClick()
        // The sheet is only found once its view is created, so the fields below exist when they
        // are typed into.
        val sheet = shown<PromoCodeBottomSheetView>().requireView()
        sheet.findViewById<TextView>(R.id.editTextPromoCode).text = code
        sheet.findViewById<View>(R.id.btValidate).performClick()
        return sheet
    }

    /** Signed in, delivered from [store] to the demo user's saved address, with these lines put in the cart. */
    private fun cartOf(vararg lines: Pair<String, Int>, store: String = "1001"): Order {
        app.login()
        // Uses u1's first saved address as Backend.state stores it, converted to the app's
        // DeliveryAddress by Gson.
        app.deliverFrom(store, Gson().fromJson(Backend.state.userById("u1")!!.a("_addresses")[0], DeliveryAddress::class.java))
        val services = app.get<Services>()
        // Each pair becomes a CartItem of type "product" with its quantity; the product is fetched
        // for the same store inside runBlocking, one call per line.
        cart.addList(lines.map { (meti, q) -> CartItem(type = "product", q = q, product = runBlocking { services.getProductDetailsAsProduct(meti, store) }) })
        // Returns the first Order whose cart has as many entries as lines were passed.
        return cart.orderOutput.awaitValue { it.cart.size == lines.size }
    }
    /**
     * The one order of u1 in state "cart"; single throws on none or on several, so a duplicated
     * server cart also fails the test.
     */
    private fun serverCart() = Backend.state.orders.values.single { it.str("_user") == "u1" && it.str("_state") == "cart" }

    /** Goes through the address step, chooses 2 € of cagnotte and taps pay: the order is validated and Drop-in started. */
    private fun toDropIn(): ShoppingFunnelActivity {
        cartOf("1000015" to 3, "1000003" to 2)
        val funnel = app.launch<ShoppingFunnelActivity>().get()
        // Waits for btConfirm to be enabled before tapping it to leave the address step.
        until { funnel.findViewById<View>(R.id.btConfirm)?.takeIf { it.isEnabled } }.performClick()
        val payment = funnel.shown<ShoppingFunnelPaymentFragment>().requireView()
        // Two taps on ivPlus, each after it is clickable and followed by idle(); the waits below
        // expect the two taps to give 2.0 of cagnotte.
        repeat(2) { until { payment.findViewById<View>(R.id.ivPlus)?.takeIf { it.isClickable } }.performClick(); idle() }
        // validateButton sends the order; the server copy must show _pme 2.0 before the client's
        // orderOutput is checked for the same amount.
        payment.findViewById<View>(R.id.validateButton).performClick()
        until { serverCart().num("_pme")?.takeIf { it == 2.0 } }
        cart.orderOutput.awaitValue { it.payment?.detail?.pmeAmount == 2.0 }
        // btValidate pays; the next activity the funnel starts must be DropInActivity.
        payment.findViewById<View>(R.id.btValidate).performClick()
        assertEquals(DropInActivity::class.java.name, until { shadowOf(funnel).peekNextStartedActivity() }.component?.className)
        return funnel
    }

    /** What Drop-in hands to the app's DropInService once the shopper has typed a card. */
    private fun pay(card: String): DropInServiceResult = Robolectric.buildService(AdyenDropInService::class.java).create().get()
        .makePaymentsCall(JSONObject("""{"amount":{"value":100,"currency":"EUR"},"paymentMethod":{"type":"scheme","encryptedCardNumber":"test_$card",
            "encryptedExpiryMonth":"test_03","encryptedExpiryYear":"test_2030","encryptedSecurityCode":"test_737"}}"""))

    @Test
    fun k1_cartTabListsTheCartWithItsTotalsAndChangesQuantities() {
        val order = cartOf("1000001" to 2, "1000005" to 3)
        val tab = host(CartFragment()).window.decorView
        // Waits for the product name and the total text together, so both the list and the totals
        // are drawn before the other texts are checked.
        val texts = until { tab.texts().takeIf { "Tomates grappe" in it && "13.93 €" in it } }
        assertTrue(texts.containsAll(listOf("Spaghetti", "Fruits & légumes", "Épicerie", "Plus que 50.97 € pour la livraison offerte")))
        tab.cell("Tomates grappe").findViewById<View>(R.id.quantityControler).findViewById<View>(R.id.btnAdd).performClick()
        until { Backend.state.lines(serverCart()).toMap()["1000001"]?.takeIf { it == 3 } }
        // The server cart keeps the id of the order cartOf returned, so changing a quantity
        // updates that cart and does not create a new one.
        assertEquals(order.id, serverCart().str("id"))
    }

    @Test
    fun k1_emptyingTheCartEmptiesTheServerCart() {
        cartOf("1000001" to 2, "1000005" to 3)
        host(CartFragment()).window.decorView.withText("Vider le panier").performClick()
        (until { ShadowDialog.getLatestDialog() } as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the dialog must leave the server cart with no lines.
        until { Backend.state.lines(serverCart()).takeIf { it.isEmpty() } }
    }

    @Test
    fun k2_anUnavailableProductIsSwappedForTheChosenOne() {
        // Uses store 1002 instead of the default 1001, with one of 1000012 and three of 1000013.
        cartOf("1000012" to 1, "1000013" to 3, store = "1002")
        val activity = host(CartFragment())
        activity.window.decorView.cell("Comté 12 mois").findViewById<View>(R.id.tvReplace).performClick()
        val sheet = activity.shown<CartSubstitutionBottomSheet>().requireView()
        sheet.cell("Parmesan râpé").findViewById<View>(R.id.disabled_container).performClick()
        // Passes only once 1000011 is in the server cart and 1000012 is no longer in it.
        until { Backend.state.lines(serverCart()).toMap().takeIf { "1000011" in it && "1000012" !in it } }
    }

    @Test
    fun k3_aPromoCodeIsCheckedThenAppliedToTheOrder() {
        cartOf("1000015" to 3)
        val activity = host(CartFragment())
        // The code is typed in lower case; the assertion below expects the order to carry it as
        // PRINTEMPS5.
        activity.submitPromoCode("printemps5")
        // Waits until the server cart has recorded a _coupon before reading the client order.
        until { serverCart().str("_coupon") }
        assertEquals("PRINTEMPS5", cart.orderOutput.awaitValue { it.couponCode != null }.couponCode)
    }

    @Test
    fun k4_belowTheMinimumTheValidateButtonShowsTheAlert() {
        cartOf("1000005" to 2)
        val activity = host(CartFragment())
        until { activity.findViewById<View>(R.id.btValidate) }.performClick()
        val alert = activity.shown<MinCartAlertDialog>().requireView()
        // The alert text is compared in full, including the minimum as formatted, 20.0 €.
        assertEquals("Le minimum de commande est de 20.0 €", alert.findViewById<TextView>(R.id.tvLabel).text.toString())
    }

    @Test
    fun k5_addressStepSavesTheEditedFloorThenOpensPayment() {
        cartOf("1000015" to 3)
        val funnel = app.launch<ShoppingFunnelActivity>().get()
        // Waits for the floor field to show the saved "3" before overwriting it with "5", so the
        // typed value is not replaced by a later fill.
        until { funnel.findViewById<TextView>(R.id.editTextFloor)?.takeIf { it.text.toString() == "3" } }.text = "5"
        until { funnel.findViewById<View>(R.id.btConfirm).takeIf { it.isEnabled } }.performClick()
        funnel.shown<ShoppingFunnelPaymentFragment>()
        // The new floor is read back from u1's first address in Backend.state, so the address step
        // must have saved it before the payment step opened.
        assertEquals("5", Backend.state.userById("u1")!!.a("_addresses")[0].asJsonObject.str("floor"))
    }

    @Test
    fun k6_cagnotteAndCardPayTheValidatedOrder() {
        val funnel = toDropIn()
        // The cast throws if the result is not Finished, so a refused or pending payment fails
        // here; the first card value is expected to be authorised.
        assertEquals("Authorised", (pay("4111111111111111") as DropInServiceResult.Finished).result)
        // The paid order is the one order of u1 with a _psp value; single fails on zero or two.
        val paid = Backend.state.orders.values.single { it.str("_user") == "u1" && it.str("_psp") != null }
        // A delta of 0.0 demands exactly the 2.0 of cagnotte chosen in toDropIn.
        assertEquals(2.0, paid.num("_pme")!!, 0.0)
        assertEquals(OrderConfirmationActivity::class.java.name, until { shadowOf(funnel).nextStartedActivity }.component?.className)
    }

    @Test
    fun k6_aRefusedCardLeavesTheOrderUnpaid() {
        toDropIn()
        // The second card value must give an Error result, and no scheduled order of u1 may then
        // carry a _psp.
        assertTrue(pay("4111111111111112") is DropInServiceResult.Error)
        assertTrue(Backend.state.orders.values.none { it.str("_user") == "u1" && it.str("_state") == "scheduled" && it.str("_psp") != null })
    }

    @Test
    fun k7_confirmationShowsTheSlotAndLeadsToTracking() {
        val funnel = toDropIn()
        pay("4111111111111111")
        val intent = until { shadowOf(funnel).nextStartedActivity }
        // The confirmation is launched with the intent the funnel started, so it reads that
        // order's extras.
        val confirmation = app.launch<OrderConfirmationActivity>(intent).get()
        val slot = confirmation.findViewById<TextView>(R.id.tvSlot).text.toString()
        // The slot text must contain a date written as two digits, two digits and four digits
        // separated by slashes.
        assertTrue(slot, slot.contains(Regex("\\d{2}/\\d{2}/\\d{4}")))
        confirmation.findViewById<View>(R.id.btnTraceOrder).performClick()
        val tracking = shadowOf(confirmation).nextStartedActivity
        // The tracking intent must carry the same order id as the confirmation, and after payment
        // that order is in state scheduled.
        assertEquals(intent.getStringExtra(OrderConfirmationActivity.ORDER_ID_EXTRA), tracking.getStringExtra("ORDER_ID_EXTRA"))
        assertEquals("scheduled", Backend.state.orders[tracking.getStringExtra("ORDER_ID_EXTRA")]!!.str("_state"))
        val screen = app.launch<OrderTrackingActivity>(tracking).get().window.decorView
        val number = intent.getStringExtra(OrderConfirmationActivity.ORDER_ID_SHORT_EXTRA)!!
        // The short order number only needs to appear inside some text, not as a whole text.
        until { screen.texts().takeIf { t -> t.any { number in it } } }
    }

    @Test
    fun k8_theCartComesBackAfterARestart() {
        val before = cartOf("1000001" to 2, "1000005" to 3)
        // Lets pending work settle before the application's onCreate is run again to act as a
        // restart.
        idle(1000)
        context.onCreate()
        // Right after onCreate the cart reads 0 for 1000005; only launching SplashActivity brings
        // the quantities back.
        assertEquals(0, cart.getItemQuantityInCart("1000005"))
        app.launch<com.lanroren.catalogue.screens.splash.SplashActivity>()
        assertEquals(3, until { cart.getItemQuantityInCart("1000005").takeIf { it > 0 } })
        assertEquals(2, cart.getItemQuantityInCart("1000001"))
        // The cart id kept in the order input cache must be the id of the order built before the
        // restart.
        assertEquals(before.id, runBlocking { cart.getOrderInputFormCache() }?.cartId)
    }

    @Test
    fun k9_webCheckoutReportsItsResult() {
        val web = app.launch<WebViewActivity>(WebViewActivity.newIntent(context, "${Backend.baseUrl}checkout", "Paiement")).get()
        val view = web.findViewById<WebView>(R.id.webview)
        // Calls the WebView client's shouldOverrideUrlLoading with the 3ds-success address
        // directly; the activity must then finish with RESULT_OK.
        shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, "${Backend.baseUrl}payment/3ds-success")
        assertTrue(web.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(web).resultCode)

        // A second launch with a null title; the 3ds-cancel address must give RESULT_FIRST_USER.
        val failed = app.launch<WebViewActivity>(WebViewActivity.newIntent(context, "${Backend.baseUrl}checkout", null)).get()
        failed.findViewById<WebView>(R.id.webview).let { shadowOf(it).webViewClient.shouldOverrideUrlLoading(it, "${Backend.baseUrl}payment/3ds-cancel") }
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(failed).resultCode)
    }

    @Test
    fun k10_theTermsLinkOfThePaymentStepOpensTheDocument() {
        cartOf("1000015" to 3)
        val funnel = app.launch<ShoppingFunnelActivity>().get()
        // Passes the address step so that the payment fragment, which holds tvCGV, is shown.
        until { funnel.findViewById<View>(R.id.btConfirm)?.takeIf { it.isEnabled } }.performClick()
        funnel.shown<ShoppingFunnelPaymentFragment>()
        // Waits until tvCGV holds a Spanned, since only then can its ClickableSpans be read.
        val terms = until { funnel.findViewById<TextView>(R.id.tvCGV).text as? Spanned }
        // Picks the ClickableSpan that covers exactly "conditions générales de vente" and calls
        // its onClick with tvCGV; first throws if no span covers those words.
        terms.getSpans(0, terms.length, ClickableSpan::class.java)
            .first { terms.substring(terms.getSpanStart(it), terms.getSpanEnd(it)) == "conditions générales de vente" }.onClick(funnel.findViewById(R.id.tvCGV))
        val intent = until { shadowOf(funnel).nextStartedActivity }
        val document = app.launch<ContextualCGVWebviewActivity>(intent).get()
        until { document.findViewById<TextView>(R.id.tvTitle).text.toString().takeIf { it == "Conditions générales de vente" } }
        // The document title is cut from the HTML last loaded into the WebView, between the first
        // <h1> and the next </h1>.
        assertEquals("Conditions générales de vente", shadowOf(document.findViewById<WebView>(R.id.webview)).lastLoadData.data.substringAfter("<h1>").substringBefore("</h1>"))
    }

    // ---- the rules the jobs rest on ----

    @Test
    fun aCartAtTheMinimumGoesOnToCheckout() {
        // Three of 1000015 are expected to reach the minimum, so validating starts
        // ShoppingFunnelActivity instead of the alert shown in k4.
        cartOf("1000015" to 3)
        val activity = host(CartFragment())
        until { activity.findViewById<View>(R.id.btValidate) }.performClick()
        assertEquals(ShoppingFunnelActivity::class.java.name, until { shadowOf(activity).nextStartedActivity }.component?.className)
    }

    @Test
    fun deliveryIsFreeFromTheStoreThreshold() {
        // Eight of 1000015 are expected to pass the store's free-delivery threshold.
        cartOf("1000015" to 8)
        val tab = host(CartFragment()).window.decorView
        until { tab.findViewById<View>(R.id.clProgressFull)?.takeIf { it.isShown } }
        // A missing value falls back to -1.0, so a null delivery fee fails the check instead of
        // passing it.
        assertEquals(0.0, cart.orderOutput.value?.payment?.detail?.finalDelivery ?: -1.0, 0.0)
    }

    @Test
    fun aCagnotteAboveTheBalanceIsDroppedAndTheOrderSentAgain() {
        cartOf("1000015" to 3)
        // Asks for 50.0 of cagnotte; the waits expect the model to reset it to 0.0, then finish
        // updating the cart, with no cartError left.
        cart.pmeAmount = 50.0
        cart.createOrUpdateOrder()
        until { cart.pmeAmount.takeIf { it == 0.0 } }
        until { cart.isCartUpdated.value?.takeIf { !it } }
        assertEquals(null, cart.cartError.value)
    }

    @Test
    fun aFirstOrderCodeIsRefusedToAReturningCustomer() {
        cartOf("1000015" to 6)
        val activity = host(CartFragment())
        val sheet = activity.submitPromoCode("BIENVENUE10")
        // The refusal shows as the error of the promo input layout, and the server cart gets no
        // _coupon.
        assertEquals("Ce code est réservé à la première commande", until { sheet.findViewById<TextInputLayout>(R.id.inputLayoutPromoCode).error?.toString() })
        assertEquals(null, serverCart().str("_coupon"))
    }

    @Test
    fun aCodeTheCartNoLongerMeetsIsDroppedWithItsReason() {
        cartOf("1000005" to 2)
        // Two of 1000005 stay below the amount the code needs; the model must report
        // PromoCodeNotEligible with its message and clear promotionCode.
        cart.promotionCode = "PRINTEMPS5"
        cart.createOrUpdateOrder()
        assertEquals("Ce code est valable dès 20.0 € d'achat", cart.cartError.awaitValue { it is CartError.PromoCodeNotEligible }.message)
        assertEquals(null, cart.promotionCode)
    }

    @Test
    fun aSlotTakenMeanwhileStopsTheCheckoutAndOffersAnother() {
        cartOf("1000015" to 3)
        val slot = app.get<DeliveryBusinessModel>().deliveryInfos.value!!.slot
        // Puts four scheduled orders of store 1001 on the current delivery slot, so the slot
        // counts as taken when the funnel confirms.
        repeat(4) { Backend.state.orders["FULL-$it"] = obj("id" to "FULL-$it", "store_id" to "1001", "_slot" to slot, "_state" to "scheduled") }
        val funnel = app.launch<ShoppingFunnelActivity>().get()
        until { funnel.findViewById<View>(R.id.btConfirm)?.takeIf { it.isEnabled } }.performClick()
        // Accepting the alert must start DeliveryInfoSelectionActivity to choose another slot and
        // finish the funnel.
        until { ShadowAlertDialog.getLatestAlertDialog() }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(DeliveryInfoSelectionActivity::class.java.name, until { shadowOf(funnel).nextStartedActivity }.component?.className)
        assertTrue(funnel.isFinishing)
    }

    @Test
    fun aCartOverTheStoreWeightLimitOffersClickAndCollect() {
        // Five of 1000013 and one of 1000015 are expected to exceed the store's weight limit,
        // which shows includeHeavyInformation.
        cartOf("1000013" to 5, "1000015" to 1)
        val activity = host(CartFragment())
        val warning = until { activity.findViewById<View>(R.id.includeHeavyInformation)?.takeIf { it.isShown } }
        until { warning.findViewById<View>(R.id.tvButton).takeIf { it.isShown } }.performClick()
        val sheet = activity.shown<ChangeDeliveryBottomSheet>().requireView()
        // In the change-delivery sheet btAction1 stays hidden; btAction2 leads to
        // DeliveryInfoSelectionActivity.
        assertTrue(!sheet.findViewById<View>(R.id.btAction1).isShown)
        sheet.findViewById<View>(R.id.btAction2).performClick()
        assertEquals(DeliveryInfoSelectionActivity::class.java.name, until { shadowOf(activity).nextStartedActivity }.component?.className)
    }
}
