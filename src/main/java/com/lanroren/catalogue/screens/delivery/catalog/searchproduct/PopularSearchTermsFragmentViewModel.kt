/*
 * Abstract contract that exposes popular search terms to the fragment as read-only LiveData.
 */
package com.lanroren.catalogue.screens.delivery.catalog.searchproduct

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

abstract class PopularSearchTermsFragmentViewModel : ViewModel() {

    abstract val popularTerms: LiveData<List<String>>

}
