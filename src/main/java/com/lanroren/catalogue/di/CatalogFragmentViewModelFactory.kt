/*
 * Builds the catalog fragment view model from seven Koin-resolved dependencies and the application
 * context.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.screens.delivery.catalog.CatalogFragmentViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CatalogFragmentViewModelFactory : Function2<Scope, ParametersHolder, CatalogFragmentViewModelImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CatalogFragmentViewModelImpl {
        // Each get() takes its type from the constructor parameter in the same position, and
        // androidApplication() needs Koin to have been started with an Android context.
        return CatalogFragmentViewModelImpl(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.androidApplication().applicationContext)
    }
}
