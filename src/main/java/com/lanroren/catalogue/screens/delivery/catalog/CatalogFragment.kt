/*
 * Shows one catalogue category as a tabbed pager of product lists with a shared filter and sort
 * bar. onViewCreated passes the fragment arguments to CatalogFragmentViewModel, then observes its
 * LiveData. Each catalogData emission rebuilds the pager and tabs through setPager. One-shot
 * actions open FiltersActivity or a sort dialog. Both results go back into the view model: the
 * filters through onActivityResult and the sort through the dialog's listener. onResume reports a
 * screen event and passes along a deep link from the activity intent at most once.
 */
package com.lanroren.catalogue.screens.delivery.catalog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanroren.catalogue.databinding.FragmentCatalogBinding
import com.lanroren.catalogue.datamodel.product.Value
import com.lanroren.catalogue.network.services.ProductSortItem
import com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts.FiltersActivity
import com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts.SortProductDialogFragment
import com.lanroren.catalogue.screens.home.HomeActivityViewModel
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.setVisible
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class CatalogFragment : Fragment() {

    /**
     * Argument keys that onViewCreated reads and forwards to viewModel.setListSlug.
     */
    companion object {
        const val SLUG_ID_EXTRA = "SLUG_ID_EXTRA"
        const val SUB_SLUG_TO_OPEN_EXTRA = "SUB_SLUG_TO_OPEN_EXTRA"
        const val IS_UNIVERS_EXTRA = "IS_UNIVERS_EXTRA"
        const val IS_FROM_HOME_EXTRA = "IS_FROM_HOME_EXTRA"
    }

    private val viewModel : CatalogFragmentViewModel by viewModel()
    private val homeViewModel: HomeActivityViewModel by viewModel()

    private var _binding: FragmentCatalogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private fun setPager(categories: List<CatalogFragmentViewModel.CatalogCategory>, pagerPosition: Int) {
        // Stops the pager from restoring its own saved state, so the selected page always comes
        // from pagerPosition.
        binding.pager.setSaveFromParentEnabled(false)
        if (activity != null) {
            val adapter = CatalogPagerAdapter(this,
                    categories.size,
                    categories)
            binding.pager.adapter = adapter
            // Keeps every category page alive. ViewPager2 rejects a limit below 1 (other than its
            // default constant), so an empty list falls back to 1.
            binding.pager.offscreenPageLimit = if (categories.isNotEmpty()) categories.size else 1
            // attaches tabs with viewpager
            TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
                tab.view.setOnClickListener { viewModel.sendOnTabTapEvent(categories.getOrNull(position)) }
                // getOrNull leaves the label null for a position with no category instead of
                // throwing.
                tab.text = categories.getOrNull(position)?.label
            }.attach()
        }
        // select active tab
        binding.pager.currentItem = pagerPosition

        //setBoxFilters
        binding.boxFilterSort.let {
            // The view model configures the filter/sort box and receives this fragment as the
            // second argument.
            viewModel.setBoxFilters(it, this)
        }
    }

    //region-- CatalogPagerAdapter --
    inner class CatalogPagerAdapter(
            fragment: Fragment,
            private val itemCount: Int,
            val categories: List<CatalogFragmentViewModel.CatalogCategory>
    ) : FragmentStateAdapter(fragment) {

        /**
         * setPager passes categories.size, so the page count matches the list.
         */
        override fun getItemCount(): Int = itemCount

        /**
         * Each page gets the category id and type flags. An out-of-range position yields a null id
         * and both flags false.
         */
        override fun createFragment(position: Int): Fragment {
            val category = categories.getOrNull(position)
            val isPromoCategory = category is CatalogFragmentViewModel.CatalogCategory.PromoCategory
            val isFullCategory = category is CatalogFragmentViewModel.CatalogCategory.FullCategory
            return CatalogProductListFragment.newInstance(category?.id,
                    isPromoCategory,
                    isFullCategory,
                    false
            )

        }
    }
    //endregion


    //region -- Filter --
    private fun goToSortSelectionScreen(items : List<ProductSortItem>, selected: ProductSortItem?) {
        // A sort choice is forwarded to onSortTypeUpdated with true. The dialog is shown on the
        // parent fragment manager.
        SortProductDialogFragment.Builder()
                .build(items, selected).apply {
                    setOnSelectListener {
                        viewModel.onSortTypeUpdated(it,true)
                    }
                }.show(parentFragmentManager, SortProductDialogFragment::class.java.simpleName)
    }


    //endregion
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentCatalogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding; the fragment can outlive its view.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        sendScreenEvent()
    }

    /**
     * The intent's data is cleared only when treatManualDeepLink accepts the URI, so a later
     * resume does not report it again. Otherwise null is sent.
     */
    private fun sendScreenEvent() {
        val manualDeeplink = requireActivity().intent.data?.let { uri ->
            if (homeViewModel.treatManualDeepLink(uri)) {
                requireActivity().intent.data = null
                uri
            } else null
        }
        viewModel.sendScreenEvent(manualDeeplink)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val categorySlug = arguments?.getString(SLUG_ID_EXTRA)
        // A missing arguments bundle makes both flags false.
        val isUniverse = arguments?.getBoolean(IS_UNIVERS_EXTRA) ?: false
        val fromHome = arguments?.getBoolean(IS_FROM_HOME_EXTRA) ?: false
        val subSlug = arguments?.getString(SUB_SLUG_TO_OPEN_EXTRA)
        viewModel.setListSlug(categorySlug, subSlug, isUniverse, fromHome)


        binding.errorView.btReload.setOnClickListener { viewModel.reload() }
        // Every emission recreates the adapter and tab mediator. An empty category list hides the
        // pager and shows the error view with its reload button.
        viewModel.catalogData.nonNullObserve(viewLifecycleOwner) {
            binding.tvCategoryName.text = it.label

            setPager(it.categories, it.preselectedPosition)

            binding.errorView.root.setVisible(it.categories.isEmpty())
            binding.pager.setVisible(it.categories.isNotEmpty())
        }
        viewModel.loading.nonNullObserve(viewLifecycleOwner) {
            binding.loader.setVisible(it)
        }
        viewModel.appliedFiltersNb.nonNullObserve(viewLifecycleOwner) { nb: Int ->
            binding.boxFilterSort.setSelectedFiltersCount(nb)
        }
        // Uses plain observe rather than nonNullObserve, so a null label still reaches
        // setSortLabel.
        viewModel.selectedSortLabel.observe(viewLifecycleOwner) {
            binding.boxFilterSort.setSortLabel(it)
        }

        viewModel.oneShotAction.nonNullObserve(viewLifecycleOwner) { action ->
            when (action) {
                is CatalogFragmentViewModel.OneShotAction.OpenFilterScreen -> {
                    val intent = Intent(context, FiltersActivity::class.java)
                    // putParcelableArrayListExtra needs an ArrayList, so the filters are copied
                    // into one.
                    action.filters?.let { intent.putParcelableArrayListExtra("PRODUCT_FILTERS", ArrayList<Parcelable>(it)) }
                    action.appliedFilters?.let { intent.putExtra("PRODUCT_APPLIED_FILTERS_EXTRA",it) }
                    startActivityForResult(intent, FiltersActivity.RC_PRODUCTS_FILTERS)
                }
                is CatalogFragmentViewModel.OneShotAction.OpenSortSelectionScreen -> goToSortSelectionScreen(action.items, action.selected)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result from the filters request is handled; a cancelled result changes
        // nothing.
        if (requestCode == FiltersActivity.RC_PRODUCTS_FILTERS && resultCode == Activity.RESULT_OK) {
            val appliedFilters = data?.getSerializableExtra("FILTERS_RESULT_EXTRA")
            try {
                @Suppress("UNCHECKED_CAST")
                val map =  if (appliedFilters is HashMap<*, *>) appliedFilters as HashMap<String, List<Value>> else HashMap<String, List<Value>>()
                viewModel.onFiltersApplied(map)
            } catch (e: Exception) {
                // Any exception from applying the filters is logged and then dropped.
                Timber.e(e)
            }
        }
    }
}
