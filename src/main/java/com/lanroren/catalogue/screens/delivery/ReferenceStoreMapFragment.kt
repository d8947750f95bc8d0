/*
 * Shows reference stores both as clustered map markers and as a horizontal card carousel under the
 * map, all driven by a view model shared with the parent fragment. Each stores emission rebuilds
 * the card items and refreshes the adapter. When scrolling settles, the snapped card index goes
 * back to the view model, which can in turn ask for a scroll or a camera move. The map arrives
 * asynchronously, and only then are the cluster manager, its renderer and the cluster-items
 * observer set up. Card binding reads fragment fields such as isAnyStoreClosed, so updateList must
 * set them before the adapter refreshes.
 */
package com.lanroren.catalogue.screens.delivery

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.paris.extensions.style
import com.lanroren.catalogue.LanrorenApplication
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.FragmentReferenceStoreMapBinding
import com.lanroren.catalogue.databinding.ItemStoreSelectableBinding
import com.lanroren.catalogue.databinding.ItemStoreServiceTagBinding
import com.lanroren.catalogue.screens.components.RoundPagerIndicatorDecoration
import com.lanroren.catalogue.screens.components.bottomsheet.SorterBottomSheetDialogFragment
import com.lanroren.catalogue.utils.G2Adapter
import com.lanroren.catalogue.utils.G2Item
import com.lanroren.catalogue.utils.G2ValorisedItem
import com.lanroren.catalogue.utils.G2WithDataItemDef
import com.lanroren.catalogue.utils.SnapHelper.getSnapPosition
import com.lanroren.catalogue.utils.extensions.loadImage
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.setHeightWrapContent
import com.lanroren.catalogue.utils.extensions.setMarkdown
import com.lanroren.catalogue.utils.extensions.setTextOrGone
import com.lanroren.catalogue.utils.extensions.setTextOrInvisible
import com.lanroren.catalogue.utils.extensions.setVisible
import com.lanroren.catalogue.utils.extensions.setVisibleInvisible
import com.lanroren.catalogue.utils.extensions.applyGreyScale
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

/**
 * Implements the map-ready callback and both cluster tap listeners so that the cluster manager
 * built in onMapReady can hand taps back to this fragment.
 */
class ReferenceStoreMapFragment : Fragment(), OnMapReadyCallback,
    ClusterManager.OnClusterClickListener<ClusterStoreItem>, ClusterManager.OnClusterItemClickListener<ClusterStoreItem> {

    companion object {

        /**
         * View type ids handed to the two G2WithDataItemDef definitions below, one for store cards
         * and one for option tags.
         */
        const val STORE_ITEM_VIEWTYPE = 1
        const val SERVICE_ITEM_DEF = 2

    }

    /**
     * Scoped to the parent fragment, so state is shared with whatever else that parent hosts;
     * requireParentFragment throws if this fragment is not nested.
     */
    private val parentViewModel: ReferenceStoreFragmentViewModel by sharedViewModel(owner = { requireParentFragment() })

    private var _binding: FragmentReferenceStoreMapBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Created once per fragment and reused on every tap; its items are pushed in by the
     * storeSortItems observer.
     */
    private val sortBottomSheet = SorterBottomSheetDialogFragment()

    /**
     * One shared sheet for all cards; each tap sets the card's data on it before showing it.
     */
    val optionsDetailBottomSheet = StoreOptionsDetailBottomSheetDialogFragment()

    /**
     * Recomputed in updateList before the adapter is notified, so every card bound afterwards sees
     * the current value.
     */
    private var isAnyStoreClosed = false

    /**
     * Both stay null until onMapReady, so calls made through them with ?. do nothing before the
     * map is ready.
     */
    private var mGoogleMap: GoogleMap? = null
    private var mClusterManager: ClusterManager<ClusterStoreItem>? = null

    /**
     * Attached to the carousel only when there is more than one store (see setPagerSnapHelper).
     */
    private var snapHelper = PagerSnapHelper()

    /**
     * Overwritten on every card bind, so it only ever holds the options of the last card bound.
     */
    private var optionItems: List<G2Item> = listOf()
    private val optionItemDef =
        G2WithDataItemDef<ReferenceStoreFragmentViewModel.StoreOptionItem>(
            idLayout = R.layout.item_store_service_tag,
            viewType = SERVICE_ITEM_DEF,
            bindData = { option ->
                ItemStoreServiceTagBinding.bind(this).tvLabel.text = option.label
            }
        )

    /**
     * Runs with the card view as receiver. Selected cards get a 1px stroke and the secondary
     * button style, others get no stroke and the primary style. The closed label is made invisible
     * rather than gone when any store is closed, so every card keeps the same height.
     */
    private val storeItemDef =
        G2WithDataItemDef<ReferenceStoreFragmentViewModel.StoreItem>(
            idLayout = R.layout.item_store_selectable,
            viewType = STORE_ITEM_VIEWTYPE,
            bindData = { data ->
                val binding: ItemStoreSelectableBinding = ItemStoreSelectableBinding.bind(this)

                val hasPromotions = data.storePromotion?.hasPromotion == true

                if (data.isSelected)
                    binding.root.strokeWidth = 1
                else
                    binding.root.strokeWidth = 0

                binding.rvOptions.setHeightWrapContent()

                binding.tvExpandOptions.setVisible(data.storeOptions.isNotEmpty())
                binding.tvNbProductsLabel.setTextOrGone(data.nbProductsLabel)
                binding.tvStoreInformations.setTextOrGone(data.stockInfoLabel)
                binding.tvStockSeparator.setVisible(data.stockInfoLabel != null || data.nbProductsLabel != null)

                binding.btStoreAction.setVisible(data.isAvailable)

                binding.btStoreAction.text = data.buttonLabel
                binding.btStoreAction.setOnClickListener { data.onStoreSelect?.invoke() }

                if (data.isSelected)
                    binding.btStoreAction.style(R.style.SecondaryButton)
                else
                    binding.btStoreAction.style(R.style.PrimaryButton)

                if(!data.isAvailable) {
                    // Unavailable stores are shown in greyscale.
                    binding.ivStoreImage.applyGreyScale()
                    binding.ivIcon.applyGreyScale()
                } else {
                    // Recycled card views may still carry the greyscale filter from an unavailable
                    // store bound earlier, so it is cleared explicitly.
                    binding.ivStoreImage.clearColorFilter()
                    binding.ivIcon.clearColorFilter()
                }

                if (hasPromotions) {
                    // Reached only when hasPromotions is true, which requires storePromotion to be
                    // non-null.
                    binding.includeBannerStorePromotion.tvPromo.setMarkdown(data.storePromotion?.title!!)
                }

                binding.root.backgroundTintList =
                    if (hasPromotions)
                        ContextCompat.getColorStateList(requireContext(), R.color.yellow5)
                    else
                        null
                binding.includeBannerStorePromotion.clPromoContainer.setVisible(hasPromotions)

                binding.includeBannerStorePromotion.ivPromoInfo.setOnClickListener {
                    // The tapped info icon (it) is passed as the popup's anchor view.
                    data.storePromotion?.let { promo -> PopupUtils().show(requireContext(), it, promo) }
                }
                binding.tvExpandOptions.setOnClickListener {
                    // Sets the card's own data on the shared sheet first, so the sheet shows this
                    // store's options.
                    optionsDetailBottomSheet.setStoreItem(data)
                    optionsDetailBottomSheet.show(
                        parentFragmentManager,
                        StoreOptionsDetailBottomSheetDialogFragment::class.java.simpleName
                    )
                }
                binding.tvClosedInfo.text = data.closedLabel
                binding.tvStoreName.text = data.name
                binding.tvStoreAdress.text = data.address
                binding.tvStoreDistance.text = data.distance
                binding.tvDeliveryDelay.setTextOrInvisible(data.deliveryDelay)
                binding.tvRating.text = data.ratingLabel
                binding.tvNbReviews.text = data.nbReviews
                binding.ivIcon.setImageDrawable(data.iconDrawable)
                binding.ivStoreImage.loadImage(data.imageUrl)

                val mLayoutManager = FlexboxLayoutManager(this.context, FlexDirection.ROW)
                mLayoutManager.justifyContent = JustifyContent.FLEX_START
                binding.rvOptions.layoutManager = mLayoutManager
                optionItems = data.storeOptions.map {
                    // Each card gets its own adapter over its own snapshot of this list, so cards
                    // keep their own options.
                    G2ValorisedItem(
                        optionItemDef, it
                    )
                }
                val cardOptionItems = optionItems
                binding.rvOptions.adapter = G2Adapter({ cardOptionItems }, listOf(optionItemDef))

                if (isAnyStoreClosed)
                    binding.tvClosedInfo.setVisibleInvisible(!data.isAvailable)
                else
                    binding.tvClosedInfo.setVisible(!data.isAvailable)
            }
        )

    private var items = listOf<G2Item>()
    /**
     * The adapter reads items through a lambda, so reassigning items and then notifying is enough
     * to show new data.
     */
    private var adapter = G2Adapter({ items }, listOf(storeItemDef))

    /**
     * The superclass constructor receives the fragment's context, mGoogleMap and mClusterManager
     * at construction time, so this must be built only after onMapReady has set both fields.
     */
    inner class StoreClusterRenderer :
        DefaultClusterRenderer<ClusterStoreItem>(context, mGoogleMap, mClusterManager) {

        public override fun getColor(clusterSize: Int): Int {
            // Every cluster gets the same colour, whatever its size.
            return ContextCompat.getColor(LanrorenApplication.app.applicationContext, R.color.primary_orange)
        }

        public override fun onBeforeClusterRendered(cluster: Cluster<ClusterStoreItem>, markerOptions: MarkerOptions) {
            super.onBeforeClusterRendered(cluster, markerOptions)
        }

        public override fun shouldRenderAsCluster(cluster: Cluster<ClusterStoreItem>): Boolean {
            // Two or more stores form a cluster bubble; a single store is drawn as its own marker.
            return cluster.size > 1
        }

        public override fun onBeforeClusterItemRendered(store: ClusterStoreItem, markerOptions: MarkerOptions) {
            super.onBeforeClusterItemRendered(store, markerOptions)
            // Runs after the defaults from super, so the store's drawable resource replaces the
            // default marker icon.
            markerOptions.icon(BitmapDescriptorFactory.fromResource(store.drawable))
        }
    }

    override fun onClusterClick(cluster: Cluster<ClusterStoreItem>?): Boolean {
        // Returning false leaves the tap unconsumed, so the map's default marker handling still
        // runs.
        return false
    }

    override fun onClusterItemClick(item: ClusterStoreItem?): Boolean {
        // Notifies the store's own callback, then returns false so the default handling also runs.
        item?.onClusterTap?.invoke()
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReferenceStoreMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so the binding is dropped to avoid holding destroyed
        // views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only requests the map; setup continues in onMapReady once the map is ready.
        iniMapView()

        binding.storeFilter.root.setVisible(false)

        // Each stores emission updates the sort and count labels, then rebuilds the carousel.
        parentViewModel.stores.nonNullObserve(viewLifecycleOwner) {
            binding.storeFilter.tvSortLabel.text = it.filterLabel
            binding.tvStoreNumber.text = it.storesMapNumberLabel
            updateList(it)
        }

        parentViewModel.storeSortItems.nonNullObserve(viewLifecycleOwner) {
            sortBottomSheet.setItems(it)
        }
        binding.btList.setOnClickListener { parentViewModel.onListViewTap() }
        binding.storeFilter.root.setOnClickListener {
            sortBottomSheet.show(
                parentFragmentManager,
                SorterBottomSheetDialogFragment::class.java.simpleName
            )
        }

        binding.rvStores.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvStores.adapter = adapter
        binding.rvStores.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Reports a position only when a scroll or fling has fully settled, not on every
                // intermediate frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val snapPosition: Int = snapHelper.getSnapPosition(binding.rvStores)
                    parentViewModel.onMapListScrolled(snapPosition)
                }
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        parentViewModel.storeMapPositionSelected.nonNullObserve(viewLifecycleOwner) {
            try {
                // A failed scroll is logged instead of crashing the screen.
                binding.rvStores.smoothScrollToPosition(it)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        // Uses observe rather than nonNullObserve so that a null value reaches this code and hides
        // the error overlay.
        parentViewModel.errorView.observe(viewLifecycleOwner) {
            binding.mapErrorView.setVisible(it != null)
            binding.tvErrorLabel.text = it?.label
        }

        parentViewModel.oneShotAction.nonNullObserve(viewLifecycleOwner) {
            // Only camera moves are handled here; other one-shot actions are ignored by this
            // screen.
            when (it) {
                is ReferenceStoreFragmentViewModel.OneShotAction.SetMapToPosition -> animateCamera(it.pos)
                else -> {}
            }
        }

        parentViewModel.loading.nonNullObserve(viewLifecycleOwner) {
            binding.loader.setVisible(it)
        }

        binding.btReload.setOnClickListener { parentViewModel.retryFetch() }

        // Bound to the view lifecycle, so the callback is removed with the view. While the view
        // exists, back closes the section instead of performing the default back navigation.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                parentViewModel.onCloseSection()
            }
        })
    }

    /**
     * If no SupportMapFragment is found under R.id.map, the safe cast yields null and onMapReady
     * is never called.
     */
    private fun iniMapView() {
        (childFragmentManager.findFragmentById(
            R.id.map
        ) as SupportMapFragment?)?.getMapAsync(this)
    }

    /**
     * Example: with 3 stores the indicator decoration is added once (the count check prevents
     * duplicates) and snapping is attached; when the count later drops to 1, the single decoration
     * is removed.
     */
    private fun setPagerSnapHelper(dateSize: Int) {
        if (dateSize > 1) {
            if (binding.rvStores.itemDecorationCount == 0)
                binding.rvStores.addItemDecoration(RoundPagerIndicatorDecoration())

            binding.rvStores.onFlingListener = null
            snapHelper.attachToRecyclerView(binding.rvStores)

            binding.rvStores.addOnScrollListener(object : RecyclerView.OnScrollListener() {})
        } else {
            if (binding.rvStores.itemDecorationCount == 1)
                binding.rvStores.removeItemDecorationAt(0)
        }
    }

    /**
     * The order matters: snapping and the closed flag must be set before notifyDataSetChanged
     * triggers the card binds that read them.
     */
    private fun updateList(stores: ReferenceStoreFragmentViewModel.Stores) {
        setPagerSnapHelper(stores.storeItems.size)
        isAnyStoreClosed = stores.storeItems.any { item ->
            !item.isAvailable
        }
        items = stores.storeItems.map { store ->
            G2ValorisedItem(
                def = storeItemDef,
                data = store
            )
        }

        adapter.notifyDataSetChanged()
    }

    private fun animateCamera(latLng: LatLng?) {
        // A null position is ignored; otherwise the camera animates to a fixed zoom of 15.
        if (latLng != null) {
            val update = CameraUpdateFactory.newLatLngZoom(latLng, 15f)
            mGoogleMap?.animateCamera(update)
        }
    }

    private fun clearMarkers() {
        Handler(Looper.getMainLooper()).post {
            mGoogleMap?.clear()
            mClusterManager?.clearItems()
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Stored first because the StoreClusterRenderer constructor reads this field.
        mGoogleMap = googleMap

        // Initialize the manager with the context and the map.
        val manager = ClusterManager<ClusterStoreItem>(context, googleMap)
        mClusterManager = manager
        // Set after mClusterManager is assigned, because the renderer's constructor reads that
        // field.
        manager.renderer = StoreClusterRenderer()
        manager.setOnClusterClickListener(this)
        manager.setOnClusterItemClickListener(this)

        // Point the map's listeners at the listeners implemented by the cluster
        // manager.
        googleMap.setOnCameraIdleListener(manager)
        googleMap.setOnMarkerClickListener(manager)

        parentViewModel.clusterItems.nonNullObserve(viewLifecycleOwner) {
            // Each emission replaces every marker and then re-clusters, so the map always matches
            // the latest list.
            manager.clearItems()
            manager.addItems(it)
            manager.cluster()
        }
    }

}
