/*
 * Registers the cart and delivery dependencies with Koin, using factories for cache data sources
 * and singles for business models.
 */
package com.lanroren.catalogue.di.modules

import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.data.datasource.cart.CartCacheDataSource
import com.lanroren.catalogue.business.data.datasource.cart.DeliveryCacheDataSource
import com.lanroren.catalogue.business.data.datasource.cart.SlotCacheDataSource
import org.koin.dsl.module

val cartModule = module {

    // Factory bindings: every injection builds a new data source, so no two consumers share one.
    factory<DeliveryCacheDataSource>(definition = DeliveryCacheDataSourceFactory)
    factory<CartCacheDataSource>(definition = CartCacheDataSourceFactory)
    factory<SlotCacheDataSource>(definition = SlotCacheDataSourceFactory)

    single<DeliveryBusinessModel>(definition = DeliveryBusinessModelFactory)
    single<CartBusinessModel>(definition = CartBusinessModelFactory.instance)
}
