/*
 * Registers the promo-code bottom sheet's view model over the cart, order and delivery business
 * models and an error handler.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.screens.components.bottomsheet.PromoCodeBottomSheetViewModel
import com.lanroren.catalogue.screens.components.bottomsheet.PromoCodeBottomSheetViewModelImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val promoCodeBottomSheetViewModelDefinition: Module = module {
    viewModel<PromoCodeBottomSheetViewModel> {
        // Unlike most sibling definitions it receives no Android context, so every dependency
        // comes from the container.
        PromoCodeBottomSheetViewModelImpl(
            cartBusinessModel = get(),
            orderBusinessModel = get(),
            deliveryBusinessModel = get(),
            errorHandler = get()
        )
    }
}
