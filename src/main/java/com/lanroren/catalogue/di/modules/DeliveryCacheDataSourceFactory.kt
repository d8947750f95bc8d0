/*
 * Builds DeliveryCacheDataSourceImpl for Koin around the GlobalCache resolved from the calling
 * scope, so delivery caching goes through that shared cache rather than through a DAO of its own.
 */
package com.lanroren.catalogue.di.modules

import com.lanroren.catalogue.business.data.GlobalCache
import com.lanroren.catalogue.business.data.datasource.cart.DeliveryCacheDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeliveryCacheDataSourceFactory : (Scope, ParametersHolder) -> DeliveryCacheDataSourceImpl {
    override fun invoke(scope: Scope, paramsHolder: ParametersHolder): DeliveryCacheDataSourceImpl {
        val globalCache: GlobalCache = scope.get()
        return DeliveryCacheDataSourceImpl(globalCache)
    }
}
