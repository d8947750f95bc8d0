/*
 * Builds UserCacheImpl for Koin from three things: the CachedDataDatabase, the DAO registered
 * under the "UserCache" qualifier and the scope's Gson. ConnexionBusinessModelFactory resolves a
 * UserCache from the scope.
 */
package com.lanroren.catalogue.di.modules

import com.lanroren.catalogue.business.data.UserCacheImpl
import com.lanroren.catalogue.business.data.room.cachegson.CachedDataDAO
import com.lanroren.catalogue.business.data.room.cachegson.CachedDataDatabase
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object UserCacheFactory : (Scope, ParametersHolder) -> UserCacheImpl {
    override fun invoke(scope: Scope, paramsHolder: ParametersHolder): UserCacheImpl {
        val cachedDataDatabase: CachedDataDatabase = scope.get()
        // This qualifier differs from GlobalCacheFactory's "GlobalCache", and a mistyped name
        // fails only at resolution time, not at compile time.
        val cachedDataDAO: CachedDataDAO = scope.get(named("UserCache"))
        val gson: Gson = scope.get()
        return UserCacheImpl (cachedDataDatabase, cachedDataDAO, gson)
    }
}
