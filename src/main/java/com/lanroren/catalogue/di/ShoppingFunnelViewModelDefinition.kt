/*
 * Creates ShoppingFunnelActivityViewModelImpl for Koin by resolving the cart and delivery business
 * models, the public services and the error handler from the scope, then adding the application
 * context.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.network.services.NormalPublicServices
import com.lanroren.catalogue.screens.cart.ShoppingFunnelActivityViewModelImpl
import com.lanroren.catalogue.utils.error.ErrorHandler
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ShoppingFunnelViewModelDefinition(arity: Int) : Lambda<ShoppingFunnelActivityViewModelImpl>(arity),
    Function2<Scope, ParametersHolder, ShoppingFunnelActivityViewModelImpl> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ShoppingFunnelActivityViewModelImpl {
        // Arguments are resolved inline in constructor order; here cart comes before delivery, the
        // reverse of CartSubstitutionViewModelDefinition, so take care when copying argument lists
        // between definitions.
        return ShoppingFunnelActivityViewModelImpl(
            scope.get<CartBusinessModel>(),
            scope.get<DeliveryBusinessModel>(),
            scope.get<NormalPublicServices>(),
            scope.get<ErrorHandler>(),
            scope.androidApplication().applicationContext
        )
    }

    companion object {
        @JvmField
        val INSTANCE = ShoppingFunnelViewModelDefinition(2)
    }
}
