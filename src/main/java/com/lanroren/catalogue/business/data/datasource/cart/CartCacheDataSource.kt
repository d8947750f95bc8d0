/*
 * Caches a single OrderInput under CART_CACHE_KEY.
 */
package com.lanroren.catalogue.business.data.datasource.cart

import com.lanroren.catalogue.business.data.datasource.RoomGsonCacheDataSource
import com.lanroren.catalogue.business.data.room.cachegson.CachedDataDAO
import com.lanroren.catalogue.datamodel.orders.OrderInput
import com.google.gson.Gson

/**
 * The Gson type is OrderInput, which matches D, so getDataCR gives back an OrderInput.
 */
class CartCacheDataSource(cachedDataDAO: CachedDataDAO, gson : Gson) :
    RoomGsonCacheDataSource<OrderInput>(CART_CACHE_KEY, cachedDataDAO, gson, OrderInput::class.java)
