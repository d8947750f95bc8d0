/*
 * Declares Koin singletons for the fidelity Retrofit service and the fidelity business model,
 * which receives that service and its other collaborators from the graph.
 */
package com.lanroren.catalogue.di.modules

import com.lanroren.catalogue.business.FidelityBusinessModel
import com.lanroren.catalogue.business.FidelityBusinessModelImpl
import com.lanroren.catalogue.network.RetrofitFactory
import com.lanroren.catalogue.network.services.FidelityServices
import org.koin.dsl.module

val fidelityModule = module {
    // Keyed by FidelityServices, the type create returns; the fidelityServices = get() below
    // resolves this instance.
    single {
        get<RetrofitFactory>().buildRetrofit(
            tokenInterceptor = get()
        ).create(FidelityServices::class.java)
    }

    single<FidelityBusinessModel> {
        FidelityBusinessModelImpl(
            userBusinessModel = get(),
            connexionBusinessModel = get(),
            userCache = get(),
            globalCache = get(),
            sharedPreferences = get(),
            fidelityServices = get(),
            applicationContext = get(),
        )
    }
}
