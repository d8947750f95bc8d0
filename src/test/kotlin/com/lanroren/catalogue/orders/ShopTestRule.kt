package com.lanroren.catalogue.orders

import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.analytics.KdataTaggingManager
import com.lanroren.catalogue.analytics.OneTrustManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.analytics.TaggingManager
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.di.CrashlyticsProvider
import com.lanroren.catalogue.di.InsiderManagerDefinition
import com.lanroren.catalogue.di.KdataTaggingManagerDefinition
import com.lanroren.catalogue.di.OneTrustManagerFactory
import com.lanroren.catalogue.di.PianoAnalyticsManagerDefinition
import com.lanroren.catalogue.di.SharedPreferencesDefinition
import com.lanroren.catalogue.di.TaggingManagerDefinition
import com.lanroren.catalogue.di.errorModule
import com.lanroren.catalogue.di.modules.modelModules
import com.lanroren.catalogue.di.modules.serviceModule
import com.lanroren.catalogue.di.netModule
import com.lanroren.catalogue.network.HostSelectionInterceptor
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.rules.ExternalResource
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import com.google.firebase.FirebaseApp
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend

/**
 * The app's own Koin modules (network, data, business models) and analytics definitions, on the
 * stand-in backend, with the demo user signed in.
 */
class ShopTestRule : ExternalResource() {
    lateinit var koin: Koin
    val context: Context get() = RuntimeEnvironment.getApplication()

    override fun before() {
        Backend.start(0)
        // What Firebase's init provider does on a device before the app starts.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        stopKoin()
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(listOf(netModule, errorModule, serviceModule, module {
                single<SharedPreferences>(definition = SharedPreferencesDefinition.INSTANCE)
                single<FirebaseCrashlytics>(definition = CrashlyticsProvider)
                single<OneTrustManager>(definition = OneTrustManagerFactory)
                single<PianoAnalyticsManager>(definition = PianoAnalyticsManagerDefinition.instance)
                single<TaggingManager>(definition = TaggingManagerDefinition.instance)
                single<KdataTaggingManager>(definition = KdataTaggingManagerDefinition.instance)
                single<InsiderManager>(definition = InsiderManagerDefinition.instance)
            }) + modelModules)
        }.koin
        koin.get<HostSelectionInterceptor.LanrorenHostInterceptor>().host = Backend.baseUrl.toHttpUrl()
        koin.get<HostSelectionInterceptor.DatahubHostInterceptor>().host = (Backend.baseUrl + "datahub/").toHttpUrl()
        runBlocking { koin.get<ConnexionBusinessModel>().connect("demo@example.com", "Demo1234!") }
    }

    override fun after() {
        stopKoin()
        Backend.stop()
    }
}

/** Observes until a value passes [accept], running the main looper while background work posts. */
fun <T> LiveData<T>.await(accept: (T & Any) -> Boolean = { true }): T & Any {
    var last: T? = null
    val observer = Observer<T> { last = it }
    observeForever(observer)
    val end = System.currentTimeMillis() + 10_000
    try {
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            last?.let { if (accept(it)) return it }
            check(System.currentTimeMillis() < end) { "No accepted value; last was $last" }
            Thread.sleep(20)
        }
    } finally {
        removeObserver(observer)
    }
}
