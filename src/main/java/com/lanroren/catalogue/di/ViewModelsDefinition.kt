/*
 * Koin module declaration that registers two view models under their interface types, each built
 * by the shared instance of its definition object.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.screens.components.SelectProductBulkBottomSheetViewModel
import com.lanroren.catalogue.screens.components.order.OrderBottomSheetVM
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal class ViewModelsDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        // viewModel<T> binds the interface type, so callers must request
        // SelectProductBulkBottomSheetViewModel rather than the Impl.
        module.viewModel<SelectProductBulkBottomSheetViewModel>(
            definition = SelectProductBulkViewModelDefinition.instance
        )
        module.viewModel<OrderBottomSheetVM>(
            definition = OrderBottomSheetViewModelDefinition.instance
        )
    }

    companion object {
        val instance = ViewModelsDefinition()
    }
}
