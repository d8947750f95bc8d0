/*
 * Forwards each batch of address results to the dropdown adapter, keeping only each result's
 * address string.
 */
package com.lanroren.catalogue.screens.account.useraddress

import com.lanroren.catalogue.datamodel.address.AddressResult

class AddressSuggestionsObserver(private val adapter: AddressesAdapter) :
    (List<AddressResult>) -> Unit {

    override fun invoke(addressList: List<AddressResult>) {
        adapter.setResultList(addressList.map { it.address })
    }
}
