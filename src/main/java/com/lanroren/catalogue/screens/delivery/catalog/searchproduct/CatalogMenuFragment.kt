/*
 * Shows the catalogue menu as a vertical list of univers rows followed by clickable labels, where
 * each univers row holds its own nested list of categories and banners. Each emission of
 * viewModel.viewItems rebuilds universItems, which the top adapter reads through a lambda, so a
 * full rebind follows. Row taps call the item's own onTap, and the view model answers through
 * oneShotAction, which this fragment turns into navigation: shelves go through the activity-scoped
 * view model, while banners, recipes and web pages open new screens.
 */
package com.lanroren.catalogue.screens.delivery.catalog.searchproduct

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.FragmentCatalogMenuBinding
import com.lanroren.catalogue.databinding.ItemMenuCategoryBannerBinding
import com.lanroren.catalogue.databinding.ItemMenuCategoryBinding
import com.lanroren.catalogue.databinding.ItemMenuClickableLabelBinding
import com.lanroren.catalogue.databinding.ItemMenuUniversBinding
import com.lanroren.catalogue.screens.delivery.catalog.selections.BannerActivity
import com.lanroren.catalogue.screens.recipe.RecipesActivity
import com.lanroren.catalogue.utils.G2Adapter
import com.lanroren.catalogue.utils.G2Item
import com.lanroren.catalogue.utils.G2ValorisedItem
import com.lanroren.catalogue.utils.G2WithDataItemDef
import com.lanroren.catalogue.utils.extensions.displayError
import com.lanroren.catalogue.utils.extensions.loadImage
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.openWebview
import com.lanroren.catalogue.utils.extensions.setVisible
import com.lanroren.catalogue.utils.extensions.setVisibleInvisible
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CatalogMenuFragment : Fragment() {

    companion object {
        /**
         * View type ids tell the adapters which layout to inflate, so they must stay distinct
         * within each adapter that mixes them.
         */
        private const val UNIVERS_ITEM_TYPE = 1
        private const val CATEGORY_ITEM_TYPE = 2
        private const val BANNER_ITEM_TYPE = 3
        private const val CLICKABLE_LABEL_ITEM_TYPE = 4
    }

    private var _binding: FragmentCatalogMenuBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window _binding is null and
     * this getter throws.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModel<CatalogMenuFragmentViewModel>()
    /**
     * Scoped to the host activity, so openShelve acts on state shared with the activity rather
     * than on this fragment.
     */
    private val parentViewModel by sharedViewModel<CatalogActivityViewModel>()

    /**
     * The adapter reads this field through a lambda on each query, so reassigning it is enough, as
     * long as notifyDataSetChanged follows.
     */
    private var universItems: List<G2Item> = mutableListOf()

    /**
     * Each label row shows its text and forwards taps to the label's own onTap callback.
     */
    private val clickableLabelDef =
        G2WithDataItemDef<CatalogMenuFragmentViewModel.ClickableLabel>(R.layout.item_menu_clickable_label, CLICKABLE_LABEL_ITEM_TYPE) { label ->
            with(ItemMenuClickableLabelBinding.bind(this)) {
                root.text = label.label
                root.setOnClickListener { label.onTap() }
            }
        }

    private val universDef =
        G2WithDataItemDef<CatalogMenuFragmentViewModel.UniversItem>(R.layout.item_menu_univers, UNIVERS_ITEM_TYPE) { item ->
            val binding = ItemMenuUniversBinding.bind(this)
            with(binding) {
                tvName.text = item.name
                ivDropdownIcon.setImageDrawable(item.dropDownIcon)
                // SRC_ATOP tints only the drawable's opaque pixels, so the container keeps its
                // shape and takes the univers color.
                ivUniverImageContainer.background.setColorFilter(item.color, PorterDuff.Mode.SRC_ATOP)
                ivUniverImage.loadImage(item.iconUrl, item.iconDrawable)

                // Rebuilt on every bind: shelves come first, then banners, and a null list adds
                // nothing. Three shelves and one banner give four nested rows with the banner
                // last.
                val subRecyclerViewItems = mutableListOf<G2Item>()
                item.shelves?.forEach {
                    // categoryDef is declared further down, but this lambda runs only when a row
                    // is bound, after all properties are initialized.
                    subRecyclerViewItems.add(G2ValorisedItem(categoryDef, it))
                }
                item.banners?.forEach {
                    subRecyclerViewItems.add(G2ValorisedItem(categoryBannerDef, it))
                }

                // A fresh adapter is created on each bind, and its lambda captures this bind's
                // list, so a recycled row never shows another univers's children.
                val adapter = G2Adapter(
                        { subRecyclerViewItems },
                        listOf(categoryDef, categoryBannerDef)
                )
                // context here is the item view's context
                rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                rv.adapter = adapter
                // Whether the nested list shows follows item.isExpanded at bind time; the row
                // reflects a change only after it is rebound.
                rv.setVisible(item.isExpanded)
                universContainer.setOnClickListener { item.onTap() }
            }
        }

    private val categoryDef =
        G2WithDataItemDef<CatalogMenuFragmentViewModel.CategoryItem>(R.layout.item_menu_category, CATEGORY_ITEM_TYPE) { item ->
            with(ItemMenuCategoryBinding.bind(this)) {
                root.text = item.name
                root.setOnClickListener { item.onTap() }
            }
        }

    private val categoryBannerDef =
        G2WithDataItemDef<CatalogMenuFragmentViewModel.BannerItem>(R.layout.item_menu_category_banner, BANNER_ITEM_TYPE) { item ->
            with(ItemMenuCategoryBannerBinding.bind(this)) {
                ivBannerImage.loadImage(item.drawableUrl)
                // The banner's label is hidden in this menu, so only the image shows.
                tvLabel.setVisibleInvisible(false)
                root.setOnClickListener { item.onTap() }
            }
        }

    /**
     * Property initializers run top to bottom, so this adapter must stay below universDef and
     * clickableLabelDef, or it would receive null definitions.
     */
    private val universAdapter = G2Adapter(
            { universItems },
            listOf(universDef, clickableLabelDef)
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCatalogMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvUnivers.adapter = universAdapter
        binding.rvUnivers.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        viewModel.viewItems.nonNullObserve(viewLifecycleOwner) { rvItems ->
            universItems = mutableListOf<G2Item>().apply {
                // Univers rows always come before clickable labels, whatever order the view model
                // uses internally.
                addAll(rvItems.univers.map { G2ValorisedItem(universDef, it) })
                addAll(rvItems.clickableLabels.map { G2ValorisedItem(clickableLabelDef, it) })
            }
            // A full refresh is used, with no diffing, so every visible univers row rebinds and
            // rebuilds its nested adapter.
            binding.rvUnivers.adapter?.notifyDataSetChanged()
        }

        viewModel.loading.nonNullObserve(viewLifecycleOwner) { loading ->
            binding.loader.setVisible(loading)
        }

        viewModel.oneShotAction.nonNullObserveConsume(viewLifecycleOwner) { action ->
            when (action) {
                is CatalogMenuFragmentViewModel.OneShotAction.OpenCategory -> openCategory(action.slug, action.isUnivers)
                is CatalogMenuFragmentViewModel.OneShotAction.DisplayErrorMessage -> {
                    activity?.displayError(action.message)
                }
                is CatalogMenuFragmentViewModel.OneShotAction.OpenBanner -> {
                    // Banners are opened with the fixed source tag "list_univers" and the banner's
                    // index in its list.
                    startActivity(
                            BannerActivity.getIntent(
                                    context, action.id, action.imageUrl, action.title,
                                    "list_univers", action.index
                            )
                    )
                }
                is CatalogMenuFragmentViewModel.OneShotAction.OpenWebview -> {
                    activity?.openWebview(action.url)
                }
                is CatalogMenuFragmentViewModel.OneShotAction.OpenPromotions -> openShelve(action.slug, action.isUnivers, true)
                CatalogMenuFragmentViewModel.OneShotAction.OpenRecipesCatalog -> openRecipesActivity()
            }
        }
    }

    private fun openCategory(categoryId: String, isUnivers: Boolean) {
        // Categories and univers open a shelf with isPromotions false.
        openShelve(categoryId, isUnivers, false)
    }

    private fun openRecipesActivity() {
        startActivity(Intent(requireContext(), RecipesActivity::class.java))
    }

    private fun openShelve(categoryId: String, isUnivers: Boolean, isPromotions: Boolean) {
        // This fragment always passes false as the second argument; the other three flags come
        // from the triggering action.
        parentViewModel.openShelve(categoryId, false, isUnivers, isPromotions)
    }
}
