/*
 * Declares the Koin modules that build the app's shared objects: a deeplink handler, the user and
 * global cache databases with their DAOs and caches, a token interceptor, the business models, the
 * network applicative model and the API service clients. Every binding is a single, so Koin
 * creates one instance per container the first time it is requested and reuses it afterwards.
 * Because resolution is lazy, declaration order here does not set creation order.
 */
package com.lanroren.catalogue.di.modules

import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.business.NetworkApplicativeModel
import com.lanroren.catalogue.business.OrderBusinessModel
import com.lanroren.catalogue.business.PaymentBusinessModel
import com.lanroren.catalogue.business.ShelvesBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.data.GlobalCache
import com.lanroren.catalogue.business.data.UserCache
import com.lanroren.catalogue.business.data.room.cachegson.CachedDataDatabase
import com.lanroren.catalogue.business.data.room.cachegson.GlobalCachedDataDatabase
import com.lanroren.catalogue.network.TokenInterceptor
import com.lanroren.catalogue.network.services.DatahubAPIService
import com.lanroren.catalogue.network.services.LanrorenAPIService
import com.lanroren.catalogue.network.services.KdataAPIService
import com.lanroren.catalogue.network.services.LongPublicServices
import com.lanroren.catalogue.network.services.MiamService
import com.lanroren.catalogue.network.services.NormalPublicServices
import com.lanroren.catalogue.network.services.Services
import com.lanroren.catalogue.network.services.WoosmapService
import com.lanroren.catalogue.utils.DeeplinkHandler
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Qualifier names for the two cache DAO bindings. They share names with the imported cache classes
 * but are string values, so named(...) uses these strings while single<...> type arguments still
 * mean the classes.
 */
const val GlobalCache = "GlobalCache"
const val UserCache = "UserCache"

val dataBaseModule = module {

    single<DeeplinkHandler>(definition = DeeplinkHandlerFactory.instance)

    /**
     * CACHE
     */

    single<CachedDataDatabase>(definition = CachedDataDatabaseFactory.instance)
    single<GlobalCachedDataDatabase>(definition = GlobalCachedDataDatabaseFactory.instance)
    // These two DAO bindings are told apart only by their qualifiers, so consumers must resolve
    // them with get(named(UserCache)) or get(named(GlobalCache)); an unqualified request matches
    // neither.
    single(named(UserCache), definition = CachedDataDaoFactory.instance)
    single(named(GlobalCache), definition = CachedDataDaoProvider)
    single<UserCache>(definition = UserCacheFactory)
    single<GlobalCache>(definition = GlobalCacheFactory)

    // As a single, every client that gets the interceptor shares one instance and any state it
    // holds.
    single<TokenInterceptor>(definition = TokenInterceptorFactory)

    /**
     * BUSINESS MODELS
     */
    single<ConnexionBusinessModel>(definition = ConnexionBusinessModelFactory)
    // Some definitions pass a factory's instance property and others pass the factory object
    // itself; either way it must be a Koin definition for the bound type.
    single<OrderBusinessModel>(definition = OrderBusinessModelFactory.instance)
    single<UserBusinessModel>(definition = UserBusinessModelFactory.instance)
    single<ShelvesBusinessModel>(definition = ShelvesBusinessModelFactory.instance)
    single<PaymentBusinessModel>(definition = PaymentBusinessModelFactory.instance)
}

val applicativeModelsModule = module {
    // Separate from dataBaseModule but loaded alongside it through modelModules.
    single<NetworkApplicativeModel>(definition = NetworkApplicativeModelFactory.instance)
}

val serviceModule = module {

    single<LanrorenAPIService>(definition = LanrorenApiServiceFactory)
    single<MiamService>(definition = MiamServiceFactory)
    single<Services>(definition = ServicesFactory)
    single<WoosmapService>(definition = WoosmapServiceFactory)
    single<NormalPublicServices>(definition = NormalPublicServicesFactory)
    single<LongPublicServices>(definition = LongPublicServicesFactory)
    single<KdataAPIService>(definition = KdataApiServiceFactory)
    single<DatahubAPIService>(definition = DatahubApiServiceFactory)
}

/**
 * Groups the two model modules so they can be loaded together; serviceModule is not in this list.
 */
val modelModules = listOf(
    dataBaseModule,
    applicativeModelsModule
)
