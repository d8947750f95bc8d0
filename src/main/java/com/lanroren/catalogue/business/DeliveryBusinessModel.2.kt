package com.lanroren.catalogue.business

import com.lanroren.catalogue.datamodel.address.DeliveryAddress

/**
 * True only when street, street number and city are all non-null and non-empty. The postcode is
 * not checked.
 */
fun DeliveryAddress.isAccurateEnough(): Boolean {
    return this.street?.isNotEmpty() == true && this.streetNumber?.isNotEmpty() == true
            && this.city?.isNotEmpty() == true
}
