/*
 * Supplies a CachedDataDAO to Koin. It resolves GlobalCachedDataDatabase from the calling scope
 * and returns that database's cachedDataDao(), so it never opens a database of its own.
 */
package com.lanroren.catalogue.di.modules

import com.lanroren.catalogue.business.data.room.cachegson.CachedDataDAO
import com.lanroren.catalogue.business.data.room.cachegson.GlobalCachedDataDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CachedDataDaoProvider : (Scope, ParametersHolder) -> CachedDataDAO {
    override fun invoke(scope: Scope, paramsHolder: ParametersHolder): CachedDataDAO {
        return scope.get<GlobalCachedDataDatabase>().cachedDataDao()
    }
}
