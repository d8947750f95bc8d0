/*
 * Keeps the List<StoreOrder> type at runtime so Gson can parse it despite erasure.
 */
package com.lanroren.catalogue.business

import com.lanroren.catalogue.datamodel.auth.me.orders.StoreOrder
import com.google.gson.reflect.TypeToken

class InStorePurchasesTypeToken : TypeToken<List<StoreOrder>>()
