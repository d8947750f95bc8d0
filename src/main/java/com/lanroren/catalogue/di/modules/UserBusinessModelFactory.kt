/*
 * Creates UserBusinessModelImpl from eleven collaborators resolved by type in the Koin scope. They
 * cover connection, network services, orders, the user cache, four analytics managers, shared
 * preferences and Crashlytics.
 */
package com.lanroren.catalogue.di.modules

import android.content.SharedPreferences
import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.analytics.KdataTaggingManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.analytics.TaggingManager
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.business.OrderBusinessModel
import com.lanroren.catalogue.business.UserBusinessModelImpl
import com.lanroren.catalogue.business.data.UserCache
import com.lanroren.catalogue.network.services.LanrorenAPIService
import com.lanroren.catalogue.network.services.Services
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserBusinessModelFactory {
    /**
     * Named arguments let the order differ from the constructor's, while the explicit types pin
     * each lookup. FirebaseCrashlytics is taken from the graph, so a definition for it must exist,
     * and a test graph can supply its own.
     */
    val instance: Scope.(ParametersHolder) -> UserBusinessModelImpl = {
        UserBusinessModelImpl(
            connexionBusinessModel = get<ConnexionBusinessModel>(),
            services = get<Services>(),
            lanrorenService = get<LanrorenAPIService>(),
            orderBusinessModel = get<OrderBusinessModel>(),
            userCache = get<UserCache>(),
            taggingManager = get<TaggingManager>(),
            kdataTaggingManager = get<KdataTaggingManager>(),
            insiderManager = get<InsiderManager>(),
            pianoAnalyticsManager = get<PianoAnalyticsManager>(),
            sharedPreferences = get<SharedPreferences>(),
            firebase = get<FirebaseCrashlytics>(),
        )
    }
}
