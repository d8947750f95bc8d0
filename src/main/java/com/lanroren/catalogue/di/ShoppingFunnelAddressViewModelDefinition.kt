/*
 * Assembles ShoppingFunnelAddressFragmentViewModelImpl from six container-resolved dependencies
 * and the application context, in constructor order.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.analytics.KdataTaggingManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.network.services.Services
import com.lanroren.catalogue.screens.cart.delivery.ShoppingFunnelAddressFragmentViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

/**
 * Unlike the payment step's definition, this one requests no ErrorHandler and no
 * FidelityBusinessModel. Every parameter type differs, so putting a dependency in the wrong slot
 * fails at compile time rather than at runtime.
 */
val ShoppingFunnelAddressViewModelDefinition: Definition<ShoppingFunnelAddressFragmentViewModelImpl> =
    {
        ShoppingFunnelAddressFragmentViewModelImpl(
            get<DeliveryBusinessModel>(),
            get<CartBusinessModel>(),
            get<UserBusinessModel>(),
            get<PianoAnalyticsManager>(),
            get<KdataTaggingManager>(),
            get<Services>(),
            this.androidApplication().applicationContext
        )
    }
