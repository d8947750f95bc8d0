/*
 * Container for the two favourites pages. The tab index lives in the activity-scoped
 * FavoritesFragmentViewModel, so it outlives this fragment's view, and an optional argument from
 * newInstance overrides it when the view is created. Every selectedTab emission rebuilds the
 * segmented picker and replaces the child fragment with a fresh page.
 */
package com.lanroren.catalogue.screens.favorites

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.lanroren.catalogue.business.miam.MiamManager
import com.lanroren.catalogue.databinding.FragmentFavoritesBinding
import com.lanroren.catalogue.screens.components.SegmentedPicker.PickerItem
import com.lanroren.catalogue.screens.delivery.DeliveryInfoSelectionActivity
import com.lanroren.catalogue.screens.favorites.FavoritesFragmentViewModel.Companion.PRODUCTS_TAB
import com.lanroren.catalogue.screens.favorites.FavoritesFragmentViewModel.Companion.RECIPES_TAB
import com.lanroren.catalogue.screens.favorites.products.FavoritesProductsFragment
import com.lanroren.catalogue.screens.favorites.recipes.FavoritesRecipesFragment
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The Favorites tab: the delivery address selector, and a segmented picker switching between the
 * favourite products and the favourite recipes.
 */
class FavoritesFragment : Fragment() {

    private val viewModel: FavoritesFragmentViewModel by sharedViewModel()
    /**
     * Used only when the recipes item is tapped.
     */
    private val miamManager: MiamManager by inject()

    private var _binding: FragmentFavoritesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFavoritesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page asked for by the home (toFavorites(selectedTab)) wins over the last one shown.
        arguments?.getInt(SELECTED_TAB_ARG, -1)?.takeIf { it >= 0 }?.let { viewModel.selectTab(it) }

        binding.fragmentFavoritesAddressSelector.setOnClickListener {
            startActivity(Intent(requireContext(), DeliveryInfoSelectionActivity::class.java))
        }

        // LiveData replays the current tab to a new view, so the child page is recreated with each
        // view even when the tab did not change.
        viewModel.selectedTab.nonNullObserve(viewLifecycleOwner) { tab ->
            binding.fragmentFavoritesSegmentedPicker.setPickerItems(
                Pair(
                    PickerItem(tab == PRODUCTS_TAB, viewModel.tabTitles.first) { viewModel.selectTab(PRODUCTS_TAB) },
                    PickerItem(tab == RECIPES_TAB, viewModel.tabTitles.second) {
                        // Called on every tap of the recipes item, before selectTab, even when
                        // that page is already shown.
                        miamManager.onFavoriteRecipesTabClicked()
                        viewModel.selectTab(RECIPES_TAB)
                    }
                )
            )
            childFragmentManager.beginTransaction()
                .replace(
                    binding.fragmentFavoritesContainer.id,
                    if (tab == RECIPES_TAB) FavoritesRecipesFragment() else FavoritesProductsFragment()
                )
                .commit()
        }
    }

    companion object {
        private const val SELECTED_TAB_ARG = "SELECTED_TAB_ARG"

        fun newInstance(selectedTab: Int?) = FavoritesFragment().apply {
            // A null tab leaves arguments unset, which onViewCreated reads as no request.
            selectedTab?.let { arguments = bundleOf(SELECTED_TAB_ARG to it) }
        }
    }
}
