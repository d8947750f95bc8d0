package com.pelnelor.core.store.basketComparator

import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.AlterQuantityBasketEntry
import com.pelnelor.core.model.BasketEntry
import com.pelnelor.core.model.SupplierProduct
import com.pelnelor.core.notifier.Notifier
import com.pelnelor.core.notifier.basket.BasketNotification
import com.pelnelor.core.subscription.publisher.BasketPublisher
import com.pelnelor.core.subscription.subscriber.BasketSubscriber
import com.pelnelor.core.usecase.basket.UpdateBasketWithEntriesDifferentialUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class BasketComparatorStoreImp private constructor(
    private val basketSubscriber: BasketSubscriber,
    private val basketPublisher: BasketPublisher,
    private val basketNotifier: Notifier<BasketNotification>,
) : BasketComparatorStore {

    /**
     * The state of the comparator: the current comparator, whether a retailer event is being processed,
     * and the first baskets received from the sdk and from the supplier
     */
    internal val state = MutableStateFlow(BasketComparatorState())

    init {
        LogHandler.info("BasketComparatorStoreImp init")
        // listen to basket notification to know when we can init the comparator
        basketNotifier.listenWithDebounce(500, ::handleSdkBasketNotification)
    }

    /**
     * Call each time the sdk basket is updated
     */
    override fun basketChange(sdkActiveBasket: List<BasketEntry>) {
        LogHandler.info("Miam basket changed ${state.value.comparator} $sdkActiveBasket")
        // With no comparator yet, the incoming basket becomes the first SDK basket and triggers
        // the init attempt.
        if (state.value.comparator == null) {
            initFirstSdkBasket(sdkActiveBasket)
        } else {
            // We ignore the sdkActiveBasket change only if we are already processing a retailer event
            if (state.value.isProcessingRetailerEvent) return
            val newComparator =
                state.value.comparator!!.updateReceivedFromSDK(sdkActiveBasket)
            // Diffed from the current comparator before it is replaced on the next line, so the
            // old state is the base of the diff.
            val basketItemsToAdd = state.value.comparator!!.resolveFromSDK(newComparator)
            state.value = state.value.copy(comparator = newComparator)
            LogHandler.info("Miam basket changed finished ${state.value.comparator} ")
            sendUpdateToSupplier(basketItemsToAdd)
        }
    }

    override fun handleSdkBasketNotification(notification: BasketNotification) {
        when (notification) {
            is BasketNotification.BasketReloaded -> {
                LogHandler.info("BasketComparatorStoreImp BasketReloaded")
                basketChange(
                    notification.basket.relationships?.basketEntries?.data?.filter {
                        // Only active entries are compared. A missing basket, relationship or
                        // entry list gives an empty list, which still counts as a received basket.
                        it.attributes?.status == "active"
                    } ?: listOf()
                )
            }

            else -> {}
        }
    }

    /**
     * Call only one time to init the comparator with the first sdk basket
     */
    override fun initFirstSdkBasket(sdkActiveBasket: List<BasketEntry>) {
        state.value = state.value.copy(firstSdkActiveBasket = sdkActiveBasket)
        initIfPossible()
    }

    /**
     * Call only one time to init the comparator with the first supplier basket
     */
    override fun initFirstSupplierBasket(supplierBasket: List<SupplierProduct>) {
        state.value = state.value.copy(firstSupplierBasket = supplierBasket)
        initIfPossible()
    }

    /**
     * Call only by the two other init methods
     */
    override fun initIfPossible() {
        // Only the SDK basket is required. The retailer side is taken from
        // basketPublisher.initialValue.
        if (state.value.firstSdkActiveBasket != null) {
            val newComparator = BasketComparator().init(
                basketPublisher.initialValue,
                state.value.firstSdkActiveBasket!!
            )
            // Must be stored before processSupplierEvent, which returns early while the comparator
            // is null.
            state.value = state.value.copy(comparator = newComparator)

            // Resolve the diff between the retailer basket and miam basket
            processSupplierEvent(basketPublisher.initialValue)

            // start listening to retailer basket change
            basketPublisher.onBasketUpdate(::processSupplierEvent)

            // notify the comparator is ready
            basketNotifier.push(BasketNotification.ComparatorIsReady)
        }
    }

    /**
     * Call when the retailer basket is updated
     */
    override fun processSupplierEvent(retailerBasket: List<SupplierProduct>) {
        if (state.value.comparator == null) return

        LogHandler.info("processRetailerEvent ${state.value.comparator} $retailerBasket")

        // We ignore the retailerBasket change only if we are already processing a retailer event
        if (state.value.isProcessingRetailerEvent) return
        // Set before diffing and cleared only in sendUpdateToSdk: at once when nothing changes,
        // otherwise when the update job completes. Until then both retailer events and SDK basket
        // changes are dropped.
        state.value = state.value.copy(isProcessingRetailerEvent = true)

        // Process the retailer event
        val newComparator =
            state.value.comparator!!.updateReceivedFromSupplier(retailerBasket)
        val entriesToAlter = state.value.comparator!!.resolveFromSupplier(newComparator)

        // First we send the update to the miam, then we store the new comparator in the state
        sendUpdateToSdk(entriesToAlter)
        // The diff was computed against the old comparator, so the new one is stored only after
        // that, and after the SDK update has been started.
        state.update { it.copy(comparator = newComparator) }
        LogHandler.info("processRetailerEvent finished ${state.value.comparator} $retailerBasket")
    }

    /**
     * Reset the state of the comparator and set a new state to be ready to create a comparator
     */
    override fun reset() {
        // Both baskets go back to empty lists, not null, and the processing flag is cleared so new
        // events are accepted.
        state.value = state.value.copy(
            comparator = null,
            isProcessingRetailerEvent = false,
            firstSdkActiveBasket = emptyList(),
            firstSupplierBasket = emptyList(),
        )
        // Notify that the comparator is no longer ready
        basketNotifier.push(BasketNotification.ComparatorIsReset)
    }

    /**
     * Send the update to the miam to remove or add or alter-quantity items from the sdk basket
     */
    override fun sendUpdateToSdk(entriesToRemove: List<AlterQuantityBasketEntry>) {
        LogHandler.info("Miam will sendUpdateToMiam $entriesToRemove")
        // With nothing to send, no job runs, so the flag is cleared here.
        if (entriesToRemove.isEmpty()) {
            state.value = state.value.copy(isProcessingRetailerEvent = false)
            return
        }
        UpdateBasketWithEntriesDifferentialUseCase().invoke(entriesToRemove)
            .invokeOnCompletion {
                state.update { current -> current.copy(isProcessingRetailerEvent = false) }
            }
    }

    /**
     * Send the update to the supplier to add items from the sdk basket
     */
    override fun sendUpdateToSupplier(itemsToAdd: List<SupplierProduct>) {
        LogHandler.info("Miam will sendUpdateToRetailer $itemsToAdd")
        // Avoids notifying the subscriber with an empty list.
        if (itemsToAdd.isEmpty()) return
        basketSubscriber.receive(itemsToAdd)
    }

    // Singleton
    companion object {
        @Volatile
        private var basketComparator: BasketComparatorStore? = null

        fun initialise(): BasketComparatorStore {
            return basketComparator ?: BasketComparatorStoreImp(
                MiamDI.basketSubscriber,
                MiamDI.basketPublisher,
                MiamDI.basketNotifier,
            ).also {
                basketComparator = it
            }
        }
    }
}
