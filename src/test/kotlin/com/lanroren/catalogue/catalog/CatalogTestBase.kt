package com.lanroren.catalogue.catalog

import android.content.ContextWrapper
import android.content.SharedPreferences
import android.content.pm.ServiceInfo
import android.content.res.Resources
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.LiveData
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.components.ComponentDiscoveryService
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.analytics.KdataTaggingManager
import com.lanroren.catalogue.analytics.OneTrustManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.analytics.SensefuelAnalyticsManager
import com.lanroren.catalogue.analytics.TaggingManager
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.actions.CommonScreensActions
import com.lanroren.catalogue.business.actions.OrderActions
import com.lanroren.catalogue.business.applicative.ApplicativeBusinessModel
import com.lanroren.catalogue.business.applicative.MaintenanceApplicativeModel
import com.lanroren.catalogue.business.applicative.ProductPresentationApplicativeModel
import com.lanroren.catalogue.business.miam.MiamManager
import com.lanroren.catalogue.di.AdjustManagerDefinition
import com.lanroren.catalogue.di.ApplicativeBusinessModelFactory
import com.lanroren.catalogue.di.CrashlyticsProvider
import com.lanroren.catalogue.di.InsiderManagerDefinition
import com.lanroren.catalogue.di.KdataTaggingManagerDefinition
import com.lanroren.catalogue.di.MaintenanceApplicativeModelFactory
import com.lanroren.catalogue.di.MiamManagerProvider
import com.lanroren.catalogue.di.OneTrustManagerFactory
import com.lanroren.catalogue.di.PianoAnalyticsManagerDefinition
import com.lanroren.catalogue.di.ProductPresentationApplicativeModelFactory
import com.lanroren.catalogue.di.SensefuelAnalyticsManagerDefinition
import com.lanroren.catalogue.di.SharedPreferencesDefinition
import com.lanroren.catalogue.di.TaggingManagerDefinition
import com.lanroren.catalogue.di.adyenManagerDefinition
import com.lanroren.catalogue.di.bannerActivityViewModelDefinition
import com.lanroren.catalogue.di.errorModule
import com.lanroren.catalogue.di.modules.applicativeModelsModule
import com.lanroren.catalogue.di.modules.cartModule
import com.lanroren.catalogue.di.modules.dataBaseModule
import com.lanroren.catalogue.di.modules.fidelityModule
import com.lanroren.catalogue.di.modules.serviceModule
import com.lanroren.catalogue.di.netModule
import com.lanroren.catalogue.network.HostSelectionInterceptor
import com.lanroren.catalogue.utils.AdjustManager
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Before
import org.koin.android.ext.koin.androidContext
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * The app's network, data, cart and fidelity modules with the analytics definitions, on the stand-in
 * backend (free port, fresh seed), delivering from store 1001. Interim until the app's own module
 * list joins the build: the two widget-backed actions are no-ops.
 */
abstract class CatalogTestBase {
    val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun startApp() {
        Backend.start(0); timber.log.Timber.plant(timber.log.Timber.DebugTree()); org.robolectric.shadows.ShadowLog.stream = System.out
        startFirebase()
        stopKoin()
        startKoin {
            androidContext(context)
            modules(netModule, errorModule, dataBaseModule, applicativeModelsModule, serviceModule, fidelityModule, cartModule,
                bannerActivityViewModelDefinition, module {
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
                    single<ProductPresentationApplicativeModel>(definition = ProductPresentationApplicativeModelFactory)
                    single<SensefuelAnalyticsManager>(definition = SensefuelAnalyticsManagerDefinition.instance)
                    single<AdjustManager>(definition = AdjustManagerDefinition.instance)
                    single<MaintenanceApplicativeModel>(definition = MaintenanceApplicativeModelFactory)
                    single<MiamManager>(definition = MiamManagerProvider)
                })
        }
        get<HostSelectionInterceptor.LanrorenHostInterceptor>().host = Backend.baseUrl.toHttpUrl()
        get<HostSelectionInterceptor.DatahubHostInterceptor>().host = (Backend.baseUrl + "datahub/").toHttpUrl()
        get<DeliveryBusinessModel>().setInfos(DeliveryBusinessModel.DeliveryInfos.ClickAndCollect(
            storeId = "1001", slots = emptyList(), storeName = "1001", asap_label = null, storeAddress = ""))
    }

    @After
    fun stopApp() {
        stopKoin()
        Backend.stop()
    }

    inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    @OptIn(KoinInternalApi::class)
    fun <T> make(factory: (Scope, ParametersHolder) -> T): T = factory(GlobalContext.get().scopeRegistry.rootScope, parametersOf())

    fun login() = runBlocking {
        get<ConnexionBusinessModel>().connect("demo@example.com", "Demo1234!")
        get<UserBusinessModel>().me.upToDate(true)
    }

    /** Runs the main looper, delays included, until [value] gives non-null. */
    fun <T> until(value: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** Keeps a derived LiveData active, as a screen observing it would. */
    fun <T> LiveData<T>.observed(): LiveData<T> = apply { observeForever {} }

    private inline fun <reified T> noOp(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /** What the merged manifest's Firebase discovery service does in a packaged build. */
    private fun startFirebase() {
        if (FirebaseApp.getApps(context).isNotEmpty()) return
        val meta = Bundle()
        listOf("crashlytics.CrashlyticsRegistrar", "installations.FirebaseInstallationsRegistrar", "sessions.FirebaseSessionsRegistrar",
            "datatransport.TransportRegistrar", "FirebaseCommonKtxRegistrar")
            .forEach { meta.putString("com.google.firebase.components:com.google.firebase.$it", "com.google.firebase.components.ComponentRegistrar") }
        shadowOf(context.packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = context.packageName; name = ComponentDiscoveryService::class.java.name; metaData = meta
        })
        val base = context
        val res = object : Resources(base.assets, base.resources.displayMetrics, base.resources.configuration) {
            override fun getIdentifier(name: String?, type: String?, pkg: String?) =
                if (name == "com.google.firebase.crashlytics.mapping_file_id") 1 else base.resources.getIdentifier(name, type, pkg)
            override fun getString(id: Int) = if (id == 1) "test" else base.resources.getString(id)
        }
        FirebaseApp.initializeApp(object : ContextWrapper(base) {
            override fun getApplicationContext() = this
            override fun getResources() = res
        }, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("A" + "x".repeat(38)).setProjectId("test").build())
    }
}
