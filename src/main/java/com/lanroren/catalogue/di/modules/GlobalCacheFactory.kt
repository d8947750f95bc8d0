/*
 * Builds GlobalCacheImpl for Koin from three things: the CachedDataDatabase, the DAO registered
 * under the "GlobalCache" qualifier and the scope's Gson.
 */
package com.lanroren.catalogue.di.modules

import com.lanroren.catalogue.business.data.GlobalCacheImpl
import com.lanroren.catalogue.business.data.room.cachegson.CachedDataDAO
import com.lanroren.catalogue.business.data.room.cachegson.CachedDataDatabase
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object GlobalCacheFactory : (Scope, ParametersHolder) -> GlobalCacheImpl {
    override fun invoke(scope: Scope, paramsHolder: ParametersHolder): GlobalCacheImpl {
        val cacheDatabase: CachedDataDatabase = scope.get()
        // UserCacheFactory asks for the same DAO type under "UserCache", so the two caches receive
        // separately registered DAOs.
        val dao: CachedDataDAO = scope.get (named("GlobalCache"))
        val gson: Gson = scope.get()
        return GlobalCacheImpl(cacheDatabase, dao, gson)
    }
}
