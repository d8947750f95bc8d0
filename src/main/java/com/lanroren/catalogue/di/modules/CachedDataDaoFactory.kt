/*
 * Supplies a Koin definition that takes the cached-data Room database from the scope and returns
 * its DAO, so the database is resolved first.
 */
package com.lanroren.catalogue.di.modules

import com.lanroren.catalogue.business.data.room.cachegson.CachedDataDAO
import com.lanroren.catalogue.business.data.room.cachegson.CachedDataDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CachedDataDaoFactory {
    val instance : Scope.(ParametersHolder) -> CachedDataDAO = {
        val db = get<CachedDataDatabase>()
        db.cachedDataDao()
    }
}
