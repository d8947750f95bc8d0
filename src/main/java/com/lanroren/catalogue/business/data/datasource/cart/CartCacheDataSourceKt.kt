/*
 * Row id that CartCacheDataSource uses for the cart.
 */
@file:JvmName("CartCacheDataSourceKt")

package com.lanroren.catalogue.business.data.datasource.cart

const val CART_CACHE_KEY = "CART"
