package com.lanroren.catalogue.network

import android.content.SharedPreferences
import com.lanroren.catalogue.di.SharedPreferencesDefinition
import com.lanroren.catalogue.di.errorModule
import com.lanroren.catalogue.di.modules.dataBaseModule
import com.lanroren.catalogue.di.modules.serviceModule
import com.lanroren.catalogue.di.netModule
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.rules.ExternalResource
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import stubs.backend.Backend

/**
 * The app's network and data modules in Koin, with the main API moved onto a stand-in backend
 * started on a free port.
 */
class AppNetworkTestRule : ExternalResource() {
    lateinit var koin: Koin

    override fun before() {
        Backend.start(0)
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(
                netModule, errorModule, dataBaseModule, serviceModule,
                module { single<SharedPreferences>(definition = SharedPreferencesDefinition.INSTANCE) }
            )
        }.koin
        koin.get<HostSelectionInterceptor.LanrorenHostInterceptor>().host = Backend.baseUrl.toHttpUrl()
    }

    override fun after() {
        stopKoin()
        Backend.stop()
    }
}
