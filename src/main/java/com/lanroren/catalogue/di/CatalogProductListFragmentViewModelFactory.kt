/*
 * Builds the catalog product list fragment view model from ten Koin-resolved dependencies and the
 * application context, in the function form Koin accepts as a definition.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.screens.delivery.catalog.CatalogProductListFragmentViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CatalogProductListFragmentViewModelFactory :  Function2<Scope, ParametersHolder, CatalogProductListFragmentViewModelImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CatalogProductListFragmentViewModelImpl {
        // Reordering the constructor parameters retypes these lookups automatically, but adding a
        // parameter needs another get() here.
        return CatalogProductListFragmentViewModelImpl(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.androidApplication().applicationContext)
    }

}
