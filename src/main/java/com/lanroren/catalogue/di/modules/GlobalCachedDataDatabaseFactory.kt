/*
 * Builds the Room database kept in fp-global-cached-data.db, apart from fp-cached-data.db. With
 * the destructive migration fallback, a schema version change without a migration wipes its tables
 * instead of failing.
 */
package com.lanroren.catalogue.di.modules

import androidx.room.Room
import com.lanroren.catalogue.business.data.room.cachegson.GlobalCachedDataDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GlobalCachedDataDatabaseFactory {
    val instance: Scope.(ParametersHolder) -> GlobalCachedDataDatabase = {
        Room.databaseBuilder(
            androidContext(),
            GlobalCachedDataDatabase::class.java,
            "fp-global-cached-data.db"
        )
            .fallbackToDestructiveMigration()
            .build()
    }
}
