/*
 * Shows the signed-in user's favourite products as a list: a header row followed by one row per
 * UniversItem, and each row holds its own nested product list. The fragment's ViewModel drives it
 * through three streams. stateLiveData rebuilds the rows, loaderLiveData toggles the loader, and
 * oneShotLiveData delivers actions such as navigation, dialogs and the empty, error and logout
 * screens. onResume reloads the list every time the fragment comes back to the foreground. View
 * binding exists only between onCreateView and onDestroyView, and every observer is tied to
 * viewLifecycleOwner so it stops with the view.
 */
package com.lanroren.catalogue.screens.favorites.products

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.showDialog
import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.KdataTaggingManager
import com.lanroren.catalogue.databinding.FragmentFavoritesProductsBinding
import com.lanroren.catalogue.databinding.ItemFavoritesHeaderBinding
import com.lanroren.catalogue.databinding.ItemProductsUniversBinding
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.datamodel.product.ProductListItem
import com.lanroren.catalogue.screens.components.SelectProductBulkBottomSheet
import com.lanroren.catalogue.screens.components.bottomsheet.ProductPromotionDetailBottomSheetView
import com.lanroren.catalogue.screens.delivery.catalog.products.ProductDetailActivity
import com.lanroren.catalogue.screens.favorites.products.FavoritesProductsFragmentViewModel.OneShotAction
import com.lanroren.catalogue.screens.favorites.products.FavoritesProductsFragmentViewModel.UniversItem
import com.lanroren.catalogue.screens.home.HomeActivityViewModel
import com.lanroren.catalogue.utils.G2Adapter
import com.lanroren.catalogue.utils.G2Item
import com.lanroren.catalogue.utils.G2UniqueItemDef
import com.lanroren.catalogue.utils.G2ValorisedItem
import com.lanroren.catalogue.utils.G2WithDataItemDef
import com.lanroren.catalogue.utils.PianoAnalyticsUtils
import com.lanroren.catalogue.utils.extensions.bindProduct
import com.lanroren.catalogue.utils.extensions.displayError
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.setVisible
import com.lanroren.catalogue.utils.extensions.showModalCongratsFavoriteAdded
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class FavoritesProductsFragment : Fragment() {
    companion object {
        /**
         * View type ids let the adapters tell row kinds apart; they must stay distinct because
         * universAdapter mixes univers rows with the header row.
         */
        private const val UNIVERS_ITEM_TYPE = 1
        private const val PRODUCT_ITEM_TYPE = 2
        private const val HEADER_ITEM_TYPE = 3
    }

    private var _binding: FragmentFavoritesProductsBinding? = null
    /**
     * The non-null assertion throws if the binding is read before onCreateView or after
     * onDestroyView.
     */
    val binding get() = _binding!!

    /**
     * A new instance replaces this on every promotion action, so the sheet that is shown always
     * carries the latest promotion infos.
     */
    private var promoDetailBottomSheet =
        ProductPromotionDetailBottomSheetView(null)

    /**
     * sharedViewModel is scoped to the host activity, so profile-click events go to the activity's
     * instance rather than to a fragment-only one.
     */
    val homeActivityViewModel by sharedViewModel<HomeActivityViewModel>()
    private val kdataTaggingManager by inject<KdataTaggingManager>()

    val viewModel by viewModel<FavoritesProductsFragmentViewModel>()

    /**
     * universAdapter reads this list through a lambda, so assigning a new list and then notifying
     * the adapter is how fresh rows reach the screen.
     */
    private var universItems: List<G2Item> = arrayListOf()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFavoritesProductsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop it holding a
        // destroyed view hierarchy.
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // Both calls run on every resume, so returning from ProductDetailActivity re-sends the
        // screen event and refetches the favourites.
        viewModel.sendScreenEvent()
        viewModel.loadList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        kdataTaggingManager.onFavoritesDisplayedKdata()

        binding.rvFavoritesUnivers.adapter = universAdapter

        // Every state emission rebuilds the whole list with the header first. For example, three
        // UniversItem values give four rows, with the header at position 0 and univers i at
        // position i + 1.
        viewModel.stateLiveData.nonNullObserve(viewLifecycleOwner) { data ->
            hideAllViews()

            binding.rvFavoritesUnivers.setVisibility(View.VISIBLE)
            val newItems = arrayListOf<G2Item>()
            newItems.add(headerDef)
            data.forEach {
                newItems.add(G2ValorisedItem(universDef, it))
            }
            universItems = newItems
            // A full refresh is used because the entire backing list was replaced.
            binding.rvFavoritesUnivers.adapter?.notifyDataSetChanged()
        }
        viewModel.loaderLiveData.nonNullObserve(viewLifecycleOwner) { loading ->
            binding.loader.setVisible(loading)
        }
        viewModel.oneShotLiveData.nonNullObserveConsume(viewLifecycleOwner) { action ->
            when (action) {
                OneShotAction.OpenBulkSelection -> {
                    childFragmentManager.showDialog(SelectProductBulkBottomSheet())

                }
                is OneShotAction.OpenProductDetail -> {
                    // context is null while the fragment is detached, in which case the navigation
                    // is skipped.
                    context?.let {
                        val intent = Intent(it, ProductDetailActivity::class.java)
                        // ProductDetailActivity must read these extras under exactly the same
                        // string keys.
                        intent.putExtra("METICODE_EXTRA", action.product.metiCode)
                        intent.putExtra("ANALYTICS_LIST_NAME_EXTRA", action.listName)
                        intent.putExtra("ANALYTICS_LIST_ID_EXTRA", action.listId)
                        startActivity(intent)
                    }
                }
                is OneShotAction.DisplayErrorMessage -> {
                    activity?.displayError(action.message)
                }
                OneShotAction.DisplayMessageFirstLike -> {
                    activity?.showModalCongratsFavoriteAdded()
                }
                is OneShotAction.ShowBulkDeleteDialog -> {
                    showDeleteBulkDialog(action.product, action.categoryListParams)
                }
                // Each full-screen state calls hideAllViews first, so only one of list, empty,
                // error or logout is visible at a time.
                OneShotAction.DisplayEmptyScreen -> {
                    hideAllViews()
                    binding.favoriteEmptyView.root.setVisibility(View.VISIBLE)
                    binding.favoriteEmptyView.btAction.setOnClickListener {
                        homeActivityViewModel.sendProfileClickEvent()
                    }
                }
                OneShotAction.DisplayErrorScreen -> {
                    hideAllViews()
                    binding.errorView.root.setVisibility(View.VISIBLE)
                    // The retry button goes through the same loadList path that onResume uses.
                    binding.errorView.btReload.setOnClickListener {
                        viewModel.loadList()
                    }
                }
                is OneShotAction.NotifyITemChanged -> {
                    // Rebinding a single row reruns the universDef binder for it, which rebuilds
                    // that row's nested adapter and reapplies its expanded state.
                    binding.rvFavoritesUnivers.adapter?.notifyItemChanged(action.indexUniver)
                }
                OneShotAction.DisplayLogoutScreen -> {
                    hideAllViews()
                    binding.favoriteLogoutView.root.setVisibility(View.VISIBLE)
                    binding.favoriteLogoutView.btAction.setOnClickListener {
                        homeActivityViewModel.sendProfileClickEvent()
                    }
                }
                is OneShotAction.OpenPromoDetailBottomSheet -> {
                    promoDetailBottomSheet =
                        ProductPromotionDetailBottomSheetView(
                            action.productPromotionInfos
                        )
                    // This sheet goes to parentFragmentManager, while the bulk selection sheet is
                    // shown through childFragmentManager.
                    promoDetailBottomSheet.show(
                        parentFragmentManager,
                        "ProductPromotionDetailBottomSheetView"
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * The loader is left out here because loaderLiveData alone controls it.
     */
    private fun hideAllViews() {
        binding.favoriteLogoutView.root.setVisibility(View.GONE)
        binding.rvFavoritesUnivers.setVisibility(View.GONE)
        binding.errorView.root.setVisibility(View.GONE)
        binding.favoriteEmptyView.root.setVisibility(View.GONE)
    }

    private fun showDeleteBulkDialog(
        product: Product,
        categoryListParams: PianoAnalyticsUtils.CategoryListParams
    ) {
        activity?.let {
            // The dialog needs an activity context, so nothing is shown while the fragment is
            // detached. Cancelling or pressing no only dismisses it, and only yes calls
            // removeItemFromCart with the given product and analytics parameters.
            AlertDialog.Builder(it, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setMessage(getString(R.string.remove_product_warning))
                .setCancelable(true)
                .setNegativeButton(
                    getString(R.string.no),
                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                .setPositiveButton(getString(R.string.yes)) { di, _ ->
                    viewModel.removeItemFromCart(product, true, categoryListParams)
                    di.dismiss()
                }
                .show()
        }
    }

    /**
     * Each bind builds a new nested adapter from the item's products. Expansion is read from
     * item.isExpanded, and tapping the title defers to item.onTap, so the ViewModel decides what
     * changes and then asks for this row to be rebound.
     */
    private val universDef =
        G2WithDataItemDef<UniversItem>(R.layout.item_products_univers, UNIVERS_ITEM_TYPE) { item ->
            ItemProductsUniversBinding.bind(this).run {
                univerTxt.text = item.name
                univerDropdownIcon.setImageDrawable(item.dropDownIcon)
                val listProduct = arrayListOf<G2Item>()
                // map is called only for its side effect; when products is null the nested list
                // stays empty and the row shows no products.
                item.products?.map {
                    listProduct.add(G2ValorisedItem(productDef, it))
                }
                rvFavoriteProducts.adapter = G2Adapter(
                    { listProduct },
                    listOf(productDef)
                )
                rvFavoriteProducts.setVisible(item.isExpanded)
                univerTxt.setOnClickListener {
                    item.onTap()
                }
            }
        }

    /**
     * Product rows in the nested lists are drawn entirely by the bindProduct extension.
     */
    private val productDef = G2WithDataItemDef<ProductListItem>(
        R.layout.item_product_list,
        PRODUCT_ITEM_TYPE
    ) {
        bindProduct(it)
    }

    /**
     * The header carries no data and only binds its layout.
     */
    private val headerDef = G2UniqueItemDef(
        R.layout.item_favorites_header,
        HEADER_ITEM_TYPE
    ) {
        ItemFavoritesHeaderBinding.bind(it)
    }

    // Declared after the item definitions so that they are initialized before being listed here
    private val universAdapter = G2Adapter(
        { universItems },
        listOf(universDef, headerDef)
    )

}
