/*
 * Contract for presentation state: a set of already-seen element strings with add and clear
 * operations, a box-displayed flag, a selected-filter count and connectivity.
 */
package com.lanroren.catalogue.business.applicative

import androidx.lifecycle.LiveData

interface ProductPresentationApplicativeModel {



    fun addSeenElementsItem(item: String)
    fun addSeenElementsList(list: List<String>)
    fun clearSeenElements()
    val alreadySeenElements: LiveData<Set<String>>

    val boxDisplayed: LiveData<Boolean>
    fun setBoxDisplayed(value: Boolean)
    val nbSelectedFilters: LiveData<Int>
    fun setNbSelectedFilters(value: Int?)


    val isConnected : LiveData<Boolean>
}
