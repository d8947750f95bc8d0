/*
 * Defines the state and input contract for a store-picking screen that shows stores as both a list
 * and a map, without fixing how stores are fetched. The view observes the LiveData fields for
 * clusters, store cards, filters, sort options, header, loading and error state. It calls
 * loadStoresToPick to start, then reports taps, map-list scrolls and retries through the abstract
 * callbacks. Nested classes are the plain UI models those streams carry.
 */
package com.lanroren.catalogue.screens.delivery

import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.lanroren.catalogue.datamodel.store.StorePromotion
import com.lanroren.catalogue.datamodel.store.StoreToPickOutput
import com.lanroren.catalogue.screens.components.bottomsheet.SorterBottomSheetDialogFragment
import com.google.android.gms.maps.model.LatLng

abstract class ReferenceStoreFragmentViewModel : ViewModel() {

    abstract val clusterItems: LiveData<List<ClusterStoreItem>>
    abstract val errorView: LiveData<ErrorView>
    abstract val fragmentTopOpen: LiveData<FragmentTopOpen>
    abstract val headerData: LiveData<HeaderData>
    abstract val loading: LiveData<Boolean>
    abstract val oneShotAction: LiveData<OneShotAction>
    abstract val storeFilters: LiveData<List<StoreFilterItem>>
    abstract val storeMapPositionSelected: LiveData<Int>
    abstract val storeSortItems: LiveData<List<SorterBottomSheetDialogFragment.Companion.SortItem>>
    abstract val stores: LiveData<Stores>

    /**
     * The defaults for minCartWeight and storeToPickOutput belong to this declaration, so
     * overrides inherit them and callers may pass only the first four arguments.
     */
    abstract fun loadStoresToPick(
        address: String?,
        slot: String?,
        isClickAndCollect: Boolean?,
        registeredAddressId: String?,
        minCartWeight: Int? = null,
        storeToPickOutput: StoreToPickOutput? = null
    )

    abstract fun onCloseSection()
    abstract fun onListViewTap()
    abstract fun onMapListScrolled(pos: Int)
    abstract fun onMapViewTap()

    abstract fun retryFetch()

    // UI States
    data class ErrorView(
        val image: Drawable?,
        val label: String
    )

    /**
     * Being sealed with two objects lets a when on the open fragment cover both cases without an
     * else branch.
     */
    sealed class FragmentTopOpen {
        object ListFragment : FragmentTopOpen()
        object MapFragment : FragmentTopOpen()
    }

    data class HeaderData(
        val addressLabel: String,
        val slotLabel: String
    )

    /**
     * Unlike the state fields, these values describe events, and DisplayErrorMessage allows a null
     * message.
     */
    sealed class OneShotAction {
        object CloseSelection : OneShotAction()
        data class DisplayErrorMessage(val message: String?) : OneShotAction()
        data class SetMapToPosition(val pos: LatLng) : OneShotAction()
    }

    /**
     * Data class equality includes onTap, so two filters with equal text but separately created
     * lambdas compare unequal.
     */
    data class StoreFilterItem(
        val label: String,
        val imageUrl: String?,
        val isSelected: Boolean,
        val onTap: (() -> Unit)
    )

    // UI Items

    data class StoreItem(
        val id: String,
        val latLng: LatLng,
        val name: String,
        val address: String,
        val distance: String,
        val imageUrl: String?,
        val ratingLabel: String?,
        val nbReviews: String,
        val deliveryDelay: String?,
        val stockInfoLabel: String?,
        val nbProductsLabel: String?,
        val iconDrawable: Drawable?,
        val isSelected: Boolean,
        val buttonLabel: String,
        val isAvailable: Boolean,
        val closedLabel: String?,
        val storeOptions: List<StoreOptionItem>,
        val storePromotion: StorePromotion? = null,
        val onStoreSelect: (() -> Unit)? = null
    )

    data class StoreOptionItem(
        val label: String,
        val isSelected: Boolean,
        val hasStorePromotion: Boolean
    )

    /**
     * List and map views get separate count labels.
     */
    data class Stores(
        val storesListNumberLabel: String,
        val storesMapNumberLabel: String,
        val filterLabel: String,
        val storeItems: List<StoreItem>
    )

}
