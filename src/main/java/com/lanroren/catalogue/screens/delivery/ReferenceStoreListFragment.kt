/*
 * Displays the reference stores held by a view model it shares with the parent fragment. Each
 * stores emission is flattened into one item list: a count title, a sort row, one row per store
 * and a conditions footer. A single G2Adapter renders that list through four item definitions, and
 * each store row builds its own nested flexbox adapter for its option tags. The binding is only
 * valid between onCreateView and onDestroyView, so every observer is tied to viewLifecycleOwner.
 * Error, loading and sort-choice observers drive the error panel, the loader and the sort bottom
 * sheet, and back presses are handed to the view model.
 */
package com.lanroren.catalogue.screens.delivery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.MarginLayoutParamsCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.paris.extensions.style
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.FragmentReferenceStoreListBinding
import com.lanroren.catalogue.databinding.ItemStoreFilterBinding
import com.lanroren.catalogue.databinding.ItemStoreListCguBinding
import com.lanroren.catalogue.databinding.ItemStoreSelectableBinding
import com.lanroren.catalogue.databinding.ItemStoreServiceTagBinding
import com.lanroren.catalogue.screens.components.bottomsheet.SorterBottomSheetDialogFragment
import com.lanroren.catalogue.utils.G2Adapter
import com.lanroren.catalogue.utils.G2Item
import com.lanroren.catalogue.utils.G2UniqueItemDef
import com.lanroren.catalogue.utils.G2ValorisedItem
import com.lanroren.catalogue.utils.G2WithDataItemDef
import com.lanroren.catalogue.utils.convertDpToPx
import com.lanroren.catalogue.utils.extensions.applyGreyScale
import com.lanroren.catalogue.utils.extensions.loadImage
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.setClickableTextPart
import com.lanroren.catalogue.utils.extensions.setHeightParam
import com.lanroren.catalogue.utils.extensions.setHeightWrapContent
import com.lanroren.catalogue.utils.extensions.setMarginLeft
import com.lanroren.catalogue.utils.extensions.setMarginRight
import com.lanroren.catalogue.utils.extensions.setMarkdown
import com.lanroren.catalogue.utils.extensions.setTextOrGone
import com.lanroren.catalogue.utils.extensions.setTextOrInvisible
import com.lanroren.catalogue.utils.extensions.setVisible
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ReferenceStoreListFragment : Fragment() {

    /**
     * Non-null only while the fragment's view exists.
     */
    private var _binding: FragmentReferenceStoreListBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView; ErrorViewRenderer reads it too,
     * so its calls must stay inside that window.
     */
    val binding: FragmentReferenceStoreListBinding
        get() = _binding!!

    /**
     * Resolved lazily against the parent fragment, so the parent and this list work on the same
     * instance; first access needs the fragment to be attached to its parent.
     */
    private val parentViewModel: ReferenceStoreFragmentViewModel by sharedViewModel(owner = { requireParentFragment() })

    /**
     * One sheet per fragment: the sort-items observer fills it and the sort row shows it, so items
     * pushed before a tap are already in place.
     */
    @JvmField
    val sortBottomSheet: SorterBottomSheetDialogFragment = SorterBottomSheetDialogFragment()

    /**
     * View types must be distinct within one adapter. SERVICE_ITEM_DEF lives in each row's options
     * adapter, not the main list adapter.
     */
    companion object {
        const val TITLE_VIEWTYPE = 1
        const val SORT_VIEWTYPE = 2
        const val STORE_ITEM_VIEWTYPE = 3
        const val CONDITIONS_VIEWTYPE = 4
        const val SERVICE_ITEM_DEF = 5
    }

    private val storeNumberTitleDef = G2WithDataItemDef<String>(
        idLayout = R.layout.item_store_list_title,
        viewType = TITLE_VIEWTYPE,
        bindData = TitleItemBinder
    )

    private val storeSortDef = G2WithDataItemDef<String>(
        idLayout = R.layout.item_store_filter,
        viewType = SORT_VIEWTYPE,
        bindData = { data ->
            with(ItemStoreFilterBinding.bind(this)) {
                root.setVisible(false)
                tvSortLabel.text = data
                root.setOnClickListener {
                    // Shown through the child fragment manager so the sheet belongs to this
                    // fragment rather than the activity.
                    sortBottomSheet.show(
                        childFragmentManager,
                        javaClass.name
                    )
                }
            }
        }
    )

    private val storeItemDef = G2WithDataItemDef<ReferenceStoreFragmentViewModel.StoreItem>(
        idLayout = R.layout.item_store_selectable,
        viewType = STORE_ITEM_VIEWTYPE,
        bindData = { data ->
            val view = this
            with(ItemStoreSelectableBinding.bind(view)) {
                // Local to each bind, so a rebound or recycled row always starts collapsed; the
                // call below sets the matching collapsed height.
                var isExpanded = false
                // True only when storePromotion is non-null and its flag is true; it picks the
                // black arrow icons, the yellow tint and the white option tags.
                val hasPromotion = data.storePromotion?.hasPromotion == true
                tvExpandOptions.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (hasPromotion) R.drawable.ic_arrow_down_black else R.drawable.ic_arrow_down, 0)
                rvOptions.onExpandTap(false)

                tvExpandOptions.setOnClickListener {
                    // toggle view
                    isExpanded = !isExpanded
                    if (isExpanded) {
                        tvExpandOptions.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (hasPromotion) R.drawable.ic_arrow_up_black else R.drawable.ic_arrow_up, 0)
                    } else {
                        tvExpandOptions.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (hasPromotion) R.drawable.ic_arrow_down_black else R.drawable.ic_arrow_down, 0)
                    }
                    rvOptions.onExpandTap(isExpanded)
                }

                tvClosedInfo.text = data.closedLabel
                tvStoreName.text = data.name
                tvStoreAdress.text = data.address
                tvStoreDistance.text = data.distance
                tvDeliveryDelay.setTextOrInvisible(data.deliveryDelay)

                tvRating.setTextOrGone(data.ratingLabel)
                tvNbReviews.text = data.nbReviews
                tvStoreInformations.setTextOrGone(data.stockInfoLabel)
                tvNbProductsLabel.setTextOrGone(data.nbProductsLabel)
                tvStockSeparator.setVisible(data.stockInfoLabel != null || data.nbProductsLabel != null)
                if (hasPromotion) {
                    // hasPromotion already guarantees that storePromotion is non-null here; only
                    // the title is asserted non-null.
                    includeBannerStorePromotion.tvPromo.setMarkdown(data.storePromotion?.title!!)
                }
                ivIcon.setImageDrawable(data.iconDrawable)
                ivStoreImage.loadImage(data.imageUrl)
                // Views are recycled, so the available branch clears any grey filter that an
                // earlier unavailable store left on these image views.
                if (!data.isAvailable) {
                    ivStoreImage.applyGreyScale()
                    ivIcon.applyGreyScale()
                } else {
                    ivStoreImage.clearColorFilter()
                    ivIcon.clearColorFilter()
                }

                // update bg color for promo
                root.backgroundTintList = if (hasPromotion) ContextCompat.getColorStateList(requireContext(), R.color.yellow5) else null
                // set labels & listeners
                rvOptions.setVisible(!data.storeOptions.isNullOrEmpty())
                includeBannerStorePromotion.clPromoContainer.setVisible(hasPromotion)
                btStoreAction.setVisible(data.onStoreSelect != null)
                btStoreAction.text = data.buttonLabel
                // The listener reads onStoreSelect when tapped, so a null value makes the tap do
                // nothing, and the button is hidden in that case anyway.
                btStoreAction.setOnClickListener { data.onStoreSelect?.invoke() }
                includeBannerStorePromotion.ivPromoInfo.setOnClickListener { view ->
                    data.storePromotion?.let { storePromo ->
                        PopupUtils().show(requireContext(), view, storePromo)
                    }
                }
                // update styles
                if (data.isSelected) {
                    // Selected rows get the secondary button style and a stroke width of 1; every
                    // other row gets the primary style and a width of 0. Both branches set the
                    // values so recycled rows are reset.
                    btStoreAction.style(R.style.SecondaryButton)
                    root.strokeWidth = 1
                } else {
                    btStoreAction.style(R.style.PrimaryButton)
                    root.strokeWidth = 0
                }
                // update rv layout & manager
                with(rvOptions) {
                    // A new flexbox layout manager and adapter are created on every bind, and the
                    // tags are laid out in rows from the start edge.
                    layoutManager = FlexboxLayoutManager(view.context, FlexDirection.ROW).apply {
                        justifyContent = JustifyContent.FLEX_START
                    }
                    // optionItemDef is declared later in the class, but this lambda runs only at
                    // bind time, after construction has finished, so the value is already
                    // initialized.
                    val rowOptionItems: List<G2Item> = data.storeOptions.map { G2ValorisedItem(optionItemDef, it) }
                    adapter = G2Adapter(def = { rowOptionItems }, possibleDefs = listOf(optionItemDef))
                }
                tvClosedInfo.setVisible(!data.isAvailable)
            }
        }
    )

    private val bottomCguDef = G2UniqueItemDef(
        viewType = CONDITIONS_VIEWTYPE,
        idLayout = R.layout.item_store_list_cgu,
        initialize = { view ->
            with(ItemStoreListCguBinding.bind(view)) {
                // Only the occurrence substring of the conditions text is underlined and
                // clickable, and a tap on it runs RgpdWebviewOpener for this fragment.
                tvClickablePart.setClickableTextPart(
                    fullText = getString(R.string.store_list_bottom_cgu),
                    clickableText = getString(R.string.store_list_bottom_cgu_occurrence),
                    color = ContextCompat.getColor(view.context, R.color.primary_black),
                    underline = true,
                    onClick = RgpdWebviewOpener(this@ReferenceStoreListFragment)
                )
            }
        }
    )

    /**
     * Each assignment notifies a full data-set change, so every stores emission rebinds all rows
     * and collapses any expanded option lists.
     */
    private var items: List<G2Item> = listOf()
        set(value) {
            field = value
            adapter.notifyDataSetChanged()
        }

    /**
     * The def lambda reads items on each adapter query, so it always sees the latest list. The
     * initializer of items writes its field directly without calling the setter, so adapter is
     * never touched before it exists.
     */
    private var adapter: G2Adapter = G2Adapter(
        def = { items },
        possibleDefs = listOf(storeNumberTitleDef, storeSortDef, storeItemDef, bottomCguDef)
    )

    //region Service option item
    private val optionItemDef = G2WithDataItemDef<ReferenceStoreFragmentViewModel.StoreOptionItem>(
        idLayout = R.layout.item_store_service_tag,
        viewType = SERVICE_ITEM_DEF,
        bindData = { data ->
            with(ItemStoreServiceTagBinding.bind(this)) {
                tvLabel.text = data.label
                // Selected options use the selected tag style. The tint is white on promoted rows
                // and grey5 otherwise, so it follows the row's promotion state.
                if (data.isSelected) {
                    tvLabel.style(R.style.FPText_Tag_Service_Selected)
                } else {
                    tvLabel.style(R.style.FPText_Tag_Service)
                }
                tvLabel.backgroundTintList = ContextCompat.getColorStateList(requireContext(),
                    if (data.hasStorePromotion) R.color.white else R.color.grey5
                )
            }
        }
    )
    //endregion Service option item

    // Expands the options list, or collapses it back to a 30dp height
    fun RecyclerView.onExpandTap(expand: Boolean) {
        if (expand) {
            // Expanding wraps the content so every tag row shows; collapsing keeps a fixed height
            // of 30 converted from dp.
            setHeightWrapContent()
        } else {
            setHeightParam(30.convertDpToPx(context))
        }
        // Reads the current start and end margins, or 0 when the params carry no margins, and
        // reapplies them as right and left margins after the height change.
        val marginLeft = if (layoutParams is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginStart(layoutParams as ViewGroup.MarginLayoutParams) else 0
        val marginRight = if (layoutParams is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginEnd(layoutParams as ViewGroup.MarginLayoutParams) else 0

        setMarginRight(marginRight)
        setMarginLeft(marginLeft)
    }

    private fun updateList(stores: ReferenceStoreFragmentViewModel.Stores) {
        // With 3 stores the result has 6 items: the title at 0, the sort row at 1, store rows at 2
        // to 4 and the footer at 5.
        items = mutableListOf<G2Item>().apply {
            add(G2ValorisedItem(storeNumberTitleDef, stores.storesListNumberLabel))
            add(G2ValorisedItem(storeSortDef, stores.filterLabel))
            addAll(stores.storeItems.map { G2ValorisedItem(storeItemDef, it) })
            add(bottomCguDef)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to its
        // container.
        _binding = FragmentReferenceStoreListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the fragment from holding a destroyed view hierarchy;
        // binding throws from here on until the next onCreateView.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers bound to viewLifecycleOwner stop when the view is destroyed, so they never
        // reach binding while it is null.
        parentViewModel.stores.nonNullObserve(viewLifecycleOwner) {
            updateList(it)
        }

        parentViewModel.storeSortItems.nonNullObserve(viewLifecycleOwner) { sortItems ->
            sortBottomSheet.setItems(sortItems)
        }

        // Uses plain observe so that null values also reach the renderer, which hides the panel
        // for them.
        parentViewModel.errorView.observe(viewLifecycleOwner, ErrorViewRenderer(this)::invoke)

        parentViewModel.loading.nonNullObserve(viewLifecycleOwner) { isLoading ->
            binding.loader.setVisible(isLoading)
        }

        binding.btMap.setOnClickListener {
            parentViewModel.onMapViewTap()
        }

        binding.rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rv.adapter = adapter

        binding.btReload.setOnClickListener {
            parentViewModel.retryFetch()
        }

        // While this view is alive, the enabled callback sends back presses to onCloseSection
        // instead of the default back handling; with no activity, no callback is registered.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                parentViewModel.onCloseSection()
            }
        })
    }

}
