/*
 * Abstract view model that exposes address rows, a loading flag and one-shot actions as LiveData,
 * with update left to subclasses to fill them.
 */
package com.lanroren.catalogue.screens.account.useraddress

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

abstract class UserAddressActivityViewModel : ViewModel() {

    /**
     * Each row carries its own delete and tap callbacks, so the view can invoke them without
     * handling ids itself.
     */
    data class AddressItem(
        val id: String?,
        val name: String?,
        val address: String,
        val complementaryInformations: String?,
        val onDelete: () -> Unit,
        val onTap: () -> Unit,
        val isPostalAddress: Boolean,
    )

    sealed class OneShotAction {
        /**
         * addressId is nullable, so an edit action may carry no id.
         */
        data class EditAddress(val addressId: String?) : OneShotAction()

        data class DisplayErrorMessage(val message: String) : OneShotAction()
    }

    abstract val loading: LiveData<Boolean>
    abstract val addresses: LiveData<List<AddressItem>>
    abstract val oneShotAction: LiveData<OneShotAction>

    abstract fun update(force: Boolean)
}
