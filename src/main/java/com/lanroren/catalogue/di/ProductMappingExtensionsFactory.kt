/*
 * Hands Koin the ProductMappingExtensionsImpl object itself instead of constructing anything.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.utils.extensions.ProductMappingExtensionsImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProductMappingExtensionsFactory : Function2<Scope, ParametersHolder, ProductMappingExtensionsImpl>{
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProductMappingExtensionsImpl {
        // Because this is an object declaration, every call returns the same single instance.
        return ProductMappingExtensionsImpl
    }
}
