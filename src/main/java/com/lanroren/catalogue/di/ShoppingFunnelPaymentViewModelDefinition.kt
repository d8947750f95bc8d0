/*
 * Assembles ShoppingFunnelPaymentFragmentViewModelImpl from eight container-resolved dependencies
 * and the application context, in constructor order.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.analytics.KdataTaggingManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.FidelityBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.network.services.Services
import com.lanroren.catalogue.screens.cart.payment.ShoppingFunnelPaymentFragmentViewModelImpl
import com.lanroren.catalogue.utils.error.ErrorHandler
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

/**
 * DeliveryBusinessModel, CartBusinessModel and UserBusinessModel are the same types the address
 * step requests. When they are registered as singletons, both steps share one instance of each;
 * with factory registrations, each view model gets its own copy.
 */
val ShoppingFunnelPaymentViewModelDefinition: Definition<ShoppingFunnelPaymentFragmentViewModelImpl> =
    {
        ShoppingFunnelPaymentFragmentViewModelImpl(
            get<DeliveryBusinessModel>(),
            get<CartBusinessModel>(),
            get<FidelityBusinessModel>(),
            get<UserBusinessModel>(),
            get<PianoAnalyticsManager>(),
            get<KdataTaggingManager>(),
            get<Services>(),
            get<ErrorHandler>(),
            this.androidApplication().applicationContext
        )
    }
