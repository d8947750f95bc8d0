/*
 * Shows a vertical list of catalogue rows for one list slug: an alcohol notice, a product count,
 * products, banners and a recipe block. The slug and flags stored by newInstance are read in
 * onViewCreated and handed to the view model. Its recyclerViewItems are turned into G2 items by
 * updateItems, and the shared adapter reads them through a lambda. One-shot actions open screens,
 * dialogs, bottom sheets and error panels, while two scroll listeners report the end of the list
 * and the visible positions back to the view model. The binding exists only between onCreateView
 * and onDestroyView, so every binding access must stay in that window.
 */
package com.lanroren.catalogue.screens.delivery.catalog

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.showDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.KdataTaggingManager
import com.lanroren.catalogue.business.miam.MiamManager
import com.lanroren.catalogue.databinding.FragmentCatalogProductListBinding
import com.lanroren.catalogue.databinding.ItemNbProductsBinding
import com.lanroren.catalogue.databinding.ItemProductBannerBinding
import com.lanroren.catalogue.databinding.ItemProductListBinding
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.screens.auth.ConnectionActivity
import com.lanroren.catalogue.screens.components.SelectProductBulkBottomSheet
import com.lanroren.catalogue.screens.components.bottomsheet.ProductPromotionDetailBottomSheetView
import com.lanroren.catalogue.screens.delivery.catalog.CatalogProductListFragmentViewModel.OneShotAction
import com.lanroren.catalogue.screens.delivery.catalog.CatalogProductListFragmentViewModel.RecyclerViewItem
import com.lanroren.catalogue.screens.delivery.catalog.products.ProductDetailActivity
import com.lanroren.catalogue.screens.delivery.catalog.selections.BannerActivity
import com.lanroren.catalogue.screens.recipe.bindRecipeMiam
import com.lanroren.catalogue.utils.G2Adapter
import com.lanroren.catalogue.utils.G2Item
import com.lanroren.catalogue.utils.G2UniqueItemDef
import com.lanroren.catalogue.utils.G2ValorisedItem
import com.lanroren.catalogue.utils.G2WithDataItemDef
import com.lanroren.catalogue.utils.extensions.bindProduct
import com.lanroren.catalogue.utils.extensions.displayError
import com.lanroren.catalogue.utils.extensions.loadImage
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.setVisible
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CatalogProductListFragment : Fragment() {

    //region FIELDS
    private val viewModel: CatalogProductListFragmentViewModel by viewModel()
    private val kdataTaggingManager: KdataTaggingManager by inject()
    private val miamManager: MiamManager by inject()


    /**
     * Starts with no promotion infos and is replaced by a new sheet each time
     * OpenPromoDetailBottomSheet arrives, so it holds the most recently shown sheet.
     */
    private var promoDetailBottomSheet = ProductPromotionDetailBottomSheetView(null)

    private var _binding: FragmentCatalogProductListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView; the observers below are
     * registered with viewLifecycleOwner so their callbacks are tied to the view's lifetime.
     */
    private val binding: FragmentCatalogProductListBinding get() = _binding!!

    /**
     * This row carries no data, so updateItems uses the def itself as the list item and its bind
     * block is empty.
     */
    private val alcoholBannerDef = G2UniqueItemDef(
        R.layout.item_alcool_container,
        viewType = VIEWTYPE_ALCOHOL
    ) { }
    /**
     * Each bind builds a view binding from the recycled row view (the receiver), so nothing is
     * cached per row.
     */
    private val itemNumberDef = G2WithDataItemDef<RecyclerViewItem.ProductNumberItem>(
        R.layout.item_nb_products,
        viewType = VIEWTYPE_PRODUCT_NUMBER,
        bindData = { item ->
            val binding = ItemNbProductsBinding.bind(this)
            binding.tvNbProducts.text = item.nbLabel
        })
    /**
     * The tap handler comes from the view model's BannerItem, so what a banner tap does is decided
     * there and not here.
     */
    private val bannerItemDef = G2WithDataItemDef<RecyclerViewItem.BannerItem>(
        R.layout.item_product_banner,
        viewType = VIEWTYPE_PRODUCT_BANNER,
        bindData = { item ->
            val binding = ItemProductBannerBinding.bind(this)
            binding.tvLabel.text = item.label
            binding.ivImage.loadImage(item.drawableUrl)
            binding.root.setOnClickListener { item.onTap() }
        })

    private val productDef = G2WithDataItemDef<RecyclerViewItem.ProductItem>(
        R.layout.item_product_list,
        viewType = VIEWTYPE_PRODUCT,
        bindData = { item ->
            val binding = ItemProductListBinding.bind(this)
            with(binding) {
                root.bindProduct(item.product)
            }
        })

    /**
     * Built under VIEWTYPE_ADVERT; updateItems feeds it only the recipe item's metiCodes as data.
     */
    private val miamRecipeDef = bindRecipeMiam(VIEWTYPE_ADVERT)

    /**
     * Replaced wholesale by updateItems; the adapter reads it lazily through the lambda, so
     * reassigning it and then notifying is enough to refresh.
     */
    private var items = listOf<G2Item>()
    /**
     * The defs list must contain every def that updateItems can produce, or those rows would have
     * no registered view type.
     */
    private val adapter = G2Adapter(
        { items }, listOf(
            alcoholBannerDef, itemNumberDef, productDef, bannerItemDef, miamRecipeDef
        )
    )

    //endregion

    //region SETUP
    companion object {
        // Bundle keys shared by newInstance, which writes them, and onViewCreated, which reads
        // them back.
        private const val SLUG_EXTRA = "SLUG_EXTRA"
        private const val PROMOTION_EXTRA = "PROMOTION_EXTRA"
        private const val IS_PROMOTION_UNIVERS_EXTRA = "IS_PROMOTION_UNIVERS_EXTRA"
        private const val IS_CATEGORY_ALL_EXTRA = "IS_CATEGORY_ALL_EXTRA"

        // Each def gets its own view type so the adapter can tell row layouts apart when
        // recycling.
        private const val VIEWTYPE_ALCOHOL = 0
        private const val VIEWTYPE_PRODUCT_NUMBER = 1
        private const val VIEWTYPE_ADVERT = 2
        private const val VIEWTYPE_PRODUCT = 3
        private const val VIEWTYPE_PRODUCT_BANNER = 4
        private const val VIEWTYPE_MIAM_RECIPE = 5

        // Matched in onActivityResult to recognise results coming back from the product detail
        // screen.
        private const val PRODUCT_DETAIL_REQUEST_CODE = 765

        // A null id is stored as is and reaches setListSlug as null; isUnivers is saved under
        // IS_CATEGORY_ALL_EXTRA.
        fun newInstance(
            id: String?,
            isPromotion: Boolean = false,
            isUnivers: Boolean = false,
            isPromotionUnivers : Boolean = false
        ): CatalogProductListFragment {
            val fragment = CatalogProductListFragment()
            val bundle = Bundle()
            bundle.putString(SLUG_EXTRA, id)
            bundle.putBoolean(PROMOTION_EXTRA, isPromotion)
            bundle.putBoolean(IS_PROMOTION_UNIVERS_EXTRA, isPromotionUnivers)
            bundle.putBoolean(IS_CATEGORY_ALL_EXTRA, isUnivers)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = FragmentCatalogProductListBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The adapter is a fragment field that outlives the view, so it is detached from the
     * RecyclerView first, and _binding is cleared last because the line before still reads it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.onDetach()
        binding.rvList.adapter = null
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the product detail screen, so the view
        // event can fire more than once per fragment.
        viewModel.sendViewItemEvent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        kdataTaggingManager.onListProductDisplayedKdata()
        // If arguments are missing, the slug is null and every flag defaults to false.
        val listSlug = arguments?.getString(SLUG_EXTRA)
        val isPromotion = arguments?.getBoolean(PROMOTION_EXTRA) ?: false
        val isPromotionUnivers = arguments?.getBoolean(IS_PROMOTION_UNIVERS_EXTRA) ?: false
        val isUnivers = arguments?.getBoolean(IS_CATEGORY_ALL_EXTRA) ?: false
        // The slug is handed to the view model before the observers are registered below.
        viewModel.setListSlug(listSlug, isPromotion, isUnivers,isPromotionUnivers)
        with(binding) {
            rvList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            rvList.adapter = adapter
        }
        // Every new list hides both error panels; the list itself is shown only when it has rows,
        // so an empty list leaves room for the empty-shelf panel.
        viewModel.recyclerViewItems.nonNullObserve(viewLifecycleOwner) { items ->
            with(binding) {
                rvList.setVisible(items.isNotEmpty())
                errorView.root.setVisible(false)
                emptyErrorView.root.setVisible(false)
            }
            updateItems(items)
        }
        viewModel.loading.nonNullObserve(viewLifecycleOwner) { isLoading -> binding.loader.setVisible(isLoading) }

        viewModel.oneShotAction.nonNullObserveConsume(viewLifecycleOwner) { oneShotAction ->
            when (oneShotAction) {
                OneShotAction.OpenBulkSelection -> childFragmentManager.showDialog(
                    SelectProductBulkBottomSheet()
                )

                is OneShotAction.OpenProductDetailScreen -> {
                    openProductDetail(oneShotAction.product, oneShotAction.listName,oneShotAction.listId)
                }

                is OneShotAction.ShowBulkDeleteDialog -> showDeleteBulkDialog(oneShotAction.product)

                // The login screen is started without expecting a result.
                OneShotAction.OpenLoginScreen -> {
                    val intent = Intent(activity, ConnectionActivity::class.java)
                    startActivity(intent)
                }

                is OneShotAction.ShowErrorMessage -> {
                    activity?.let {
                        it.displayError(oneShotAction.message)
                    }
                }

                is OneShotAction.DisplayErrorMessage -> {
                    activity?.let {
                        it.displayError(oneShotAction.message)
                    }
                }

                is OneShotAction.OpenBanner -> {
                    val intent = BannerActivity.getIntent(
                        context = context,
                        id = oneShotAction.id,
                        imageUrl = oneShotAction.imageUrl,
                        title = oneShotAction.title,
                        creativeName = oneShotAction.listName,
                        index = oneShotAction.index,
                    )
                    startActivity(intent)
                }

                // Error panels opened here stay visible only until the next list emission hides
                // them again.
                OneShotAction.ShowEmptyShelveError -> {
                    binding.emptyErrorView.root.setVisible(true)
                }

                OneShotAction.ShowShelveError -> {
                    binding.errorView.root.setVisible(true)
                }

                is OneShotAction.OpenPromoDetailBottomSheet -> {
                    // A new sheet is built with the action's promotion infos and shown on the
                    // parent fragment manager under a fixed tag.
                    promoDetailBottomSheet = ProductPromotionDetailBottomSheetView(
                        oneShotAction.productPromotionInfos
                    )
                    promoDetailBottomSheet.show(
                        parentFragmentManager,
                        "ProductPromotionDetailBottomSheetView",
                    )
                }
            }
        }

        binding.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false when no content remains below, so this fires
                // only once scrolling has settled at the very end of the list.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    viewModel.onScrolledBottom()
                }
            }
        })
        // A second, independent listener that reports visibility; the one above only handles
        // reaching the bottom.
        setScrollListener()
        setErrorViews()
    }

    private fun setErrorViews() {
        with(binding) {
            errorView.btReload.setOnClickListener { viewModel.reload() }
            errorView.ivTitle.text = getString(R.string.product_list_error_label)
            errorView.ivSubtitle.text = getString(R.string.product_list_come_later_label)
            emptyErrorView.ivTitle.text = getString(R.string.product_list_empty_error_label)
            emptyErrorView.ivSubtitle.text = getString(R.string.product_list_come_later_label)
            emptyErrorView.btReload.setVisible(false)
        }
    }

    //endregion

    //region LIST
    private fun setScrollListener() {
        // The last visible position is reported when a drag starts and again when scrolling stops,
        // but the visible-items event is sent only when idle, so there is one event per settled
        // scroll.
        binding.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val lastVisibleItemPosition =
                    (binding.rvList.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    viewModel.computeLastItemVisible(lastVisibleItemPosition)
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    viewModel.computeLastItemVisible(lastVisibleItemPosition)
                    viewModel.sendVisibleItemsEvent()
                }
            }
        })
    }

    /**
     * Does nothing if the fragment has no context; it passes the product's metiCode and the
     * analytics list id and name, then plays a slide-in animation with no exit animation.
     */
    private fun openProductDetail(product: Product, listName: String?,listId:String?) {
        context?.let {
            val intent = Intent(it, ProductDetailActivity::class.java).apply {
                putExtra("METICODE_EXTRA", product.metiCode)
                putExtra("ANALYTICS_LIST_ID_EXTRA", listId)
                putExtra("ANALYTICS_LIST_NAME_EXTRA", listName)
            }
            // Started for a result so onActivityResult can reload the list after this screen
            // closes.
            startActivityForResult(intent, PRODUCT_DETAIL_REQUEST_CODE)
            activity?.overridePendingTransition(R.anim.slide_in_bottom, 0)
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code or result code is ignored, and the list is not reloaded.
        super.onActivityResult(requestCode, resultCode, data)
        // 945 is the result code sent back by the product detail screen when the list must be reloaded
        if (requestCode == PRODUCT_DETAIL_REQUEST_CODE && resultCode == ProductDetailActivity.FAVORITE_CHANGED_RESULT_CODE) {
            viewModel.reload()
        }
    }

    /**
     * Only the positive button removes the product through the view model; the negative button,
     * back or an outside tap just dismiss the dialog.
     */
    private fun showDeleteBulkDialog(product: Product) {
        activity?.let {
            AlertDialog.Builder(it, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setMessage(getString(R.string.remove_product_warning))
                .setCancelable(true)
                .setNegativeButton(getString(R.string.no)) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                }
                .setPositiveButton(getString(R.string.yes)) { dialog: DialogInterface, _: Int ->
                    viewModel.removeBulkProductFromCart(product)
                    dialog.dismiss()
                }
                .show()
        }
    }

    private fun updateItems(items: List<RecyclerViewItem>) {
        // Each view-model row maps to exactly one G2 item: the alcohol row uses its def directly,
        // and the others wrap their data with the matching def, so the list keeps the view model's
        // order and length.
        this.items = items.map { item ->
            when (item) {
                RecyclerViewItem.AlcoholItem -> alcoholBannerDef
                is RecyclerViewItem.ProductItem -> G2ValorisedItem(
                    def = productDef, data = item
                )

                is RecyclerViewItem.ProductNumberItem -> G2ValorisedItem(
                    def = itemNumberDef, data = item
                )

                is RecyclerViewItem.BannerItem -> G2ValorisedItem(
                    def = bannerItemDef, data = item
                )

                is RecyclerViewItem.RecipeItem -> G2ValorisedItem(
                    def = miamRecipeDef, data = item.metiCodes
                )
            }
        }
        // A full refresh that rebinds all rows, since the new list is not compared with the old
        // one.
        adapter.notifyDataSetChanged()
        val lastVisibleItemPosition =
            (binding.rvList.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        // Reports visibility right after new data arrives, so rows visible without any scroll are
        // still counted.
        viewModel.computeLastItemVisible(lastVisibleItemPosition)
        viewModel.sendVisibleItemsEvent()
    }
    //endregion
}
