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
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import org.robolectric.util.ReflectionHelpers
import com.lanroren.catalogue.analytics.KdataTaggingManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.analytics.TaggingManager
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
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
import org.junit.Before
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
import java.time.Duration

/**
 * The app's Koin modules on the stand-in backend, with the recipes SDK started as the app starts
 * it: MiamManagerImpl.initMiam and the app's MealzTemplateManager. The SDK is one per process, so
 * all of this happens once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
abstract class RecipesTestBase {

    @Before
    fun startApp() {
        if (started) return
        started = true
        Backend.start(0)
        System.setProperty("mealz.api.url", Backend.recipesUrl)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(listOf(netModule, errorModule, fidelityModule, cartModule, serviceModule, notYetJoined) + modelModules)
        }
        get<HostSelectionInterceptor.LanrorenHostInterceptor>().host = Backend.baseUrl.toHttpUrl()
        MealzTemplateManager()
        get<MiamManager>().initMiam(true)
        get<DeliveryBusinessModel>().setInfos(
            DeliveryBusinessModel.DeliveryInfos.ClickAndCollect(storeId = "1001", slots = emptyList(), storeName = "1001", asap_label = null, storeAddress = "")
        )
        await { get<MiamManager>().isMiamActivated().value?.takeIf { it } }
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
        throw AssertionError("Timed out")
    }

    /** The Compose nodes shown in [activity]. */
    fun nodes(activity: Activity): List<SemanticsNode> {
        val roots = mutableListOf<ViewRootForTest>()
        fun walk(v: View) {
            if (v is ViewRootForTest) roots += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
    }

    fun texts(activity: Activity): List<String> =
        nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    companion object {
        private var started = false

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
            // Crashlytics has no component registrar here (no merged manifest); only held, never called.
            single<FirebaseCrashlytics> { ReflectionHelpers.callConstructor(FirebaseCrashlytics::class.java, ReflectionHelpers.ClassParameter(CrashlyticsCore::class.java, null)) }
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
