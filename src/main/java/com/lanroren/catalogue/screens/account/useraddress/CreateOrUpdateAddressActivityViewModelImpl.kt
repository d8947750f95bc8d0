/*
 * Backs the screen for creating or editing a user delivery address, exposing form state, loading,
 * button state, address suggestions and one-shot UI events as LiveData. getActivityConfig must run
 * first because it sets the creation mode and the edited id, and captures the stored address that
 * later calls fall back on. Typing feeds onAddressQueryChanged, which fills addressSuggestions
 * from woosmapService, and onMandatoryFieldsUpdated enables the button only for an address the
 * user picked from those suggestions or left unchanged. onFinishTap resolves the picked suggestion
 * to full details and then adds or updates the address through services, while onDeleteTap deletes
 * only after a confirmation dialog. Network work runs on IO coroutines and reports back only
 * through postValue.
 */
package com.lanroren.catalogue.screens.account.useraddress

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.R
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.datamodel.address.AddressOutput
import com.lanroren.catalogue.datamodel.address.AddressResult
import com.lanroren.catalogue.datamodel.address.AddressType
import com.lanroren.catalogue.datamodel.address.DeliveryAddress
import com.lanroren.catalogue.datamodel.address.getAddressTypeCode
import com.lanroren.catalogue.datamodel.address.getFullAddress
import com.lanroren.catalogue.datamodel.address.isPostalAddress
import com.lanroren.catalogue.datamodel.address.asAddressOutput
import com.lanroren.catalogue.network.services.DeleteAddressInput
import com.lanroren.catalogue.network.services.Services
import com.lanroren.catalogue.network.services.WoosmapService
import com.lanroren.catalogue.utils.isValidPhoneNumber
import com.lanroren.catalogue.utils.toPhoneNumber
import com.lanroren.catalogue.utils.error.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class CreateOrUpdateAddressActivityViewModelImpl(
    val userBusinessModel: UserBusinessModel,
    val services: Services,
    val woosmapService: WoosmapService,
    private val errorHandler: ErrorHandler,
    private val applicationContext: Context
) : CreateOrUpdateAddressActivityViewModel() {

    /**
     * Carries events the activity reacts to once, such as an error message, closing the screen or
     * showing the delete dialog.
     */
    override val oneShotAction = MutableLiveData<OneShotAction>()
    override val loading = MutableLiveData<Boolean>()
    override val buttonEnabled = MutableLiveData<Boolean>()
    override val addressItem = MutableLiveData<AddressItem>()
    override val addressSuggestions = MutableLiveData<List<AddressResult>>()

    /**
     * addressId, isCreation and initialDeliveryAddress keep their defaults until getActivityConfig
     * sets them.
     */
    private var addressId: String? = null
    private var isCreation: Boolean = false
    private var initialDeliveryAddress: DeliveryAddress? = null

    /**
     * Holds the latest suggestion request so that each new query can cancel the one still waiting.
     */
    private var currentJob: Job? = null

    init {
        // The button starts disabled and the form starts empty apart from the phone taken from the
        // profile.
        buttonEnabled.postValue(false)
        // The phone is prefilled from the profile; it is null when no user is loaded.
        val initialPhoneNumber = userBusinessModel.me.value?.phoneNumber

        addressItem.postValue(
            AddressItem(
                label = null,
                address = null,
                phone = initialPhoneNumber,
                isPostalAddress = false,
                doorCode = null,
                floor = null,
                comment = null
            )
        )
    }

    override fun getActivityConfig(
        isCreation: Boolean,
        addressId: String?
    ): ActivityConfig {
        this.isCreation = isCreation
        this.addressId = addressId

        // The stored address is looked up in creation mode too; it is the fallback source for
        // street fields and the street number when nothing new was picked.
        initialDeliveryAddress = userBusinessModel.userAddresses.value
            ?.firstOrNull { it.id == addressId }

        // An edit with an id loads the form, an edit without an id reports an error, and creation
        // loads nothing.
        if (!isCreation && !addressId.isNullOrEmpty()) {
            getAddressToEdit(addressId)
        } else if (!isCreation && addressId.isNullOrEmpty()) {
            oneShotAction.postValue(
                OneShotAction.DisplayErrorMessage(applicationContext.getString(R.string.unknown_error_message))
            )
        }

        val activityTitle = when (isCreation) {
            true -> applicationContext.getString(R.string.add_delivery_address_title)
            false -> applicationContext.getString(R.string.update_delivery_address_title)
        }
        val buttonText = when (isCreation) {
            true -> applicationContext.getString(R.string.validate)
            false -> applicationContext.getString(R.string.edit)
        }
        // The flag is true only when editing an address whose isPostalAddress() is false; a
        // missing initial address gives false, since null == false is false.
        return ActivityConfig(
            activityTitle,
            !isCreation && initialDeliveryAddress?.isPostalAddress() == false,
            buttonText
        )
    }

    override fun onMandatoryFieldsUpdated(
        label: String?,
        phone: String?,
        address: String?
    ) {
        val isFormValid = !label.isNullOrEmpty() && phone?.isValidPhoneNumber() == true
            && !address.isNullOrEmpty()

        // When editing, an address text equal to the stored full address needs no suggestion
        // match. A null addressId is looked up as "", which normally finds nothing.
        if (!isCreation && address == getAddressFromId(addressId ?: "")?.getFullAddress()) {
            buttonEnabled.postValue(isFormValid)
            return
        }

        // Otherwise the text must exactly equal a suggestion. For example, "12 Rue A" against the
        // suggestion "12 Rue A, Lyon" leaves the button disabled, and so do null suggestions.
        val addressExistsInSuggestions = addressSuggestions.value?.any { addressResult ->
            addressResult.address == address
        }
        buttonEnabled.postValue(isFormValid && (addressExistsInSuggestions ?: false))
    }

    override fun onFinishTap(addressItem: AddressItem, isUserEditAddress: Boolean) {
        // This is null when the address is null or matches no suggestion, for example when an
        // edited address was left unchanged.
        val addressPublicId = addressItem.address?.let { address ->
            getAddressPublicId(address)
        }

        // The request is aborted only if the user touched the address field and it is now empty
        // with no matching suggestion.
        if (isUserEditAddress && addressItem.address.isNullOrEmpty() &&
            addressPublicId.isNullOrEmpty()) {
            oneShotAction.postValue(
                OneShotAction.DisplayErrorMessage(applicationContext.getString(R.string.unknown_error_message))
            )

            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            loading.postValue(true)
            try {
                // Details are fetched only for a picked suggestion; otherwise addressOutput stays
                // null and the stored address supplies the fields.
                val addressOutput = addressPublicId?.let {
                    woosmapService.getAddressDetails(it).result?.asAddressOutput()
                }

                // If user didn't update its address, keep the existing streetNumber.
                val streetNumber = if (addressOutput != null) addressOutput.streetNumber else
                    initialDeliveryAddress?.streetNumber

                // A missing street number stops the save with a dedicated message, and no request
                // is sent.
                if (streetNumber.isNullOrEmpty()) {
                    oneShotAction.postValue(
                        OneShotAction.DisplayErrorMessage(applicationContext.getString(R.string.createOrUpdateAddressesActivityViewModel_errorMessage_noStreetNumber)),
                    )
                } else {
                    if (isCreation) {
                        services.addUserDeliveryAddress(
                            addressItem.createDeliveryAddress(addressOutput)
                        )
                    } else {
                        services.updateUserDeliveryAddress(
                            addressItem.toDeliveryAddress(
                                addressOutput = addressOutput,
                                id = addressId
                            )
                        )
                    }
                    // The screen closes only after the add or update call returns without
                    // throwing.
                    oneShotAction.postValue(OneShotAction.Close)
                }
            } catch (e: Exception) {
                Timber.e(e)
                // errorHandler turns the exception into a user-facing reason.
                oneShotAction.postValue(
                    OneShotAction.DisplayErrorMessage(errorHandler.handleError(e).reason)
                )
            } finally {
                // Loading is cleared on success, on the street-number error and on failure alike.
                loading.postValue(false)
            }
        }
    }

    override fun onDeleteTap() {
        // The dialog receives deleteAddress as a callback, so nothing is deleted until the user
        // confirms.
        oneShotAction.postValue(
            OneShotAction.DisplayDeleteDialog {
                deleteAddress()
            }
        )
    }

    override fun onAddressQueryChanged(query: String?) {
        // Cancelling first means a fast typist triggers only the request for the last query,
        // because a cancelled job stops inside delay.
        currentJob?.cancel()

        currentJob = CoroutineScope(Dispatchers.IO).launch {
            // Queries shorter than 5 characters send no request; a 4-character "12 r" returns
            // here, and the previous suggestions stay posted.
            if (query == null || query.length < 5) return@launch
            delay(DEBOUNCED_DELAY)
            try {
                val completedAddressOutput = woosmapService.getCompletedAddresses(query)
                // Missing predictions become an empty list, which keeps the button disabled for
                // any newly typed address.
                addressSuggestions.postValue(
                    completedAddressOutput.predictions?.map {
                        AddressResult(it.publicId, it.description)
                    } ?: listOf()
                )
            } catch (e: Exception) {
                // Failures are only logged, so the previous suggestions remain.
                Timber.e(e)
            }
        }
    }

    private fun deleteAddress() {
        if (addressId.isNullOrEmpty()) {
            oneShotAction.postValue(
                OneShotAction.DisplayErrorMessage(applicationContext.getString(R.string.unknown_error_message))
            )
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                loading.postValue(true)

                try {
                    // The non-null assertion relies on the isNullOrEmpty check above.
                    services.deleteUserDeliveryAddress(DeleteAddressInput(addressId!!))
                    oneShotAction.postValue(OneShotAction.Close)
                } catch (e: Exception) {
                    Timber.e(e)
                    oneShotAction.postValue(
                        OneShotAction.DisplayErrorMessage(errorHandler.handleError(e).reason)
                    )
                } finally {
                    loading.postValue(false)
                }
            }
        }
    }

    private fun getAddressFromId(addressId: String): DeliveryAddress? {
        return userBusinessModel.userAddresses.value?.firstOrNull { address ->
            address.id == addressId
        }
    }

    /**
     * The match here is a case-insensitive equality test that takes the first hit, which is
     * looser than the exact match used to enable the button.
     */
    private fun getAddressPublicId(address: String): String? {
        return addressSuggestions.value?.firstOrNull { completedAddressResult ->
            completedAddressResult.address.equals(address, true)
        }?.publicId
    }

    private fun getAddressToEdit(addressId: String) {
        val address = getAddressFromId(addressId)
        // The id is looked up in the cached userAddresses; an id not found there is reported as an
        // unknown error.
        if (address == null) {
            oneShotAction.postValue(
                OneShotAction.DisplayErrorMessage(applicationContext.getString(R.string.unknown_error_message))
            )
        } else {
            addressItem.postValue(
                AddressItem(
                    label = address.label,
                    address = address.getFullAddress(),
                    phone = address.getPhoneNumber(),
                    isPostalAddress = address.isPostalAddress(),
                    doorCode = address.digicode,
                    floor = address.floor,
                    comment = address.comment
                )
            )
            // Recomputes the button state for the prefilled values. Because the address equals the
            // stored one, only the label and phone decide it.
            onMandatoryFieldsUpdated(
                label = address.label,
                phone = address.getPhoneNumber(),
                address = address.getFullAddress()
            )
        }
    }

    private fun AddressItem.toDeliveryAddress(
        addressOutput: AddressOutput?,
        id: String?
    ): DeliveryAddress {
        // The profile supplies the first and last names, which are null if no user is loaded.
        val profile = userBusinessModel.me.value

        // Each location field prefers the fetched details and falls back to the stored address. An
        // unchanged edit therefore resends the stored post code, street, street number and city.
        // The type list holds one entry whose code comes from isPostalAddress.
        return DeliveryAddress(
            id,
            label,
            phone?.toPhoneNumber(),
            addressOutput?.postCode ?: initialDeliveryAddress?.postCode,
            null,
            addressOutput?.street ?: initialDeliveryAddress?.street,
            comment,
            addressOutput?.streetNumber ?: initialDeliveryAddress?.streetNumber,
            profile?.firstName,
            addressOutput?.city ?: initialDeliveryAddress?.city,
            floor,
            profile?.lastName,
            doorCode,
            null,
            null,
            null,
            listOf(AddressType("", getAddressTypeCode(isPostalAddress))),
            null
        )
    }

    private fun AddressItem.createDeliveryAddress(addressOutput: AddressOutput?): DeliveryAddress {
        // Creation builds the same object with a null id.
        return this.toDeliveryAddress(addressOutput, null)
    }

    companion object {
        /**
         * Debounce wait in milliseconds before a suggestion request is sent.
         */
        private const val DEBOUNCED_DELAY = 500L
    }
}
