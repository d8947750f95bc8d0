package com.lanroren.catalogue.network

import android.app.Application
import com.lanroren.catalogue.network.RetrofitFactory.ApiEnv
import com.lanroren.catalogue.network.RetrofitFactoryImpl.Companion.API_BASE_URL
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HostSelectionTest {
    @get:Rule
    val app = AppNetworkTestRule()

    @Test
    fun eachApiEnvSendsTheMainApiToItsOwnRoot() {
        val factory = app.koin.get<RetrofitFactory>()
        val client = factory.buildRetrofit().callFactory()
        // The answer may be the client's own error response; its request is the one sent.
        fun sentTo(env: ApiEnv): String {
            factory.changeApiUrl(env)
            val request = Request.Builder().url(API_BASE_URL + "v1/maintenance").build()
            return client.newCall(request).execute().use { it.request.url.toString() }
        }

        assertEquals(API_BASE_URL + "validation/v1/maintenance", sentTo(ApiEnv.VALIDATION))
        assertEquals(API_BASE_URL + "mock/v1/maintenance", sentTo(ApiEnv.MOCK))
        assertEquals(API_BASE_URL + "v1/maintenance", sentTo(ApiEnv.PRODUCTION))
    }
}
