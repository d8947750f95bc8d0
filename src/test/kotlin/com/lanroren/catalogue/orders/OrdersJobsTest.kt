/*
 * Covers the orders screens: history, store receipts, order tracking, cancelling, reordering,
 * rating and the help form. Most tests first create an order through LanrorenAPIService with
 * placeOrder, using create, validate and pay calls. They then open OrderTrackingActivity on its id
 * and read either the view model's CardDetailsOrderItem or the texts on screen. Backend.state is
 * edited directly to move a slot in time or mark an order rated, and is read back to check what
 * the app wrote. The top-level helpers at the end find rows, texts and clickable parents in a view
 * tree.
 */
package com.lanroren.catalogue.orders

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.google.gson.Gson
import com.lanroren.catalogue.AppRule
import com.lanroren.catalogue.R
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.datamodel.orders.OrderInputLight
import com.lanroren.catalogue.datamodel.orders.OrderStatusEnum
import com.lanroren.catalogue.datamodel.payment.OrderPaymentInput
import com.lanroren.catalogue.datamodel.payment.ValidatePaymentInput
import com.lanroren.catalogue.all
import com.lanroren.catalogue.idle
import com.lanroren.catalogue.network.services.LanrorenAPIService
import com.lanroren.catalogue.screens.account.orders.OrdersActivity
import com.lanroren.catalogue.screens.account.orders.StoreOrderDetailActivity
import com.lanroren.catalogue.screens.account.orders.informations.OrderHelpActivity
import com.lanroren.catalogue.screens.account.orders.ordertracking.DeliveryManTrackingActivity
import com.lanroren.catalogue.screens.account.orders.ordertracking.OrderTrackingActivity
import com.lanroren.catalogue.screens.account.orders.ordertracking.PickDeliverySlotsBottomSheetDialogFragment
import com.lanroren.catalogue.screens.account.orders.ordertracking.OrderTrackingActivityViewModel.AdapterItem.CardDetailsOrderItem
import com.lanroren.catalogue.screens.account.orders.ordertracking.OrderTrackingActivityViewModelImpl
import com.lanroren.catalogue.screens.account.orders.rating.OrderRatingBottomSheet
import com.lanroren.catalogue.screens.splash.SplashActivity
import com.lanroren.catalogue.scrolledTo
import com.lanroren.catalogue.texts
import com.lanroren.catalogue.until
import com.lanroren.catalogue.utils.extensions.manageLottieAnimation
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
import stubs.backend.str

@RunWith(RobolectricTestRunner::class)
class OrdersJobsTest {
    @get:Rule
    val app = AppRule()

    /** The demo user orders two products for delivery on a later slot and pays with the saved card. */
    private fun placeOrder(cnc: Boolean = false): String = runBlocking {
        // Both products and the click and collect flag go into the create call; the same flag is
        // repeated in the validate call so the two agree.
        val api = app.get<LanrorenAPIService>()
        val gson = Gson()
        val id = api.createOrder(gson.fromJson("""{"store_id":"1001","click_and_collect":$cnc,"cart":[{"product":{"meti_code":"1000012"},"q":4},
            {"product":{"meti_code":"1000009"},"q":3}]}""", OrderInputLight::class.java)).id
        val s = Backend.state
        // Takes the last slot the backend offers for store 1001 and formats it with the backend's
        // own slot string, so the order is booked on that latest slot.
        val slot = s.slots(s.store("1001")!!).last().let { s.slotString(it.first, it.second) }
        api.validateOrderAdyen(id, gson.fromJson("""{"click_and_collect":$cnc,"delivery_address":{"type":"slot","slot":"$slot",
            "address":{"street_number":"100","street":"rue Oberkampf","postcode":"75011","city":"Paris"}}}""", ValidatePaymentInput::class.java))
        // Pays with the saved card card-demo-1 and its security code.
        api.payOrderAdyen(id, gson.fromJson("""{"payment_method":{"storedPaymentMethodId":"card-demo-1","encryptedSecurityCode":"737"}}""",
            OrderPaymentInput::class.java))
        // The id returned by createOrder is what the tests pass to tracking.
        id
    }

    /**
     * Opens tracking for one order through ORDER_ID_EXTRA.
     */
    private fun tracking(id: String): OrderTrackingActivity =
        app.launch<OrderTrackingActivity>(Intent().putExtra(OrderTrackingActivity.ORDER_ID_EXTRA, id)).get()

    private fun OrderTrackingActivity.card() =
        until { viewModel.adapterItems.value?.filterIsInstance<CardDetailsOrderItem>()?.singleOrNull() }

    @Test
    fun o1_placedOrderShowsInTheHistoryAndOpensInTracking() {
        app.login()
        val id = placeOrder()
        val history = app.launch<OrdersActivity>().get()

        val rows = history.findViewById<RecyclerView>(R.id.rv_orders)
        // A row with the in-store label shows the list has loaded before the empty-state text is
        // checked.
        until { rows.row(history.getString(R.string.in_store_label)) }
        assertTrue("Aucune commande" !in history.window.decorView.texts())
        // The new order's row is found by the last 8 characters of its id.
        until { rows.row(id.takeLast(8)) }!!.performClick()
        idle()

        // The started intent must target OrderTrackingActivity and carry the same order id.
        val next = shadowOf(history).nextStartedActivity
        assertEquals(OrderTrackingActivity::class.java.name, next.component?.className)
        assertEquals(id, next.getStringExtra(OrderTrackingActivity.ORDER_ID_EXTRA))
    }

    @Test
    fun o2_storeReceiptOpensWithItsProducts() {
        app.login()
        val history = app.launch<OrdersActivity>().get()
        val rows = history.findViewById<RecyclerView>(R.id.rv_orders)
        // The row whose text holds "A1001 - " is the store receipt.
        until { rows.row("A1001 - ") }!!.performClick()
        idle()

        // The receipt screen is built from the intent the history screen started, since a started
        // activity is only recorded, not launched.
        val receipt = Robolectric.buildActivity(StoreOrderDetailActivity::class.java, shadowOf(history).nextStartedActivity).setup().get()
        until { receipt.window.decorView.text("Comté 12 mois") }
    }

    @Test
    fun o3_trackingShowsTheStatusSteps() {
        app.login()
        val screen = tracking(placeOrder())

        val steps = screen.card().stepOrderItems
        // A freshly paid order sits on SCHEDULED, and only its first step has a date.
        assertEquals(OrderStatusEnum.STATUS_SCHEDULED, steps.single { it.isActualStatus }.status)
        assertTrue(steps.first().date != null && steps.drop(1).all { it.date == null })
        // Cancelling is offered at that stage.
        until { screen.window.decorView.text(screen.getString(R.string.cancel_my_order)) }
    }

    @Test
    fun theStatusAnimationReplaysOnceAfterItsCardIsBoundAgain() {
        app.login()
        val screen = tracking("O-DEMO-1")
        val resource = screen.card().animationResource
        val animation = until { screen.findViewById<LottieAnimationView>(R.id.itemStatus_lottieAnimationView)?.takeIf { it.composition != null } }
        // Called before the listener is added, so the first play is not counted.
        animation.manageLottieAnimation(resource, OrderTrackingActivity.LOOP_DELAY)
        val lottie = until { animation.drawable as? LottieDrawable }
        lottie.setVisible(true, false) // as on a device's shown window; Robolectric's reports itself gone, which holds Lottie still
        var plays = 0
        animation.addAnimatorListener(object : AnimatorListenerAdapter() { override fun onAnimationStart(a: Animator) { plays++ } })

        // Ending the run must lead to exactly one replay after LOOP_DELAY, so advancing the looper
        // by that delay must see one start.
        lottie.endAnimation()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(OrderTrackingActivity.LOOP_DELAY))
        assertEquals(1, plays)
    }

    @Test
    fun trackingHeaderShowsTheDeliveryAddressPostcodeFirst() {
        app.login()
        val screen = tracking(placeOrder())

        // Street number and street come first, then postcode and city, matching the address given
        // in placeOrder.
        until { screen.window.decorView.text("100 rue Oberkampf, 75011 Paris") }
    }

    @Test
    fun o4_courierTrackingPageOpensWhileDelivering() {
        app.login()
        val id = placeOrder()
        val now = System.currentTimeMillis()
        // Moves the slot to run from 10 minutes ago to 50 minutes ahead (600 000 and 3 000 000
        // ms), so the order is inside its delivery window.
        Backend.state.orders[id]!!.addProperty("_slot", Backend.state.slotString(Date(now - 600_000), Date(now + 3_000_000)))
        val screen = tracking(id)

        // text finds the label, and tap clicks its nearest clickable parent.
        until { screen.window.decorView.text(screen.getString(R.string.order_tracking_follow_delivery)) }!!.tap()
        idle()

        val next = shadowOf(screen).nextStartedActivity
        assertEquals(DeliveryManTrackingActivity::class.java.name, next.component?.className)
        // The courier tracking URL for the order id is expected somewhere in the extras.
        assertTrue(next.extras.toString().contains("https://tracking.invalid/$id"))
        screen.window.decorView.text(screen.getString(R.string.order_tracking_contact_delivery))!!.tap()
        idle()
        // Contacting the courier starts an intent with a tel URI.
        assertEquals("tel", shadowOf(screen).nextStartedActivity.data?.scheme)
    }

    @Test
    fun o5_cancellingAScheduledOrder() {
        app.login()
        val id = placeOrder()
        val screen = tracking(id)
        until { screen.window.decorView.text(screen.getString(R.string.cancel_my_order)) }!!.tap()
        idle()

        // The confirmation is the latest dialog shown, and its positive button confirms.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()

        until { screen.card().takeIf { it.isOrderCanceled } }
        // The backend order state turns to canceled.
        assertEquals("canceled", Backend.state.orders[id]!!.str("_state"))
    }

    @Test
    fun o6_reorderingAPastOrderFillsTheCart() {
        app.login()
        runBlocking { app.get<DeliveryBusinessModel>().checkLastStoreAndSlot() } // as Home does on start
        val screen = tracking("O-DEMO-1")
        screen.card()

        // The reorder tap is made on the view model.
        screen.viewModel.onReorderTap()
        idle()

        // The screen sets REQUEST_CODE_CART as its result code.
        assertEquals(OrderTrackingActivity.REQUEST_CODE_CART, shadowOf(screen).resultCode)
        val cart = app.get<CartBusinessModel>()
        // O-DEMO-1's products fill the cart with 4 items.
        until { cart.itemsInCart.value?.takeIf { it.size == 4 } }
    }

    @Test
    fun o7_ratingADeliveredOrder() {
        app.login()
        val screen = tracking("O-DEMO-1")
        until { screen.window.decorView.text(screen.getString(R.string.mark_my_order)) }!!.performClick()
        idle()

        // The rating sheet is taken as the last fragment added.
        val sheet = screen.supportFragmentManager.fragments.last().requireView()
        sheet.findViewById<View>(R.id.ivStarRating4).performClick()
        sheet.findViewById<View>(R.id.btValidate).performClick()

        // The backend marks the order as rated.
        until { Backend.state.orders["O-DEMO-1"]!!.str("_rated")?.takeIf { it == "true" } }
    }

    @Test
    fun theRatingSheetOutlivesARotationWithItsOrder() {
        app.login()
        val controller = app.launch<OrderTrackingActivity>(Intent().putExtra(OrderTrackingActivity.ORDER_ID_EXTRA, "O-DEMO-1"))
        until { controller.get().window.decorView.text(controller.get().getString(R.string.mark_my_order)) }!!.performClick()
        idle()
        // Looked up again on each call, since recreate replaces the activity, its fragment manager
        // and the sheet's view.
        fun sheet() = controller.get().supportFragmentManager.fragments.filterIsInstance<OrderRatingBottomSheet>().single().requireView()
        val subtitle = sheet().findViewById<TextView>(R.id.tvSubtitle).text.toString()

        controller.recreate()
        idle()
        // The subtitle surviving recreate shows the sheet kept its order.
        assertEquals(subtitle, sheet().findViewById<TextView>(R.id.tvSubtitle).text.toString())
        sheet().findViewById<View>(R.id.ivStarRating2).performClick()
        sheet().findViewById<View>(R.id.btValidate).performClick()
        until { Backend.state.orders["O-DEMO-1"]!!.str("_rated")?.takeIf { it == "true" } }
    }

    @Test
    fun o8_helpFormAboutAnOrderIsSent() {
        app.login()
        app.launch<SplashActivity>() // the app's start loads the profile the form is sent with
        until { app.get<UserBusinessModel>().me.value }
        val track = tracking("O-DEMO-1")
        // Several views can carry the tvHelp id; only one with a click listener is taken.
        until { track.window.decorView.all().firstOrNull { it.id == R.id.tvHelp && it.hasOnClickListeners() } }.performClick()
        idle()
        // The help button opens the sheet tagged PickDeliverySlotsBottomSheetDialogFragment.TAG,
        // which holds the customer service entry.
        track.supportFragmentManager.findFragmentByTag(PickDeliverySlotsBottomSheetDialogFragment.TAG)!!.requireView()
            .text(track.getString(R.string.join_customer_service))!!.performClick()
        // The help screen is built from the intent the tracking screen started.
        val screen = Robolectric.buildActivity(OrderHelpActivity::class.java, shadowOf(track).nextStartedActivity).setup().get()
        until { screen.window.decorView.text("Un produit est abîmé") }.tap()
        until { screen.window.decorView.views<EditText>().firstOrNull() }.setText("Le paquet était ouvert")
        until { screen.window.decorView.text("Spaghetti") }.tap()
        // Camera permission is granted before the photo button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        until { screen.findViewById<View>(R.id.btAddPhoto)?.takeIf { it.isShown } }.performClick()
        // Item 1 is the second choice of the photo dialog, which leads to an activity started for
        // a result.
        shadowOf(ShadowDialog.getLatestDialog() as android.app.AlertDialog).clickOnItem(1)

        val photo = Uri.parse("content://media/photo/1")
        // A 4 by 4 PNG is served at the content URI so the form can read the photo.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(screen.contentResolver).registerInputStream(photo, ByteArrayInputStream(png.toByteArray()))
        // Answers the pending request with RESULT_OK and the photo URI.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(photo))
        screen.findViewById<RecyclerView>(R.id.rvItems).run { scrollToPosition(adapter!!.itemCount - 1) } // the form's last row, below the fold
        // Waits for send to be enabled, then scrolls it into view before clicking.
        until { screen.findViewById<View>(R.id.btSend)?.takeIf { it.isEnabled } }.scrolledTo().performClick()

        // A mail to the demo user shows the form was sent; the last tracking record of that kind
        // must hold the reason code and the typed text.
        until { Backend.mailsTo("demo@example.com").firstOrNull() }
        val sent = Backend.state.tracking.last { it.str("kind") == "easiware" }.toString()
        assertTrue(sent.contains("FAQ_PRODUIT") && sent.contains("Le paquet"))
    }

    @Test
    fun stepsFollowTheModeAndACancelledOrderShowsWhereItStopped() {
        app.login()
        // A click and collect order has four steps, ending in COLLECTED.
        val collect = tracking(placeOrder(cnc = true)).card().stepOrderItems
        assertEquals(listOf(OrderStatusEnum.STATUS_SCHEDULED, OrderStatusEnum.STATUS_PREPARING, OrderStatusEnum.STATUS_READY,
            OrderStatusEnum.STATUS_COLLECTED), collect.map { it.status })

        val id = placeOrder()
        // The order is cancelled on the backend before tracking opens.
        runBlocking { app.get<com.lanroren.catalogue.network.services.Services>().cancelOrder(id) }
        val screen = tracking(id)
        val card = screen.card()
        assertTrue(card.isOrderCanceled)
        // The canceled status takes the second step, right after the first, and the cancel button
        // is gone.
        assertEquals(OrderStatusEnum.STATUS_CANCELED, card.stepOrderItems[1].status)
        assertEquals(null, screen.window.decorView.text(screen.getString(R.string.cancel_my_order)))
    }

    @Test
    fun aDeliveredOrderCanOnlyBeRatedOnce() {
        app.login()
        val screen = tracking("O-DEMO-1")
        // Every step of the delivered order has the VALID colour.
        assertTrue(screen.card().stepOrderItems.all { it.statusColor == OrderTrackingActivityViewModelImpl.StatusColorEnum.VALID })
        until { screen.window.decorView.text(screen.getString(R.string.mark_my_order)) }
        assertEquals(null, screen.window.decorView.text(screen.getString(R.string.cancel_my_order)))

        // Marking the order rated on the backend and refreshing the view model must hide the
        // rating entry.
        Backend.state.orders["O-DEMO-1"]!!.addProperty("_rated", true)
        screen.viewModel.updateOrder()

        until { screen.card().takeIf { it.isOrderRated } }
        idle()
        assertEquals(null, screen.window.decorView.text(screen.getString(R.string.mark_my_order)))
    }

    @Test
    fun anOrderInPreparationCanNoLongerBeCancelled() {
        app.login()
        val id = placeOrder()
        val now = System.currentTimeMillis()
        // The slot starts 30 minutes ahead and ends 90 minutes ahead (1 800 000 and 5 400 000 ms),
        // and the backend state is expected to be preparing.
        Backend.state.orders[id]!!.addProperty("_slot", Backend.state.slotString(Date(now + 1_800_000), Date(now + 5_400_000)))
        val screen = tracking(id)

        // Calls the card's cancel action directly rather than through its button.
        screen.card().onCancelClick!!.invoke()
        idle(1000)

        assertEquals("preparing", Backend.state.orders[id]!!.str("_state"))
        // The card is expected to stay not canceled.
        until { screen.card().takeIf { !it.isOrderCanceled } }
    }
}

/** The row of a list whose texts hold [text]. */
fun RecyclerView.row(text: String): View? =
    (0 until childCount).map { getChildAt(it) }.firstOrNull { row -> row.views<TextView>().any { it.text.contains(text) } }

/** Clicks the nearest view, this one or a parent, that listens to clicks. */
fun View.tap() { generateSequence(this) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick() }

/** The shown text view that reads [text]. */
fun View.text(text: String): TextView? = views<TextView>().firstOrNull { it.isShown && it.text.toString() == text }

/**
 * Keeps the views of type V from the tree that all returns, in the same order; row and text search
 * through it.
 */
inline fun <reified V : View> View.views(): List<V> = all().filterIsInstance<V>().toList()
