/*
 * Formats a delivery address as one line and maps the postal flag to and from address type codes.
 */
@file:JvmName("DeliveryAddressKt")

package com.lanroren.catalogue.datamodel.address

const val POSTAL_TYPE_CODE = 1
const val DEFAULT_TYPE_CODE = 3

fun DeliveryAddress.getFullAddress(): String {
    return "${streetNumber ?: ""} ${street ?: ""}, ${postCode ?: ""} ${city ?: ""}"
}

fun getAddressTypeCode(isPostalAddress: Boolean): Int {
    return if (isPostalAddress) POSTAL_TYPE_CODE else DEFAULT_TYPE_CODE
}

/**
 * False when addressType is null or empty.
 */
fun DeliveryAddress.isPostalAddress(): Boolean {
    return addressType?.any { it.addressTypeCode == POSTAL_TYPE_CODE } ?: false
}
