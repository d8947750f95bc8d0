/*
 * Creates ShelvesBusinessModelImpl from six collaborators resolved by type in the Koin scope: two
 * network service interfaces, the delivery model, tagging, the global cache and shared
 * preferences.
 */
package com.lanroren.catalogue.di.modules

import android.content.SharedPreferences
import com.lanroren.catalogue.analytics.TaggingManager
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.ShelvesBusinessModelImpl
import com.lanroren.catalogue.business.data.GlobalCache
import com.lanroren.catalogue.network.services.NormalPublicServices
import com.lanroren.catalogue.network.services.Services
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShelvesBusinessModelFactory {
    /**
     * Positional arguments follow the constructor's order; get<SharedPreferences>() takes the
     * unqualified definition of that type.
     */
    val instance: Scope.(ParametersHolder) -> ShelvesBusinessModelImpl = {
        ShelvesBusinessModelImpl(
            get<NormalPublicServices>(),
            get<Services>(),
            get<DeliveryBusinessModel>(),
            get<TaggingManager>(),
            get<GlobalCache>(),
            get<SharedPreferences>()
        )
    }
}
