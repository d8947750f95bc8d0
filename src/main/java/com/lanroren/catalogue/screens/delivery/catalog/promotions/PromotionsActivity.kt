/*
 * Hosts one pager page per univers, built from the univers list the view model emits. It sends
 * filter and sort requests from the view model on to FiltersActivity and
 * SortProductDialogFragment. The chosen filters come back through onActivityResult and the chosen
 * sort through a listener, and both go into the view model. The close, search and BiBi buttons
 * finish the activity, leaving a result code that tells the caller what to open next. Fetching
 * starts at the end of onCreate, after every observer is attached.
 */
package com.lanroren.catalogue.screens.delivery.catalog.promotions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanroren.catalogue.databinding.ActivityPromotionsBinding
import com.lanroren.catalogue.datamodel.product.Value
import com.lanroren.catalogue.network.services.ProductSortCategory
import com.lanroren.catalogue.screens.base.BaseActivityNoInjection
import com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts.FiltersActivity
import com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts.SortProductDialogFragment
import com.lanroren.catalogue.utils.extensions.displayError
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.setVisible
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Promotions by univers: one PromotionsUniversFragment page per univers, with the shared filter and
 * sort box.
 */
class PromotionsActivity : BaseActivityNoInjection() {

    companion object {
        const val EXTRA_PRESELECTED_ID = "EXTRA_PRESELECTED_ID"
        // Result codes read by DeliveryFragment: 200 opens BiBi, 400 opens the search.
        const val OPEN_BIBI_RESULT = 200
        const val OPEN_SEARCH_RESULT = 400
        /**
         * Shares FiltersActivity's request code, so onActivityResult can tell its answer apart
         * from any other.
         */
        private const val RC_FILTERS = FiltersActivity.RC_PRODUCTS_FILTERS

        /**
         * Finishing without setResult hands the caller RESULT_CANCELED.
         */
        fun closeScreen(activity: PromotionsActivity, view: View) {
            activity.finish()
        }

        fun openSearch(activity: PromotionsActivity, view: View) {
            activity.setResult(OPEN_SEARCH_RESULT)
            activity.finish()
        }

        /**
         * Subscribing and tapping the tooltip label both end in returnWithResult, so the caller
         * sees the same code for either.
         */
        fun subscribeToBibi(activity: PromotionsActivity, view: View) = returnWithResult(activity, view)

        fun returnWithResult(activity: PromotionsActivity, view: View) {
            activity.setResult(OPEN_BIBI_RESULT)
            activity.finish()
        }

        fun hideBibiTooltip(activity: PromotionsActivity, view: View) {
            // Only hides the tooltip; the activity stays open.
            activity.binding.bibiPromotionTooltip.setVisible(false)
        }
    }

    private val viewModel: PromotionsActivityViewModel by viewModel()
    private lateinit var binding: ActivityPromotionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPromotionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener { closeScreen(this, it) }
        binding.ibSearch.setOnClickListener { openSearch(this, it) }
        binding.btSubscribeBibi.setOnClickListener { subscribeToBibi(this, it) }
        binding.ivCloseTooltip.setOnClickListener { hideBibiTooltip(this, it) }
        binding.tvTooltipLabel.setOnClickListener { returnWithResult(this, it) }
        binding.itemNotFidContainer.ivHideContainer.setOnClickListener {
            binding.itemNotFidContainer.root.setVisible(false)
        }
        // Stays hidden until the view model posts DisplayPromotionTooltip, which fills the label
        // and shows it.
        binding.bibiPromotionTooltip.setVisible(false)
        // The BiBi offer is pushed only to users without a fidelity card.
        binding.itemNotFidContainer.root.setVisible(viewModel.isUserNotFid)
        binding.btSubscribeBibi.setVisible(viewModel.isUserNotFid)
        viewModel.setBoxFilters(binding.boxFilterSort, this)

        viewModel.loading.nonNullObserve(this) { binding.progressBar.setVisible(it) }
        // When the list is empty, the empty view replaces the univers pager; when it is not, the
        // reverse.
        viewModel.isEmpty.nonNullObserve(this) {
            binding.emptyContainer.root.setVisible(it)
            binding.universPager.setVisible(!it)
        }
        viewModel.universLabels.nonNullObserve(this) { setPager(it) }
        viewModel.oneShotAction.nonNullObserveConsume(this) { action ->
            when (action) {
                is PromotionsActivityViewModel.OneShotAction.DisplayPromotionTooltip -> {
                    binding.tvTooltipLabel.text = action.label
                    binding.bibiPromotionTooltip.setVisible(true)
                }
                is PromotionsActivityViewModel.OneShotAction.OpenFilterScreen -> {
                    val intent = Intent(this, FiltersActivity::class.java)
                    // A null filter list or a null applied filter set is left out of the intent
                    // rather than put as null.
                    action.filters?.let { intent.putParcelableArrayListExtra(FiltersActivity.PRODUCT_FILTERS_EXTRA, ArrayList<Parcelable>(it)) }
                    action.appliedFilters?.let { intent.putExtra(FiltersActivity.PRODUCT_APPLIED_FILTERS_EXTRA, it) }
                    // The answer comes back in onActivityResult under RC_FILTERS.
                    startActivityForResult(intent, RC_FILTERS)
                }
                PromotionsActivityViewModel.OneShotAction.OpenSortSelectionScreen ->
                    SortProductDialogFragment.Builder().build(viewModel.productSortTypes, viewModel.selectedSortType).apply {
                        // The chosen sort goes straight to the view model.
                        setOnSelectListener { viewModel.setSortType(it) }
                    }.show(supportFragmentManager, SortProductDialogFragment::class.java.simpleName)
                is PromotionsActivityViewModel.OneShotAction.DisplayErrorMessage -> displayError(action.message)
            }
        }

        // A missing extra gives null, which is passed on as is.
        viewModel.startFetchingData(intent.getStringExtra(EXTRA_PRESELECTED_ID))
    }

    private fun setPager(universInformations: PromotionsActivityViewModel.UniversInformations) {
        val univers = universInformations.universLabel
        // Runs on every universLabels emission, replacing the adapter and attaching a new
        // TabLayoutMediator each time.
        binding.pager.adapter = UniversPagerAdapter(this, univers)
        // ViewPager2 rejects a limit of 0, so an empty list keeps 1.
        binding.pager.offscreenPageLimit = univers.size.coerceAtLeast(1)
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.text = univers.getOrNull(position)?.label
        }.attach()
        // false skips the smooth scroll; ViewPager2 clamps the index into the page range and
        // ignores the call when there are no pages.
        binding.pager.setCurrentItem(universInformations.preselectedPosition, false)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled filter screen leaves the current filters untouched.
        if (requestCode == RC_FILTERS && resultCode == Activity.RESULT_OK) {
            // The generic cast is unchecked, so only the HashMap type is tested; a missing or
            // differently typed extra is passed on as an empty map, which applies no filter.
            val appliedFilters = data?.getSerializableExtra(FiltersActivity.FILTERS_RESULT_EXTRA) as? HashMap<String, List<Value>>
            viewModel.setPromotionFilters(appliedFilters ?: HashMap())
        }
    }

    /**
     * The "Tous" entry has a null id, which lists the promotions of every univers.
     */
    inner class UniversPagerAdapter(activity: FragmentActivity, private val univers: List<ProductSortCategory>) :
        FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = univers.size

        /**
         * Each page receives only the id of the univers at its position.
         */
        override fun createFragment(position: Int): Fragment = PromotionsUniversFragment.newInstance(univers[position].id)
    }
}
