/*
 * Address parts and coordinates, each null when the source lacks it.
 */
package com.lanroren.catalogue.datamodel.address

data class AddressOutput(
    val postCode: String?,
    val street: String?,
    val streetNumber: String?,
    val city: String?,
    val lat: Double?,
    val lon: Double?,
)
