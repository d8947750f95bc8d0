/*
 * Contract for the address field: query text goes in, and suggestion strings come out as LiveData.
 */
package com.lanroren.catalogue.screens.components.address

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

abstract class AutoCompleteAddressViewModel : ViewModel() {
    abstract val autocompleteSuggestions: LiveData<List<String>>

    abstract fun onAddressQueryChanged(query: String?)
}
