/*
 * Koin definition returning a new default Gson with no custom adapters. The shared instance is the
 * definition function itself, not a Gson.
 */
package com.lanroren.catalogue.di

import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GsonProvider : Function2<Scope, ParametersHolder, Gson> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Gson {
        return Gson()
    }

    companion object {
        val instance = GsonProvider()
    }
}
