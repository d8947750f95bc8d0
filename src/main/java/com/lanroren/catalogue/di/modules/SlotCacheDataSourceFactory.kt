/*
 * Builds SlotCacheDataSourceImpl for Koin around the GlobalCache from the calling scope. That is
 * the same dependency DeliveryCacheDataSourceFactory receives.
 */
package com.lanroren.catalogue.di.modules

import com.lanroren.catalogue.business.data.GlobalCache
import com.lanroren.catalogue.business.data.datasource.cart.SlotCacheDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SlotCacheDataSourceFactory: (Scope, ParametersHolder) -> SlotCacheDataSourceImpl {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SlotCacheDataSourceImpl {
        val gsonCache: GlobalCache = scope.get()
        return SlotCacheDataSourceImpl(gsonCache)
    }
}
