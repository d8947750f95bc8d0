/*
 * Koin definition that builds BibiAdvantagesFragmentViewModelImpl from three dependencies taken
 * from the scope plus the application context; the invocation parameters are not read.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.screens.bibi.offers.BibiAdvantagesFragmentViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class BibiAdvantagesViewModelDefinition :
    Function2<Scope, ParametersHolder, BibiAdvantagesFragmentViewModelImpl> {

    /**
     * Each scope.get() resolves by the declared type of its parameter; a missing registration
     * fails construction.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        BibiAdvantagesFragmentViewModelImpl(
            fidelityBusinessModel = scope.get(),
            fidelityServices = scope.get(),
            pianoAnalyticsManager = scope.get(),
            applicationContext = scope.androidApplication().applicationContext
        )

    companion object {
        val instance = BibiAdvantagesViewModelDefinition()
    }
}
