/*
 * Runs the whole app under Robolectric through AppRule against the Backend stub, whose state each
 * test edits directly. It checks routing from links and widget actions, session expiry and token
 * refresh, maintenance, the consent banner, the cart merge at login, the rating prompt, the
 * environment switch and the offline cart retry. Most tests launch HomeActivity, then read what it
 * started with started. They wait with until, whose blocks are written to return null until the
 * awaited condition holds. Dialogs are found by scanning their view trees for an exact TextView
 * text.
 */
package com.lanroren.catalogue.shell

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.adjust.sdk.Adjust
import com.facebook.FacebookSdk
import com.google.gson.JsonArray
import com.lanroren.catalogue.AppRule
import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.OneTrustManager
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.business.applicative.MaintenanceApplicativeModel
import com.lanroren.catalogue.all
import com.lanroren.catalogue.idle
import com.lanroren.catalogue.network.RetrofitFactory
import com.lanroren.catalogue.network.RetrofitFactoryImpl.Companion.API_BASE_URL
import com.lanroren.catalogue.network.services.Services
import com.lanroren.catalogue.screens.account.AccountFragment
import com.lanroren.catalogue.screens.account.orders.OrdersActivity
import com.lanroren.catalogue.screens.bibi.FidelityFragment
import com.lanroren.catalogue.screens.cart.CartFragment
import com.lanroren.catalogue.screens.components.bottomsheet.MergedCartDialog
import com.lanroren.catalogue.screens.components.maintenance.MaintenanceActivity
import com.lanroren.catalogue.screens.delivery.catalog.products.ProductDetailActivity
import com.lanroren.catalogue.screens.favorites.FavoritesFragment
import com.lanroren.catalogue.screens.home.HomeActivity
import com.lanroren.catalogue.until
import com.lanroren.catalogue.utils.extensions.changeEnvDialog
import kotlinx.coroutines.runBlocking
import io.piano.android.analytics.PianoAnalytics
import io.piano.android.analytics.model.PrivacyMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import retrofit2.HttpException
import stubs.backend.Backend
import stubs.backend.obj

/** Jobs S4–S12: the shell's routing, session, maintenance, cart merge, rating, environment and offline paths. */
@RunWith(RobolectricTestRunner::class)
class ShellJobsTest {
    @get:Rule val app = AppRule()
    /**
     * The Robolectric application, used to build intents and to reach system services.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    private fun homeIntent() = Intent(context, HomeActivity::class.java)
    /**
     * The fragment in the content container is taken to be the tab on show.
     */
    private fun HomeActivity.shown() = supportFragmentManager.findFragmentById(R.id.content)
    /**
     * Drains the shadow's queue of started intents up to the first match, so intents skipped on
     * the way are lost to later calls.
     */
    private fun Activity.started(type: Class<*>): Intent =
        until { generateSequence { shadowOf(this).nextStartedActivity }.firstOrNull { it.component?.className == type.name } }
    /**
     * Compares each TextView's whole text for equality, not a substring, anywhere under the
     * dialog's decor view.
     */
    private fun Dialog.says(text: String) = window!!.decorView.all().any { (it as? TextView)?.text?.toString() == text }
    /**
     * Takes the last matching dialog that is still showing, so with several stacked the newest
     * wins.
     */
    private fun shownDialog(text: String): Dialog = until { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.says(text) } }

    @Test fun s4_aDeepLinkLandsOnTheScreenItNames() {
        app.login()
        // Given once the home has settled: the home's one-shot actions share one LiveData, so the
        // link's action could be overwritten by those the login brings.
        val controller = app.launch<HomeActivity>(homeIntent())
        // Lets the actions brought by the login land before the link arrives, so they cannot
        // overwrite it.
        idle(2000)
        // The tab shown reads the link from the activity's intent when it resumes.
        val home = controller.newIntent(homeIntent().setData(Uri.parse("lanroren://orders"))).pause().resume().get()
        // The orders link starts OrdersActivity and also leaves the account tab shown beneath it.
        home.started(OrdersActivity::class.java)
        until { home.shown() as? AccountFragment }
        // The link is cleared from the intent once used, so a later resume does not follow it
        // again.
        assertNull(home.intent.data)
    }

    @Test fun s4_aShopLinkToAProductOpensItsDetail() {
        app.fromStore1001()
        val home = app.launch<HomeActivity>(homeIntent().setData(Uri.parse("https://www.lanroren.fr/courses/p/tomates-grappe-1000001"))).get()
        // The expected product code 1000001 is the number ending the link's last path segment.
        assertEquals("1000001", home.started(ProductDetailActivity::class.java).getStringExtra(ProductDetailActivity.METICODE_EXTRA))
    }

    @Test fun s5_widgetActionsOpenTheTabTheyName() {
        app.login()
        val controller = app.launch<HomeActivity>(homeIntent().setAction("OPEN_BIBI_FROM_WIDGET"))
        until { controller.get().shown() as? FidelityFragment }
        // The second action reaches the same running activity through newIntent, so the tab
        // changes without a relaunch.
        controller.newIntent(homeIntent().setAction("OPEN_SHOPS_FROM_WIDGET"))
        until { controller.get().shown() as? FavoritesFragment }
    }

    @Test fun s6_anExpiredSessionEndsWithItsAlert() {
        app.login()
        val home = app.launch<HomeActivity>().get()
        // With every access and refresh token dropped and the password changed, the session has no
        // way to be renewed.
        Backend.state.access.clear()
        Backend.state.refresh.clear()
        Backend.state.userByEmail("demo@example.com")!!.addProperty("_password", "Changed1234")

        // The call goes straight to Services, and its failure is captured rather than thrown.
        val error = runCatching { runBlocking { app.get<Services>().getMe() } }.exceptionOrNull()

        assertEquals(401, (error as HttpException).code())
        // An unrecoverable 401 also clears the stored token.
        assertNull(app.get<ConnexionBusinessModel>().token)
        val alert = shownDialog(home.getString(com.lanroren.catalogue.model.R.string.session_expired_alert_message)) as AlertDialog
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the alert finishes the home activity.
        until { home.isFinishing.takeIf { it } }
    }

    @Test fun s6_aRefusedTokenIsRefreshedAndTheRequestReplayed() = runBlocking {
        app.login()
        val connexion = app.get<ConnexionBusinessModel>()
        val firstToken = connexion.token
        // Only access tokens are cleared, so the refresh token still works, and the token held
        // afterwards must differ from the first.
        Backend.state.access.clear()

        // getMe is a suspend call, hence runBlocking around the whole test.
        assertEquals("demo@example.com", app.get<Services>().getMe().email)
        assertTrue(firstToken != connexion.token)
    }

    @Test fun s7_maintenanceBlocksTheAppUntilItEnds() {
        val home = app.launch<HomeActivity>().get()
        // The flag lives in the stub's seed, so changing it changes what the next check sees.
        Backend.state.seed.addProperty("maintenance", true)
        app.get<MaintenanceApplicativeModel>().checkMaintenance()
        // Robolectric only records started activities, so the intent the home started is launched
        // here by hand.
        val screen = app.launch<MaintenanceActivity>(home.started(MaintenanceActivity::class.java)).get()
        screen.findViewById<View>(R.id.btnRetry).performClick()
        idle()
        // While maintenance is still on, retry keeps the screen open.
        assertTrue(!screen.isFinishing)
        Backend.state.seed.addProperty("maintenance", false)
        screen.findViewById<View>(R.id.btnRetry).performClick()
        // Once the flag is off, retry finishes the screen.
        until { screen.isFinishing.takeIf { it } }
    }

    /** Facebook's automatic logging, Insider's GDPR consent, Piano's opt-in and Adjust, as the consent left them. */
    private fun trackers() = listOf(FacebookSdk.getAutoLogAppEventsEnabled(),
        ShadowLog.getLogsForTag("Insider").last { it.msg.startsWith("GDPR consent") }.msg == "GDPR consent true",
        PianoAnalytics.getInstance().privacyModesStorage.currentMode == PrivacyMode.OPTIN, Adjust.isEnabled())

    @Test fun s8_theConsentBannerAsksOnceAndTheTrackersFollowTheChoice() {
        val oneTrust = app.get<OneTrustManager>()
        val home = app.launch<HomeActivity>().get()
        fun choose(button: Int) {
            // Waits for a showing dialog that holds the button, clicks it, then idles so the
            // choice reaches the trackers.
            until { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(button) != null } }.findViewById<View>(button).performClick()
            idle()
        }
        // button1 is the dialog's positive button, and it turns all four trackers on.
        choose(android.R.id.button1)
        assertTrue(!oneTrust.shouldShowOneTrustBanner())
        assertEquals(listOf(true, true, true, true), trackers())
        // The account tab's consent settings show the banner again.
        home.findViewById<View>(R.id.tabAccount).performClick()
        // The tracking row is waited for, since the account tab is built after the click.
        until { home.findViewById<View>(R.id.trackingContainer) }.performClick()
        // Showing the banner again from the account tab lets the negative button turn all four
        // trackers back off.
        choose(android.R.id.button2)
        assertEquals(listOf(false, false, false, false), trackers())
    }

    @Test fun s9_aServerCartIsMergedIntoTheLocalOneAfterLogin() {
        app.fromStore1001()
        // No past order (no last store to restore, no order to rate) and the store's promotion already shown today,
        // so no other prompt races the merge question.
        Backend.state.orders.remove("O-DEMO-1")
        // Today's date is stored in the same dd/MM/yyyy pattern and default locale, so the
        // promotion counts as already shown.
        app.get<SharedPreferences>().edit().putString("store_promo_last_display_date", SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date())).commit()
        val home = app.launch<HomeActivity>().get()
        val cart = app.get<CartBusinessModel>()
        val tomatoes = runBlocking { app.get<Services>().getProductDetailsAsProduct("1000001", "1001") }
        cart.addItemToCart(tomatoes, quantity = 1, timeInMillis = 0, categoryListParams = null)
        // Waits for a server cart id in the order form cache, so the local line has been sent
        // before the login.
        until { runBlocking { cart.getOrderInputFormCache()?.cartId } }
        val demo = Backend.state.userByEmail("demo@example.com")!!
        // A cart-state order for the same user and store, holding 2 of product 1000011, is what
        // the login finds to merge.
        Backend.state.orders["O-SERVER"] = obj("id" to "O-SERVER", "_state" to "cart", "_user" to demo.get("id").asString,
            "store_id" to "1001", "_created" to "2030-01-01T10:00:00Z", "_lines" to JsonArray().apply { add(JsonArray().apply { add("1000011"); add(2) }) })

        app.login()
        // The merge question is a dialog fragment; its view is waited for because it is null until
        // the fragment is created.
        val dialog = until { home.supportFragmentManager.fragments.filterIsInstance<MergedCartDialog>().firstOrNull()?.view }
        dialog.findViewById<View>(R.id.btAccept).performClick()

        until { home.shown() as? CartFragment }
        // After accepting, the cart holds the server's 2 of 1000011 next to the local 1 of
        // 1000001.
        until { cart.getItemQuantityInCart("1000011").takeIf { it == 2 } }
        assertEquals(1, cart.getItemQuantityInCart("1000001"))
    }

    @Test fun s9_aClosedHomeNoLongerMergesTheCartAtALaterLogin() {
        app.fromStore1001()
        // The home is fully destroyed before the server cart exists, so no screen is open when the
        // login happens.
        app.launch<HomeActivity>(homeIntent()).pause().stop().destroy()
        val demo = Backend.state.userByEmail("demo@example.com")!!
        Backend.state.orders["O-SERVER"] = obj("id" to "O-SERVER", "_state" to "cart", "_user" to demo.get("id").asString,
            "store_id" to "1001", "_created" to "2030-01-01T10:00:00Z", "_lines" to JsonArray().apply { add(JsonArray().apply { add("1000011"); add(2) }) })

        app.login()
        // A fixed idle rather than until, because the check is that nothing happens.
        idle(2000)
        // A quantity of 0 shows the server cart's line was not merged.
        assertEquals(0, app.get<CartBusinessModel>().getItemQuantityInCart("1000011"))
    }

    @Test fun s10_theRatingPromptShowsWhenItsRuleHoldsAndResetsOnClose() {
        val prefs = app.get<SharedPreferences>()
        // These four preferences make up the prompt's rule; with number_of_last_orders at 2 the
        // prompt shows.
        prefs.edit().putBoolean("is_since_fifteen_days", true).putBoolean("is_one_month_from_app_rating", true)
            .putInt("last_order_rating", 5).putInt("number_of_last_orders", 2).commit()
        val home = app.launch<HomeActivity>().get()
        val prompt = shownDialog(home.getString(R.string.notation_dialog_message)) as AlertDialog
        // Closing with the negative button resets the count to 0 and records a rating date.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        // The default of -1 tells a missing key apart from the reset to 0.
        assertEquals(0, prefs.getInt("number_of_last_orders", -1))
        assertTrue(prefs.getLong("last_rating_date", 0) > 0)
    }

    @Test fun s10_noPromptAfterAnotherNumberOfOrders() {
        app.get<SharedPreferences>().edit().putBoolean("is_since_fifteen_days", true).putBoolean("is_one_month_from_app_rating", true)
            .putInt("last_order_rating", 5).putInt("number_of_last_orders", 3).commit()
        val home = app.launch<HomeActivity>().get()
        // The same rule with the count at 3 leaves no shown dialog carrying the prompt's message.
        assertTrue(ShadowDialog.getShownDialogs().none { it.says(home.getString(R.string.notation_dialog_message)) })
    }

    @Test fun s11_theEnvironmentSwitchSendsTheApiToTheChosenRoot() {
        val home = app.launch<HomeActivity>().get()
        val factory = app.get<RetrofitFactory>()
        home.changeEnvDialog(factory::changeApiUrl)
        // Confirming the dialog without changing its selection switches the API root.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnValid).performClick()
        val request = Request.Builder().url(API_BASE_URL + "v1/maintenance").build()
        // The URL is read from the response's request, so any rewrite inside the rebuilt client
        // shows up; use closes the response.
        val sentTo = factory.buildRetrofit().callFactory().newCall(request).execute().use { it.request.url.toString() }
        // Under the chosen root, validation/ comes before v1.
        assertEquals(API_BASE_URL + "validation/v1/maintenance", sentTo)
    }

    @Test fun s12_offlineTheCartOffersARetryThatSendsItOnceBackOnline() {
        app.login()
        app.fromStore1001()
        val connectivity = shadowOf(context.getSystemService(ConnectivityManager::class.java))
        // The current network is kept so it can be restored after going offline.
        val online = context.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        // A null active network is what makes the app see no connection.
        connectivity.setActiveNetworkInfo(null)
        val home = app.launch<HomeActivity>().get()
        home.findViewById<View>(R.id.tabCart).performClick()
        val tomatoes = runBlocking { app.get<Services>().getProductDetailsAsProduct("1000001", "1001") }
        app.get<CartBusinessModel>().addItemToCart(tomatoes, quantity = 1, timeInMillis = 0, categoryListParams = null)
        // While offline, the cart tab shows the reload text as a TextView, which serves as the
        // retry button.
        val retry = until { home.window.decorView.all().firstOrNull { (it as? TextView)?.text?.toString() == home.getString(R.string.reload_cart) } }

        connectivity.setActiveNetworkInfo(online)
        retry.performClick()
        // Back online, retry must leave the stub a cart-state order whose only line is 1 of
        // product 1000001.
        until { Backend.state.orders.values.firstOrNull { o -> o.get("_state").asString == "cart" && o.get("_lines").toString() == "[[\"1000001\",1]]" } }
    }
}
