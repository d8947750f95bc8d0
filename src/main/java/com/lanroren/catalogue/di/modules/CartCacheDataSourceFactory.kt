/*
 * Builds a CartCacheDataSource for Koin from two things: the DAO registered under the
 * "GlobalCache" qualifier and the Gson instance in the scope.
 */
package com.lanroren.catalogue.di.modules

import com.lanroren.catalogue.business.data.datasource.cart.CartCacheDataSource
import com.lanroren.catalogue.business.data.room.cachegson.CachedDataDAO
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object CartCacheDataSourceFactory : (Scope, ParametersHolder) -> CartCacheDataSource {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CartCacheDataSource {
        // The qualifier string must match the registration exactly, because a wrong name fails
        // only at resolution time, as a Koin exception.
        val cacheCart: CachedDataDAO = scope.get(named("GlobalCache"))
        val gson: Gson = scope.get()
        return CartCacheDataSource(cacheCart, gson)
    }
}
