/*
 * Assembles DeliveryBusinessModelImpl for Koin from ten dependencies. These are the Services and
 * NormalPublicServices clients, the Woosmap client, the connexion and user business models, the
 * delivery and slot cache data sources, common screen actions, the application context and the
 * network applicative model. Each one except the context is resolved by type from the calling
 * scope, and all go to the constructor by position.
 */
package com.lanroren.catalogue.di.modules

import android.content.Context
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModelImpl
import com.lanroren.catalogue.business.NetworkApplicativeModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.actions.CommonScreensActions
import com.lanroren.catalogue.business.data.datasource.cart.DeliveryCacheDataSource
import com.lanroren.catalogue.business.data.datasource.cart.SlotCacheDataSource
import com.lanroren.catalogue.network.services.NormalPublicServices
import com.lanroren.catalogue.network.services.Services
import com.lanroren.catalogue.network.services.WoosmapService
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeliveryBusinessModelFactory : (Scope, ParametersHolder) -> DeliveryBusinessModelImpl {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeliveryBusinessModelImpl {
        val services: Services = scope.get()
        val serviceClient: NormalPublicServices = scope.get()
        val woosmapServiceClient: WoosmapService = scope.get()
        // Resolved through the ConnexionBusinessModel interface, so whatever definition the
        // modules bind to that type is injected here.
        val connexionBusinessModel: ConnexionBusinessModel = scope.get()
        val deliveryCache : DeliveryCacheDataSource = scope.get()
        val slotCacheDataSource: SlotCacheDataSource = scope.get()
        val commonScreensActions = scope.get<CommonScreensActions>()
        // Taken from androidApplication() rather than scope.get(), so Koin must have been started
        // with an Android context, otherwise this call throws.
        val context: Context = scope.androidApplication().applicationContext
        val networkApplicativeModel: NetworkApplicativeModel = scope.get()
        val userBusinessModel: UserBusinessModel = scope.get()
        // Positional arguments, so this order must stay in step with the constructor's parameter
        // order.
        return DeliveryBusinessModelImpl(
            services,
            serviceClient,
            woosmapServiceClient,
            connexionBusinessModel,
            deliveryCache,
            slotCacheDataSource,
            commonScreensActions,
            context,
            networkApplicativeModel,
            userBusinessModel)
    }
}
