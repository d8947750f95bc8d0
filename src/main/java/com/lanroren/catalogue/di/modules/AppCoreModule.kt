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
 * Qualifier strings for the two DAO singletons. They share names with the imported UserCache and
 * GlobalCache classes: a bare name here resolves to the string, while UserCache() still calls the
 * class constructor.
 */
const val GlobalCache = "GlobalCache"
const val UserCache = "UserCache"

val dataBaseModule = module {

    single {
        DeeplinkHandler()
    }

    /**
     * CACHE
     */

    single {
       // Built once on first request. androidContext() needs an Android context to have been
       // registered when Koin was started.
       CachedDataDatabase.getDatabase(androidContext())
    }
    single {
        GlobalCachedDataDatabase.getDatabase(androidContext())
    }
    // Each DAO is bound under a qualifier, so injection points must pass named(UserCache) or
    // named(GlobalCache). It pulls the database single above, which must stay registered.
    single(named(UserCache)) {
        get<CachedDataDatabase>().dao()
    }
    single(named(GlobalCache)) {
        get<GlobalCachedDataDatabase>().globalCache()
    }
    single {
        UserCache()
    }
    single {
        GlobalCache()
    }

    single{
        TokenInterceptor()
    }

    /**
     * BUSINESS MODELS
     */
    single {
        ConnexionBusinessModel()
    }
    single {
        OrderBusinessModel()
    }
    single {
        UserBusinessModel()
    }
    single {
        ShelvesBusinessModel()
    }
    single {
        PaymentBusinessModel()
    }
}

val applicativeModelsModule = module {
    single { NetworkApplicativeModel() }
}

val serviceModule = module {

    single {
        LanrorenAPIService()
    }
    single {
        MiamService()
    }
    single {
        Services()
    }
    single {
        WoosmapService()
    }
    single {
        NormalPublicServices()
    }
    single {
        LongPublicServices()
    }
    single {
        KdataAPIService()
    }
    single {
        DatahubAPIService()
    }
}

/**
 * Holds only these two modules; serviceModule is not included and must be loaded separately.
 */
val modelModules = listOf(
    dataBaseModule,
    applicativeModelsModule
)
