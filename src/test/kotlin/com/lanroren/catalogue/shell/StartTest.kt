/*
 * Robolectric tests of the app's start: every Koin definition must resolve, the splash screen must
 * hand its launch intent on to the home screen, and the home screen's tabs must swap fragments in
 * R.id.content. The tests that log in call app.login() before they launch any activity. Each test
 * reaches the app's objects through the AppRule field. Waits use until with a lambda that stays
 * null until the expected screen or value appears.
 */
package com.lanroren.catalogue.shell

import android.content.Intent
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import com.lanroren.catalogue.AppRule
import com.lanroren.catalogue.R
import com.lanroren.catalogue.awaitValue
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.network.services.Services
import kotlinx.coroutines.runBlocking
import com.lanroren.catalogue.screens.account.AccountFragment
import com.lanroren.catalogue.screens.bibi.FidelityFragment
import com.lanroren.catalogue.screens.cart.CartFragment
import com.lanroren.catalogue.screens.delivery.DeliveryFragment
import com.lanroren.catalogue.screens.favorites.FavoritesFragment
import com.lanroren.catalogue.screens.home.HomeActivity
import com.lanroren.catalogue.screens.splash.SplashActivity
import com.lanroren.catalogue.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.widget.TextView

/** Jobs S1–S3: the app's start as LanrorenApplication, the manifest and Koin join it. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule val app = AppRule()

    @OptIn(KoinInternalApi::class)
    @Test fun s1_everyKoinDefinitionResolves() {
        // Several registry keys can point to one bean definition, so distinct() makes sure each
        // definition is resolved only once.
        val definitions = app.koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
        // Each definition is resolved by its primary type and qualifier. A failure becomes "Type:
        // root cause", and generateSequence over cause with last() takes the innermost exception,
        // so a wrapped error reports what actually failed.
        val failures = definitions.mapNotNull { def ->
            runCatching { app.koin.get<Any>(def.primaryType, def.qualifier) }.exceptionOrNull()
                ?.let { "${def.primaryType.simpleName}: ${generateSequence(it) { e -> e.cause }.last()}" }
        }
        // Comparing with an empty string puts every failing definition, one per line, into the
        // assertion message.
        assertEquals("", failures.joinToString("\n"))
    }

    @Test fun s2_splashRestoresTheSessionAndOpensHomeWithTheLaunchIntent() {
        app.login()
        val launch = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
            .setAction("OPEN_ORDER_SCREEN_FROM_WIDGET").setData(Uri.parse("lanroren://panier")).putExtra("campaign", "c1")
        val splash = app.launch<SplashActivity>(launch).get()
        val home = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component?.className)
        assertEquals("OPEN_ORDER_SCREEN_FROM_WIDGET", home.action)
        assertEquals(Uri.parse("lanroren://panier"), home.data)
        assertEquals("c1", home.getStringExtra("campaign"))
        assertTrue(splash.isFinishing)
        // This shows that the session came back: the user model serves the logged-in email without
        // a new login step.
        assertEquals("demo@example.com", app.get<UserBusinessModel>().me.awaitValue().email)
    }

    @Test fun s3_eachTabSwapsInItsScreenAndTheCartBadgeCounts() {
        app.login()
        // The store id here is the same one used later to fetch the product that goes into the
        // cart.
        app.get<DeliveryBusinessModel>().setInfos(DeliveryBusinessModel.DeliveryInfos.ClickAndCollect(
            storeId = "1001", slots = emptyList(), storeName = "Lanroren Bastille", asap_label = null, storeAddress = ""))
        val home = app.launch<HomeActivity>().get()
        fun shown() = home.supportFragmentManager.findFragmentById(R.id.content)
        until { shown() as? DeliveryFragment }
        // The list ends on tabOrderHome, so the test comes back to the DeliveryFragment it started
        // on, and each click changes the screen shown.
        listOf(R.id.tabCart to CartFragment::class, R.id.tabFavorites to FavoritesFragment::class,
            R.id.tabFidelity to FidelityFragment::class, R.id.tabAccount to AccountFragment::class,
            R.id.tabOrderHome to DeliveryFragment::class).forEach { (tab, screen) ->
            home.findViewById<View>(tab).performClick()
            // takeIf gives null while the previous tab's fragment is still shown.
            until { shown()?.takeIf { screen.isInstance(it) } }
            assertTrue(home.findViewById<View>(tab).isSelected)
        }
        val badge = home.findViewById<View>(R.id.tabCart).findViewById<TextView>(R.id.nbi_badge)
        // The badge stays hidden while the cart is empty.
        assertEquals(View.GONE, badge.visibility)
        val tomatoes = runBlocking { app.get<Services>().getProductDetailsAsProduct("1000001", "1001") }
        app.get<CartBusinessModel>().addItemToCart(tomatoes, quantity = 2, timeInMillis = 0, categoryListParams = null)
        // Two items were added, so the test waits until the badge is visible and reads "2".
        until { badge.text.toString().takeIf { badge.visibility == View.VISIBLE && it == "2" } }
    }
}
