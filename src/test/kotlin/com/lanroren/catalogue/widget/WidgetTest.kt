/*
 * Robolectric tests of the three home-screen widget providers. Each test places a widget through
 * the shadowed AppWidgetManager, reads its labels and visibilities, then changes the app's state
 * and places a new widget to read the new rendering. A tap is followed from the widget's intent
 * through SplashActivity into HomeActivity. From there the test checks either the fragment shown
 * or the next activity started. The tests change state with AppRule helpers, the cart model and
 * the Backend's order data.
 */
package com.lanroren.catalogue.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.view.View
import android.widget.TextView
import com.lanroren.catalogue.AppRule
import com.lanroren.catalogue.awaitValue
import com.lanroren.catalogue.R
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.FidelityBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.idle
import com.lanroren.catalogue.network.services.Services
import com.lanroren.catalogue.screens.account.orders.ordertracking.OrderTrackingActivity
import com.lanroren.catalogue.screens.bibi.FidelityFragment
import com.lanroren.catalogue.screens.cart.CartFragment
import com.lanroren.catalogue.screens.delivery.DeliveryInfoSelectionActivity
import com.lanroren.catalogue.screens.favorites.FavoritesFragment
import com.lanroren.catalogue.screens.home.HomeActivity
import com.lanroren.catalogue.screens.splash.SplashActivity
import com.lanroren.catalogue.until
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextWrapper
import stubs.backend.Backend

/** Jobs W1–W3: the three home-screen widgets render the app's data, and each tap lands on the screen its action names. */
@RunWith(RobolectricTestRunner::class)
class WidgetTest {
    @get:Rule val app = AppRule()
    /**
     * The Application is read anew on each access.
     */
    private val context: android.app.Application get() = RuntimeEnvironment.getApplication()
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(context))

    /**
     * createWidget returns the widget id. idle() runs pending work before getViewFor reads the
     * view, so the provider's update is already applied.
     */
    private fun place(provider: Class<out AppWidgetProvider>, layout: Int): View =
        widgets.createWidget(provider, layout).let { id -> idle(); widgets.getViewFor(id) }
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Taps [id] and follows its intent through the splash to the home screen. */
    private fun View.tap(id: Int): HomeActivity {
        findViewById<View>(id).performClick()
        // The widget's click starts its activity from the application context, so that is where
        // the next started intent is taken from.
        val toSplash = Shadow.extract<ShadowContextWrapper>(context).nextStartedActivity
        // Every widget tap must go through the splash screen first.
        assertEquals(SplashActivity::class.java.name, toSplash.component?.className)
        val splash = app.launch<SplashActivity>(toSplash).get()
        // The intent the splash screen forwards is used to launch HomeActivity, as a real tap
        // would.
        return app.launch<HomeActivity>(shadowOf(splash).nextStartedActivity).get()
    }
    private fun HomeActivity.shown() = supportFragmentManager.findFragmentById(R.id.content)
    /**
     * Waits until the home screen has started another activity and returns that intent.
     */
    private fun HomeActivity.started() = until { shadowOf(this).nextStartedActivity }

    private fun addTomatoes() {
        val tomatoes = runBlocking { app.get<Services>().getProductDetailsAsProduct("1000001", "1001") }
        app.get<CartBusinessModel>().addItemToCart(tomatoes, quantity = 2, timeInMillis = 0, categoryListParams = null)
        // The cart count must read 2 before a widget is placed, so that the widget renders the
        // filled cart.
        until { app.get<CartBusinessModel>().nbItemsInCart.value?.takeIf { it == 2 } }
    }

    @Test fun w1_smallOrderWidgetFollowsTheCartAndTheRunningOrder() {
        val empty = place(LanrorenSmallOrderWidgetProviderImpl::class.java, R.layout.small_order_widget_provider_layout)
        assertEquals("Ma commande", empty.text(R.id.tvOrderActionLabel))
        // With no store and an empty cart, the tap leads to choosing delivery infos.
        empty.tap(R.id.widgetRootView).started().let { assertEquals(DeliveryInfoSelectionActivity::class.java.name, it.component?.className) }

        app.fromStore1001()
        addTomatoes()
        // A new widget is placed after the cart changed, and its labels are read from its own
        // view.
        val cart = place(LanrorenSmallOrderWidgetProviderImpl::class.java, R.layout.small_order_widget_provider_layout)
        assertEquals(listOf("Continuer ma commande", "2 articles"), listOf(cart.text(R.id.tvOrderActionLabel), cart.text(R.id.tvArticlesNumbers)))
        until { cart.tap(R.id.widgetRootView).shown() as? CartFragment }

        // The stored order O-DEMO-1 is turned into a scheduled order with a slot. The test then
        // logs in again and forces a refresh of the user, so the widget sees a running order.
        Backend.state.orders["O-DEMO-1"]!!.apply { addProperty("_state", "scheduled"); addProperty("_slot", "2099-01-11T10:00:00/11:00:00") }
        app.login()
        runBlocking { app.get<UserBusinessModel>().me.upToDate(true) }
        val order = place(LanrorenSmallOrderWidgetProviderImpl::class.java, R.layout.small_order_widget_provider_layout)
        assertEquals("Suivre ma commande", order.text(R.id.tvOrderActionLabel))
        val tracking = order.tap(R.id.widgetRootView).started()
        assertEquals(OrderTrackingActivity::class.java.name, tracking.component?.className)
        // The tracking screen receives the id of the order that was turned into a scheduled order.
        assertEquals("O-DEMO-1", tracking.getStringExtra(OrderTrackingActivity.ORDER_ID_EXTRA))
    }

    @Test fun w2_mediumShopWidgetOffersTheOrderModesOrTheCart() {
        app.login()
        val options = place(LanrorenMediumShopWidgetProviderImpl::class.java, R.layout.medium_shop_widget_provider_layout)
        // After login, with no cart, the options block shows and the continue block is hidden.
        assertEquals(View.VISIBLE, options.findViewById<View>(R.id.orderOptionsContainer).visibility)
        assertEquals(View.GONE, options.findViewById<View>(R.id.continuerOrderContainer).visibility)
        until { options.tap(R.id.shopsContainer).shown() as? FavoritesFragment }

        app.fromStore1001()
        addTomatoes()
        val cart = place(LanrorenMediumShopWidgetProviderImpl::class.java, R.layout.medium_shop_widget_provider_layout)
        // Once the cart holds items, the continue block shows instead, with the article count.
        assertEquals(View.VISIBLE, cart.findViewById<View>(R.id.continuerOrderContainer).visibility)
        assertEquals("2 articles", cart.text(R.id.tvArticlesNumbers))
        until { cart.tap(R.id.tvContinueOrder).shown() as? CartFragment }
    }

    @Test fun w3_fidelityWidgetShowsTheCagnotteAndOpensTheFidelityTab() {
        val visitor = place(LanrorenMediumBibiOrderWidgetProviderImpl::class.java, R.layout.medium_widget_bibi_order_provider_layout)
        assertEquals("Ma carte de fidélité", visitor.text(R.id.tvFidLabel))
        // Before login, the offers block is hidden.
        assertEquals(View.GONE, visitor.findViewById<View>(R.id.offersContainer).visibility)
        assertEquals("Nouvelle commande", visitor.text(R.id.tvOrderLabel))

        app.login()
        runBlocking { app.get<UserBusinessModel>().me.upToDate(true) }
        val fidelity = app.get<FidelityBusinessModel>()
        fidelity.updateBibiDatas()
        // A null euro amount counts as 0, so the wait ends only once the backend's balance has
        // loaded.
        fidelity.cagnotte.awaitValue { (it.euro ?: 0.0) > 0 }
        val member = place(LanrorenMediumBibiOrderWidgetProviderImpl::class.java, R.layout.medium_widget_bibi_order_provider_layout)
        assertEquals(View.VISIBLE, member.findViewById<View>(R.id.offersContainer).visibility)
        // The label has to end with the loaded balance of 12.5 €.
        assertEquals(true, member.text(R.id.tvFidLabel).endsWith("= 12.5 €"))
        until { member.tap(R.id.fidContainer).shown() as? FidelityFragment }
    }
}
