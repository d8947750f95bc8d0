/*
 * Shows a scrollable list of promoted products for the id passed in its arguments. The fragment's
 * own view model loads and pages the products, and the host activity's shared view model pushes
 * sort and filter changes into it. Each time products emit, the fragment rebuilds a flat list: an
 * optional alcohol banner, a product-count header, then one row per product. Scroll listeners
 * drive paging, last-visible tracking and visible-item events. One-shot actions from the view
 * model open screens, dialogs or a snackbar. The binding is only usable between onCreateView and
 * onDestroyView.
 */
package com.lanroren.catalogue.screens.delivery.catalog.promotions

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.showDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.FragmentPromotionsUniversBinding
import com.lanroren.catalogue.databinding.ItemNbProductsBinding
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.datamodel.product.ProductListItem
import com.lanroren.catalogue.screens.auth.ConnectionActivity
import com.lanroren.catalogue.screens.components.SelectProductBulkBottomSheet
import com.lanroren.catalogue.screens.components.bottomsheet.ProductPromotionDetailBottomSheetView
import com.lanroren.catalogue.screens.delivery.catalog.products.ProductDetailActivity
import com.lanroren.catalogue.utils.G2Adapter
import com.lanroren.catalogue.utils.G2Item
import com.lanroren.catalogue.utils.G2UniqueItemDef
import com.lanroren.catalogue.utils.G2ValorisedItem
import com.lanroren.catalogue.utils.G2WithDataItemDef
import com.lanroren.catalogue.utils.SnackBarUtils
import com.lanroren.catalogue.utils.getItemsRange
import com.lanroren.catalogue.utils.extensions.bindProduct
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.setItemFullSPan
import com.lanroren.catalogue.utils.extensions.setVisible
import com.lanroren.catalogue.utils.extensions.showModalCongratsFavoriteAdded

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PromotionsUniversFragment : Fragment() {

    companion object {
        const val ID_EXTRA = "ID_EXTRA"
        /**
         * Request code for the detail screen; onActivityResult matches it to decide whether to
         * reload.
         */
        const val RC_PRODUCT_DETAIL = 200
        const val VIEWTYPE_ALCOOL = 0
        const val VIEWTYPE_NB_PRODUCTS = 1
        const val VIEWTYPE_PRODUCT = 2
        const val VIEWTYPE_PROMOS_LIST = 4

        /**
         * A null id is stored as null, read back in onViewCreated and passed unchanged to
         * initWithId.
         */
        fun newInstance(id: String? = null): PromotionsUniversFragment {
            val fragment = PromotionsUniversFragment()
            val bundle = Bundle()
            bundle.putString(ID_EXTRA, id)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Read lazily by the adapter through a lambda, so reassigning it and then calling a notify
     * method is enough for the adapter to see the new rows.
     */
    private var items = listOf<G2Item>()

    private var _binding: FragmentPromotionsUniversBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView; observers use viewLifecycleOwner
     * so they stop before it is cleared.
     */
    private val binding get() = _binding!!

    /**
     * Starts with null promotion infos; each OpenPromoDetailBottomSheet action replaces it with a
     * new sheet.
     */
    private var promoDetailBottomSheet: ProductPromotionDetailBottomSheetView = ProductPromotionDetailBottomSheetView(null)

    private val viewModel by viewModel<PromotionsUniversFragmentViewModel>()
    /**
     * Shared with the host activity, unlike viewModel, which is scoped to this fragment.
     */
    private val parentViewModel by sharedViewModel<PromotionsActivityViewModel>()

    private fun initLayoutManager() {
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.rv.layoutManager = layoutManager
    }

    private fun openProductDetail(product: Product) {
        // With no attached activity, nothing is opened.
        activity?.let {
            val intent = Intent(it, ProductDetailActivity::class.java)
            intent.putExtra("METICODE_EXTRA", product.metiCode)
            intent.putExtra("ANALYTICS_LIST_NAME_EXTRA", "")
            intent.putExtra("ANALYTICS_LIST_ID_EXTRA", "list13")
            // Started for a result so that onActivityResult receives RC_PRODUCT_DETAIL when the
            // detail screen closes.
            startActivityForResult(intent, RC_PRODUCT_DETAIL)
            it.overridePendingTransition(R.anim.slide_in_bottom, 0)
        }


    }

    private fun setParentViewModelObservers() {
        // LiveData hands an already-set value to a new observer, so the current sort and filters
        // reach the view model as soon as the view exists.
        parentViewModel.sortType.observe(viewLifecycleOwner, Observer {
            viewModel.onSortTypeChanged(it)
        })
        parentViewModel.selectedFilters.observe(viewLifecycleOwner, Observer {
            viewModel.onFiltersChanged(it)
        })
    }

    /**
     * Works alongside the listener added in onViewCreated, and both receive every state change.
     * The last visible position is recorded when dragging starts and again when scrolling stops.
     * The visible-items event is sent only at rest.
     */
    private fun setScrollListener() {
        binding.rv.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Relies on initLayoutManager having run first, otherwise this cast fails.
                val layoutManager = (binding.rv.layoutManager as LinearLayoutManager)
                val lastVisibleItemPosition: Int = layoutManager.findLastVisibleItemPosition()
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) viewModel.computeLastItemVisible(
                    lastVisibleItemPosition
                )
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    viewModel.computeLastItemVisible(lastVisibleItemPosition)
                    viewModel.sendVisibleItemsEvent()
                }
            }
        })
    }

    private fun showDeleteBulkDialog(product: Product) {
        activity?.let { it ->
            AlertDialog.Builder(it)
                .setMessage(getString(R.string.remove_product_warning))
                .setCancelable(true)
                .setNegativeButton(getString(R.string.no)) { di, _ ->
                    di.dismiss()
                }
                .setPositiveButton(getString(R.string.yes)) { di, _ ->
                    viewModel.removeBulkProductFromCart(product)
                    di.dismiss()
                }.show()
        }
    }


    // -------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    //
    //
    // LIFECYCLE
    //
    //
    // -------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Other results from the detail screen leave the list as it is.
        if (requestCode == RC_PRODUCT_DETAIL && resultCode == ProductDetailActivity.FAVORITE_CHANGED_RESULT_CODE) {
            viewModel.reload()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached here because the fragment manager adds the returned root
        // itself.
        _binding = FragmentPromotionsUniversBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to stop holding views after
        // they are destroyed.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        viewModel.onFragmentResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val univerId = arguments?.getString(ID_EXTRA)
        // Called on every view creation, including after the view is recreated.
        viewModel.initWithId(univerId)

        setParentViewModelObservers()

        // Must run before setScrollListener and before the layoutManager is captured below, since
        // both cast it to LinearLayoutManager.
        initLayoutManager()

        val alcoholItemDef = G2UniqueItemDef(
            R.layout.item_alcool_container,
            viewType = VIEWTYPE_ALCOOL
        ) {
            // Banner without data, spanning the full row width.
            it.setItemFullSPan()
        }

        val nbProductsDef = G2WithDataItemDef<String>(
            R.layout.item_nb_products,
            viewType = VIEWTYPE_NB_PRODUCTS
        ) { data ->
            val binding = ItemNbProductsBinding.bind(this)
            binding.root.setItemFullSPan()
            binding.tvNbProducts.text = data
        }

        val productDef = G2WithDataItemDef<ProductListItem>(
            R.layout.item_product_list,
            viewType = VIEWTYPE_PRODUCT
        ) { data ->
            bindProduct(
                item = data,
            )
        }


        // Only these three view types are registered, so every item built in updateItems must use
        // one of these defs.
        binding.rv.adapter =
            G2Adapter({ items }, possibleDefs = listOf(alcoholItemDef, nbProductsDef, productDef))

        val rv = binding.rv
        // Captured once; the safe cast later yields null if the manager were replaced by another
        // type.
        val layoutManager = rv.layoutManager

        rv.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recycler: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recycler, dx, dy)
                // canScrollVertically(1) is false once the list cannot move further down. This
                // fires on every scroll callback at the bottom, so fetchNextPage can be called
                // several times in a row.
                if (!recycler.canScrollVertically(1)) {
                    viewModel.fetchNextPage()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the second value of getItemsRange is forwarded; if the cast or range gives
                // null, nothing is sent.
                val scrollPosition =
                    (layoutManager as? LinearLayoutManager)?.getItemsRange()?.second
                scrollPosition?.let {
                    viewModel.onScrollPosition(scrollPosition)
                }
            }
        })

        viewModel.loading.nonNullObserve(viewLifecycleOwner) {

        }

        viewModel.products.nonNullObserve(viewLifecycleOwner) {
            // The full list is rebuilt, and then the last visible position and the visible-items
            // event are refreshed, so they update even without a scroll.
            updateItems(alcoholItemDef, nbProductsDef, productDef, viewModel.lastUpdatedPos)
            val layoutManager: LinearLayoutManager = (binding.rv.layoutManager) as LinearLayoutManager
            val lastVisibleItemPosition: Int = layoutManager.findLastVisibleItemPosition()
            viewModel.computeLastItemVisible(lastVisibleItemPosition)
            viewModel.sendVisibleItemsEvent()
        }

        viewModel.isEmpty.nonNullObserve(viewLifecycleOwner) {
            // The empty-state block and the list are shown in turn, never both.
            binding.emptyContainer.root.setVisible(it)
            binding.rv.setVisible(!it)
        }

        viewModel.isFetchingData.nonNullObserve(viewLifecycleOwner) {
            // Emissions whose first value is null or empty are not passed up to the parent view
            // model.
            if (it.first.isNullOrEmpty()) return@nonNullObserve
            parentViewModel.onFetchingUniversChanged(it)
        }

        viewModel.oneShotAction.nonNullObserveConsume(viewLifecycleOwner) {
            when (it) {
                is PromotionsUniversFragmentViewModel.OneShotAction.DisplayErrorMessage -> {
                    val str = it.message
                    activity?.let { activity ->
                        SnackBarUtils.showFPTSnackBar(activity, str, SnackBarUtils.LENGTH_LONG)
                    }
                }
                is PromotionsUniversFragmentViewModel.OneShotAction.DisplayPromotionTooltip -> {
                    parentViewModel.displayPromotionTooltip(it.label)
                }
                is PromotionsUniversFragmentViewModel.OneShotAction.OpenFidelity -> {
                    activity?.let { activity ->
                        activity.setResult(PromotionsActivity.OPEN_BIBI_RESULT)
                        activity.finish()
                    }
                }
                is PromotionsUniversFragmentViewModel.OneShotAction.OpenProductDetailScreen -> {
                    openProductDetail(it.product)
                }
                is PromotionsUniversFragmentViewModel.OneShotAction.ShowFirstFavoriteDialog -> {
                    activity?.let { activity ->
                        activity.showModalCongratsFavoriteAdded()
                    }
                }
                is PromotionsUniversFragmentViewModel.OneShotAction.OpenLoginScreen -> {
                    val intent = Intent(activity, ConnectionActivity::class.java)
                    startActivity(intent)
                }
                is PromotionsUniversFragmentViewModel.OneShotAction.ShowBulkDeleteDialog -> {
                    showDeleteBulkDialog(it.product)
                }
                PromotionsUniversFragmentViewModel.OneShotAction.OpenBulkSelection -> {
                    // Uses the child fragment manager, so this sheet belongs to this fragment.
                    childFragmentManager.showDialog(
                        SelectProductBulkBottomSheet()
                    )
                }
                is PromotionsUniversFragmentViewModel.OneShotAction.OpenPromoDetailBottomSheet -> {
                    promoDetailBottomSheet = ProductPromotionDetailBottomSheetView(it.productPromotionInfos)
                    // Shown on the parent fragment manager under a fixed tag.
                    promoDetailBottomSheet.show(
                        parentFragmentManager,
                        "ProductPromotionDetailBottomSheetView"
                    )
                }
            }
        }

        setScrollListener()

        // Fixed texts for the empty-state block shown when isEmpty is true.
        binding.emptyContainer.apply {
            tvTitle.text = getString(R.string.empty_promotions_title)
            tvDescription.text = getString(R.string.empty_promotions_description)
        }

    }

    private fun updateItems(
        alcoholItemDef: G2UniqueItemDef,
        nbProductsDef: G2WithDataItemDef<String>,
        productDef: G2WithDataItemDef<ProductListItem>,
        lastUpdatedPos: Int?
    ) {
        items = listOf()

        // Each product maps to exactly one product row, in the order the view model gives.
        val productItems = viewModel.products.value?.flatMap { data ->
            listOf(
                G2ValorisedItem(
                    def = productDef,
                    data = data
                )
            )
        } ?: listOf()

        // Row order is banner, header, then products, with null slots removed. For example, no
        // banner, a non-empty list and 3 products gives [header, p1, p2, p3], while with the
        // banner it gives 5 rows. The header appears only when isEmpty is exactly false, so a null
        // value hides it.
        items = (listOf<G2Item?>(
            if (viewModel.shouldDisplayAlcoholBanner()) alcoholItemDef else null,
            if (viewModel.isEmpty.value == false) G2ValorisedItem(
                def = nbProductsDef,
                data = viewModel.productNumberText
            ) else null,
        ) + productItems).filterNotNull()

        // With a position from the view model, only that adapter row is rebound. With a null
        // position, the whole list is refreshed.
        lastUpdatedPos?.let {
            binding.rv.adapter?.notifyItemChanged(it)
        } ?: binding.rv.adapter?.notifyDataSetChanged()
    }

}
