/*
 * Sets out what an address create-or-edit screen relies on: subclasses expose form contents,
 * suggestions, loading and button state as LiveData, and take user input through the on-callbacks.
 * OneShotAction carries dialog, error and close events to the screen.
 */
package com.lanroren.catalogue.screens.account.useraddress

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.lanroren.catalogue.datamodel.address.AddressResult

abstract class CreateOrUpdateAddressActivityViewModel : ViewModel() {

    /**
     * Title, delete visibility and button text, produced by getActivityConfig.
     */
    data class ActivityConfig(val title: String, val isDeletionVisible: Boolean, val buttonLabel: String)

    data class AddressItem(
        val label: String? = null,
        val address: String? = null,
        val phone: String? = null,
        val isPostalAddress: Boolean,
        val doorCode: String? = null,
        val floor: String? = null,
        val comment: String? = null
    )

    /**
     * Events to act on once, unlike the state values above.
     */
    sealed class OneShotAction {
        data class DisplayDeleteDialog(val onValidate: () -> Unit): OneShotAction()
        data class DisplayErrorMessage(val message: String): OneShotAction()
        object Close : OneShotAction()
    }

    abstract val addressItem: LiveData<AddressItem>
    abstract val addressSuggestions: LiveData<List<AddressResult>>
    abstract val loading: LiveData<Boolean>
    abstract val buttonEnabled: LiveData<Boolean>
    abstract val oneShotAction: LiveData<OneShotAction>
    /**
     * addressId defaults to null, so creation calls can leave it out.
     */
    abstract fun getActivityConfig(isCreation: Boolean, addressId: String? = null): ActivityConfig

    abstract fun onAddressQueryChanged(query: String?)
    abstract fun onFinishTap(addressItem: AddressItem, isUserEditAddress: Boolean)
    abstract fun onDeleteTap()
    abstract fun onMandatoryFieldsUpdated(label: String?, phone: String?, address: String?)
}
