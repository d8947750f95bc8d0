/*
 * TypeToken subclass that keeps List<DeliveryAddress> available at runtime for Gson.
 */
package com.lanroren.catalogue.business

import com.lanroren.catalogue.datamodel.address.DeliveryAddress
import com.google.gson.reflect.TypeToken

class UserAddressesTypeToken : TypeToken<List<DeliveryAddress>>() {
}
