/*
 * Shows product search results in a vertical list driven by SearchProductViewModel, with
 * horizontal rows of shelf filters and text suggestions above it. The activity-scoped
 * CatalogActivityViewModel supplies the search term and the search field's focus state, which are
 * forwarded to the fragment's own view model. The fragment then observes that view model's item,
 * shelf, suggestion, loading and one-shot action streams, and maps list items into G2 adapter
 * entries. Scroll listeners close the keyboard, request the next page at the bottom, and report
 * the last visible position for visibility events. suggestionsList and shelvesList are handed once
 * to the nested adapters and then refilled in place, so each refill must be followed by a notify
 * call.
 */
package com.lanroren.catalogue.screens.delivery.catalog.searchproduct

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.showDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.KdataTaggingManager
import com.lanroren.catalogue.business.miam.MiamManager
import com.lanroren.catalogue.databinding.FragmentSearchProductBinding
import com.lanroren.catalogue.databinding.ItemProductListBinding
import com.lanroren.catalogue.databinding.ItemSearchShelveBinding
import com.lanroren.catalogue.databinding.ItemSearchSuggestionLabelBinding
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.datamodel.product.ProductListItem
import com.lanroren.catalogue.datamodel.search.ScopePart
import com.lanroren.catalogue.screens.auth.ConnectionActivity
import com.lanroren.catalogue.screens.components.SelectProductBulkBottomSheet
import com.lanroren.catalogue.screens.components.bottomsheet.ProductPromotionDetailBottomSheetView
import com.lanroren.catalogue.screens.delivery.catalog.products.ProductDetailActivity
import com.lanroren.catalogue.screens.recipe.bindRecipeMiam
import com.lanroren.catalogue.utils.G2Adapter
import com.lanroren.catalogue.utils.G2Item
import com.lanroren.catalogue.utils.G2UniqueItemDef
import com.lanroren.catalogue.utils.G2ValorisedItem
import com.lanroren.catalogue.utils.G2WithDataItemDef
import com.lanroren.catalogue.utils.SnackBarUtils
import com.lanroren.catalogue.utils.extensions.bindProduct
import com.lanroren.catalogue.utils.extensions.closeKeyboard
import com.lanroren.catalogue.utils.extensions.displayError
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.setVisible
import com.lanroren.catalogue.utils.extensions.setItemFullSPan
import com.lanroren.catalogue.utils.extensions.showModalCongratsFavoriteAdded

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

class SearchProductFragment : Fragment(), KoinComponent {
    /**
     * Holds the view binding only between onCreateView and onDestroyView; the binding getter below
     * throws if it is read outside that window.
     */
    private var _binding: FragmentSearchProductBinding? = null
    val viewModel: SearchProductViewModel by viewModel()
    val parentViewModel: CatalogActivityViewModel by activityViewModel()

    private val miamManager by inject<MiamManager>()

    /**
     * Index into shelvesList of the highlighted shelf; 0 is always the "Tout" entry, because the
     * shelves observer inserts it first.
     */
    private var currentShelvePosition = 0

    private var currentProductsList: List<ProductListItem>? = null
    private var firstVisible = 0
    private var lastVisible = 0

    /**
     * Replaced by a new sheet each time an OpenPromoDetailBottomSheet action arrives, carrying
     * that action's promotion infos.
     */
    private var promoDetailBottomSheet = ProductPromotionDetailBottomSheetView(null)
    private val suggestionsList = mutableListOf<String>()
    private val shelvesList = mutableListOf<ScopePart>()
    /**
     * Always placed at index 0 of shelvesList ahead of the view model's shelves.
     */
    private val allShelveLabel = ScopePart(SCOPEPART_ALL_SHELVES, "Tout", "")
    /**
     * Latest list from viewModel.searchListItems; updateItems turns it into the adapter's items.
     */
    private var rvItemsList = emptyList<SearchProductViewModel.SearchListItem>()
    private var alreadySeenProducts: Set<String> = mutableSetOf()

    /**
     * Item definition with no data; setItemFullSPan is deferred with post, so it runs after the
     * bind call instead of inside it.
     */
    private val alcoholBannerDef = G2UniqueItemDef(
        R.layout.item_alcool_container,
        VIEWTYPE_ALCOHOL,
        {
            it.post {
                it.setItemFullSPan()
            }
        }
    )
    /**
     * Binds each ProductItem through bindProduct; the click handler gets both this fragment and
     * the whole list item, not only the product.
     */
    private val productDef = G2WithDataItemDef(
        R.layout.item_product_list,
        VIEWTYPE_PRODUCT,
        bindData = { product: SearchProductViewModel.SearchListItem.ProductItem ->
            ItemProductListBinding.bind(this).run {
                root.bindProduct(
                    item = product.product,

                    onClick = SearchResultClickAction(
                        fragment = this@SearchProductFragment,
                        productItem = product
                    )
                )
            }
        }
    )
    /**
     * Recipe rows receive only the item's metiCodes as their data (see updateItems).
     */
    val miamRecipeDef = bindRecipeMiam(VIEWTYPE_MIAM_RECIPE)
    private var items = emptyList<G2Item>()

    /**
     * The adapter reads items through a lambda, so reassigning items in updateItems is seen
     * without rebuilding the adapter, as long as notifyDataSetChanged follows.
     */
    private val adapter = G2Adapter(
        { items },
        listOf(
            alcoholBannerDef,
            productDef,
            miamRecipeDef
        )
    )
    private val binding get() = _binding!!

    private val kdataTaggingManager by inject<KdataTaggingManager>()

    private fun initRecycleSearchProducts() {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Item animations are turned off for the results list.
        binding.searchRv.itemAnimator = null
        binding.searchRv.layoutManager = layoutManager
        binding.searchRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Closes the keyboard only on downward scrolling (dy > 0) while the view model
                // reports it open; upward scrolls leave it alone.
                if (viewModel.isKeyboardOpened && dy > 0) {
                    hideKeyboard()
                }
                // onScrolled can fire several times while the list sits at its bottom, so
                // fetchNextPage may receive repeated calls for the same page.
                if (!recyclerView.canScrollVertically(1)) {
                    // If we're here, it means that we can't scroll lower. The user is at
                    // the end of the list.
                    viewModel.fetchNextPage()

                }

            }
        })

    }

    private fun hideKeyboard() {
        // Hiding the keyboard also hides the suggestions row.
        binding.rvSuggestions.setVisible(false)
        activity?.closeKeyboard(binding.rvSuggestions)

    }


    /**
     * Stores the position before calling setShelve, so the shelf adapter's current() returns the
     * new index when the row is redrawn; a null shelve stands for no shelf filter.
     */
    private fun selectShelve(shelve: ScopePart?, position: Int) {
        this.currentShelvePosition = position
        viewModel.setShelve(shelve)
    }

    private fun selectSuggestion(suggestion: String) {
        // Does not search directly; the suggestion is handed to the parent view model, which owns
        // the search field.
        parentViewModel.updateEditText(suggestion)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSearchProductBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model is told to detach before the binding is released.
        viewModel.onDetach()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Redraws the results and reloads data each time the fragment resumes, for example after
        // returning from the product detail or login screen.
        binding.searchRv.adapter?.notifyDataSetChanged()
        viewModel.refresh()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        kdataTaggingManager.onListProductDisplayedKdata()
        // Must run before setScrollListener, which casts the results list's layout manager to
        // LinearLayoutManager and would fail if none were set yet.
        initRecycleSearchProducts()
        setScrollListener()
        // A search term passed in the fragment arguments starts a search right away.
        arguments?.getString(PREFILLED_SEARCH_EXTRA)?.let {
            viewModel.onExpressionChanged(it)
        }

        parentViewModel.searchInputTerm.nonNullObserve(viewLifecycleOwner) {
            // Each new term moves the shelf highlight back to index 0, the "Tout" entry.
            currentShelvePosition = 0
            viewModel.onExpressionChanged(it)
        }

        parentViewModel.searchHasFocus.nonNullObserve(viewLifecycleOwner) { showSearchHistory ->
            viewModel.onKeyboardChanged(showSearchHistory)
            // Suggestions are only shown here when focus is gained and suggestions exist; losing
            // focus does not hide them.
            if (showSearchHistory) {
                binding.rvSuggestions.setVisible(!suggestionsList.isNullOrEmpty())
            }

        }
        binding.searchRv.adapter = adapter
        context?.let { ctx ->
            binding.rvShelves.layoutManager = LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)
            // current is a property reference, so the adapter reads the live value of
            // currentShelvePosition at each bind instead of a copied number.
            binding.rvShelves.adapter = ShelveAdapter(shelvesList, ctx, current = ::currentShelvePosition, selectShelve = ::selectShelve)
        }

        // A new list always clears the error view; an empty list shows the empty view and hides
        // the results, and a non-empty one does the reverse.
        viewModel.searchListItems.nonNullObserve(viewLifecycleOwner) { items ->
            rvItemsList = items
            binding.errorView.setVisible(false)
            binding.emptyView.setVisible(items.isEmpty())
            binding.searchRv.setVisible(items.isNotEmpty())
            updateItems()
        }

        viewModel.loading.nonNullObserve(viewLifecycleOwner) { isVisible ->
            binding.progressBar.setVisible(isVisible)
        }
        viewModel.suggestions.nonNullObserve(viewLifecycleOwner) { items ->
            suggestionsList.clear()
            suggestionsList.addAll(items)
            binding.rvSuggestions.setVisible(items.isNotEmpty())
            binding.rvSuggestions.adapter?.notifyDataSetChanged()
        }
        binding.rvSuggestions.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Uses requireActivity, which throws if the fragment has no activity when the view is
        // created.
        binding.rvSuggestions.adapter = SuggestionsAdapter(suggestionsList, requireActivity(), selectSuggestion = ::selectSuggestion)
        binding.rvSuggestions.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL))

        viewModel.shelves.nonNullObserve(viewLifecycleOwner) { items ->
            shelvesList.clear()
            // "Tout" is re-added first on every update, but the row is hidden when the view model
            // sends no shelves, even though the list then still holds that one entry.
            shelvesList.add(allShelveLabel)
            shelvesList.addAll(items)
            binding.rvShelves.setVisible(items.isNotEmpty())
            binding.rvShelves.adapter?.notifyDataSetChanged()
        }

        viewModel.alreadySeenElements.nonNullObserve(viewLifecycleOwner) { items ->
            alreadySeenProducts = items
        }

        // Each action is consumed once, so navigation and dialogs are not repeated when the view
        // is recreated.
        viewModel.oneShotAction.nonNullObserveConsume(viewLifecycleOwner) { action ->
            when (action) {
                is SearchProductViewModel.OneShotAction.OpenLoginScreen -> {
                    startActivity(Intent(context, ConnectionActivity::class.java))
                }
                is SearchProductViewModel.OneShotAction.OpenProductDetail -> {
                    context?.let { context ->
                        val intent = Intent(context, ProductDetailActivity::class.java).apply {
                            // The product detail screen is opened with the product's metiCode and
                            // fixed analytics list name and id extras.
                            putExtra("METICODE_EXTRA", action.product.metiCode)
                            putExtra("ANALYTICS_LIST_NAME_EXTRA", "list_search")
                            putExtra("ANALYTICS_LIST_ID_EXTRA", "list01")
                        }
                        startActivity(intent)
                    }
                }
                is SearchProductViewModel.OneShotAction.OpenBulkSelection -> {
                    // The bulk selection sheet is shown through the child fragment manager, while
                    // the promotion sheet below uses the parent fragment manager.
                    childFragmentManager.showDialog(SelectProductBulkBottomSheet())
                }
                is SearchProductViewModel.OneShotAction.ShowBulkDeleteDialog -> {
                    showDeleteBulkDialog(action.product)
                }
                is SearchProductViewModel.OneShotAction.ShowErrorMessage -> {
                    activity?.displayError(action.message)
                }
                SearchProductViewModel.OneShotAction.ShowEmptyView -> {
                    binding.emptyView.setVisible(true)
                }
                SearchProductViewModel.OneShotAction.ShowErrorView -> {
                    binding.errorView.setVisible(true)
                }
                SearchProductViewModel.OneShotAction.ShowFavoriteMessage -> {
                    showMessageFirstFavoriteProduct()
                }
                is SearchProductViewModel.OneShotAction.OpenPromoDetailBottomSheet -> {
                    promoDetailBottomSheet = ProductPromotionDetailBottomSheetView(action.productPromotionInfos)
                    promoDetailBottomSheet.show(parentFragmentManager, "ProductPromotionDetailBottomSheetView")
                }
            }

        }

        binding.btErrorAction.setOnClickListener {
            viewModel.refresh()
        }
    }

    /**
     * Reports the last visible position when a drag starts and when scrolling stops; the
     * visibility event is only sent once the list is idle.
     */
    private fun setScrollListener() {
        binding.searchRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = binding.searchRv.layoutManager as LinearLayoutManager
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    viewModel.computeLastItemVisible(lastVisible)
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    viewModel.computeLastItemVisible(lastVisible)
                    viewModel.sendVisibleItemsEvent()
                }
            }

        })
    }

    /**
     * Removal of the bulk product only happens on the positive button; "no" or cancelling just
     * closes the dialog.
     */
    private fun showDeleteBulkDialog(product: Product) {
        context?.let {
            AlertDialog.Builder(it, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setMessage(getString(R.string.remove_product_warning))
                .setCancelable(true)
                .setNegativeButton(getString(R.string.no)) { dialog, _ ->
                    dialog.dismiss()
                }
                .setPositiveButton(getString(R.string.yes)) { dialog, _ ->
                    viewModel.removeBulkProductFromCart(product)
                    dialog.dismiss()
                }
                .show()
        }
    }

    private fun showErrorSnackBar(message: String) {
        SnackBarUtils.showFPTSnackBar(activity, message, SnackBarUtils.LENGTH_LONG)
    }

    /**
     * Public entry point that shows the message as a long snackbar on the host activity.
     */
    fun showError(message: String) {
        showErrorSnackBar(message)
    }

    private fun showMessageFirstFavoriteProduct() {
        activity?.showModalCongratsFavoriteAdded()
    }

    /**
     * Example: [AlcoholBannerItem, ProductItem(p), RecipeItem(codes)] becomes [alcoholBannerDef,
     * G2ValorisedItem(productDef, item), G2ValorisedItem(miamRecipeDef, codes)]; the banner
     * definition is itself the item, since it carries no data.
     */
    private fun updateItems() {
        items = rvItemsList.map { item ->
            when (item) {
                SearchProductViewModel.SearchListItem.AlcoholBannerItem -> {
                    alcoholBannerDef
                }
                is SearchProductViewModel.SearchListItem.ProductItem -> {
                    G2ValorisedItem(productDef, item)
                }
                is SearchProductViewModel.SearchListItem.RecipeItem -> {
                    G2ValorisedItem(miamRecipeDef, item.metiCodes)
                }
            }
        }
        binding.searchRv.adapter?.notifyDataSetChanged()
        val layoutManager = binding.searchRv.layoutManager as LinearLayoutManager

        val lastVisible = layoutManager.findLastVisibleItemPosition()
        // Visibility is reported right after each list update, so rows shown without any scrolling
        // are also counted.
        viewModel.computeLastItemVisible(lastVisible)
        viewModel.sendVisibleItemsEvent()
    }

    /**
     * Draws the shelf filter chips, reading the selected index through current and reporting
     * clicks through selectShelve.
     */
    class ShelveAdapter(val items: List<ScopePart>, val context: Context, val current: () -> Int, val selectShelve: (ScopePart?, Int) -> Unit) : RecyclerView.Adapter<ShelveAdapter.ShelveViewHolder>() {
        class ShelveViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val binding = ItemSearchShelveBinding.bind(view)
            val tvShelveTitle = binding.tvShelveTitle
            val tvShelveTitleSelected = binding.shelveTitleSelected
            val shelveContainer = binding.shelveContainer
            val shelveSelectedContainer = binding.tvShelveSelectedContainer
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShelveViewHolder {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_search_shelve, parent, false)

            return ShelveViewHolder(view)
        }

        override fun onBindViewHolder(holder: ShelveViewHolder, position: Int) {
            // Read once per bind; a selection change only shows after the whole adapter is
            // rebound.
            val currentShelvePosition = current()
            holder.tvShelveTitle.text = items[position].name
            holder.tvShelveTitleSelected.text = items[position].name
            holder.itemView.setOnClickListener {
                // A shelf with a null level ignores clicks; a level from 0 upward selects that
                // shelf.
                when (items[position].level) {
                    null -> {}
                    in 0..Int.MAX_VALUE -> {
                        selectShelve(items[position], position)
                    }
                    else -> {
                        // A negative level is the "all shelves" entry: no shelve filter
                        selectShelve(null, position)
                    }
                }
                // Rebinds every chip so the old selection loses its highlight and the new one
                // gains it.
                notifyDataSetChanged()
            }
            // Exactly one of the two containers is visible: the selected style only for the
            // position equal to current().
            holder.shelveContainer.setVisible(currentShelvePosition != position)
            holder.shelveSelectedContainer.setVisible(currentShelvePosition == position)
        }
    }

    /**
     * Draws suggestion labels from a list the fragment refills in place; a click passes the label
     * text to selectSuggestion.
     */
    class SuggestionsAdapter(val items: List<String>, val context: Context, val selectSuggestion: (item: String) -> Unit) : RecyclerView.Adapter<SuggestionsAdapter.SuggestionViewHolder>() {
        class SuggestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val binding = ItemSearchSuggestionLabelBinding.bind(view)
            val tvSuggestionTitle = binding.tvSuggestionTitle
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_search_suggestion_label, parent, false)

            return SuggestionViewHolder(view)
        }

        override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
            holder.tvSuggestionTitle.text = items[position]
            holder.itemView.setOnClickListener {
                selectSuggestion(items[position])
            }
        }
    }

    companion object {
        const val PREFILLED_SEARCH_EXTRA = "PREFILLED_SEARCH_EXTRA"
        /**
         * Negative value used for the "Tout" entry; the shelf adapter treats a negative level as
         * selecting no shelf.
         */
        val SCOPEPART_ALL_SHELVES = -1
        /**
         * View type ids must stay distinct across the three item definitions given to G2Adapter.
         */
        const val VIEWTYPE_ALCOHOL = 0
        const val VIEWTYPE_PRODUCT = 1
        const val VIEWTYPE_MIAM_RECIPE = 2
    }
}
