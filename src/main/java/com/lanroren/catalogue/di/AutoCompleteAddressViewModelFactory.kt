/*
 * Creates the address auto-complete view model when Koin runs this object as a definition
 * function.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.screens.components.address.AutoCompleteAddressViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AutoCompleteAddressViewModelFactory : Function2<Scope, ParametersHolder, AutoCompleteAddressViewModelImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AutoCompleteAddressViewModelImpl {
        // The lookup type comes from the constructor parameter, and Koin throws if no definition
        // matches it.
        return AutoCompleteAddressViewModelImpl(scope.get())
    }
}
