/*
 * Holds the contract for the delivery selection: the current address, store, slot and mode (home
 * delivery or click-and-collect), with the changing parts exposed as LiveData and store, slot and
 * address lookups as suspend calls. DeliveryInfos describes a chosen mode in one of two variants,
 * and Availability is the result of testing a selection against its slots. The defaults of
 * computeAvailability read the current deliveryInfos value, so calling it with no arguments tests
 * the present selection. A top-level extension decides whether an address is detailed enough.
 */
package com.lanroren.catalogue.business

import androidx.lifecycle.LiveData

import com.lanroren.catalogue.datamodel.address.DeliveryAddress
import com.lanroren.catalogue.datamodel.address.WoosmapAddressDetails
import com.lanroren.catalogue.datamodel.auth.me.MeOutput
import com.lanroren.catalogue.datamodel.store.ParsedSlot
import com.lanroren.catalogue.datamodel.store.StoreSlotOutput
import com.lanroren.catalogue.datamodel.store.StoreToPick
import com.lanroren.catalogue.datamodel.store.StoreToPickOutput
import com.lanroren.catalogue.network.services.StoreOutput
import com.lanroren.catalogue.utils.extensions.getParsedSlotFromSlot

interface DeliveryBusinessModel {

    val deliveryAddress: DeliveryAddress?
    val deliveryStoreId: String?
    val deliveryStorePostCode: String?
    val isClickAndCollect: Boolean
    val deliveryTypeLabel: String

    val selectedSlot: LiveData<ParsedSlot>

    val deliveryInfos: LiveData<DeliveryInfos>

    val storeChanged: LiveData<Boolean>

    fun setStoreInfosById(storeId: String)

    suspend fun updateFromCache()

    suspend fun updateFromCacheAndMeIfNedded(meOutput: MeOutput?)

    fun setInfosNotImpactingAvailability(newDeliveryInfos: DeliveryInfos)

    fun setInfos(newDeliveryInfos: DeliveryInfos): Availability

    fun updateSelectionFromUserAddress()

    fun updateSelectionAddress(address: DeliveryAddress)

    fun selectSlot(slot: ParsedSlot?)

    fun addOnDeliverySelected(action: () -> Unit)

    sealed class DeliveryInfos() {
        abstract val storeId: String?
        abstract val selectedStore: StoreToPick?
        abstract val slot: String?
        abstract val slots: List<ParsedSlot>
        abstract val asapAvailable: Boolean
        abstract val storeName: String
        abstract val deliveryAddress: DeliveryAddress?
        abstract val asap_label: String?

        abstract fun isAccurateEnough(): Boolean

        // Home delivery variant; it is accurate enough only with a non-null storeId and an address
        // that passes DeliveryAddress.isAccurateEnough. slots, asapAvailable and asap_label are
        // overridden as var, so they can be reassigned on an instance even though the base type
        // declares them read-only.
        data class Deliver(
            override val selectedStore: StoreToPick? = null,
            override val slot: String? = null,
            override val storeId: String?,
            override var slots: List<ParsedSlot>,
            override var asapAvailable: Boolean,
            override val storeName: String,
            override val deliveryAddress: DeliveryAddress,
            override var asap_label: String?
        ) : DeliveryInfos() {
            override fun isAccurateEnough(): Boolean = storeId != null && deliveryAddress.isAccurateEnough()
        }

        data class ClickAndCollect(
            override val selectedStore: StoreToPick? = null,
            override val slot: String? = null,
            override val storeId: String?,
            override var slots: List<ParsedSlot>,
            override val storeName: String,
            override val asap_label: String?,
            val storeAddress: String
        ) : DeliveryInfos() {
            /**
             * The Nothing? type means this variant's delivery address can only be null, and ASAP
             * is fixed to false; its isAccurateEnough always returns true.
             */
            override val deliveryAddress: Nothing? = null
            override val asapAvailable: Boolean = false

            override fun isAccurateEnough(): Boolean = true
        }
    }

    sealed class Availability {
        object Available : Availability()
        object NoAvailability : Availability()
        /**
         * The carried slot is nullable, so callers must handle a next-available result without a
         * slot.
         */
        class NextAvailable(val slot: ParsedSlot?) : Availability()
    }

    fun resetDeliveryInfos()

    suspend fun checkLastStoreAndSlot(): List<StoreToPick>?
    suspend fun getStoreSlots(type: String, address: String? = null, lat: Double? = null, lon: Double? = null): StoreSlotOutput
    suspend fun getStoresToPick(slot: String, type: String, address: String? = null, currentStoreId: String? = null, lat: Double? = null, lon: Double? = null, minCartWeight: Int? = null): StoreToPickOutput?
    suspend fun getAddressDetails(address: String?): WoosmapAddressDetails
    suspend fun getStore(storeId: String): StoreOutput

    /**
     * The defaults are evaluated on each call; when deliveryInfos holds no value, ASAP is false,
     * slots are empty and the tested slot is parsed from a null string.
     */
    fun computeAvailability(
        testedAsapAvailable: Boolean = deliveryInfos.value?.asapAvailable ?: false,
        testedSlots: List<ParsedSlot> = deliveryInfos.value?.slots ?: emptyList(),
        testedSlot: ParsedSlot? = getParsedSlotFromSlot(deliveryInfos.value?.slot)
    ): Availability

    companion object {
        const val DELIVERY_TYPE = "livraison"
        const val CLICK_AND_COLLECT_TYPE = "C&C"
    }
}

/**
 * The ?.isNotEmpty() == true form turns a null field into false, so street, streetNumber and city
 * must all be non-null and non-empty; for example a null or empty city makes the result false.
 */
fun DeliveryAddress.isAccurateEnough(): Boolean {
    return this.street?.isNotEmpty() == true && this.streetNumber?.isNotEmpty() == true
            && this.city?.isNotEmpty() == true
}
