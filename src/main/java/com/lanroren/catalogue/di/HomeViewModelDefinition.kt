/*
 * Assembles the home screen's view model for Koin: invoke resolves thirteen dependencies from the
 * scope into locals, then passes them with the application context to HomeActivityViewModelImpl.
 * The locals let resolution follow one order while the constructor takes another. Every resolution
 * finishes before construction starts, so a missing binding fails before any view model exists.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.analytics.TaggingManager
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.FidelityBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.data.repository.domain.mentoring.MentoringRepository
import com.lanroren.catalogue.business.miam.MiamManager
import com.lanroren.catalogue.network.services.Services
import com.lanroren.catalogue.screens.home.HomeActivityViewModelImpl
import com.lanroren.catalogue.utils.DeeplinkHandler
import android.content.SharedPreferences
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HomeViewModelDefinition(arity: Int) : Lambda<HomeActivityViewModelImpl>(arity),
    Function2<Scope, ParametersHolder, HomeActivityViewModelImpl> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeActivityViewModelImpl {
        val connexionBusinessModel = scope.get<ConnexionBusinessModel>()
        val userBusinessModel = scope.get<UserBusinessModel>()
        val deliveryBusinessModel = scope.get<DeliveryBusinessModel>()
        val cartBusinessModel = scope.get<CartBusinessModel>()
        val fidelityBusinessModel = scope.get<FidelityBusinessModel>()
        val service = scope.get<Services>()
        val taggingManager = scope.get<TaggingManager>()
        val pianoAnalyticsManager = scope.get<PianoAnalyticsManager>()
        val insiderManager = scope.get<InsiderManager>()
        val deeplinkHandler = scope.get<DeeplinkHandler>()
        // This is the same SharedPreferences type the connection view model receives, so both
        // share one preference store whenever that binding yields a single instance.
        val sharedPreferences = scope.get<SharedPreferences>()
        val mentoringRepository = scope.get<MentoringRepository>()
        val miamManager = scope.get<MiamManager>()
        // miamManager is resolved last but goes seventh, right after service, and taggingManager
        // moves from seventh to eleventh; keep these positions aligned with the constructor
        // whenever either side changes.
        return HomeActivityViewModelImpl(
            connexionBusinessModel,
            userBusinessModel,
            deliveryBusinessModel,
            cartBusinessModel,
            fidelityBusinessModel,
            service,
            miamManager,
            deeplinkHandler,
            pianoAnalyticsManager,
            insiderManager,
            taggingManager,
            sharedPreferences,
            mentoringRepository,
            scope.androidApplication().applicationContext
        )
    }

    companion object {
        /**
         * JvmField makes INSTANCE a static field on the class, so code outside Kotlin reads it
         * without going through Companion.
         */
        @JvmField
        val INSTANCE = HomeViewModelDefinition(2)
    }
}
