/*
 * Declares the contract between the delivery-info selection screen and its view model. The screen
 * observes LiveData streams for list rows, button state, loading, error and one-shot actions, and
 * calls back through the abstract functions. Rows and buttons carry their own tap lambdas, so a
 * row can trigger its action without the view knowing what that action is. Implementations own all
 * state behind these streams.
 */
package com.lanroren.catalogue.screens.delivery

import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.lanroren.catalogue.datamodel.store.ParsedSlot
import com.lanroren.catalogue.datamodel.store.StorePromotion
import com.lanroren.catalogue.datamodel.store.StoreToPickOutput
import com.lanroren.catalogue.screens.components.SegmentedPicker

abstract class DeliveryInfoSelectionActivityViewModel: ViewModel() {

    /* Views */

    data class UserAddressItem(val label: String?, val address: String, val onTap: () -> Unit)

    data class DaySelectorItem(val isSelected: Boolean, val onTap: () -> Unit)

    data class ButtonData(val isEnabled: Boolean, val label: String, val onTap: () -> Unit)

    /**
     * Being sealed, a `when` over row types can be exhaustive without an else branch, so adding a
     * variant makes each such `when` fail to compile until the new kind is handled.
     */
    sealed class ViewAdapterItem {

        data class AddressSelector(val label: String? = null, val onGeoLocationTap: () -> Unit, val onAddressSelected: (String?) -> Unit): ViewAdapterItem()

        data class UserAddresses(val addresses: List<UserAddressItem>): ViewAdapterItem()

        /**
         * A Pair fixes the picker at exactly two segments.
         */
        data class Header(val pickerItems: Pair<SegmentedPicker.PickerItem, SegmentedPicker.PickerItem>) : ViewAdapterItem()

        data class SelectedStore(val name: String,
                                 val address: String,
                                 val distance: String,
                                 val imageUrl: String?,
                                 val ratingLabel: String?,
                                 val nbReviews: String,
                                 val deliveryDelay: String?,
                                 val stockInfoLabel: String?,
                                 val nbProductsLabel: String,
                                 val iconDrawable: Drawable?,
                                 val isAvailable: Boolean,
                                 val unavailableLabel: String?,
                                 val storePromotion: StorePromotion? = null,
                                 val buttonTap: () -> Unit): ViewAdapterItem()

        /**
         * Only the express selector is required; the three day selectors and the slot list are
         * nullable, so any of them can be absent from the row.
         */
        data class SlotSelectors(val deliveryLabel: String,
                                 val expressSelector: DaySelectorItem,
                                 val todaySelector: DaySelectorItem?,
                                 val tomorrowSelector: DaySelectorItem?,
                                 val nextTomorrowSelector: DaySelectorItem?,
                                 val slotLabel: String,
                                 val preselectedItem: Int,
                                 val slotSelectors: List<ParsedSlot>?): ViewAdapterItem()
    }

    /**
     * Parameterless actions are objects and actions with a payload are data classes, so observers
     * match the former by identity and read fields from the latter.
     */
    sealed class OneShotAction {
        data class DisplayError(val message: String): OneShotAction()
        object AskGpsActivation: OneShotAction()
        object AskLocationPermission: OneShotAction()
        object OpenStoreServicesReinsurance: OneShotAction()
        /**
         * Address, registered address id and slot are all nullable, so the store-selection action
         * can be built with any of them unknown.
         */
        data class SelectStoreActivity(val address: String?, val registeredAddressId: String?, val slot: String?, val isClickAndCollect: Boolean): OneShotAction()
        object Close: OneShotAction()
    }

    /**
     * Express carries no slot list, while each day variant carries its own list of ParsedSlot.
     */
    sealed class DaySlot {
        object Express: DaySlot()
        data class Today(val slots: List<ParsedSlot>): DaySlot()
        data class Tomorrow(val slots: List<ParsedSlot>): DaySlot()
        data class NexTomorrow(val slots: List<ParsedSlot>): DaySlot()
    }

    /* Vars */

    abstract val oneShotAction: LiveData<OneShotAction>

    abstract val loading: LiveData<Boolean>

    abstract val isOnError: LiveData<Boolean>

    abstract val adapterItem: LiveData<List<ViewAdapterItem>>

    abstract val buttonData: LiveData<ButtonData>

    /**
     * Plain values rather than LiveData, so they are read directly and not observed.
     */
    abstract val isClickAndCollect: Boolean

    abstract val storeToPickOutput: StoreToPickOutput?

    /* Functions */

    abstract fun retryFetch()

    /**
     * The default of false lets callers omit the flag.
     */
    abstract fun initAdapterItem(isClickAndCollectForced: Boolean = false)

    /**
     * Takes null as well as a slot.
     */
    abstract fun updateSlot(slot: ParsedSlot?)

    abstract fun onLocationPermissionGranted()

    abstract fun onSelectStoreTap()

}
