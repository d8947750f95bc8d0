/*
 * Drives the screen where the user picks delivery or click-and-collect, an address (typed,
 * geolocated or saved), a day and a slot, and then confirms the choice. The screen is a list of
 * ViewAdapterItem rows held in adapterItem; each update copies the current list, finds one row by
 * its type and replaces it with a modified copy. A change of address or mode goes through
 * fetchSlots, which loads the slots on IO, fills the day selectors and then calls
 * fetchStoresToPick to refresh the saved store's availability and the button. Choosing a slot or a
 * day calls fetchStoresToPick directly. The button in buttonData leads either to store selection
 * or to onSlotUpdated, which writes the choice into deliveryBusinessModel. Fields such as
 * selectedSlot, isExpress and isClickAndCollect are read and written both by tap callbacks and by
 * IO coroutines.
 */
package com.lanroren.catalogue.screens.delivery

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.R
import com.lanroren.catalogue.model.R as ModelR
import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.datamodel.address.DeliveryAddress
import com.lanroren.catalogue.datamodel.address.getFullAddress
import com.lanroren.catalogue.datamodel.store.ParsedSlot
import com.lanroren.catalogue.datamodel.store.SlotOutput
import com.lanroren.catalogue.datamodel.store.StoreToPick
import com.lanroren.catalogue.datamodel.store.StoreToPickOutput
import com.lanroren.catalogue.datamodel.store.getFullAddress
import com.lanroren.catalogue.screens.components.SegmentedPicker
import com.lanroren.catalogue.utils.NewLocationsUtils
import com.lanroren.catalogue.utils.StoreUtils
import com.lanroren.catalogue.utils.error.ErrorHandler
import com.lanroren.catalogue.utils.extensions.indexOrNull
import com.lanroren.catalogue.utils.extensions.postSafeValue
import com.lanroren.catalogue.utils.extensions.toNextAsapLabel
import com.lanroren.catalogue.utils.extensions.toSlotLabel
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.google.firebase.perf.metrics.Trace
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern

/**
 * Builds every label and drawable from applicationContext. It reads the saved delivery state and
 * writes the final choice back through deliveryBusinessModel.
 */
class DeliveryInfoSelectionActivityViewModelImpl(
    private val userBusinessModel: UserBusinessModel,
    val deliveryBusinessModel: DeliveryBusinessModel,
    private val insiderManager: InsiderManager,
    private val errorHandler: ErrorHandler,
    val applicationContext: Context,
) : DeliveryInfoSelectionActivityViewModel() {

    /**
     * Holds the mode chosen on this screen. It starts from the saved mode, and mapButtonData
     * compares the two to tell whether the mode changed.
     */
    override var isClickAndCollect: Boolean = deliveryBusinessModel.isClickAndCollect
        private set

    /**
     * Holds the slot the user picked. A null slot combined with isExpress resolves to "asap" in
     * onSlotUpdated, onSelectStoreTap and fetchStoresToPick.
     */
    private var selectedSlot: ParsedSlot? = null
    /**
     * Set to true by initAdapterItem and afterwards only by onDaySelected, which makes it true
     * only for the Express selector.
     */
    private var isExpress: Boolean = false
    /**
     * Set by fetchStoresToPick when the saved store is not in the available list. While it is
     * true, mapButtonData shows the store-count button in place of the save button.
     */
    private var isSelectedUnavailable: Boolean = false
    /**
     * Holds the last result of getStoresToPick. New customers use it in setBestSuppliedStore to
     * choose a store automatically.
     */
    override var storeToPickOutput: StoreToPickOutput? = null
        private set

    /**
     * Holds the saved slot, assigned once in init. It serves as the reference for "slot changed"
     * and as the fallback slot in fetchStoresToPick.
     */
    private val currentSlot: String?
    var selectedDeliveryAddress: String? = null
    /**
     * Holds the saved address the user chose. It is left out of the saved-address list and cleared
     * when an address is typed or geolocated.
     */
    var selectedUserAddress: DeliveryAddress? = null
    /**
     * Holds the store from the saved delivery infos. It is never reassigned here, so the store
     * card always describes that store.
     */
    private var selectedStore: StoreToPick? = null

    /**
     * Parsed slots for positions 0, 1 and 2 of the slot response. onDaySelected reads them;
     * unparseable entries are dropped.
     */
    private var todaySlots: List<ParsedSlot> = emptyList()
    private var tomorrowSlots: List<ParsedSlot> = emptyList()
    private var nextTomorrowSlots: List<ParsedSlot> = emptyList()

    /**
     * The mode string sent to both getStoreSlots and getStoresToPick, so switching mode changes
     * both lookups.
     */
    val deliveryType: String
        get() = if (isClickAndCollect) "C&C" else "livraison"

    /**
     * The full ordered row list. Every other method reads its current value and does nothing while
     * it is still null.
     */
    override val adapterItem = MutableLiveData<List<ViewAdapterItem>>()
    override val buttonData = MutableLiveData<ButtonData>()
    override val loading = MutableLiveData<Boolean>()
    override val isOnError = MutableLiveData<Boolean>()
    /**
     * Holds single events for the screen: close, show an error, ask for GPS or permission, or open
     * store selection.
     */
    override val oneShotAction = MutableLiveData<OneShotAction>()

    // Errors are only reported after the first fetch
    private var firstCallFlag = true

    /**
     * Computed once at construction: prospects and users who are not connected. For them
     * confirming picks a store automatically instead of opening store selection.
     */
    private val isNewCustomer = userBusinessModel.customerState == "prospect" || !userBusinessModel.isConnected

    /**
     * Reads the saved delivery infos once. The initial address follows the saved mode, not the
     * screen's isClickAndCollect.
     */
    init {
        selectedStore = deliveryBusinessModel.deliveryInfos.value?.selectedStore
        currentSlot = deliveryBusinessModel.deliveryInfos.value?.slot
        selectedDeliveryAddress = if (deliveryBusinessModel.isClickAndCollect) {
            deliveryBusinessModel.deliveryInfos.value?.selectedStore?.getFullAddress()
        } else {
            deliveryBusinessModel.deliveryAddress?.getFullAddress()
        }

        // Refreshes the saved addresses in the background. A failure is only logged, and loading
        // is cleared in every case.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                loading.postValue(true)
                userBusinessModel.userAddresses.upToDate(false)
            } catch (e: Exception) {
                Timber.e(e)
            } finally {
                loading.postValue(false)
            }
        }
    }

    /**
     * Runs the GPS and permission checks again, which now succeed as far as permission goes, so
     * the last position is read.
     */
    override fun onLocationPermissionGranted() {
        checkGeoLocationPermission()
    }

    /**
     * Builds the first rows in a fixed order: picker header, address field, saved addresses, slot
     * selectors, then the store card if there is one. The day selectors stay null until
     * updateSlotsItem fills them; express is preselected.
     */
    override fun initAdapterItem(isClickAndCollectForced: Boolean) {
        try {
            this.isClickAndCollect = isClickAndCollectForced
            isExpress = true
            // With storeNbr null, the store-count mode shows the label without a number.
            updateButton(null)
            val items = ArrayList<ViewAdapterItem>()
            items.addAll(
                listOf(
                    ViewAdapterItem.Header(
                        Pair(
                            SegmentedPicker.PickerItem(
                                !this.isClickAndCollect, applicationContext.getString(ModelR.string.delivery),
                                ContextCompat.getDrawable(applicationContext, R.drawable.ic_delivery),
                                ::onDeliveryTap
                            ),
                            SegmentedPicker.PickerItem(
                                this.isClickAndCollect, applicationContext.getString(R.string.click_and_collect),
                                ContextCompat.getDrawable(applicationContext, R.drawable.ic_store),
                                ::onClickAndCollectTap
                            )
                        )
                    ),
                    ViewAdapterItem.AddressSelector(selectedDeliveryAddress, ::onGeoLocationTap, ::onAddressSelected),
                    ViewAdapterItem.UserAddresses(
                        userBusinessModel.userAddresses.value?.filter { it.id != selectedUserAddress?.id }?.map {
                            // Each saved address except the one already chosen; tapping one goes
                            // to onUserAddressSelected.
                            UserAddressItem(it.label, it.getFullAddress()) { onUserAddressSelected(it) }
                        } ?: emptyList()
                    ),
                    ViewAdapterItem.SlotSelectors(
                        deliveryLabel = if (this.isClickAndCollect) {
                            applicationContext.getString(R.string.collect_slots_label)
                        } else {
                            applicationContext.getString(R.string.delivery_slots_label)
                        },
                        expressSelector = DaySelectorItem(true) { onDaySelected(DaySlot.Express) },
                        todaySelector = null,
                        tomorrowSelector = null,
                        nextTomorrowSelector = null,
                        slotLabel = "",
                        preselectedItem = 0,
                        slotSelectors = emptyList()
                    )
                )
            )
            // The store card is added only when the saved infos contain a store.
            selectedStore?.let {
                items.add(
                    ViewAdapterItem.SelectedStore(
                        name = it.storeName,
                        address = it.getFullAddress(),
                        distance = String.format(applicationContext.getString(R.string.store_km_distance_label), it.distance),
                        imageUrl = it.img_app,
                        ratingLabel = if (it.mark != null && it.mark != 0.0) String.format(
                            applicationContext.getString(R.string.store_rate_label),
                            it.mark
                        ) else null,
                        nbReviews = String.format(
                            applicationContext.resources.getQuantityString(
                                R.plurals.store_rate_number_label,
                                it.nbUsersMark ?: 0
                            ),
                            it.nbUsersMark ?: 0
                        ),
                        deliveryDelay = it.nextAsapAvailable?.let { slot ->
                            if (isExpress) {
                                // The delay is shown only in express mode and when the store has a
                                // next-ASAP slot. The label wording follows the saved mode, and a
                                // slot that cannot be parsed gives an empty time.
                                String.format(applicationContext.getString(if (deliveryBusinessModel.isClickAndCollect) R.string.store_timing_label_asap_collect else R.string.store_timing_label_asap_delivery),
                                    StoreUtils.getParsedSlotFromSlot(slot)?.toNextAsapLabel() ?: ""
                                )
                            } else null
                        },
                        stockInfoLabel = if (!isClickAndCollect) {
                            // In delivery mode, a positive shipping cost shows the free-delivery
                            // threshold (null if that is unknown), while a null or zero cost shows
                            // the "free" label. Example: cost 3.5 with threshold 50 formats 50; a
                            // null cost gives "free". Click-and-collect shows nothing.
                            if ((it.shippingCost ?: 0.0) > 0) {
                                it.freeDeliveryCharges?.let { charges ->
                                    String.format(applicationContext.getString(R.string.store_shipping_info_label), charges)
                                }
                            } else {
                                applicationContext.getString(R.string.store_shipping_info_label_free)
                            }
                        } else null,
                        nbProductsLabel = it.nbProducts?.let {
                            // A null product count gives an empty label rather than null.
                            String.format(applicationContext.getString(R.string.store_products_info_label), it)
                        } ?: "",
                        storePromotion = it.storePromotion,
                        iconDrawable = ContextCompat.getDrawable(applicationContext, R.drawable.ic_mandarine_movement),
                        unavailableLabel = applicationContext.getString(R.string.store_close_label),
                        isAvailable = true,
                        buttonTap = ::onValidateTap
                    )
                )
            }
            // Posts the rows, then starts loading. A forced click-and-collect goes through
            // onClickAndCollectTap, which also fetches slots; otherwise the saved infos choose the
            // address, and no saved infos means no fetch.
            adapterItem.postValue(items)
            if (isClickAndCollectForced) {
                onClickAndCollectTap()
            } else when (val infos = deliveryBusinessModel.deliveryInfos.value) {
                is DeliveryBusinessModel.DeliveryInfos.ClickAndCollect -> {
                    // Saved click-and-collect looks up slots by the store's address.
                    fetchSlots(infos.storeAddress, null, null)
                }
                is DeliveryBusinessModel.DeliveryInfos.Deliver -> {
                    // Saved delivery looks up slots by the full delivery address.
                    fetchSlots(infos.deliveryAddress.getFullAddress(), null, null)
                }
                else -> {}
            }
        } catch (exception: Exception) {
            // A failure while building the rows is logged only; the screen keeps whatever was
            // posted.
            Timber.e(exception)
        }
    }

    /**
     * Recomputes the button from current state and posts it.
     */
    private fun updateButton(storeNbr: Int?) {
        buttonData.postValue(mapButtonData(storeNbr))
    }

    /**
     * Two modes. With no store, or with the saved store unavailable, the button goes to store
     * selection and shows the store count: storeNbr 0 disables it with "no shops", 3 uses the
     * plural label, and null uses the label without a number. Otherwise it saves, and it is
     * enabled only if the slot, the address or the mode differs from what was saved.
     */
    private fun mapButtonData(storeNbr: Int?): ButtonData {
        return if (selectedStore == null || isSelectedUnavailable) {
            val noStore = storeNbr != null && storeNbr == 0
            val label: String = when {
                noStore -> applicationContext.getString(R.string.deliveryinfo_view_no_shops)
                storeNbr != null -> applicationContext.resources.getQuantityString(
                    R.plurals.deliveryinfo_view_shops,
                    storeNbr,
                    storeNbr
                ) ?: applicationContext.getString(R.string.deliveryinfo_view_shops_no_val)
                else -> applicationContext.getString(R.string.deliveryinfo_view_shops_no_val)
            }
            // Enabled only once an address is set and the last lookup did not report zero stores.
            // New customers always see their own label.
            ButtonData(
                isEnabled = selectedDeliveryAddress != null && !noStore,
                label = if (isNewCustomer) {
                    applicationContext.getString(R.string.deliveryinfo_edit_data_new_customer_label)
                } else label,
                onTap = ::onValidateTap
            )
        } else {
            val sameAddress = (if (deliveryBusinessModel.isClickAndCollect) {
                deliveryBusinessModel.deliveryInfos.value?.selectedStore?.getFullAddress()
            } else {
                deliveryBusinessModel.deliveryAddress?.getFullAddress()
            }) == selectedDeliveryAddress
            // A null saved slot counts as unchanged, so only an address or mode change can then
            // enable saving. Otherwise the parsed saved slot is compared with selectedSlot using
            // ==.
            val sameSlot = currentSlot == null || getParsedSlotFromSlot(currentSlot) == selectedSlot
            val sameCC = deliveryBusinessModel.isClickAndCollect == isClickAndCollect
            ButtonData(
                isEnabled = !sameSlot || !sameAddress || !sameCC,
                label = if (isNewCustomer) {
                    applicationContext.getString(R.string.deliveryinfo_edit_data_new_customer_label)
                } else applicationContext.getString(R.string.deliveryinfo_edit_data_label),
                onTap = ::onSlotUpdated
            )
        }
    }

    /**
     * Maps positions 0, 1 and 2 of the response to today, tomorrow and the day after; a missing
     * position gives an empty list. The day selectors are rebuilt unselected, and the slot lists
     * are stored even when no rows exist yet.
     */
    private fun updateSlotsItem(slots: List<SlotOutput>) {
        val today = slots.getOrNull(0)
        val tomorrow = slots.getOrNull(1)
        val nextTomorrow = slots.getOrNull(2)
        val items = adapterItem.value?.toMutableList()
        val index = items?.indexOfFirst { it is ViewAdapterItem.SlotSelectors }
        todaySlots = today?.slots?.mapNotNull { getParsedSlotFromSlot(it) } ?: emptyList()
        tomorrowSlots = tomorrow?.slots?.mapNotNull { getParsedSlotFromSlot(it) } ?: emptyList()
        nextTomorrowSlots = nextTomorrow?.slots?.mapNotNull { getParsedSlotFromSlot(it) } ?: emptyList()
        if (items != null && index != null) {
            // Replaces only the labels and selectors. The slot label, the preselection and the
            // slot list from the previous row are kept.
            items[index] = (items[index] as ViewAdapterItem.SlotSelectors).copy(
                deliveryLabel = if (isClickAndCollect) applicationContext.getString(R.string.collect_slots_label)
                else applicationContext.getString(R.string.delivery_slots_label),
                expressSelector = DaySelectorItem(true) { onDaySelected(DaySlot.Express) },
                todaySelector = DaySelectorItem(false) { onDaySelected(DaySlot.Today(todaySlots)) },
                tomorrowSelector = DaySelectorItem(false) { onDaySelected(DaySlot.Tomorrow(tomorrowSlots)) },
                nextTomorrowSelector = DaySelectorItem(false) { onDaySelected(DaySlot.NexTomorrow(nextTomorrowSlots)) }
            )
            adapterItem.postSafeValue(items)
        }
    }

    /**
     * Splits a slot of the form D + "T09:00:00/10:00:00", where D is a yyyy-MM-dd day. Group 1 is
     * D plus "T", so start becomes D + "T09:00:00" and end becomes D + "T10:00:00", and both are
     * parsed. It returns null only when the pattern finds no match; SimpleDateFormat.parse throws
     * on unparseable text.
     */
    private fun getParsedSlotFromSlot(slot: String): ParsedSlot? {
        val matcher = pattern.matcher(slot)
        if (matcher.find()) {
            val start = matcher.group(1)?.let { it + matcher.group(2) }
            val end = matcher.group(1)?.let { it + matcher.group(3) }
            // The shared SimpleDateFormat is not thread-safe and this runs from IO coroutines, so
            // every parse locks on it.
            val startDate = start?.let { synchronized(sdf) { sdf.parse(it) } }
            val endDate = end?.let { synchronized(sdf) { sdf.parse(it) } }
            if (startDate != null && endDate != null) {
                return ParsedSlot(startDate, endDate, slot)
            }
        }
        return null
    }

    /**
     * Switching mode changes deliveryType, so the picker, the button and the slots are all
     * refreshed for the current address.
     */
    private fun onDeliveryTap() {
        isClickAndCollect = false
        insiderManager.sendInsiderEventWithParameters("access_delivery", DateStampLogger.instance)
        updatePicker()
        updateButton(null)
        selectedDeliveryAddress?.let {
            fetchSlots(it, null, null)
        }
    }

    /**
     * Same as onDeliveryTap for click-and-collect; initAdapterItem also calls this when the mode
     * is forced.
     */
    private fun onClickAndCollectTap() {
        isClickAndCollect = true
        insiderManager.sendInsiderEventWithParameters("access_click_collect", DateEventLogger.instance)
        updatePicker()
        updateButton(null)
        selectedDeliveryAddress?.let {
            fetchSlots(it, null, null)
        }
    }

    /**
     * A typed or geolocated address replaces any saved-address choice. Only the address field is
     * redrawn, and slots are fetched by text even when address is null.
     */
    private fun onAddressSelected(address: String?) {
        traceSelectedAddress(address)
        selectedUserAddress = null
        selectedDeliveryAddress = address
        updateAddresses(false)
        fetchSlots(address, null, null)
    }

    /**
     * On success the position goes through onAddressSelected like a typed address. On failure its
     * message, or a generic one, is shown.
     */
    private fun getUserLastPosition() {
        NewLocationsUtils().useUserLastPosition(
            ::onAddressSelected,
            { oneShotAction.postValue(OneShotAction.DisplayError(it ?: applicationContext.getString(R.string.unknown_error_message))) }
        )
    }

    /**
     * Coordinates are preferred when both lat and lon exist; otherwise the full text address is
     * used. fetchSlots only launches a coroutine, so loading here is cleared right away and
     * fetchSlots manages its own loading.
     */
    private fun onUserAddressSelected(address: DeliveryAddress) {
        try {
            loading.postValue(true)
            traceSelectedAddress(address.getFullAddress())
            selectedUserAddress = address
            selectedDeliveryAddress = address.getFullAddress()
            if (address.lon != null && address.lat != null) {
                fetchSlots(null, address.lat, address.lon)
            } else {
                fetchSlots(address.getFullAddress(), null, null)
            }
            // Redraws the address field and the saved list so that the newly chosen address drops
            // out of the list.
            updateAddresses(true)
        } catch (exception: Exception) {
            Timber.e(exception)
            oneShotAction.postValue(OneShotAction.DisplayError(errorHandler.handleError(exception).reason))
        } finally {
            loading.postValue(false)
        }
    }

    /**
     * Started when an address is chosen and stopped in fetchStoresToPick's finally block. A new
     * choice replaces the reference.
     */
    private var searchDisplayTrace: Trace? = null

    private fun traceSelectedAddress(address: String?) {
        Timber.d("renderStore GO")
        searchDisplayTrace = Firebase.performance.newTrace("renderStore")
        searchDisplayTrace?.start()
    }

    /**
     * Runs on IO. fetchStoresToPick is called from finally, so the store refresh, the trace stop
     * and loading=false still happen when the slot lookup fails.
     */
    private fun fetchSlots(address: String?, lat: Double?, lng: Double?) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                loading.postValue(true)
                val slotOutput = deliveryBusinessModel.getStoreSlots(deliveryType, address, lat, lng)
                updateSlotsItem(slotOutput.slots)
                updateButton(null)
            } catch (e: Exception) {
                Timber.e(e)
            } finally {
                fetchStoresToPick()
            }
        }
    }

    /**
     * Does nothing if no infos are saved. Express with no slot time saves "asap".
     * Click-and-collect keeps the old infos except the slot and the address and closes the screen;
     * delivery hands the old infos and slot to SaveDeliveryInfosCoroutine on IO.
     */
    private fun onSlotUpdated() {
        val oldinfos = deliveryBusinessModel.deliveryInfos.value ?: return
        val slot = if (selectedSlot?.slotTime.isNullOrEmpty() && isExpress) {
            "asap"
        } else {
            selectedSlot?.slotTime
        }
        if (isNewCustomer) {
            setBestSuppliedStore(storeToPickOutput, slot)
        } else {
            if (isClickAndCollect) {
                deliveryBusinessModel.setInfos(
                    DeliveryBusinessModel.DeliveryInfos.ClickAndCollect(
                        oldinfos.selectedStore,
                        slot,
                        oldinfos.storeId,
                        oldinfos.slots,
                        oldinfos.storeName,
                        oldinfos.asap_label,
                        selectedStore?.getFullAddress() ?: ""
                    )
                )
                oneShotAction.postValue(OneShotAction.Close)
            } else {
                CoroutineScope(Dispatchers.IO).launch(
                    start = CoroutineStart.DEFAULT,
                    block = { SaveDeliveryInfosCoroutine(this@DeliveryInfoSelectionActivityViewModelImpl, oldinfos, slot)() }
                )
            }
        }
    }

    /**
     * Flips the header selection to match isClickAndCollect. It also recomputes the store card's
     * delay and shipping labels for the new mode, since both depend on it. Here the delay is not
     * limited to express mode.
     */
    private fun updatePicker() {
        val items = adapterItem.value?.toMutableList()
        val index = items?.indexOfFirst { it is ViewAdapterItem.Header }
        if (items != null && index != null) {
            val item = items[index] as ViewAdapterItem.Header
            items[index] = item.copy(
                pickerItems = item.pickerItems.copy(
                    item.pickerItems.first.copy(isSelected = !isClickAndCollect),
                    item.pickerItems.second.copy(isSelected = isClickAndCollect),
                )
            )
            selectedStore?.let { store ->
                val timing = store.nextAsapAvailable?.let {
                    String.format(applicationContext.getString(if (isClickAndCollect) R.string.store_timing_label_asap_collect else R.string.store_timing_label_asap_delivery),
                        StoreUtils.getParsedSlotFromSlot(it)?.toNextAsapLabel() ?: ""
                    )
                }
                val cost = if (!isClickAndCollect) {
                    if ((store.shippingCost ?: 0.0) > 0) {
                        store.freeDeliveryCharges?.let { charges ->
                            String.format(applicationContext.getString(R.string.store_shipping_info_label), charges)
                        }
                    } else {
                        applicationContext.getString(R.string.store_shipping_info_label_free)
                    }
                } else null

                // A missing store card (index -1) is skipped.
                items.indexOfFirst { it is ViewAdapterItem.SelectedStore }.takeIf { it >= 0 }?.let { itemIndex ->
                    items[itemIndex] = (items[itemIndex] as ViewAdapterItem.SelectedStore).copy(
                        deliveryDelay = timing,
                        stockInfoLabel = cost
                    )
                }
            }
            adapterItem.postSafeValue(items)
        }
    }

    /**
     * Builds (index, new row) pairs. The address field is replaced only when an address is set,
     * and the saved-address list only when isUserAddressSelected is true.
     */
    private fun updateAddresses(isUserAddressSelected: Boolean) {
        val items = adapterItem.value?.toMutableList()
        val indexes = listOfNotNull(
            selectedDeliveryAddress?.let {
                Pair(items?.indexOfFirst { it is ViewAdapterItem.AddressSelector },
                    ViewAdapterItem.AddressSelector(it, ::onGeoLocationTap, ::onAddressSelected)
                )
            },
            if (isUserAddressSelected) Pair(items?.indexOfFirst { it is ViewAdapterItem.UserAddresses },
                ViewAdapterItem.UserAddresses(
                    userBusinessModel.userAddresses.value?.filter { it.id != selectedUserAddress?.id }?.map {
                        UserAddressItem(it.label, it.getFullAddress()) { onUserAddressSelected(it) }
                    } ?: emptyList()
                )
            ) else null
        )
        // Pairs whose index is null, which happens only when the list is null, are skipped.
        indexes.forEach { if (it.first != null) items?.set(it.first!!, it.second) }
        adapterItem.postSafeValue(items)
    }

    /**
     * GPS must be on before permission is checked. Only with both does it read the last position.
     */
    private fun checkGeoLocationPermission() {
        if (!NewLocationsUtils().isGpsActive()) {
            oneShotAction.postValue(OneShotAction.AskGpsActivation)
        } else if (NewLocationsUtils().hasPermissions()) {
            getUserLastPosition()
        } else {
            oneShotAction.postValue(OneShotAction.AskLocationPermission)
        }
    }

    /**
     * Picks the slot in this order: the chosen slot's time, else the saved slot if it is non-empty
     * and express is off, else "asap". Example: express on with a saved slot gives "asap". It then
     * marks the store card available or not, updates the button and stores the result for new
     * customers.
     */
    private suspend fun fetchStoresToPick() {
        val slot = if (selectedSlot != null) {
            selectedSlot!!.slotTime
        } else if (!currentSlot.isNullOrEmpty() && !isExpress) {
            currentSlot
        } else {
            "asap"
        }
        try {
            // Stores are only looked up once a slot or express delivery is chosen
            if (!(currentSlot == null && selectedSlot == null && !isExpress)) {
                // Looks up stores by the resolved slot, the mode and the current address text.
                val output = deliveryBusinessModel.getStoresToPick(slot!!, deliveryType, selectedDeliveryAddress)!!
                storeToPickOutput = output
                insiderManager.sendInsiderEventWithParameters("store_locator", StoreResultsEventLogger(this, output))
                // The saved store is available only if its id appears among the available stores.
                // The card is then cleared of its closed label and the save button is restored.
                if (output.storesAvailable.any { it.id == selectedStore?.id }) {
                    isSelectedUnavailable = false
                    val items = adapterItem.value?.toMutableList()
                    if (items?.any { it is ViewAdapterItem.SelectedStore } == true) {
                        val index = items.indexOfFirst { it is ViewAdapterItem.SelectedStore }
                        items[index] = (items[index] as ViewAdapterItem.SelectedStore).copy(
                            isAvailable = true,
                            unavailableLabel = null
                        )
                        adapterItem.postSafeValue(items)
                    }
                    updateButton(null)
                } else {
                    isSelectedUnavailable = true
                    val unavailableStore = output.storesUnavailable.firstOrNull { it.id == selectedStore?.id }

                    // If the store is in the unavailable list, it shows its next slot, or the
                    // generic closed label when that slot cannot be parsed. A null next slot gives
                    // no label. A store in neither list means the address is not served.
                    val closeLabel: String? = when {
                        unavailableStore != null -> unavailableStore.nextSlotAvailable?.let { nextSlot ->
                            val nextSlotString = StoreUtils.getParsedSlotFromSlotNoError(nextSlot)?.toSlotLabel()
                            if (nextSlotString == null) {
                                applicationContext.getString(R.string.store_close_label)
                            } else {
                                String.format(applicationContext.getString(R.string.store_close_label_nextslot), nextSlotString)
                            }
                        }
                        else -> applicationContext.getString(R.string.address_not_delivered_label)
                    }

                    val items = adapterItem.value?.toMutableList()
                    if (items?.any { it is ViewAdapterItem.SelectedStore } == true) {
                        val index = items.indexOfFirst { it is ViewAdapterItem.SelectedStore }
                        items[index] = (items[index] as ViewAdapterItem.SelectedStore).copy(
                            isAvailable = false,
                            unavailableLabel = closeLabel
                        )
                        adapterItem.postSafeValue(items)
                    }
                    // Passes the store count so the button shows how many stores exist, or is
                    // disabled when there are none.
                    updateButton(output.nbStores)
                }
            }
            // Error state is posted only after the first lookup, so a failure on the first load is
            // logged but not shown.
            if (firstCallFlag == false) {
                isOnError.postValue(false)
            }
        } catch (exception: Exception) {
            Timber.e(exception)
            if (firstCallFlag == false) {
                isOnError.postValue(true)
            }
        } finally {
            // Runs whether or not the lookup happened or failed. It ends the trace, clears loading
            // and enables error reporting for later calls.
            searchDisplayTrace?.stop()
            loading.postValue(false)
            firstCallFlag = false
        }
    }

    private fun onValidateTap() {
        onSelectStoreTap()
    }

    /**
     * Sorts the available stores by distance and takes the nearest one with at least 5000
     * products, else the nearest one; a null product count counts as 0. Example: A at 2 km with
     * 3000 and B at 5 km with 8000 gives B. No result or no stores changes nothing.
     */
    private fun setBestSuppliedStore(storeToPickOutput: StoreToPickOutput?, slot: String?) {
        try {
            storeToPickOutput?.storesAvailable?.let {
                val sortedList = it.sortedBy { store -> store.distance }
                val bestStore = sortedList.firstOrNull { it.nbProducts ?: 0 >= 5000 } ?: sortedList.firstOrNull()
                bestStore?.let {
                    if (isClickAndCollect) {
                        // Click-and-collect saves the chosen store with an empty slot list and the
                        // express label, then closes.
                        deliveryBusinessModel.setInfos(
                            DeliveryBusinessModel.DeliveryInfos.ClickAndCollect(
                                it,
                                slot,
                                it.id,
                                listOf(),
                                it.storeName,
                                applicationContext.getString(R.string.express),
                                it.getFullAddress()
                            )
                        )
                        oneShotAction.postValue(OneShotAction.Close)
                    } else {
                        // Delivery hands the store and slot to SaveExpressDeliveryCoroutine on IO.
                        CoroutineScope(Dispatchers.IO).launch(
                            start = CoroutineStart.DEFAULT,
                            block = { SaveExpressDeliveryCoroutine(this@DeliveryInfoSelectionActivityViewModelImpl, it, slot)() }
                        )
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
            oneShotAction.postValue(OneShotAction.DisplayError(errorHandler.handleError(e).reason))
        } finally {
            loading.postValue(false)
        }
    }

    /**
     * Stores the slot, shows its label (empty for null), then refreshes store availability for it
     * on IO.
     */
    override fun updateSlot(slot: ParsedSlot?) {
        selectedSlot = slot
        val items = adapterItem.value?.toMutableList()
        items?.let {
            val index = items.indexOfFirst { it is ViewAdapterItem.SlotSelectors }
            items[index] = (items[index] as ViewAdapterItem.SlotSelectors).copy(
                slotLabel = slot?.toSlotLabel() ?: ""
            )
            adapterItem.postSafeValue(items)
        }
        CoroutineScope(Dispatchers.IO).launch {
            loading.postValue(true)
            fetchStoresToPick()
        }
    }

    /**
     * The slots shown come from the stored day lists, not from the daySlot payload. The first slot
     * of the day is preselected; express gives an empty list and a null selectedSlot. Example:
     * Tomorrow with [s1, s2] selects s1 and labels the row with it.
     */
    private fun onDaySelected(daySlot: DaySlot) {
        val items = adapterItem.value?.toMutableList()
        if (items != null) {
            val to = items.indexOrNull(items.firstOrNull { it is ViewAdapterItem.SlotSelectors })
            val from = items.firstOrNull { it is ViewAdapterItem.SlotSelectors } as? ViewAdapterItem.SlotSelectors
            isExpress = daySlot is DaySlot.Express
            val updatedSelectors = from?.let { item ->
                val slot = when (daySlot) {
                    DaySlot.Express -> { listOf() }
                    is DaySlot.NexTomorrow -> nextTomorrowSlots
                    is DaySlot.Today -> todaySlots
                    is DaySlot.Tomorrow -> tomorrowSlots
                }
                selectedSlot = slot.firstOrNull()
                item.copy(
                    expressSelector = item.expressSelector.copy(isSelected = isExpress),
                    todaySelector = item.todaySelector?.copy(isSelected = daySlot is DaySlot.Today),
                    tomorrowSelector = item.tomorrowSelector?.copy(isSelected = daySlot is DaySlot.Tomorrow),
                    nextTomorrowSelector = item.nextTomorrowSelector?.copy(isSelected = daySlot is DaySlot.NexTomorrow),
                    slotLabel = slot.firstOrNull()?.toSlotLabel() ?: "",
                    slotSelectors = slot
                )
            }
            if (to != null && updatedSelectors != null) {
                items[to] = updatedSelectors
                adapterItem.postSafeValue(items)
            }
        }
        // Store availability is refreshed even if the slot row could not be updated.
        CoroutineScope(Dispatchers.IO).launch {
            loading.postValue(true)
            fetchStoresToPick()
        }
    }

    /**
     * Express with no slot time becomes "asap". A missing address or slot shows a generic error;
     * new customers get a store picked automatically, and everyone else opens store selection with
     * the address, the saved-address id, the slot and the mode.
     */
    override fun onSelectStoreTap() {
        val slot = if (selectedSlot?.slotTime.isNullOrEmpty() && isExpress) {
            "asap"
        } else {
            selectedSlot?.slotTime
        }
        if (selectedDeliveryAddress.isNullOrEmpty() || slot.isNullOrEmpty()) {
            oneShotAction.postValue(OneShotAction.DisplayError(applicationContext.getString(R.string.unknown_error_message)))
        } else {
            if (isNewCustomer) {
                setBestSuppliedStore(storeToPickOutput, slot)
            } else {
                oneShotAction.postValue(OneShotAction.SelectStoreActivity(selectedDeliveryAddress!!, selectedUserAddress?.id, slot, isClickAndCollect))
            }
        }
    }

    /**
     * Repeats the store lookup. After the first call, fetchStoresToPick posts isOnError itself and
     * clears it on success.
     */
    override fun retryFetch() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                fetchStoresToPick()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    private fun onGeoLocationTap() {
        checkGeoLocationPermission()
    }

    companion object {
        private const val CUSTOM_TRACE_ADDRESS_PARAM = "address"
        private const val CUSTOM_TRACE_STORE_RENDER = "renderStore"
        /**
         * Group 1 is the day with its "T", group 2 the start time and group 3 the end time, split
         * at the last "/".
         */
        private val pattern = Pattern.compile("(\\d{4}-\\d{2}-\\d{2}T)(.*)/(.*)")
        /**
         * A shared instance in the device locale; each use is synchronized in
         * getParsedSlotFromSlot.
         */
        private val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
    }
}
