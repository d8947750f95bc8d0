/*
 * Builds the app-wide Koin module, which registers singletons for preferences, crash reporting,
 * analytics and tagging managers, business models, payment, mentoring and home-screen widget
 * providers. Each single<T> binds type T to a definition function declared elsewhere. Koin runs
 * that function the first time T is requested and then reuses the same instance. Four more modules
 * are merged in through includes, so their definitions load wherever this module loads. The
 * explicit type argument sets the key of each binding, so callers must ask for exactly that type,
 * not a subtype or supertype.
 */
package com.lanroren.catalogue.di

import android.content.SharedPreferences
import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.analytics.KdataTaggingManager
import com.lanroren.catalogue.analytics.OneTrustManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.analytics.SensefuelAnalyticsManager
import com.lanroren.catalogue.analytics.TaggingManager
import com.lanroren.catalogue.business.actions.CommonScreensActions
import com.lanroren.catalogue.business.actions.OrderActions
import com.lanroren.catalogue.business.adyen.AdyenManager
import com.lanroren.catalogue.business.applicative.ApplicativeBusinessModel
import com.lanroren.catalogue.business.applicative.MaintenanceApplicativeModel
import com.lanroren.catalogue.business.applicative.ProductPresentationApplicativeModel
import com.lanroren.catalogue.business.data.repository.domain.mentoring.MentorCodeInfosCacheStrategy
import com.lanroren.catalogue.business.data.repository.domain.mentoring.MentoringRepository
import com.lanroren.catalogue.business.miam.MiamManager
import com.lanroren.catalogue.utils.AdjustManager
import com.lanroren.catalogue.utils.extensions.ProductMappingExtensions
import com.lanroren.catalogue.widget.LanrorenMediumBibiOrderWidgetProvider
import com.lanroren.catalogue.widget.LanrorenMediumShopWidgetProvider
import com.lanroren.catalogue.widget.LanrorenSmallOrderWidgetProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.dsl.module

/**
 * These singletons live as long as the Koin application. If another loaded module binds the same
 * type, Koin's override setting decides which definition wins.
 */
val globalModule = module {
    // This is bound as the SharedPreferences interface, so every get<SharedPreferences>() in the
    // graph returns one shared instance.
    single<SharedPreferences>(definition = SharedPreferencesDefinition.INSTANCE)
    single<FirebaseCrashlytics>(definition = CrashlyticsProvider)
    single<CommonScreensActions>(definition = CommonScreensActionsFactory)
    single<OneTrustManager>(definition = OneTrustManagerFactory)
    single<ProductMappingExtensions>(definition = ProductMappingExtensionsFactory)
    // The definition is read from a property of a holder object instead of being passed as the
    // object itself. Either way, the value must have the function type Scope.(ParametersHolder) ->
    // T that Koin expects.
    single<OrderActions>(definition = OrderActionsDefinition.instance)
    single<PianoAnalyticsManager>(definition = PianoAnalyticsManagerDefinition.instance)
    single<SensefuelAnalyticsManager>(definition = SensefuelAnalyticsManagerDefinition.instance)
    single<TaggingManager>(definition = TaggingManagerDefinition.instance)
    single<KdataTaggingManager>(definition = KdataTaggingManagerDefinition.instance)
    single<InsiderManager>(definition = InsiderManagerDefinition.instance)
    single<AdjustManager>(definition = AdjustManagerDefinition.instance)
    single<ProductPresentationApplicativeModel>(definition = ProductPresentationApplicativeModelFactory)
    single<MaintenanceApplicativeModel>(definition = MaintenanceApplicativeModelFactory)
    single<ApplicativeBusinessModel>(definition = ApplicativeBusinessModelFactory)
    // includes adds another module's definitions to this one rather than registering a definition
    // directly, so the argument is a Module value and not a definition function.
    includes(adyenManagerDefinition)
    includes(mentorCodeInfosCacheStrategyDefinition)
    includes(mentoringRepositoryDefinition)
    includes(lanrorenMediumBibiOrderWidgetProviderDefinition)
    single<LanrorenMediumShopWidgetProvider>(definition = MediumShopWidgetProviderDefinition.INSTANCE)
    single<LanrorenSmallOrderWidgetProvider>(definition = SmallOrderWidgetDefinition)
    single<MiamManager>(definition = MiamManagerProvider)
}
