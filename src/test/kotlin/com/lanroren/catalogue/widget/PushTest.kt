package com.lanroren.catalogue.widget

import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.analytics.LanrorenFirebaseMessagingService
import com.lanroren.catalogue.fidelity.FidelityTestBase
import com.useinsider.insider.Insider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job P1: a push reaches the messaging service, which hands Insider's pushes to Insider (then the in-app inbox). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PushTest : FidelityTestBase() {

    private fun push(vararg data: Pair<String, String>) = RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } })

    @Test fun p1_insiderPushReachesItsHandler() {
        Insider.Instance.init(context, "lanroren")
        val service = Robolectric.buildService(LanrorenFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(push("source" to "Insider", "title" to "-20 % ce week-end", "message" to "Sur tout le rayon frais"))
        service.onMessageReceived(push("source" to "other", "title" to "not for Insider"))
        val insider = get<InsiderManager>()
        insider.fetchMessageCenterData()
        assertEquals(listOf("-20 % ce week-end"), await { insider.notifications.value }.map { it.title })
    }
}
