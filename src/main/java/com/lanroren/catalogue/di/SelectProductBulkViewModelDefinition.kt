/*
 * Koin definition that builds SelectProductBulkBottomSheetViewModelImpl from the cart business
 * model alone; ViewModelsDefinition registers it as SelectProductBulkBottomSheetViewModel.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.screens.components.SelectProductBulkBottomSheetViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SelectProductBulkViewModelDefinition :
    Function2<Scope, ParametersHolder, SelectProductBulkBottomSheetViewModelImpl> {

    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        SelectProductBulkBottomSheetViewModelImpl(cartBusinessModel = scope.get())

    companion object {
        val instance = SelectProductBulkViewModelDefinition()
    }
}
