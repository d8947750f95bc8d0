package com.lanroren.catalogue.network.services

/**
 * Body of the shipping address deletion: the id of the address to delete.
 */
data class DeleteAddressInput(
    val id: String
)
