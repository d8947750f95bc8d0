package com.lanroren.catalogue.fidelity

import android.content.ContextWrapper
import android.content.SharedPreferences
import android.content.res.Resources
import android.content.pm.ServiceInfo
import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.components.ComponentDiscoveryService
import android.os.Looper
import androidx.lifecycle.LiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.analytics.KdataTaggingManager
import com.lanroren.catalogue.analytics.OneTrustManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.analytics.TaggingManager
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.business.actions.CommonScreensActions
import com.lanroren.catalogue.business.actions.OrderActions
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.applicative.ApplicativeBusinessModel
import com.lanroren.catalogue.business.applicative.MaintenanceApplicativeModel
import com.lanroren.catalogue.utils.AdjustManager
import com.lanroren.catalogue.di.AdjustManagerDefinition
import com.lanroren.catalogue.di.MaintenanceApplicativeModelFactory
import com.lanroren.catalogue.di.ApplicativeBusinessModelFactory
import com.lanroren.catalogue.di.CrashlyticsProvider
import com.lanroren.catalogue.di.InsiderManagerDefinition
import com.lanroren.catalogue.di.KdataTaggingManagerDefinition
import com.lanroren.catalogue.di.OneTrustManagerFactory
import com.lanroren.catalogue.di.PianoAnalyticsManagerDefinition
import com.lanroren.catalogue.di.SharedPreferencesDefinition
import com.lanroren.catalogue.di.TaggingManagerDefinition
import com.lanroren.catalogue.di.errorModule
import com.lanroren.catalogue.di.adyenManagerDefinition
import com.lanroren.catalogue.di.modules.applicativeModelsModule
import com.lanroren.catalogue.di.modules.cartModule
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
import org.robolectric.shadows.ShadowLog
import stubs.backend.Backend
import timber.log.Timber
import java.lang.reflect.Proxy

/** The app's data, network and fidelity modules in Koin, on the stand-in backend (fresh seed per class). */
abstract class FidelityTestBase {
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { Backend.start(8089) }
        @JvmStatic @AfterClass fun stopBackend() { Backend.stop() }
    }

    @Before fun startApp() {
        ShadowLog.stream = System.out
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
        startFirebase()
        stopKoin()
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(netModule, errorModule, dataBaseModule, applicativeModelsModule, serviceModule, fidelityModule, cartModule, module {
                // Their Impls wait on screens still kept out of the build: no-ops meanwhile.
                single<CommonScreensActions> { noOp() }
                single<OrderActions> { noOp() }
                includes(adyenManagerDefinition)
                single<SharedPreferences>(definition = SharedPreferencesDefinition.INSTANCE)
                single<FirebaseCrashlytics>(definition = CrashlyticsProvider)
                single<OneTrustManager>(definition = OneTrustManagerFactory)
                single<PianoAnalyticsManager>(definition = PianoAnalyticsManagerDefinition.instance)
                single<TaggingManager>(definition = TaggingManagerDefinition.instance)
                single<KdataTaggingManager>(definition = KdataTaggingManagerDefinition.instance)
                single<InsiderManager>(definition = InsiderManagerDefinition.instance)
                single<ApplicativeBusinessModel>(definition = ApplicativeBusinessModelFactory)
                single<MaintenanceApplicativeModel>(definition = MaintenanceApplicativeModelFactory)
                single<AdjustManager>(definition = AdjustManagerDefinition.instance)
            })
        }
    }

    @After fun stopApp() { stopKoin() }

    /** What the merged manifest's discovery service and init provider do for a real build. */
    private fun startFirebase() {
        if (FirebaseApp.getApps(context).isNotEmpty()) return
        val meta = Bundle()
        listOf("com.google.firebase.crashlytics.CrashlyticsRegistrar", "com.google.firebase.installations.FirebaseInstallationsRegistrar",
            "com.google.firebase.sessions.FirebaseSessionsRegistrar", "com.google.firebase.datatransport.TransportRegistrar",
            "com.google.firebase.FirebaseCommonKtxRegistrar").forEach { meta.putString("com.google.firebase.components:$it", "com.google.firebase.components.ComponentRegistrar") }
        shadowOf(context.packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = context.packageName; name = ComponentDiscoveryService::class.java.name; metaData = meta
        })
        // The Crashlytics Gradle plugin's build id resource, which the resources here lack.
        val base = context
        val res = object : Resources(base.assets, base.resources.displayMetrics, base.resources.configuration) {
            override fun getIdentifier(name: String?, type: String?, pkg: String?) =
                if (name == "com.google.firebase.crashlytics.mapping_file_id") 1 else base.resources.getIdentifier(name, type, pkg)
            override fun getString(id: Int) = if (id == 1) "test" else base.resources.getString(id)
        }
        val firebaseContext = object : ContextWrapper(base) {
            override fun getApplicationContext() = this
            override fun getResources() = res
        }
        FirebaseApp.initializeApp(firebaseContext, FirebaseOptions.Builder().setApplicationId("1:1:android:1")
            .setApiKey("A" + "x".repeat(38)).setProjectId("test").build())
    }

    private inline fun <reified T> noOp(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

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
        get<UserBusinessModel>().me.upToDate(true)
    }
}
