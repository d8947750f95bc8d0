/*
 * Loads the stores a user can pick for a delivery or click-and-collect slot, turns them into list
 * rows and map pins, and records the store the user picks. loadStoresToPick posts the header,
 * checks its inputs and saves them in fields. fetchData then fetches on an IO coroutine, unless an
 * output is passed in, and posts the stores, pins, error view and loading flag. retryFetch reuses
 * the saved fields, so it can only refetch after loadStoresToPick has accepted its inputs.
 * Choosing a row hands delivery infos to DeliveryBusinessModel and closes the section, while pin
 * taps and map-list scrolls move the highlighted pin; every update uses postValue, so background
 * coroutines can post it.
 */
package com.lanroren.catalogue.screens.delivery

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.datamodel.address.DeliveryAddress
import com.lanroren.catalogue.datamodel.address.toDeliveryAddress
import com.lanroren.catalogue.datamodel.store.StoreToPick
import com.lanroren.catalogue.datamodel.store.StoreToPickOutput
import com.lanroren.catalogue.datamodel.store.getFullAddress
import com.lanroren.catalogue.screens.components.bottomsheet.SorterBottomSheetDialogFragment
import com.lanroren.catalogue.utils.StoreUtils
import com.lanroren.catalogue.utils.extensions.toNextAsapLabel
import com.lanroren.catalogue.utils.extensions.toSlotLabel
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * applicationContext resolves every string, plural and drawable shown on this screen, so labels
 * follow the app's current resources.
 */
class ReferenceStoreFragmentViewModelImpl(
    private val deliveryBusinessModel: DeliveryBusinessModel,
    private val userBusinessModel: UserBusinessModel,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    val applicationContext: Context,
) : ReferenceStoreFragmentViewModel() {

    companion object {
        /**
         * A slot equal to either of these constants counts as express: the header shows "Express"
         * and rows get an ASAP timing label.
         */
        private const val ASAP_LABEL = "asap"
        private const val EXPRESS_LABEL = "Express"
    }

    override val oneShotAction: MutableLiveData<OneShotAction> = MutableLiveData()
    override val loading: MutableLiveData<Boolean> = MutableLiveData()
    override val headerData: MutableLiveData<HeaderData> = MutableLiveData()
    override val storeFilters: MutableLiveData<List<StoreFilterItem>> = MutableLiveData()
    override val fragmentTopOpen: MutableLiveData<FragmentTopOpen> = MutableLiveData()
    override val storeSortItems: MutableLiveData<List<SorterBottomSheetDialogFragment.Companion.SortItem>> = MutableLiveData()
    override val stores: MutableLiveData<Stores> = MutableLiveData()
    override val clusterItems: MutableLiveData<List<ClusterStoreItem>> = MutableLiveData()
    override val storeMapPositionSelected: MutableLiveData<Int> = MutableLiveData()
    override val errorView: MutableLiveData<ErrorView> = MutableLiveData()

    /**
     * These fields stay null or false until loadStoresToPick accepts its inputs; fetchData,
     * retryFetch, mapToStoreItem and onStoreSelected read them later.
     */
    private var slot: String? = null
    private var address: String? = null
    private var registeredAddressId: String? = null
    private var isClickAndCollectFlag: Boolean = false
    private var minCartWeight: Int? = null
    /**
     * Read once at construction from the current delivery infos and not reassigned here; it marks
     * the current store's row and is sent as currentStoreId when fetching.
     */
    private var currentSelectedStore: StoreToPick? = deliveryBusinessModel.deliveryInfos.value?.selectedStore

    init {
        // Starts in list mode with no error view, and reports a list screen view to analytics.
        errorView.postValue(null)
        fragmentTopOpen.postValue(FragmentTopOpen.ListFragment)
        with(pianoAnalyticsManager) {
            sendStoresScreenEvent(isMap = false)
        }
    }

    /**
     * The header is posted before the inputs are checked, so it updates even when the call is then
     * rejected; a null isClickAndCollect gets the delivery prefix.
     */
    override fun loadStoresToPick(
        address: String?,
        slot: String?,
        isClickAndCollect: Boolean?,
        registeredAddressId: String?,
        minCartWeight: Int?,
        storeToPickOutput: StoreToPickOutput?,
    ) {
        // Set header
        val formattedAddress = getAddressPrefix(isClickAndCollect == true) + (address ?: "")
        val content = when {
            // Example: slot "asap" gives "Express"; any other slot is parsed into a slot label,
            // and a slot that cannot be parsed leaves the content empty.
            slot == EXPRESS_LABEL || slot == ASAP_LABEL -> "Express"
            else -> slot?.let { StoreUtils.getParsedSlotFromSlot(it) }?.toSlotLabel() ?: ""
        }
        headerData.postValue(HeaderData(formattedAddress, content))

        // Init params
        if (address.isNullOrEmpty() || slot.isNullOrEmpty() || isClickAndCollect == null) {
            oneShotAction.postValue(OneShotAction.DisplayErrorMessage(applicationContext.getString(R.string.unknown_error_message)))
            return
        }
        this.address = address
        this.slot = slot
        this.registeredAddressId = registeredAddressId
        this.minCartWeight = minCartWeight
        isClickAndCollectFlag = isClickAndCollect

        fetchData(
            storeToPickOutput = storeToPickOutput,
            minCartWeight = minCartWeight,
            isClickAndCollect = isClickAndCollect
        )
    }

    /**
     * Shared by loadStoresToPick and retryFetch; address, slot and the type label come from
     * fields, so they must be set before this runs.
     */
    private fun fetchData(
        storeToPickOutput: StoreToPickOutput?,
        minCartWeight: Int?,
        isClickAndCollect: Boolean,
    ) {
        // viewModelScope cancels this fetch when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            with(loading) {
                postValue(true)
                try {
                    // A passed-in output skips the network call; a null result from
                    // getStoresToPick throws at !!, and the catch below turns it into the loading
                    // error view.
                    val output = storeToPickOutput
                        ?: deliveryBusinessModel.getStoresToPick(
                            slot = slot.orEmpty(),
                            type = deliveryTypeLabel,
                            address = address,
                            currentStoreId = currentSelectedStore?.id,
                            minCartWeight = minCartWeight,
                        )!!

                    // Available stores come first, then unavailable ones; the same order fills
                    // stores and clusterItems, so list positions and pin positions match.
                    val storeList = mutableListOf<StoreItem>()
                    storeList += output.storesAvailable.map { mapToStoreItem(store = it, isAvailable = true, isClickAndCollect = isClickAndCollect) }
                    storeList += output.storesUnavailable.map { mapToStoreItem(store = it, isAvailable = false, isClickAndCollect = isClickAndCollect) }

                    // Example: 0 available and 0 unavailable shows the empty-list error view; any
                    // store at all clears it.
                    if (output.storesAvailable.size + output.storesUnavailable.size > 0) {
                        errorView.postValue(null)
                    } else {
                        onEmptyList()
                    }

                    // Both count labels use only the available stores: 3 available and 2
                    // unavailable give labels for 3 while the list holds 5 rows.
                    stores.postValue(
                        Stores(
                            storesListNumberLabel = output.storesAvailable.size.let { count ->
                                String.format(
                                    applicationContext.resources.getQuantityString(
                                        R.plurals.store_list_number_label,
                                        count,
                                    ),
                                    count,
                                )
                            },
                            storesMapNumberLabel = output.storesAvailable.size.let { count ->
                                String.format(
                                    applicationContext.resources.getQuantityString(
                                        R.plurals.store_zone_number_label,
                                        count,
                                    ),
                                    count,
                                )
                            },
                            filterLabel = "",
                            storeItems = storeList,
                        ),
                    )
                    // Only the first pin starts with the selected drawable, which is the first
                    // available store when there is one.
                    clusterItems.postValue(storeList.mapIndexed { index, item -> item.mapToClusterItem(index == 0) })
                } catch (e: Exception) {
                    // Any failure shows the loading error view and leaves the previously posted
                    // stores and pins in place.
                    Timber.e(e)
                    onCallError()
                } finally {
                    // Runs on success and failure alike, so the spinner is always cleared.
                    postValue(false)
                }
            }
        }
    }

    /**
     * Always fetches fresh data, since no stored output is passed, using the address, slot, weight
     * and mode saved by loadStoresToPick.
     */
    override fun retryFetch() {
        val address = address.takeIf { !it.isNullOrEmpty() }
        val slot = slot.takeIf { !it.isNullOrEmpty() }

        if (address == null || slot == null) {
            oneShotAction.postValue(OneShotAction.DisplayErrorMessage(applicationContext.getString(R.string.unknown_error_message)))
            return
        }

        fetchData(
            storeToPickOutput = null,
            minCartWeight = minCartWeight,
            isClickAndCollect = isClickAndCollectFlag
        )
    }

    private val deliveryTypeLabel: String
        get() = if (!isClickAndCollectFlag) "livraison" else "C&C"

    private fun getAddressPrefix(isClickAndCollect: Boolean) = when {
        isClickAndCollect -> "${applicationContext.getString(R.string.click_and_collect)} - "
        else -> "${applicationContext.getString(com.lanroren.catalogue.model.R.string.delivery)} - "
    }

    /**
     * The tap callback captures this row's id, so a pin tap highlights the same store that the
     * list row shows.
     */
    private fun StoreItem.mapToClusterItem(isFocused: Boolean): ClusterStoreItem = ClusterStoreItem(
        id = id,
        latLng = latLng,
        drawable = if (isFocused) R.drawable.ic_store_pin_selected else R.drawable.ic_store_pin_unselected,
        onClusterTap = { onClusterTap(id) },
    )

    /**
     * Builds one display row; isClickAndCollect here comes from the caller, while the timing label
     * and selection use the saved flag and slot.
     */
    private fun mapToStoreItem(store: StoreToPick, isAvailable: Boolean, isClickAndCollect: Boolean): StoreItem {
        val isCurrentStore = currentSelectedStore?.id == store.id
        // A mark of 0.0 or null hides the rating, and a null review count is shown as 0.
        return StoreItem(
            id = store.id,
            latLng = LatLng(store.lat, store.lon),
            name = store.storeName,
            address = store.getFullAddress(),
            distance = applicationContext.getString(R.string.store_km_distance_label).format(store.distance),
            imageUrl = store.img_app,
            ratingLabel = store.mark?.takeIf { it != 0.0 }?.let { applicationContext.getString(R.string.store_rate_label).format(it) },
            nbReviews = applicationContext.resources.getQuantityString(R.plurals.store_rate_number_label, store.nbUsersMark ?: 0).format(store.nbUsersMark ?: 0),
            deliveryDelay = store.nextAsapAvailable?.takeIf { slot == EXPRESS_LABEL || slot == ASAP_LABEL }?.let { timing ->
                applicationContext.getString(
                    if (!isClickAndCollectFlag) R.string.store_timing_label_asap_delivery else R.string.store_timing_label_asap_collect,
                ).format(StoreUtils.getParsedSlotFromSlot(timing)?.toNextAsapLabel().orEmpty())
            },
            stockInfoLabel = store.takeUnless { isClickAndCollect }?.let { minShipping ->
                if ((minShipping.shippingCost ?: 0.0) > 0.0) {
                    // Example: shipping cost 5.0 and free-delivery threshold 50 give the cost
                    // label and the threshold label joined by " | "; with no threshold only the
                    // cost label remains. Click-and-collect rows get no shipping label.
                    listOfNotNull(
                        applicationContext.getString(R.string.store_shipping_info_label).format(minShipping.shippingCost),
                        minShipping.freeDeliveryCharges?.let { applicationContext.getString(R.string.store_free_shipping_info_label).format(it.toDouble()) },
                    )
                        .joinToString(" | ")
                } else {
                    // A shipping cost of zero or null shows the free-shipping label.
                    applicationContext.getString(R.string.store_shipping_info_label_free)
                }
            },
            nbProductsLabel = store.nbProducts?.let { applicationContext.getString(R.string.store_products_info_label).format(it.toInt()) },
            iconDrawable = ContextCompat.getDrawable(applicationContext, R.drawable.ic_mandarine_movement),
            isSelected = isCurrentStore,
            buttonLabel = if (isCurrentStore) applicationContext.getString(R.string.conserve) else applicationContext.getString(R.string.choose),
            isAvailable = isAvailable,
            closedLabel = store.nextSlotAvailable
                ?.let { StoreUtils.getParsedSlotFromSlotNoError(it) }
                ?.toSlotLabel()
                ?.let { label -> applicationContext.getString(R.string.store_close_label_nextslot).format(label) }
                ?: applicationContext.getString(R.string.store_close_label),
            storeOptions = store.services.map { service ->
                StoreOptionItem(
                    label = service.name,
                    isSelected = false,
                    hasStorePromotion = store.storePromotion?.hasPromotion == true,
                )
            },
            storePromotion = store.storePromotion,
            onStoreSelect = if (!isAvailable) null else {
                {
                    // Selection is stored and the section closed even when the user keeps the
                    // current store; only a different store sends the select_store analytics
                    // click.
                    onStoreSelected(store)
                    if (!isCurrentStore) {
                        pianoAnalyticsManager.run {
                            sendPianoClickAction(
                                click = "select_store",
                                clickChapter1 = "magasin_preparateur",
                                additionalVariables = mapOf("store_id" to store.id),
                            )
                        }
                    }
                }
            },
        )
    }

    /**
     * Click-and-collect is handled at once on the calling thread, while delivery resolves an
     * address on a background coroutine before saving.
     */
    private  fun onStoreSelected(store: StoreToPick) {
        when {
            isClickAndCollectFlag -> {
                val clickAndCollectInfos = DeliveryBusinessModel.DeliveryInfos.ClickAndCollect(
                    selectedStore = store,
                    slot = slot,
                    storeId = store.id,
                    slots = emptyList(),
                    storeName = store.storeName,
                    asap_label = applicationContext.getString(R.string.express),
                    storeAddress = store.getFullAddress(),
                )
                // The empty slots list and the express label string are stored with the chosen
                // store and the saved slot.
                deliveryBusinessModel.setInfos(clickAndCollectInfos)
                onCloseSection()
            }
            else -> {
                // Get address
                CoroutineScope(Dispatchers.IO).launch {
                    // Uses a new CoroutineScope, not viewModelScope, so clearing the view model
                    // does not cancel this work.
                    with(loading) {
                        postValue(true)
                        try {
                            // Address lookup: a saved registered id is matched against the user's
                            // addresses; otherwise the model's current delivery address is used;
                            // if either gives null, the typed address is resolved through
                            // getAddressDetails.
                            val deliverInfos = DeliveryBusinessModel.DeliveryInfos.Deliver(
                                selectedStore = store,
                                slot = slot,
                                storeId = store.id,
                                slots = emptyList(),
                                asapAvailable = store.asap,
                                storeName = store.storeName,
                                deliveryAddress = (if (!registeredAddressId.isNullOrEmpty()) userBusinessModel.userAddresses.value?.firstOrNull { it.id == registeredAddressId } else deliveryBusinessModel.deliveryAddress)
                                    ?: deliveryBusinessModel.getAddressDetails(address = address).toDeliveryAddress(),
                                asap_label = applicationContext.getString(R.string.express),
                            )
                            deliveryBusinessModel.setInfos(deliverInfos)
                        } catch (e: Exception) {
                            Timber.e(e)
                            // If the address lookup throws, the store and slot are still saved,
                            // paired with a DeliveryAddress built with no arguments.
                            val deliverInfos = DeliveryBusinessModel.DeliveryInfos.Deliver(
                                selectedStore = store,
                                slot = slot!!,
                                storeId = store.id,
                                slots = emptyList(),
                                asapAvailable = store.asap,
                                storeName = store.storeName,
                                deliveryAddress = DeliveryAddress(),
                                asap_label = applicationContext.getString(R.string.express),
                            )
                            deliveryBusinessModel.setInfos(deliverInfos)
                        } finally {
                            // The section closes after every outcome, once the loading flag is
                            // cleared.
                            postValue(false)
                            onCloseSection()
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing until pins have been posted; otherwise it swaps drawables so only the tapped id
     * shows the selected pin.
     */
    private fun onClusterTap(id: String) {
        val clusterItems = clusterItems.value ?: return
        val newList = clusterItems.map {
            it.copy(drawable = if (it.id == id) R.drawable.ic_store_pin_selected else R.drawable.ic_store_pin_unselected)
        }
        // Example: pins a, b, c and a tap on b post position 1; an id that is not in the list
        // posts no position but still clears every highlight.
        newList.indexOfFirst { it.id == id }
            .takeIf { selectedItemPosition -> selectedItemPosition != -1 && newList.size - 1 >= selectedItemPosition }
            ?.let { selectedItemPosition -> storeMapPositionSelected.postValue(selectedItemPosition) }
        this.clusterItems.postValue(newList)
    }

    /**
     * Because stores and clusterItems come from the same ordered list, the row at pos matches the
     * pin at pos; a position out of range does nothing.
     */
    override fun onMapListScrolled(pos: Int) {
        val storeItem = stores.value?.storeItems?.getOrNull(pos)
        storeItem?.latLng?.let { latLng ->
            oneShotAction.postValue(OneShotAction.SetMapToPosition(latLng))
        }
        storeItem?.id?.let { id ->
            onClusterTap(id)
        }
    }

    override fun onMapViewTap() {
        // Switching between map and list reports a store screen view to analytics with the
        // matching isMap value.
        fragmentTopOpen.postValue(FragmentTopOpen.MapFragment)
        pianoAnalyticsManager.run {
            sendStoresScreenEvent(isMap = true)
        }
    }

    override fun onListViewTap() {
        fragmentTopOpen.postValue(FragmentTopOpen.ListFragment)
        pianoAnalyticsManager.run {
            sendStoresScreenEvent(isMap = false)
        }
    }

    override fun onCloseSection() {
        // Used after a store is chosen, in both click-and-collect and delivery modes.
        oneShotAction.postValue(OneShotAction.CloseSelection)
    }

    private fun onEmptyList() {
        // Shown only when a fetch succeeds with no stores at all, using the search error picture.
        errorView.postValue(
            ErrorView(
                image = ContextCompat.getDrawable(applicationContext, R.drawable.ic_error_mandarine_search),
                label = applicationContext.getString(R.string.store_list_empty_error),
            ),
        )
    }

    private fun onCallError() {
        // Shown when the fetch throws, using a different picture and label from the empty-list
        // view.
        errorView.postValue(
            ErrorView(
                image = ContextCompat.getDrawable(applicationContext, R.drawable.ic_error_mandarine),
                label = applicationContext.getString(R.string.store_loading_error),
            ),
        )
    }
}
