@file:JvmName("OrderInputKt")

package com.lanroren.catalogue.datamodel.orders

/**
 * String representation of OrderInput object
 */
fun OrderInput.toString(): String =
 "OrderInput{" +
     "storeId='${storeId}', " +
     "cart=${cart}, " +
     "promoCode='${promoCode}'" +
 "}"
