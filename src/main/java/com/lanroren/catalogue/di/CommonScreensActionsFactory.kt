/*
 * Creates the common screen actions object from two Koin-resolved dependencies and needs no
 * Android context.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.utils.actions.CommonScreensActionsImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CommonScreensActionsFactory : Function2<Scope, ParametersHolder, CommonScreensActionsImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CommonScreensActionsImpl {
        // Both argument types come from the constructor signature.
        return CommonScreensActionsImpl(scope.get(), scope.get())
    }
}
