package com.lanroren.catalogue.business

import com.lanroren.catalogue.datamodel.auth.me.orders.Order
import com.google.gson.reflect.TypeToken

// Keeps the generic type for Gson
internal class LastDeliveredOrderTypeToken : TypeToken<Order>() {}
