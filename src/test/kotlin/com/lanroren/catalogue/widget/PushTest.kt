/*
 * Robolectric tests of push handling. One test feeds RemoteMessages straight into the messaging
 * service and reads the result back from the InsiderManager's notifications. The other opens
 * HomeActivity with a push link as an extra and waits for the cart screen.
 */
package com.lanroren.catalogue.widget

import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.lanroren.catalogue.AppRule
import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.analytics.LanrorenFirebaseMessagingService
import com.lanroren.catalogue.awaitValue
import com.lanroren.catalogue.screens.cart.CartFragment
import com.lanroren.catalogue.screens.home.HomeActivity
import com.lanroren.catalogue.until
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job P1: a push reaches the messaging service, which hands Insider's pushes to Insider (then the in-app inbox); its link opens its screen. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    @get:Rule val app = AppRule()

    /**
     * Each pair becomes a string in the Bundle that backs the RemoteMessage, so the pairs serve as
     * the push's data keys.
     */
    private fun push(vararg data: Pair<String, String>) = RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } })

    @Test fun p1_insiderPushReachesItsHandler() {
        val service = Robolectric.buildService(LanrorenFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(push("source" to "Insider", "title" to "-20 % ce week-end", "message" to "Sur tout le rayon frais"))
        // This push has a source other than Insider, so the assertion below expects only the first
        // push's title.
        service.onMessageReceived(push("source" to "other", "title" to "not for Insider"))
        val insider = app.get<InsiderManager>()
        // Message-centre data is fetched explicitly, and the test then waits until at least one
        // notification has arrived.
        insider.fetchMessageCenterData()
        assertEquals(listOf("-20 % ce week-end"), insider.notifications.awaitValue { it.isNotEmpty() }.map { it.title })
    }

    @Test fun p1_anInsiderPushLinkOpensItsScreen() {
        app.fromStore1001()
        // Tapping the push opens the app with the push's data as extras.
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java).putExtra("ins_dl_internal", "lanroren://basket")
        val home = app.launch<HomeActivity>(intent).get()
        // The lambda stays null until CartFragment fills R.id.content, which ties the "basket"
        // link to the cart screen.
        until { home.supportFragmentManager.findFragmentById(R.id.content) as? CartFragment }
    }
}
