/*
 * Pairs an address text with an optional public identifier.
 */
package com.lanroren.catalogue.datamodel.address

data class AddressResult(
    val publicId: String?,
    val address: String
)
