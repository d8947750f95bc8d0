/*
 * View model for the account address screen. On creation it sends a screen analytics event and
 * loads the user's addresses on an IO coroutine, turning each one into an AddressItem that carries
 * its own delete and tap callbacks. Each load or delete sets loading to true while it runs. Edit
 * requests and error messages go out through oneShotAction. A delete calls the service and then
 * starts a forced reload.
 */
package com.lanroren.catalogue.screens.account.useraddress

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.datamodel.address.getFullAddress
import com.lanroren.catalogue.datamodel.address.isPostalAddress
import com.lanroren.catalogue.network.services.DeleteAddressInput
import com.lanroren.catalogue.network.services.Services
import com.lanroren.catalogue.utils.error.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class UserAddressActivityViewModelImpl(
    private val userBusinessModel: UserBusinessModel,
    private val deliveryBusinessModel: DeliveryBusinessModel,
    private val services: Services,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val errorHandler: ErrorHandler,
    private val applicationContext: Context
) : UserAddressActivityViewModel() {
    override val addresses = MutableLiveData<List<AddressItem>>()
    override val oneShotAction = MutableLiveData<OneShotAction>()
    override val loading = MutableLiveData<Boolean>()

    init {
        pianoAnalyticsManager.sendAccountAddressesScreenEvent()
        getAddresses(false)
    }

    /**
     * The force flag is passed as both arguments of userAddresses.update. A thrown exception is
     * only logged, so addresses keeps its previous value.
     */
    private fun getAddresses(force: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            loading.postValue(true)
            try {
                // Addresses whose streetNumber is null or empty are dropped before sorting and
                // mapping. If update returns null, null is posted.
                addresses.postValue(
                    userBusinessModel.userAddresses.update(
                        force,
                        force
                    )
                    ?.filter { !it.streetNumber.isNullOrEmpty() }
                    // Postal addresses are listed first
                    ?.sortedByDescending { it.isPostalAddress() }
                        ?.map { address ->
                            val floor = if (!address.floor.isNullOrEmpty()) applicationContext.getString(
                                R.string.floor
                            ) + " " + address.floor else null
                            // Each label is built only when its field is non-empty, as the
                            // localized label, a space, then the value.
                            val code = if (!address.digicode.isNullOrEmpty()) applicationContext.getString(
                                R.string.code
                            ) + " " + address.digicode else null

                            // With floor "3" and digicode "A12" the result is the floor label plus
                            // " 3, " then the code label plus " A12". If only one is present, it
                            // is used alone. If neither is, the description is null.
                            val description = when {
                                !floor.isNullOrEmpty() && !code.isNullOrEmpty() -> "$floor, $code"
                                !floor.isNullOrEmpty() -> floor
                                !code.isNullOrEmpty() -> code
                                else -> null
                            }

                            // onDelete does nothing when the address id is null, while onTap posts
                            // EditAddress even with a null id.
                            AddressItem(
                                id = address.id,
                                name = address.label,
                                address.getFullAddress(),
                                description,
                                onDelete = { address.id?.let { deleteAddress(it) } },
                                onTap = {
                                    oneShotAction.postValue(
                                        OneShotAction.EditAddress(
                                            address.id
                                        )
                                    )
                                },
                                isPostalAddress = address.isPostalAddress()
                            )
                        }
                )
            } catch (e: Exception) {
                Timber.e(e)
            } finally {
                // Runs on success and on failure, so the delivery selection is refreshed and
                // loading is cleared either way.
                deliveryBusinessModel.updateSelectionFromUserAddress()
                loading.postValue(false)
            }
        }
    }

    override fun update(force: Boolean) = getAddresses(force)

    private fun deleteAddress(id: String) {
        CoroutineScope(Dispatchers.IO).launch {
            loading.postValue(true)
            try {
                services.deleteUserDeliveryAddress(DeleteAddressInput(id))
                // Forces a fresh fetch after the delete. It launches its own coroutine and returns
                // at once.
                update(true)
            } catch (e: Exception) {
                Timber.e(e)
                // The user sees the reason produced by errorHandler for the exception.
                oneShotAction.postValue(OneShotAction.DisplayErrorMessage(errorHandler.handleError(e).reason))
            } finally {
                loading.postValue(false)
            }
        }
    }
}
