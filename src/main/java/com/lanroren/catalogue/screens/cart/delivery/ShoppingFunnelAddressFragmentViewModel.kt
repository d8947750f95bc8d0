/*
 * Declares the contract between the delivery-address form and its view model, leaving all
 * behaviour to subclasses. The form reports edits through the three input methods, sending either
 * only the mandatory values or the full set, and observes the LiveData members for changed fields,
 * button state, the address, alcohol flag, loading and actions. The nested types give both sides
 * shared data shapes.
 */
package com.lanroren.catalogue.screens.cart.delivery

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

abstract class ShoppingFunnelAddressFragmentViewModel: ViewModel() {

    abstract fun onFieldUpdate(allFields: AllFields)

    abstract fun onMandatoryFieldUpdate(mandatoryFields: MandatoryFields)

    /**
     * Confirmation receives the complete form values, not just what earlier updates sent.
     */
    abstract fun onConfirmTap(allFields: AllFields)

    /**
     * Nullable, so observers must handle null as well as NoneUpdate.
     */
    abstract val fieldUpdated: LiveData<UpdatedField?>
    abstract val isButtonEnabled: LiveData<Boolean>
    abstract val address: LiveData<Address>
    abstract val isAlcohol: LiveData<Boolean>
    abstract val loading: LiveData<Boolean>

    abstract fun formatPhoneInput(input: String): String

    abstract val oneShotAction: LiveData<OneShotAction>

    sealed class UpdatedField {
        object DoorCodeUpdate: UpdatedField()
        object FloorUpdate: UpdatedField()
        object DetailsUpdate: UpdatedField()
        object PhoneUpdate: UpdatedField()
        object MultipleUpdate: UpdatedField()
        object NoneUpdate: UpdatedField()
    }

    /**
     * Only NewAddress carries a label and the registering and postal flags, so code needing them
     * must check the variant.
     */
    sealed class Address {
        abstract val doorCode: String?
        abstract val floor: String?
        abstract val details: String?
        abstract val phone: String?
        abstract val slotData: SlotData

        data class NewAddress(
            override val doorCode: String?,
            override val floor: String?,
            override val details: String?,
            override val phone: String?,
            override val slotData: SlotData,
            val label: String?,
            val isRegistering: Boolean,
            val isPostalAddress:Boolean
        ): Address()

        data class UserAddress(
            override val doorCode: String?,
            override val floor: String?,
            override val details: String?,
            override val phone: String?,
            override val slotData: SlotData
        ): Address()
    }

    data class MandatoryFields(
        val phone: String?,
        val isRegistering: Boolean,
        val addressLabel: String?
    )

    /**
     * Nests MandatoryFields, so every full update also carries the mandatory values.
     */
    data class AllFields(
        val mandatoryFields: MandatoryFields,
        val doorCode: String?,
        val floor: String?,
        val details: String?,
        val isPostalAddress: Boolean
    )

    data class SlotData(
        val selectedAddress: String?,
        val slotLabel: String?
    )

    /**
     * Only the error variant carries data.
     */
    sealed class OneShotAction {
        data class DisplayErrorMessage(val message: String): OneShotAction()
        object GoToPaymentScreen: OneShotAction()
    }
}
