/*
 * Builds the Room database in fp-cached-data.db from Koin's Android context. If the schema version
 * changes with no migration, Room drops and recreates its tables, so cached data is lost.
 */
package com.lanroren.catalogue.di.modules

import androidx.room.Room
import com.lanroren.catalogue.business.data.room.cachegson.CachedDataDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CachedDataDatabaseFactory {
    val instance: Scope.(ParametersHolder) -> CachedDataDatabase = {
        Room.databaseBuilder(
            androidContext(),
            CachedDataDatabase::class.java,
            "fp-cached-data.db"
        )
            .fallbackToDestructiveMigration()
            .build()
    }
}
