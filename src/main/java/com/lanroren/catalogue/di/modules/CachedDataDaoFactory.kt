package com.lanroren.catalogue.di.modules

import com.lanroren.catalogue.business.data.room.cachegson.CachedDataDao
import com.lanroren.catalogue.business.data.room.cachegson.CachedDataDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object CachedDataDaoFactory {
    /**
     * The DAO comes from whatever CachedDataDatabase the container provides. Registering that
     * database as a single means every DAO shares one connection pool.
     */
    val instance : Scope.(ParametersHolder) -> CachedDataDao = {
        val db = get<CachedDataDatabase>()
        db.cachedDataDao()
    }
}
