/*
 * Keeps a file-private constant for the product cart item type.
 */
@file:JvmName("OrderInputLightKt")

package com.lanroren.catalogue.datamodel.orders

/**
 * Equals the default type given to each OrderInputCartItem.
 */
private const val PRODUCT_TYPE = "product"
