/*
 * Registers networking singletons in one module: the JSON serializer, the HTTP client factory, two
 * host interceptors and the Retrofit factory. A separate module holds the error handler.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.network.HostSelectionInterceptor
import com.lanroren.catalogue.network.OkHttpClientFactory
import com.lanroren.catalogue.network.RetrofitFactory
import com.lanroren.catalogue.utils.error.ErrorHandler
import com.google.gson.Gson
import org.koin.dsl.module

val netModule = module {
    single<Gson>(definition = GsonProvider.instance)
    single<OkHttpClientFactory>(definition = OkHttpClientFactoryDefinition.instance)
    // Each nested interceptor type gets its own binding, so each is injected by its type without a
    // qualifier.
    single<HostSelectionInterceptor.LanrorenHostInterceptor>(definition = LanrorenHostInterceptorProvider.instance)
    single<HostSelectionInterceptor.DatahubHostInterceptor>(definition = DatahubInterceptorDefinition.instance)
    single<RetrofitFactory>(definition = RetrofitFactoryDefinition.instance)
}

/**
 * This is kept as its own module, so appModules can list it separately.
 */
val errorModule = module {
    single<ErrorHandler>(definition = ErrorHandlerDefinition.instance)
}
