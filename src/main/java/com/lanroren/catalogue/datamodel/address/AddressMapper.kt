/*
 * Converts Woosmap address details into AddressOutput or DeliveryAddress, and both read the same
 * fields through getAddressTypeValue. The postcode falls back to the POSTAL_TOWN value when no
 * POSTAL_CODE component exists. Any missing component or geometry leaves that field null.
 */
package com.lanroren.catalogue.datamodel.address

fun WoosmapAddressDetails.asAddressOutput(): AddressOutput {
    val postCode = getAddressTypeValue(this, WoosmapAddressTypeEnum.POSTAL_CODE) ?: getAddressTypeValue(this, WoosmapAddressTypeEnum.POSTAL_TOWN)
    val street = getAddressTypeValue(this, WoosmapAddressTypeEnum.STREET)
    val streetNumber = getAddressTypeValue(this, WoosmapAddressTypeEnum.STREET_NUMBER)
    val city = getAddressTypeValue(this, WoosmapAddressTypeEnum.CITY)
    val lat = geometry?.location?.lat
    val lng = geometry?.location?.lng
    return AddressOutput(
        postCode,
        street,
        streetNumber,
        city,
        lat,
        lng
    )
}

/**
 * Returns the longName of the first component whose types list contains the type. For example,
 * components [STREET "Main St", CITY "Lyon"] asked for CITY give "Lyon". With no match, or null
 * lists, the result is null.
 */
private fun getAddressTypeValue(addressDetails: WoosmapAddressDetails, type: WoosmapAddressTypeEnum): String? {
    val addressType = addressDetails.addressComponents?.firstOrNull { it.types?.contains(type) == true }
    return addressType?.longName
}

/**
 * Applies the same extraction rules as asAddressOutput, with lng stored in the lon field.
 */
fun WoosmapAddressDetails.toDeliveryAddress(): DeliveryAddress {
    val postCode = getAddressTypeValue(this, WoosmapAddressTypeEnum.POSTAL_CODE) ?: getAddressTypeValue(this, WoosmapAddressTypeEnum.POSTAL_TOWN)
    val street = getAddressTypeValue(this, WoosmapAddressTypeEnum.STREET)
    val streetNumber = getAddressTypeValue(this, WoosmapAddressTypeEnum.STREET_NUMBER)
    val city = getAddressTypeValue(this, WoosmapAddressTypeEnum.CITY)
    val lat = geometry?.location?.lat
    val lng = geometry?.location?.lng
    return DeliveryAddress(
        postCode = postCode,
        street = street,
        streetNumber = streetNumber,
        city = city,
        lat = lat,
        lon = lng
    )
}
