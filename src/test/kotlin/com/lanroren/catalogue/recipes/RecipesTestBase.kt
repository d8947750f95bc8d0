package com.lanroren.catalogue.recipes

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.analytics.OneTrustManager
import com.lanroren.catalogue.analytics.SensefuelAnalyticsManager
import com.lanroren.catalogue.business.applicative.ApplicativeBusinessModel
import com.lanroren.catalogue.business.applicative.ProductPresentationApplicativeModel
import com.lanroren.catalogue.di.ApplicativeBusinessModelFactory
import com.lanroren.catalogue.di.OneTrustManagerFactory
import com.lanroren.catalogue.di.ProductPresentationApplicativeModelFactory
import com.lanroren.catalogue.di.SensefuelAnalyticsManagerDefinition
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.common.CrashlyticsBackgroundWorker
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.crashlytics.internal.persistence.FileStore
import org.robolectric.util.ReflectionHelpers
import com.lanroren.catalogue.analytics.KdataTaggingManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.analytics.TaggingManager
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import kotlinx.coroutines.runBlocking
import com.lanroren.catalogue.business.actions.CommonScreensActions
import com.lanroren.catalogue.business.actions.OrderActions
import com.lanroren.catalogue.business.applicative.MaintenanceApplicativeModel
import com.lanroren.catalogue.business.miam.MiamManager
import com.lanroren.catalogue.datamodel.auth.me.orders.Order
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.di.AdjustManagerDefinition
import com.lanroren.catalogue.di.HomeViewModelDefinition
import com.lanroren.catalogue.di.InsiderManagerDefinition
import com.lanroren.catalogue.di.KdataTaggingManagerDefinition
import com.lanroren.catalogue.di.MaintenanceApplicativeModelFactory
import com.lanroren.catalogue.di.MiamManagerProvider
import com.lanroren.catalogue.di.PianoAnalyticsManagerDefinition
import com.lanroren.catalogue.di.SharedPreferencesDefinition
import com.lanroren.catalogue.di.TaggingManagerDefinition
import com.lanroren.catalogue.di.adyenManagerDefinition
import com.lanroren.catalogue.di.errorModule
import com.lanroren.catalogue.di.favoritesFragmentViewModelDefinition
import com.lanroren.catalogue.di.mentoringRepositoryDefinition
import com.lanroren.catalogue.di.mentorCodeInfosCacheStrategyDefinition
import com.lanroren.catalogue.di.modules.cartModule
import com.lanroren.catalogue.di.modules.fidelityModule
import com.lanroren.catalogue.di.modules.modelModules
import com.lanroren.catalogue.di.modules.serviceModule
import com.lanroren.catalogue.di.netModule
import com.lanroren.catalogue.network.HostSelectionInterceptor
import com.lanroren.catalogue.screens.home.HomeActivityViewModel
import com.lanroren.catalogue.screens.recipe.MealzTemplateManager
import com.lanroren.catalogue.utils.AdjustManager
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Before
import android.content.Intent
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.Backend
import java.io.File
import java.time.Duration

/**
 * The app's Koin modules on the stand-in backend, with the recipes SDK started as the app starts
 * it: MiamManagerImpl.initMiam and the app's MealzTemplateManager. The SDK is one per process, so
 * all of this happens once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2400dp")
abstract class RecipesTestBase {

    @Before
    fun startApp() {
        if (started) return
        started = true
        // The app's SDK key names supplier 9, the seed supplier 7: serve the app's supplier.
        val seed = File("stubs/backend/seed.json").readText().replace("\"supplier\": { \"id\": \"7\"", "\"supplier\": { \"id\": \"9\"")
        System.setProperty("backend.seed", File.createTempFile("seed", ".json").apply { writeText(seed) }.path)
        Backend.start(0)
        System.setProperty("mealz.api.url", Backend.recipesUrl)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(listOf(netModule, errorModule, fidelityModule, cartModule, serviceModule, notYetJoined) + modelModules)
        }
        get<HostSelectionInterceptor.LanrorenHostInterceptor>().host = Backend.baseUrl.toHttpUrl()
        if (File("/work/tmp/h17.log.on").exists()) org.robolectric.shadows.ShadowLog.stream = System.out
        get<PianoAnalyticsManager>().initPianoSDK()
        // A logged-in user who chose store 1001 earlier starts the app.
        runBlocking {
            get<ConnexionBusinessModel>().connect("demo@example.com", "Demo1234!")
            get<UserBusinessModel>().me.update(true)
        }
        get<DeliveryBusinessModel>().setInfos(
            DeliveryBusinessModel.DeliveryInfos.ClickAndCollect(storeId = "1001", slots = emptyList(), storeName = "1001", asap_label = null, storeAddress = "")
        )
        MealzTemplateManager()
        get<MiamManager>().initMiam(true)
        await { get<MiamManager>().isMiamActivated().value?.takeIf { it } }
    }

    private val launched = mutableListOf<ActivityController<*>>()

    /** Starts [type] as the app would, closed again after the test. */
    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { launched += it }.setup().get()

    @After
    fun closeActivities() {
        launched.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    inline fun <reified T : Any> get(): T = GlobalContext.get().get()
    val cart get() = get<CartBusinessModel>()

    /** Runs the main looper, coroutines and their delays included, until [value] gives non-null. */
    fun <T : Any> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("Timed out; on screen: " + runCatching { texts() }.getOrNull())
    }

    /** The Compose nodes on screen, dialogs included. */
    fun nodes(): List<SemanticsNode> {
        val roots = mutableListOf<ViewRootForTest>()
        fun walk(v: View) {
            if (v is ViewRootForTest) roots += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        ReflectionHelpers.getField<List<View>>(global, "mViews").forEach(::walk)
        return roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    fun texts(): List<String> = nodes().flatMap { it.texts() }

    /** Waits for [text] on screen, then taps the nearest clickable node holding it. */
    fun click(text: String) = clickNode(await { nodes().firstOrNull { text in it.texts() } })

    fun clickNode(start: SemanticsNode) {
        var node: SemanticsNode? = start
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    companion object {
        private var started = false

        /** Interim: Crashlytics has no component registrar in this build yet; one that keeps the user id only. */
        private fun crashlytics(): FirebaseCrashlytics {
            val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
            val controller = unsafe.allocateInstance(Class.forName("com.google.firebase.crashlytics.internal.common.CrashlyticsController"))
            ReflectionHelpers.setField(controller, "userMetadata", UserMetadata("test", FileStore(RuntimeEnvironment.getApplication()), CrashlyticsBackgroundWorker { it.run() }))
            val core = unsafe.allocateInstance(CrashlyticsCore::class.java)
            ReflectionHelpers.setField(core, "controller", controller)
            return ReflectionHelpers.callConstructor(FirebaseCrashlytics::class.java, ReflectionHelpers.ClassParameter(CrashlyticsCore::class.java, core))
        }

        /** Bindings whose app definitions are still out of the build. */
        private val notYetJoined = module {
            single(definition = SharedPreferencesDefinition.INSTANCE)
            single<PianoAnalyticsManager>(definition = PianoAnalyticsManagerDefinition.instance)
            single<TaggingManager>(definition = TaggingManagerDefinition.instance)
            single<KdataTaggingManager>(definition = KdataTaggingManagerDefinition.instance)
            single<InsiderManager>(definition = InsiderManagerDefinition.instance)
            single<AdjustManager>(definition = AdjustManagerDefinition.instance)
            single<MaintenanceApplicativeModel>(definition = MaintenanceApplicativeModelFactory)
            single<OneTrustManager>(definition = OneTrustManagerFactory)
            single<SensefuelAnalyticsManager>(definition = SensefuelAnalyticsManagerDefinition.instance)
            single<FirebaseCrashlytics> { crashlytics() }
            single<ProductPresentationApplicativeModel>(definition = ProductPresentationApplicativeModelFactory)
            single<ApplicativeBusinessModel>(definition = ApplicativeBusinessModelFactory)
            includes(adyenManagerDefinition, mentorCodeInfosCacheStrategyDefinition, mentoringRepositoryDefinition, favoritesFragmentViewModelDefinition)
            single<MiamManager>(definition = MiamManagerProvider)
            viewModel<HomeActivityViewModel>(definition = HomeViewModelDefinition.INSTANCE)
            single<CommonScreensActions> {
                object : CommonScreensActions {
                    override fun sensefuelAddEvent(product: Product, locationName: String, expression: String?) = Unit
                    override fun updateOrderWidgets(context: Context) = Unit
                    override fun openAddressSlotSelector(applicationContext: Context) = Unit
                }
            }
            single<OrderActions> {
                object : OrderActions {
                    override fun updateCartWidgets(context: Context) = Unit
                    override fun openOrderConfirmationScreen(context: Context, order: Order, amount: Double, cartSize: Int, substitution: Boolean?, instructions: String?, isClickAndCollect: Boolean, shortId: String) = Unit
                }
            }
        }
    }
}
