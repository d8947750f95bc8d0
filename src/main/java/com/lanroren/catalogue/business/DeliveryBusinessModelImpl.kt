/*
 * Holds the current delivery or click-and-collect choice (store, address and slot) and keeps it in
 * step with store-availability network calls and two caches. Network calls go through services,
 * normalPublicServices and woosmapService, and their results become DeliveryInfos posted to
 * deliveryInfos, while the chosen slot lives in selectedSlot. setInfos and
 * setInfosNotImpactingAvailability are the main write path. They post the infos, save them to the
 * delivery cache, raise storeChanged when the store id changes and run every listener added
 * through addOnDeliverySelected. updateFromCache rebuilds the state from the caches when online,
 * and checkLastStoreAndSlot and setStoreInfosById re-check the store against live availability.
 * Two top-level extensions format an address and pick the next compatible slot.
 */
package com.lanroren.catalogue.business

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.business.actions.CommonScreensActions
import com.lanroren.catalogue.business.data.BusinessData
import com.lanroren.catalogue.business.data.datasource.cart.DeliveryCacheDataSource
import com.lanroren.catalogue.business.data.datasource.cart.SlotCacheDataSource
import com.lanroren.catalogue.datamodel.address.DeliveryAddress
import com.lanroren.catalogue.datamodel.address.WoosmapAddressDetails
import com.lanroren.catalogue.datamodel.address.getFullAddress
import com.lanroren.catalogue.datamodel.auth.me.MeOutput
import com.lanroren.catalogue.datamodel.store.ParsedSlot
import com.lanroren.catalogue.datamodel.store.StoreSlotOutput
import com.lanroren.catalogue.datamodel.store.StoreToPick
import com.lanroren.catalogue.datamodel.store.StoreToPickOutput
import com.lanroren.catalogue.datamodel.store.getFullAddress
import com.lanroren.catalogue.network.services.NormalPublicServices
import com.lanroren.catalogue.network.services.Services
import com.lanroren.catalogue.network.services.StoreOutput
import com.lanroren.catalogue.network.services.WoosmapService
import com.lanroren.catalogue.utils.extensions.postSafeValue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.launchJustLogOnError
import timber.log.Timber

/**
 * Listener type for addOnDeliverySelected, called with no arguments after each
 * setInfosNotImpactingAvailability call.
 */
private typealias InfosListener = () -> Unit

class DeliveryBusinessModelImpl(
    private val services: Services,
    private val normalPublicServices: NormalPublicServices,
    private val woosmapService: WoosmapService,
    connexionBusinessModel: ConnexionBusinessModel,
    private val deliveryCacheDataSource: DeliveryCacheDataSource,
    private val slotCacheDataSource: SlotCacheDataSource,
    private val commonScreensActions: CommonScreensActions,
    private val applicationContext: Context,
    private val networkApplicativeModel: NetworkApplicativeModel,
    private val userBusinessModel: UserBusinessModel
) : DeliveryBusinessModel, CoroutineScope {

    /**
     * Set by updateFromCache when the network is down and cleared when it is up;
     * updateFromCacheAndMeIfNedded only retries the cache load while it is true.
     */
    private var updateFailedCauseNoInternet: Boolean = false

    companion object {
        /**
         * Label given to every DeliveryInfos this class builds from a store, next to the "asap"
         * slot string.
         */
        private const val ASAP_SLOT_LABEL_FORMATED = "Express"
    }

    /**
     * Coroutines launched on this model, such as the cache saves, run on the IO dispatcher.
     */
    override val coroutineContext: CoroutineDispatcher = Dispatchers.IO

    override val deliveryInfos: BusinessData<DeliveryBusinessModel.DeliveryInfos> =
        BusinessData()

    /**
     * Slot chosen by the user; computeAvailability treats null as asap.
     */
    override val selectedSlot: BusinessData<ParsedSlot> = BusinessData()

    /**
     * Posted true at construction and whenever setInfosNotImpactingAvailability receives a
     * different storeId.
     */
    override val storeChanged: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Maps the click-and-collect flag to the type string sent to getStoresToPick;
     * deliveryTypeLabel uses the same mapping for the current infos.
     */
    private fun getDeliveryType(isClickAndCollect: Boolean) =
        if (!isClickAndCollect) "livraison" else "C&C"

    /**
     * Builds infos for the last ordered store with an empty slot list and the asap label, and
     * applies them only when they are usable. For click and collect the store's full address must
     * be non-empty, and for delivery the last order address must exist and pass isAccurateEnough;
     * otherwise nothing changes.
     */
    private fun setLastStoreInfo(lastStore: StoreToPick, slot: String) {
        val isClickAndCollect = lastStore.isClickAndCollect
        val deliveryAddress = lastStore.lastStoreOrderAddress
        val found = if (isClickAndCollect) {
            lastStore.getFullAddress().isNotEmpty()
        } else {
            deliveryAddress != null && deliveryAddress.isAccurateEnough()
        }
        // When the delivery address is null, found is false, so a value built with the empty
        // DeliveryAddress() fallback is never applied.
        val value: DeliveryBusinessModel.DeliveryInfos =
            if (lastStore.isClickAndCollect) DeliveryBusinessModel.DeliveryInfos.ClickAndCollect(
                lastStore,
                slot,
                lastStore.id,
                emptyList(),
                lastStore.storeName,
                ASAP_SLOT_LABEL_FORMATED,
                lastStore.getFullAddress()
            ) else DeliveryBusinessModel.DeliveryInfos.Deliver(
                lastStore,
                slot,
                lastStore.id,
                emptyList(),
                true,
                lastStore.storeName,
                deliveryAddress ?: DeliveryAddress(),
                ASAP_SLOT_LABEL_FORMATED
            )
        // setInfos saves to the cache, notifies listeners and may select a slot; the same value is
        // then posted once more.
        if (found) {
            setInfos(value)
            this.deliveryInfos.postValue(value)
        }
    }

    /**
     * Replaces only the slot string of the current infos, keeping their subtype, and posts the
     * result if the infos still pass the same usability checks as setLastStoreInfo. Unlike
     * setInfos, it does not save to the cache, raise storeChanged or run listeners, and it does
     * nothing when there are no infos.
     */
    private fun setNewSlot(slot: String) {
        deliveryInfos.value?.let { value ->
            val found: Boolean = when (value) {
                is DeliveryBusinessModel.DeliveryInfos.Deliver -> {
                    value.deliveryAddress.isAccurateEnough()
                }
                is DeliveryBusinessModel.DeliveryInfos.ClickAndCollect -> {
                    value.storeAddress.isNotEmpty()
                }
            }
            // copy is generated per subclass, hence one branch for each type.
            val valueWithNewSlot: DeliveryBusinessModel.DeliveryInfos = when (value) {
                is DeliveryBusinessModel.DeliveryInfos.ClickAndCollect -> {
                    value.copy(slot = slot)
                }
                is DeliveryBusinessModel.DeliveryInfos.Deliver -> {
                    value.copy(slot = slot)
                }
            }
            if (found) {
                this.deliveryInfos.postValue(valueWithNewSlot)
            }
        }

    }

    init {
        // On a logout started by the user, the delivery address keeps its fields but loses id and
        // label, so it no longer points at an account address. The change goes through
        // setInfosNotImpactingAvailability, so it is cached and listeners run. Widgets are
        // refreshed for every logout type.
        connexionBusinessModel.addOnLogout { logoutType ->
            if (logoutType is ConnexionBusinessModel.LogoutType.FromUser) {
                deliveryInfos.value?.let { value ->
                    when (value) {
                        is DeliveryBusinessModel.DeliveryInfos.Deliver -> {
                            setInfosNotImpactingAvailability(
                                value.copy(deliveryAddress = value.deliveryAddress.copy(id = null, label = null))
                            )
                        }
                        else -> {
                        }
                    }
                }
            }
            commonScreensActions.updateOrderWidgets(applicationContext)
        }
        // Gives observers of storeChanged a true value from construction on, before any store is
        // set.
        storeChanged.postValue(true)
    }

    override fun addOnDeliverySelected(action: InfosListener) {
        // plus returns a new list, so a listener added while forEach runs in
        // setInfosNotImpactingAvailability does not join that pass.
        onDeliverySelectedActions = onDeliverySelectedActions + action
    }

    /**
     * Returns the stores currently available and refreshes the delivery infos along the way. For a
     * connected user it loads the last ordered store and asks for asap availability around its
     * address. For a guest it re-checks the already selected store. Every failure is logged and
     * yields an empty list.
     */
    override suspend fun checkLastStoreAndSlot(): List<StoreToPick> {
        if (userBusinessModel.isConnected) {
            try {
                val lastStore =
                    try {
                        services.getLastStore()
                    } catch (e: Exception) {
                        Timber.e(e)
                        return emptyList()
                    }
                val lastStoreAddress =
                    if (lastStore.isClickAndCollect) lastStore.getFullAddress() else lastStore.lastStoreOrderAddress?.getFullAddress()
                val storeToPickOutput = try {
                    getStoresToPick(
                        "asap",
                        getDeliveryType(lastStore.isClickAndCollect),
                        lastStoreAddress,
                        null
                    )
                } catch (e: Exception) {
                    // Without availability data the last store is still applied with the asap
                    // slot, but no stores are returned.
                    Timber.e(e)
                    setLastStoreInfo(lastStore, "asap")
                    return emptyList()
                }
                try {
                    // Example: a last store with id "12" found in storesAvailable gives infos with
                    // slot "asap". Found in storesUnavailable with nextSlotAvailable "S", it gives
                    // slot "S", or "asap" when that is null. Found in neither list, it leaves the
                    // infos unchanged. Every case here returns storesAvailable.
                    when {
                        storeToPickOutput.storesAvailable.any { it.id == lastStore.id } -> {
                            //case 1 my store is open
                            setLastStoreInfo(lastStore, "asap")
                        }
                        storeToPickOutput.storesUnavailable.any { it.id == lastStore.id } -> {
                            //case 3 my store is unavailable and the next slot has to be picked
                            val estimatedStore =
                                storeToPickOutput.storesUnavailable.first { it.id == lastStore.id }
                            setLastStoreInfo(lastStore, estimatedStore.nextSlotAvailable ?: "asap")
                            return storeToPickOutput.storesAvailable
                        }
                    }
                    return storeToPickOutput.storesAvailable
                } catch (e: Exception) {
                    // Reached when applying the infos throws; the last store is applied again with
                    // asap and the result is an empty list.
                    Timber.e(e)
                    // case 2 last store is broken and its ok
                    setLastStoreInfo(lastStore, "asap")
                }
                return emptyList()
            } catch (e: Exception) {
                Timber.e(e)
            }
        } else {
            // Without a connected user only an already selected store can be re-checked; with no
            // selection the result is empty.
            if (deliveryInfos.value?.selectedStore != null) {
                try {
                    val lastStore = deliveryInfos.value?.selectedStore!!
                    val storeId = lastStore.id
                    // Type and address come from the current infos: the deliveryAddress property
                    // when non-null, else the selected store's address.
                    val deliveryType = getDeliveryType(isClickAndCollect)
                    val fullAddress =
                        if (deliveryAddress != null) deliveryAddress?.getFullAddress() else lastStore.getFullAddress()
                    val storeToPickOutput = getStoresToPick(
                        slot = "asap",
                        type = deliveryType,
                        address = fullAddress,
                        currentStoreId = storeId
                    )
                    val unavailabeStore =
                        storeToPickOutput.storesUnavailable.firstOrNull { it.id == storeId }

                    // A store found unavailable keeps its selection but moves to its next slot; an
                    // available store leaves the infos as they are.
                    unavailabeStore?.let { setNewSlot(it.nextSlotAvailable ?: "asap") }

                    return storeToPickOutput.storesAvailable
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
        return emptyList()
    }

    override fun computeAvailability(
        testedAsapAvailable: Boolean,
        testedSlots: List<ParsedSlot>,
        testedSlot: ParsedSlot?
    ): DeliveryBusinessModel.Availability {
        // testedSlot null means asap was chosen.
        return if (testedSlot == null) { // select asap
            if (testedAsapAvailable) {
                DeliveryBusinessModel.Availability.Available
            } else {
                if (testedSlots.isEmpty()) {
                    DeliveryBusinessModel.Availability.NoAvailability
                } else {
                    // Example: asap chosen but closed, with slots starting at 14 and 10: sortedBy
                    // puts the 10 slot first and it becomes NextAvailable; with no slots the
                    // result is NoAvailability.
                    DeliveryBusinessModel.Availability.NextAvailable(testedSlots.sortedBy { it.from }[0])
                }
            }
        } else { // select a real slot
            // nextCompatible returns null only for an empty list, since it otherwise falls back to
            // the last slot, so the two branches after found != null are reached only when
            // testedSlots is empty. Example: a chosen slot starting at 12 with slots at 10 and 14
            // gives NextAvailable of the 14 slot; a chosen slot at 16 also gives the 14 slot, the
            // latest one.
            val found = testedSlot.nextCompatible(testedSlots)
            when {
                // Compared with ==, so a slot from a fresh list counts as the selected one
                // whenever equals returns true.
                found == testedSlot -> { // selected slot exists
                    DeliveryBusinessModel.Availability.Available
                }
                found != null -> {
                    DeliveryBusinessModel.Availability.NextAvailable(found)
                }
                testedAsapAvailable -> {
                    // NextAvailable(null) moves the choice to asap.
                    DeliveryBusinessModel.Availability.NextAvailable(null) // select asap
                }
                else -> {
                    DeliveryBusinessModel.Availability.NoAvailability
                }
            }
        }
    }

    /**
     * Takes the first autocomplete prediction for the text and fetches its details by publicId. A
     * null address or a missing publicId leads to the thrown Exception, and an empty predictions
     * collection makes first() throw.
     */
    override suspend fun getAddressDetails(address: String?): WoosmapAddressDetails {
        val predictionAddressResult = address?.let { woosmapService.getCompletedAddresses(it) }
        val id = predictionAddressResult?.predictions?.first()?.publicId
        val addressDetailsResult =
            id?.let { woosmapService.getAddressDetails(it) }
        return addressDetailsResult?.result
            ?: throw Exception("PublicId must not be null") // TODO à gérer si null
    }

    /**
     * For click and collect the address is the selected store's last order address rather than the
     * deliveryAddress of the infos.
     */
    override val deliveryAddress: DeliveryAddress?
        get() {
            return if (isClickAndCollect) deliveryInfos.value?.selectedStore?.lastStoreOrderAddress
            else deliveryInfos.value?.deliveryAddress
        }

    override val deliveryStoreId: String?
        get() = deliveryInfos.value?.storeId

    /**
     * Read from the delivery address of the current infos, not from the store; null when there are
     * no infos or no address.
     */
    override val deliveryStorePostCode: String?
        get() = deliveryInfos.value?.deliveryAddress?.postCode

    override val deliveryTypeLabel: String
        get() = if (!isClickAndCollect) "livraison" else "C&C"

    override suspend fun getStore(storeId: String): StoreOutput =
        services.getStore(storeId)

    override suspend fun getStoreSlots(
        type: String,
        address: String?,
        lat: Double?,
        lon: Double?
    ): StoreSlotOutput =
        normalPublicServices.getStoreSlots(type, address, lat, lon)

    /**
     * Callers in this class pass only slot, type, address and sometimes the current store id.
     */
    override suspend fun getStoresToPick(
        slot: String,
        type: String,
        address: String?,
        currentStoreId: String?,
        lat: Double?,
        lon: Double?,
        minCartWeight: Int?
    ): StoreToPickOutput =
        normalPublicServices.getStoresToPick(
            slot = slot,
            type = type,
            address = address,
            currentStoreId = currentStoreId,
            lat = lat,
            lon = lon,
            minCartWeight = minCartWeight
        )


    /**
     * No infos counts as delivery, so deliveryTypeLabel and getDeliveryType fall back to
     * "livraison".
     */
    override val isClickAndCollect: Boolean
        get() = deliveryInfos.value is DeliveryBusinessModel.DeliveryInfos.ClickAndCollect

    /**
     * Clears the store and storeId but keeps the type, address and slot. It only posts, so the
     * cache, storeChanged and listeners are untouched, and it does nothing without infos.
     */
    override fun resetDeliveryInfos() {
        deliveryInfos.value?.let { infos ->
            when (infos) {
                is DeliveryBusinessModel.DeliveryInfos.ClickAndCollect -> {
                    deliveryInfos.postValue(infos.copy(selectedStore = null, storeId = null))
                }
                is DeliveryBusinessModel.DeliveryInfos.Deliver -> {
                    deliveryInfos.postValue(infos.copy(selectedStore = null, storeId = null))
                }
            }
        }
    }

    /**
     * The slot is posted first and then saved to the slot cache through launchJustLogOnError; null
     * is saved too and stands for asap.
     */
    override fun selectSlot(slot: ParsedSlot?) {
        selectedSlot.postSafeValue(slot)
        launchJustLogOnError {
            slotCacheDataSource.save(slot)
        }
    }

    /**
     * Applies the infos, then checks the currently selected slot against their slots. Example:
     * with a selected slot starting at 12 and new slots at 10 and 14, the result is NextAvailable
     * of the 14 slot, and that slot is selected. Available and NoAvailability leave the selection
     * as it is.
     */
    override fun setInfos(newDeliveryInfos: DeliveryBusinessModel.DeliveryInfos): DeliveryBusinessModel.Availability {
        setInfosNotImpactingAvailability(newDeliveryInfos)

        val availability = computeAvailability(
            newDeliveryInfos.asapAvailable,
            newDeliveryInfos.slots,
            selectedSlot.value
        )

        if (availability is DeliveryBusinessModel.Availability.NextAvailable) {
            selectSlot(availability.slot)
        }

        return availability
    }

    override fun setInfosNotImpactingAvailability(newDeliveryInfos: DeliveryBusinessModel.DeliveryInfos) {

        // Compared before posting, so the check sees the previous infos; going from no infos to a
        // store id counts as a change.
        if (deliveryInfos.value?.storeId != newDeliveryInfos.storeId) {
            storeChanged.postValue(true)
        }

        this.deliveryInfos.postValue(newDeliveryInfos)

        // The cache save is handed to launchJustLogOnError, and the listeners then run on the
        // calling thread.
        launchJustLogOnError {
            deliveryCacheDataSource.save(newDeliveryInfos)
        }

        onDeliverySelectedActions.forEach { it.invoke() }
    }

    /**
     * Runs in a new IO scope and returns at once. It builds click-and-collect infos for the store
     * when an asap search around its business address lists it as available; otherwise, or on any
     * error, it falls back to checkLastStoreAndSlot.
     */
    override fun setStoreInfosById(storeId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val store = getStore(storeId)
                val address = store.businessAddress
                val storesAvailable = getStoresToPick(
                    slot = "asap",
                    type = getDeliveryType(true),
                    address = address,
                ).storesAvailable
                if (storesAvailable.any { it.id == storeId }) {
                    val estimatedStore =
                        storesAvailable.first { it.id == storeId }

                    val newValue =
                        DeliveryBusinessModel.DeliveryInfos.ClickAndCollect(
                            estimatedStore,
                            "asap",
                            estimatedStore.id,
                            emptyList(),
                            estimatedStore.storeName,
                            ASAP_SLOT_LABEL_FORMATED,
                            estimatedStore.getFullAddress()
                        )
                    setInfos(newValue)
                }else{
                    checkLastStoreAndSlot()
                }
            } catch (e: Exception) {
                checkLastStoreAndSlot()
                Timber.e(e)
            }
        }
    }

    /**
     * Restores delivery infos and the slot from the two caches, or records the skip and stops when
     * offline. Only infos passing isAccurateEnough are restored.
     */
    override suspend fun updateFromCache() {
        try {

            if(networkApplicativeModel.notConnected()) {
                updateFailedCauseNoInternet = true
                return
            } else {
                updateFailedCauseNoInternet = false
            }

            val savedSlot = slotCacheDataSource.getData()
            val savedDefaultAddress = deliveryCacheDataSource.getDeliveryInfos()
            if (savedDefaultAddress != null) {
                if (savedDefaultAddress.isAccurateEnough()) {
                    // For delivery, NextAvailable selects the suggested slot. Available keeps the
                    // cached slot or, with none cached, re-applies the infos through setInfos, and
                    // both cases then post the cached infos. NoAvailability clears the infos, and
                    // if anything here throws, the cached infos are still posted.
                    if (savedDefaultAddress is DeliveryBusinessModel.DeliveryInfos.Deliver) {
                        try {
                            // The asap argument is the cached asapAvailable flag. With asap open,
                            // a null cached slot yields Available, and a slot that is no longer
                            // offered yields at worst NextAvailable(null), meaning asap.
                            val availability = computeAvailability(
                                savedDefaultAddress.asapAvailable,
                                savedDefaultAddress.slots,
                                savedSlot
                            )
                            when (availability) {
                                is DeliveryBusinessModel.Availability.NextAvailable -> {
                                    selectSlot(availability.slot)
                                    deliveryInfos.postValue(savedDefaultAddress)
                                }
                                DeliveryBusinessModel.Availability.Available -> {
                                    if (savedSlot == null) {
                                        setInfos(savedDefaultAddress)
                                    } else {
                                        selectSlot(savedSlot)
                                    }
                                    deliveryInfos.postValue(savedDefaultAddress)
                                }
                                DeliveryBusinessModel.Availability.NoAvailability -> {
                                    deliveryInfos.postSafeValue(null)
                                }
                            }
                        } catch (e: Exception) {
                            Timber.e(e)
                            this.deliveryInfos.postValue(savedDefaultAddress)
                        }
                    } else if (savedDefaultAddress is DeliveryBusinessModel.DeliveryInfos.ClickAndCollect && savedDefaultAddress.selectedStore != null) {
                        val availability =
                            computeAvailability(
                                savedDefaultAddress.isAccurateEnough(),
                                savedDefaultAddress.slots,
                                savedSlot
                            )
                        when (availability) {
                            is DeliveryBusinessModel.Availability.NextAvailable -> {
                                selectedSlot.postSafeValue(availability.slot)
                                deliveryInfos.postValue(savedDefaultAddress)
                            }
                            DeliveryBusinessModel.Availability.Available -> {
                                selectedSlot.postSafeValue(savedSlot)
                                deliveryInfos.postValue(savedDefaultAddress)
                            }
                            DeliveryBusinessModel.Availability.NoAvailability -> {
                                selectedSlot.postSafeValue(null)
                                deliveryInfos.postSafeValue(null)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Acts only after updateFromCache stopped for lack of network and no infos are set yet. After
     * reloading, a cached delivery address whose id matches one of the user's addresses is
     * replaced by that address, and the slot is reset to asap.
     */
    override suspend fun updateFromCacheAndMeIfNedded(meOutput: MeOutput?) {
       when {
           !updateFailedCauseNoInternet -> return
           deliveryInfos.value != null -> return
           else -> {
               updateFromCache()
               // replace the cached delivery address by the matching address of the user, if any
               if (deliveryInfos.value != null) {
                   (deliveryInfos.value as? DeliveryBusinessModel.DeliveryInfos.Deliver)?.let { deliver ->
                       deliver.deliveryAddress.id?.let { addressId ->
                           userBusinessModel.userAddresses.value?.firstOrNull{ it.id == addressId}?.let { address ->
                               setInfos(
                                   deliver.copy(
                                       deliveryAddress = address
                                   )
                               )
                               // Runs after setInfos, so the availability computed there still
                               // uses the previous slot before it is cleared.
                               selectSlot(null)
                           }
                       }
                   }
               }
           }
       }

    }

    /**
     * Only delivery infos that already hold an address are changed, and the new value is posted
     * without caching.
     */
    override fun updateSelectionAddress(address: DeliveryAddress) {
        deliveryInfos.value?.let { infos ->
            if (infos.deliveryAddress != null) {
                if (infos is DeliveryBusinessModel.DeliveryInfos.Deliver) {
                    deliveryInfos.postValue(
                        infos.copy(
                            deliveryAddress = address
                        )
                    )
                }
            }

        }
    }

    /**
     * Refreshes the current delivery address from the user's saved address with the same id,
     * copying each listed field and keeping the others. It needs an id, a match in userAddresses
     * and delivery infos, and it posts without caching.
     */
    override fun updateSelectionFromUserAddress() {
        deliveryInfos.value?.deliveryAddress?.id?.let { id ->
            userBusinessModel.userAddresses.value?.find { it.id == id }?.let {
                deliveryInfos.value?.let { infos ->
                    if (!isClickAndCollect) {
                        if (infos.deliveryAddress != null) {
                            if (infos is DeliveryBusinessModel.DeliveryInfos.Deliver) {
                                deliveryInfos.postValue(
                                    infos.copy(
                                        deliveryAddress = infos.deliveryAddress.copy(
                                            id = it.id,
                                            label = it.label,
                                            _phone = it.getPhoneNumber(),
                                            postCode = it.postCode,
                                            pays = it.pays,
                                            street = it.street,
                                            comment = it.comment,
                                            streetNumber = it.streetNumber,
                                            firstName = it.firstName,
                                            city = it.city,
                                            floor = it.floor,
                                            lastName = it.lastName,
                                            digicode = it.digicode,
                                            lat = it.lat,
                                            lon = it.lon,
                                            default = it.default,
                                            addressType = it.addressType,
                                            position = it.position
                                        )
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Its initializer runs after the init block; the logout callback registered there reads it
     * only when invoked.
     */
    private var onDeliverySelectedActions: List<InfosListener> = emptyList()
}

/**
 * Builds "number street city postCode", drops the number when it is missing and returns "" without
 * a street. Example: "3", "Rue A", "Lyon", "69001" gives "3 Rue A Lyon 69001".
 */
fun DeliveryAddress.format(): String {
     return when {
        (street.isNullOrEmpty() === true) -> ""
        (streetNumber.isNullOrEmpty() === true) -> {
            "${this.street + " " + this.city + " " + this.postCode}"
        }
        else -> "${this.streetNumber} ${this.street} ${this.city} ${this.postCode}"
    }
}

/**
 * Picks the earliest slot starting at or after this one. Example: this slot starts at 12 and the
 * list holds 14 and 10, so the result is the 14 slot; an empty list gives null.
 */
fun ParsedSlot.nextCompatible(list: List<ParsedSlot>): ParsedSlot? {
    val sortedSlots = list.sortedBy { it.from }
    val compatibleSlots = sortedSlots.filter { it.from >= this.from }
    // Falls back to the latest slot when none starts at or after this one
    return compatibleSlots.firstOrNull() ?: sortedSlots.lastOrNull()
}
