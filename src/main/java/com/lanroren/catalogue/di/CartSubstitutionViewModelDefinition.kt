/*
 * Builds a CartSubstitutionBottomSheetViewModelImpl for Koin: invoke pulls five collaborators from
 * the resolving scope, adds the application context and passes them all to the constructor. The
 * single shared INSTANCE is the object a module registers as the definition, and since the class
 * keeps no state, one object serves every request.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.network.services.NormalPublicServices
import com.lanroren.catalogue.screens.components.bottomsheet.CartSubstitutionBottomSheetViewModelImpl
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartSubstitutionViewModelDefinition(arity: Int) : Lambda<CartSubstitutionBottomSheetViewModelImpl>(arity),
    Function2<Scope, ParametersHolder, CartSubstitutionBottomSheetViewModelImpl> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): CartSubstitutionBottomSheetViewModelImpl {
        // Each get is resolved only when invoke runs, so a missing binding shows up when this view
        // model is requested. The application context lives as long as the process, so holding it
        // does not keep an activity alive.
        return CartSubstitutionBottomSheetViewModelImpl(
            scope.get<DeliveryBusinessModel>(),
            scope.get<NormalPublicServices>(),
            scope.get<CartBusinessModel>(),
            scope.get<UserBusinessModel>(),
            scope.get<PianoAnalyticsManager>(),
            scope.androidApplication().applicationContext
        )
    }

    companion object {
        @JvmField
        val INSTANCE = CartSubstitutionViewModelDefinition(2)
    }
}
