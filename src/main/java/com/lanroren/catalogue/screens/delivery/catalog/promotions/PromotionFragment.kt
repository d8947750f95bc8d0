/*
 * Renders a promotions screen with a tabbed pager of catalog categories, a two-column grid of
 * preview offers, a filter and sort box, a loader and an error view. The view model drives
 * everything through LiveData observed in onViewCreated, and the fragment turns its state into
 * views and its one-shot actions into navigation. Offer rows live in a fragment-level list that
 * the adapter reads through a lambda, so updateOffers refills that list and then notifies the
 * adapter. Results from the filter screen come back through resultLauncher and go straight to the
 * view model.
 */
package com.lanroren.catalogue.screens.delivery.catalog.promotions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.FragmentPromotionBinding
import com.lanroren.catalogue.databinding.ItemOfferBinding
import com.lanroren.catalogue.datamodel.fidelity.Offer
import com.lanroren.catalogue.datamodel.fidelity.advantages.PreviewBibiOffers
import com.lanroren.catalogue.datamodel.product.Value
import com.lanroren.catalogue.network.services.ProductSortItem
import com.lanroren.catalogue.screens.bibi.offers.SeeAllOffersActivity
import com.lanroren.catalogue.screens.bibi.offers.getValidityLabel
import com.lanroren.catalogue.screens.delivery.catalog.CatalogProductListFragment
import com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts.FiltersActivity
import com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts.SortProductDialogFragment
import com.lanroren.catalogue.utils.G2Adapter
import com.lanroren.catalogue.utils.G2Item
import com.lanroren.catalogue.utils.G2ValorisedItem
import com.lanroren.catalogue.utils.G2WithDataItemDef
import com.lanroren.catalogue.utils.extensions.displayError
import com.lanroren.catalogue.utils.extensions.loadImage
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.setVisible
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class PromotionFragment : Fragment() {

    private var _binding: FragmentPromotionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModel<PromotionFragmentViewModel>()
    /**
     * Backing list for the offers adapter; mutating it shows nothing until the adapter is
     * notified.
     */
    private val items = mutableListOf<G2Item>()

    /**
     * Binds one item_offer view, where this is the item view; the image falls back from logo to
     * logoMax, and the badge shows the reward icon for partners and the discount icon otherwise.
     */
    private val offerItemDef = G2WithDataItemDef<Offer>(R.layout.item_offer, OFFER_VIEWTYPE) { offer ->
        ItemOfferBinding.bind(this).apply {
            offerEnd.text = offer.getValidityLabel(requireContext())
            offerImg.loadImage(offer.logo?.url ?: offer.logoMax?.url)
            offerTitle.text = offer.name
            offerPE.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    if(offer.isPartner()) R.drawable.ic_detail_advantage_reward_orange else R.drawable.ic_detail_advantage_discount
                )
            )
            root.setOnClickListener {
            }
        }
    }

    /**
     * The lambda lets the adapter read the current contents of items on each pass rather than a
     * snapshot.
     */
    private val adapter = G2Adapter({ items }, listOf(offerItemDef))

    private fun setPager(categories: List<PromotionFragmentViewModel.CatalogCategory>, pagerPosition: Int) {
        // The pager does not restore its own saved state with the hierarchy; the page is set
        // explicitly from pagerPosition below instead.
        binding.pager.isSaveFromParentEnabled = false

        activity?.let {
            val qtyTabs = categories.size

            // A new adapter is built on every catalogData emission, replacing the previous pages.
            val adapter = CategoryPagerAdapter(this, qtyTabs, categories)
            binding.pager.adapter = adapter
            // Keeps every category page alive once created; with no categories it uses 1, since
            // ViewPager2 rejects a limit below 1 other than its default marker.
            binding.pager.offscreenPageLimit = if (categories.isNotEmpty()) categories.size else 1

            // getOrNull keeps a tab with no matching category from throwing; its label is then
            // null and the tap event carries null.
            TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
                val category = categories.getOrNull(position)
                tab.view.setOnClickListener { viewModel.sendOnTabTapEvent(category) }
                tab.text = category?.label
            }.attach()
        }

        binding.pager.currentItem = pagerPosition

        // The filter box is bound against the view lifecycle so its observers stop when the view
        // is destroyed.
        viewModel.setBoxFilters(binding.boxFilterSort, viewLifecycleOwner)
    }

    private fun goToSortSelectionScreen(items: List<ProductSortItem>, selected: ProductSortItem?) {
        val productSortDialog = SortProductDialogFragment.Builder().build(items, selected).apply {
            // The chosen sort id is handed to the view model with the flag set to true.
            setOnSelectListener { id -> viewModel.onSortTypeUpdated(id, true) }
        }
        productSortDialog.show(parentFragmentManager, SORT_PRODUCT_DIALOG_FRAGMENT)
    }

    private fun openAllOffersActivity() {
        startActivity(Intent(activity, SeeAllOffersActivity::class.java))
    }

    private fun updateOffers(data : PreviewBibiOffers) {
        // A null or empty preview list hides the whole offers block and leaves items untouched.
        val displayed = !data.previewOffers.isNullOrEmpty()

        binding.offersContainer.root.setVisible(displayed)

        if (displayed) {

            binding.offersContainer.tvSeeAllTxt.setVisible(data.displaySeeAll)

            binding.offersContainer.tvOffersTitle.text = requireContext().getString(R.string.my_custom_offers)

            binding.offersContainer.tvSeeAllTxt.setOnClickListener { viewModel.openAllOffersActivity() }

            // Replaces the existing items rather than adding to them.
            items.clear()
            // map is used only for its side effect; each offer becomes one row bound by
            // offerItemDef.
            data.previewOffers?.map { items.add(G2ValorisedItem(offerItemDef, it)) }

            // If no adapter is attached, the refreshed list is not shown.
            binding.offersContainer.rvOffers.adapter?.run {
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPromotionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment instance outlives its view, so the list is emptied here along with the
        // binding.
        items.clear()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments give null slugs and a false univers flag.
        viewModel.setListSlug(
            arguments?.getString(SLUG_ID_EXTRA),
            arguments?.getString(SUB_SLUG_TO_OPEN_EXTRA),
            arguments?.getBoolean(IS_UNIVERS_EXTRA) ?: false
        )

        binding.offersContainer.apply {

            // The adapter is attached before the observers below, so the first offers emission has
            // a view to fill.
            rvOffers.setAdapter(adapter)
            rvOffers.layoutManager =
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        }

        binding.errorView.btReload.setOnClickListener {
            viewModel.reload()
        }

        viewModel.loading.nonNullObserve(viewLifecycleOwner) {
            binding.loader.setVisible(it)
        }

        viewModel.previewOffersLiveData.nonNullObserve(viewLifecycleOwner) {
            updateOffers(it)

        }

        viewModel.catalogData.nonNullObserve(viewLifecycleOwner) { catalogData ->
            setPager(catalogData.categories, catalogData.preselectedPosition)

            // An empty category list shows the error view with its reload button instead of the
            // pager.
            binding.errorView.root.setVisible(catalogData.categories.isEmpty())
            binding.pager.setVisible(catalogData.categories.isNotEmpty())
        }

        viewModel.appliedFiltersNb.nonNullObserve(viewLifecycleOwner) {
            binding.boxFilterSort.setSelectedFiltersCount(it)
        }

        viewModel.oneShotAction.nonNullObserve(viewLifecycleOwner) {
            when (it) {
                is PromotionFragmentViewModel.OneShotAction.OpenFilterScreen -> {
                    // Each extra is added only when the view model supplies a non-null value.
                    val intent = Intent(context, FiltersActivity::class.java).apply {
                        it.filters?.let {
                            putParcelableArrayListExtra("PRODUCT_FILTERS", ArrayList(it))
                        }
                        it.appliedFilters?.let {
                            putExtra("PRODUCT_APPLIED_FILTERS_EXTRA", it)
                        }
                    }
                    resultLauncher.launch(intent)
                }
                is PromotionFragmentViewModel.OneShotAction.OpenSortSelectionScreen -> goToSortSelectionScreen(it.items, it.selected)
                // Matched by identity because this action is an object with no data.
                PromotionFragmentViewModel.OneShotAction.OpenAllOffersActivity -> openAllOffersActivity()
                is PromotionFragmentViewModel.OneShotAction.DisplayErrorMessage -> requireActivity().displayError(it.message)
            }
        }
    }

    /**
     * The page count comes from itemCount, not categories.size; a position past the list gets a
     * null category and therefore a null id. The third flag is true only for a FullCategory.
     */
    inner class CategoryPagerAdapter(fragment: Fragment, private val itemCount: Int, val categories: List<PromotionFragmentViewModel.CatalogCategory>) : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            val category = categories.getOrNull(position)
            return CatalogProductListFragment.newInstance(
                category?.id,
                true,
                category is PromotionFragmentViewModel.CatalogCategory.FullCategory,
                true
            )
        }

        override fun getItemCount(): Int = itemCount
    }

    /**
     * Registered as a property so it exists before the fragment is created, as the Activity Result
     * API requires. Non-OK results are ignored; a missing or mistyped extra falls back to an empty
     * map, so the view model then receives no filters, and any exception is only logged.
     */
    var resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            try {
                val filtersApplied: HashMap<String, List<Value>> =
                    (result.data?.getSerializableExtra("FILTERS_RESULT_EXTRA") as? HashMap<String, List<Value>>) ?: hashMapOf()
                viewModel.onFiltersApplied(filtersApplied)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    companion object {
        /**
         * Argument keys read in onViewCreated to configure the view model.
         */
        const val SLUG_ID_EXTRA = "SLUG_ID_EXTRA"
        const val SUB_SLUG_TO_OPEN_EXTRA = "SUB_SLUG_TO_OPEN_EXTRA"
        const val IS_UNIVERS_EXTRA = "IS_UNIVERS_EXTRA"
        /**
         * View type shared by every offer row in the grid.
         */
        private const val OFFER_VIEWTYPE = 1
        private const val SORT_PRODUCT_DIALOG_FRAGMENT = "SortProductDialogFragment"
    }
}
