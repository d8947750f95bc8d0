package com.lanroren.catalogue.network

import android.app.Application
import android.os.Looper
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.network.services.Services
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.HttpException
import stubs.backend.Backend

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TokenInterceptorTest {
    @get:Rule
    val app = AppNetworkTestRule()

    private fun connect(): ConnexionBusinessModel = app.koin.get<ConnexionBusinessModel>().also {
        runBlocking { it.connect("demo@example.com", "Demo1234!") }
    }

    @Test
    fun aTokenRefusedByTheServerIsRefreshedAndTheRequestReplayed() = runBlocking {
        val connexion = connect()
        val firstToken = connexion.token
        Backend.state.access.clear()

        val me = app.koin.get<Services>().getMe()

        assertEquals("demo@example.com", me.email)
        assertNotEquals(firstToken, connexion.token)
    }

    @Test
    fun whenRefreshAndSilentLoginFailTheSessionEnds() {
        val connexion = connect()
        Backend.state.access.clear()
        Backend.state.refresh.clear()
        Backend.state.userByEmail("demo@example.com")!!.addProperty("_password", "Changed1234")

        val error = runCatching { runBlocking { app.koin.get<Services>().getMe() } }.exceptionOrNull()

        assertEquals(401, (error as HttpException).code())
        assertNull(connexion.token)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, connexion.disconnectedBecauseRefreshTokenExpired.value)
    }
}
