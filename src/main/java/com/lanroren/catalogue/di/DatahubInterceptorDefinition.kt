package com.lanroren.catalogue.di

import com.lanroren.catalogue.network.HostSelectionInterceptor
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DatahubInterceptorDefinition :
    Function2<Scope, ParametersHolder, HostSelectionInterceptor.DatahubHostInterceptor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HostSelectionInterceptor.DatahubHostInterceptor {
        // Only the host part is kept ("datahub.store.example"), so path and scheme are dropped; an
        // unparseable URL would give a null host.
        val host = "https://datahub.store.example/public/api/cmsitem/".toHttpUrlOrNull()?.host
        // The context is resolved by type from the graph, not via androidApplication().
        return HostSelectionInterceptor.DatahubHostInterceptor(host = host, applicationContext = scope.get())
    }

    companion object {
        val instance = DatahubInterceptorDefinition()
    }
}
