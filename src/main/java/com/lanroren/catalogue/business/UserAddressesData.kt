/*
 * Managed user data holding the delivery address list, read remotely through the services and
 * stored in the user cache under its key, with the Gson type given to the base class for that
 * cache.
 */
package com.lanroren.catalogue.business

import com.lanroren.catalogue.business.data.SimpleUserManagedData
import com.lanroren.catalogue.business.data.UserCache
import com.lanroren.catalogue.datamodel.address.DeliveryAddress
import java.lang.reflect.Type

/**
 * userBusinessModel serves only to reach the services; every other argument goes straight to
 * SimpleUserManagedData.
 */
class UserAddressesData(
    private val userBusinessModel: UserBusinessModelImpl,
    cache: UserCache,
    connexionBusinessModel: ConnexionBusinessModel,
    typeToken: Type
) : SimpleUserManagedData<List<DeliveryAddress>>(
    "ADDRESS_INFOS",
    600000L,
    "ADDRESS_CACHE_KEY",
    cache,
    connexionBusinessModel,
    typeToken
) {
    // Addresses without a street number are left out
    override suspend fun getDistantData(): List<DeliveryAddress> =
        userBusinessModel.services.getUserDeliveryAddresses()
            .filterNot { it.streetNumber.isNullOrEmpty() }
}
