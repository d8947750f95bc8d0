/*
 * Backs the delivery-address step of cart checkout. It turns the current delivery selection into
 * an Address form state, checks the phone and mandatory fields to toggle the confirm button, and
 * reports which optional fields the user edited. On confirm it either saves the address through
 * the services layer or just updates the selection, then moves to payment. The address mapping
 * stores each state it builds in initialAddressData, which onFieldUpdate later compares with user
 * input. Network work runs in an IO coroutine and reports back only through posted LiveData
 * values.
 */
package com.lanroren.catalogue.screens.cart.delivery

import android.content.Context
import android.telephony.PhoneNumberUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.KdataTaggingManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.format
import com.lanroren.catalogue.datamodel.address.AddressType
import com.lanroren.catalogue.datamodel.address.getAddressTypeCode
import com.lanroren.catalogue.network.services.Services
import com.lanroren.catalogue.utils.StoreUtils
import com.lanroren.catalogue.utils.noSpace
import com.lanroren.catalogue.utils.toPhoneNumber
import com.lanroren.catalogue.utils.trimPhoneNumber
import com.lanroren.catalogue.utils.extensions.safeMap
import com.lanroren.catalogue.utils.extensions.toSlotLabel
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class ShoppingFunnelAddressFragmentViewModelImpl(
    private val deliveryBusinessModel: DeliveryBusinessModel,
    private val cartBusinessModel: CartBusinessModel,
    private val userBusinessModel: UserBusinessModel,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val kdataTaggingManager: KdataTaggingManager,
    private val services: Services,
    private val applicationContext: Context,
) : ShoppingFunnelAddressFragmentViewModel() {

    /**
     * Form state most recently built by the address mapping; it stays null until that mapping has
     * run, so onFieldUpdate then compares against empty strings.
     */
    private var initialAddressData: Address? = null

    /**
     * Written both by the address mapping and by onMandatoryFieldUpdate, so whichever posts last
     * decides the button state.
     */
    override val isButtonEnabled = MutableLiveData<Boolean>()
    override val isAlcohol: LiveData<Boolean> =
        cartBusinessModel.orderOutput.safeMap(false) { it.isAlcohol } as LiveData<Boolean>
    override val loading = MutableLiveData<Boolean>()
    override val oneShotAction = MutableLiveData<OneShotAction>()
    override val fieldUpdated = MutableLiveData<UpdatedField>()

    /**
     * Rebuilt on each deliveryInfos change; besides producing the form state it posts
     * isButtonEnabled and overwrites initialAddressData as side effects.
     */
    override val address: LiveData<Address> =
        deliveryBusinessModel.deliveryInfos.safeMap { it.run {

            val addressText = when (this) {
                is DeliveryBusinessModel.DeliveryInfos.Deliver -> deliveryAddress.format()
                is DeliveryBusinessModel.DeliveryInfos.ClickAndCollect -> storeAddress
            }

            // Reads the slot from the LiveData's current value rather than from the mapped item.
            val initialSlot = deliveryBusinessModel.deliveryInfos.value?.slot

            // "asap" is shown as "Express"; any other slot is parsed and relabelled, and when
            // parsing or relabelling gives null the raw slot string is kept unchanged.
            val slot = if (initialSlot == ASAP_LABEL) EXPRESS_LABEL else {
                initialSlot?.let {
                    StoreUtils.getParsedSlotFromSlot(it)
                }?.let {
                    it.toSlotLabel()
                } ?: initialSlot
            }

            val slotData = SlotData(
                selectedAddress = addressText, slotLabel = slot
            )

            // An address without id is treated as new: the form starts empty and the button
            // disabled. With an id the saved values prefill it. In both cases the phone falls back
            // to the user's profile phone.
            when (deliveryAddress?.id) {
                null -> {
                    isButtonEnabled.postValue(false)
                    Address.NewAddress(
                        null,
                        null,
                        null,
                        deliveryAddress?.getPhoneNumber()
                            ?: userBusinessModel.me.value?.phoneNumber,
                        slotData,
                        "",
                        false,
                        false
                    )
                }
                else -> {
                    // Only the phone stored on the address is checked here, not the profile
                    // fallback, so a saved address without its own phone starts with the button
                    // disabled.
                    isButtonEnabled.postValue(isPhoneValid(deliveryAddress?.getPhoneNumber()))

                    Address.UserAddress(
                        doorCode = deliveryAddress?.digicode,
                        floor = deliveryAddress?.floor,
                        details = deliveryAddress?.comment,
                        phone = deliveryAddress?.getPhoneNumber()
                            ?: userBusinessModel.me.value?.phoneNumber,
                        slotData = slotData
                    )
                }
            }.apply { initialAddressData = this }
        } } as LiveData<Address>

    /**
     * Sends the screen event, then reports checkout step 2 with the EANs of cart items (items
     * without product or EAN are skipped) and the cart amount.
     */
    init {
        /*
            TAGGING
         */
        pianoAnalyticsManager.sendCartCheckoutAddressScreenEvent()

        val orderProductEans = cartBusinessModel.itemsInCart.value?.values?.mapNotNull { item ->
            item.product?.ean
        } ?: emptyList()
        val orderValue = cartBusinessModel.orderOutput.value?.payment?.detail?.cart
        kdataTaggingManager.onOrderTunnelStepKdata(2, orderProductEans, orderValue)

        loading.postValue(false)
    }

    companion object {
        /**
         * isPhoneValid rejects exactly this string once spaces are removed.
         */
        const val FORBIDDEN_PHONE_NUMBER = "0606060606"
        private const val ASAP_LABEL = "asap"
        private const val EXPRESS_LABEL = "Express"
    }

    /**
     * Called only from onConfirmTap; does nothing when there is no current delivery address. A new
     * address also gets the label and a single AddressType whose code comes from isPostalAddress,
     * while a saved one only gets its editable fields replaced. Both take first and last name from
     * the current user.
     */
    private fun createOrUpdateAddress(fields: AllFields) {
        val complete = address.value is Address.NewAddress

        deliveryBusinessModel.deliveryInfos.value?.deliveryAddress?.let {
            val address = if (complete) {
                it.copy(
                    label = fields.mandatoryFields.addressLabel,
                    comment = fields.details,
                    floor = fields.floor,
                    digicode = fields.doorCode,
                    _phone = fields.mandatoryFields.phone,
                    addressType = listOf(
                        AddressType(
                            addressType = "", addressTypeCode = getAddressTypeCode(fields.isPostalAddress)
                        )
                    )
                )
            } else {
                it.copy(
                    _phone = fields.mandatoryFields.phone,
                    comment = fields.details,
                    floor = fields.floor,
                    digicode = fields.doorCode,
                )
            }.copy(
                firstName = userBusinessModel.me.value?.firstName,
                lastName = userBusinessModel.me.value?.lastName,
            )

            // A fresh scope on the IO dispatcher is created per call, so every UI update inside
            // uses postValue rather than setValue.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    loading.postValue(true)

                    if (complete) {
                        // The id returned by the service is copied onto the local address so the
                        // selection points at the stored record.
                        val output = services.addUserDeliveryAddress(address)
                        val addressWithId = address.copy(id = output.id)
                        deliveryBusinessModel.updateSelectionAddress(addressWithId)
                    } else {
                        services.updateUserDeliveryAddress(address)
                        deliveryBusinessModel.updateSelectionAddress(address)
                    }

                    // Navigation happens only after the save and the selection update both
                    // succeed; any exception logs it, shows the generic error message and keeps
                    // the user on this screen.
                    oneShotAction.postValue(OneShotAction.GoToPaymentScreen)
                } catch (ex: Exception) {
                    Timber.e(ex)
                    oneShotAction.postValue(
                        OneShotAction.DisplayErrorMessage(
                            applicationContext.getString(
                                R.string.unknown_error_message
                            )
                        )
                    )
                } finally {
                    // Cleared on success and on failure alike, so the loader never stays stuck
                    // after a request.
                    loading.postValue(false)
                }
            }
        }
    }

    /**
     * Returns true when the spaceless string is non-empty, holds only digits, '+' or spaces, is at
     * least 10 characters long and differs from FORBIDDEN_PHONE_NUMBER. E.g. "+33612345678" (12
     * chars) passes, "061234567" (9 chars) fails, and null becomes "" and fails.
     */
    private fun isPhoneValid(phone: String?): Boolean {
        return (phone?.noSpace() ?: "").run {
            !((isEmpty() || !all { it == ' ' || it.isDigit() || it == '+' }) || length < 10 || this == FORBIDDEN_PHONE_NUMBER)
        }
    }

    /**
     * Unlike onFieldUpdate, this compares against the stored delivery address without normalising
     * null or phone formatting.
     */
    private fun isSavedAddressChanged(fields: AllFields): Boolean {
        val oldAddress = deliveryBusinessModel.deliveryInfos.value?.deliveryAddress


        // Raw strings are compared, so null and "" count as different.
        val isPhoneChanged = oldAddress?.getPhoneNumber() != fields.mandatoryFields.phone
        val isDoorCodeChanged = oldAddress?.digicode != fields.doorCode
        val isFloorChanged = oldAddress?.floor != fields.floor
        val isDetailsChanged = oldAddress?.comment != fields.details


        return isPhoneChanged || isDoorCodeChanged || isFloorChanged || isDetailsChanged
    }

    override fun formatPhoneInput(input: String): String {
        // formatNumber returns null when it cannot format the number, and the untouched input is
        // returned then; the region is the device locale's country code, e.g. "FR".
        return PhoneNumberUtils.formatNumber(input.trimPhoneNumber(), Locale.getDefault().country)
            ?: input
    }

    /**
     * Always sends the delivery analytics event first, then either saves the address or goes
     * straight to payment.
     */
    override fun onConfirmTap(fields: AllFields) {
        val isNewAddress = address.value is Address.NewAddress

        /*
            TAGGING
         */

        // Retrieve all arguments needed
        val orderOutput = cartBusinessModel.orderOutput.value
        val deliveryInfo = deliveryBusinessModel.deliveryInfos.value

        // Return every values needed
        val cartId = orderOutput?.id
        val cartValue = orderOutput?.getTotalAmount()
        val productNbr = orderOutput?.cartItemsNbr
        val distinctProductNbr = orderOutput?.nbDistinctProductsCart
        val mode = if (orderOutput?.isClickAndCollect == true) "click&collect" else "livraison"
        val fees = orderOutput?.payment?.detail?.finalDelivery
        val shopId = orderOutput?.storeId
        val zipCode = deliveryInfo?.selectedStore?.postcode
        // Any non-null asap_label reports the Express string, otherwise the Today string, whatever
        // slot was actually chosen.
        val slot = applicationContext.getString(
            if (deliveryInfo?.asap_label != null) {
                R.string.express
            } else {
                R.string.today
            }
        )

        // Send an event with it
        pianoAnalyticsManager.sendCartDeliveryEvent(
            cartId,
            cartValue,
            productNbr,
            distinctProductNbr,
            mode,
            fees,
            shopId,
            zipCode,
            slot
        )

        // New address with registering requested, or saved address with edits: save through
        // services. New address without registering: copy only the phone onto the selection,
        // nothing is sent. Saved address unchanged: go to payment directly.
        if ((isNewAddress && fields.mandatoryFields.isRegistering) || (!isNewAddress && isSavedAddressChanged(
                fields
            ))
        ) createOrUpdateAddress(fields)
        else if (isNewAddress) {
            deliveryBusinessModel.deliveryInfos.value?.deliveryAddress?.copy(
                _phone = fields.mandatoryFields.phone
            )?.let { deliveryAddress ->
                deliveryBusinessModel.updateSelectionAddress(deliveryAddress)
            }
            oneShotAction.postValue(OneShotAction.GoToPaymentScreen)
        } else {
            oneShotAction.postValue(OneShotAction.GoToPaymentScreen)
        }
    }

    override fun onFieldUpdate(fields: AllFields) {
        val isNewAddress = address.value is Address.NewAddress

        // Only saved addresses report edits; for a new address nothing is posted.
        if (!isNewAddress) {
            // Null and "" count as equal here, and phones are compared after both go through
            // toPhoneNumber.
            val isDoorCodeEdited =
                (initialAddressData?.doorCode ?: "") != (fields.doorCode ?: "")
            val isFloorEdited =
                (initialAddressData?.floor ?: "") != (fields.floor ?: "")
            val isDetailsEdited =
                (initialAddressData?.details ?: "") != (fields.details ?: "")
            val isPhoneEdited =
                (initialAddressData?.phone?.toPhoneNumber()
                    ?: "") != (fields.mandatoryFields.phone?.toPhoneNumber() ?: "")

            var numberOfUpdatedFields = 0
            if (isDoorCodeEdited) numberOfUpdatedFields++
            if (isFloorEdited) numberOfUpdatedFields++
            if (isDetailsEdited) numberOfUpdatedFields++
            if (isPhoneEdited) numberOfUpdatedFields++

            when {
                // Two or more edits collapse to MultipleUpdate; otherwise the single edited field
                // is reported, checked in door code, floor, details, phone order. E.g. only floor
                // changed gives FloorUpdate, floor plus phone gives MultipleUpdate.
                numberOfUpdatedFields >= 2 -> {
                    fieldUpdated.postValue(UpdatedField.MultipleUpdate)
                }
                isDoorCodeEdited -> {
                    fieldUpdated.postValue(UpdatedField.DoorCodeUpdate)
                }
                isFloorEdited -> {
                    fieldUpdated.postValue(UpdatedField.FloorUpdate)
                }
                isDetailsEdited -> {
                    fieldUpdated.postValue(UpdatedField.DetailsUpdate)
                }
                isPhoneEdited -> {
                    fieldUpdated.postValue(UpdatedField.PhoneUpdate)
                }
                else -> {
                    // No field edited
                    fieldUpdated.postValue(UpdatedField.NoneUpdate)
                }
            }
        }
    }

    override fun onMandatoryFieldUpdate(fields: MandatoryFields) {
        // The nested branch reduces to (not registering or label non-empty) and phone valid. E.g.
        // registering with an empty label gives false, while not registering with a valid phone
        // gives true whatever the label.
        isButtonEnabled.postValue(
            (if (!fields.isRegistering || fields.addressLabel.isNullOrEmpty()) {
                if (fields.isRegistering) {
                    false
                } else {
                    !fields.isRegistering
                }
            } else true) && isPhoneValid(fields.phone)
        )
    }
}
