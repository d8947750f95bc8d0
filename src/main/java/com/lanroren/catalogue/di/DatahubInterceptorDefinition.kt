package com.lanroren.catalogue.di

import com.lanroren.catalogue.network.HostSelectionInterceptor
import com.lanroren.catalogue.network.RetrofitFactoryImpl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DatahubInterceptorDefinition :
    Function2<Scope, ParametersHolder, HostSelectionInterceptor.DatahubHostInterceptor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HostSelectionInterceptor.DatahubHostInterceptor {
        // Only the host part of the Datahub base URL setting is kept, so path and scheme are
        // dropped; an unparseable URL would give a null host.
        val host = RetrofitFactoryImpl.DATAHUB_BASE_URL.toHttpUrlOrNull()?.host
        // The context is resolved by type from the graph, not via androidApplication().
        return HostSelectionInterceptor.DatahubHostInterceptor(host = host, applicationContext = scope.get())
    }

    companion object {
        val instance = DatahubInterceptorDefinition()
    }
}
