package com.lanroren.catalogue.fidelity

import android.content.SharedPreferences
import android.os.Looper
import androidx.lifecycle.LiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.analytics.KdataTaggingManager
import com.lanroren.catalogue.analytics.OneTrustManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.analytics.TaggingManager
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.applicative.ApplicativeBusinessModel
import com.lanroren.catalogue.di.ApplicativeBusinessModelFactory
import com.lanroren.catalogue.di.CrashlyticsProvider
import com.lanroren.catalogue.di.InsiderManagerDefinition
import com.lanroren.catalogue.di.KdataTaggingManagerDefinition
import com.lanroren.catalogue.di.OneTrustManagerFactory
import com.lanroren.catalogue.di.PianoAnalyticsManagerDefinition
import com.lanroren.catalogue.di.SharedPreferencesDefinition
import com.lanroren.catalogue.di.TaggingManagerDefinition
import com.lanroren.catalogue.di.errorModule
import com.lanroren.catalogue.di.modules.applicativeModelsModule
import com.lanroren.catalogue.di.modules.dataBaseModule
import com.lanroren.catalogue.di.modules.fidelityModule
import com.lanroren.catalogue.di.modules.serviceModule
import com.lanroren.catalogue.di.netModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend

/** The app's data, network and fidelity modules in Koin, on the stand-in backend (fresh seed per class). */
abstract class FidelityTestBase {
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { Backend.start(8089) }
        @JvmStatic @AfterClass fun stopBackend() { Backend.stop() }
    }

    @Before fun startApp() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(netModule, errorModule, dataBaseModule, applicativeModelsModule, serviceModule, fidelityModule, module {
                single<SharedPreferences>(definition = SharedPreferencesDefinition.INSTANCE)
                single<FirebaseCrashlytics>(definition = CrashlyticsProvider)
                single<OneTrustManager>(definition = OneTrustManagerFactory)
                single<PianoAnalyticsManager>(definition = PianoAnalyticsManagerDefinition.instance)
                single<TaggingManager>(definition = TaggingManagerDefinition.instance)
                single<KdataTaggingManager>(definition = KdataTaggingManagerDefinition.instance)
                single<InsiderManager>(definition = InsiderManagerDefinition.instance)
                single<ApplicativeBusinessModel>(definition = ApplicativeBusinessModelFactory)
            })
        }
    }

    @After fun stopApp() { stopKoin() }

    inline fun <reified T : Any> get(): T = GlobalContext.get().get()
    val context get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper until [value] gives non-null (the app works on IO threads). */
    fun <T> await(timeoutMs: Long = 20_000, value: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    fun <T> LiveData<T>.record(): List<T> = mutableListOf<T>().also { list -> observeForever { if (it != null) list.add(it) } }

    fun login(mail: String = "demo@example.com", password: String = "Demo1234!") = runBlocking {
        get<ConnexionBusinessModel>().connect(mail, password)
        get<UserBusinessModel>().me.update(true)
    }
}
