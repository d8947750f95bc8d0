/*
 * Supplies the app's private SharedPreferences file to Koin, opened through the application so the
 * store does not depend on any activity.
 */
package com.lanroren.catalogue.di

import android.content.Context
import android.content.SharedPreferences
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SharedPreferencesDefinition(arity: Int) : Lambda<SharedPreferences>(arity),
    Function2<Scope, ParametersHolder, SharedPreferences> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): SharedPreferences {
        // Android caches preferences by file name within a process, so every call with this name
        // returns the same object, and MODE_PRIVATE limits the file to this app.
        return scope.androidApplication().getSharedPreferences(
            "LANROREN_SHARED_PREFERENCES",
            Context.MODE_PRIVATE
        )
    }

    companion object {
        @JvmField
        val INSTANCE = SharedPreferencesDefinition(2)
    }
}
