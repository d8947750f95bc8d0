package com.lanroren.catalogue.widget

import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.lanroren.catalogue.AppRule
import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.analytics.LanrorenFirebaseMessagingService
import com.lanroren.catalogue.awaitValue
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job P1: a push reaches the messaging service, which hands Insider's pushes to Insider (then the in-app inbox). */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    @get:Rule val app = AppRule()

    private fun push(vararg data: Pair<String, String>) = RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } })

    @Test fun p1_insiderPushReachesItsHandler() {
        val service = Robolectric.buildService(LanrorenFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(push("source" to "Insider", "title" to "-20 % ce week-end", "message" to "Sur tout le rayon frais"))
        service.onMessageReceived(push("source" to "other", "title" to "not for Insider"))
        val insider = app.get<InsiderManager>()
        insider.fetchMessageCenterData()
        assertEquals(listOf("-20 % ce week-end"), insider.notifications.awaitValue { it.isNotEmpty() }.map { it.title })
    }
}
