/*
 * Koin definition that builds FidelityReloadCardBottomSheetViewModelImpl from six scope-resolved
 * collaborators and the application context; it has the largest dependency set among these
 * definitions.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.screens.bibi.reload.FidelityReloadCardBottomSheetViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FidelityReloadViewModelDefinition :
    Function2<Scope, ParametersHolder, FidelityReloadCardBottomSheetViewModelImpl> {

    /**
     * If any of the six types is unregistered, construction fails, so all of them must be in
     * loaded modules first.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        FidelityReloadCardBottomSheetViewModelImpl(
            userBusinessModel = scope.get(),
            fidelityBusinessModel = scope.get(),
            fidelityServices = scope.get(),
            pianoAnalyticsManager = scope.get(),
            insiderManager = scope.get(),
            adyenManager = scope.get(),
            applicationContext = scope.androidApplication().applicationContext
        )

    companion object {
        val instance = FidelityReloadViewModelDefinition()
    }
}
