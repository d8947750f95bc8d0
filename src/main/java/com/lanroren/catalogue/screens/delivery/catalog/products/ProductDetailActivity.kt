/*
 * Shows one product's detail page as a single vertical list, whose rows are rebuilt from the view
 * model's rvItems, plus a quantity button, a favorite checkbox and a loader, each driven by its
 * own observed state. onCreate reads the product code and analytics extras from the intent, hands
 * them to the view model, registers the observers, and turns each one-shot action into a
 * navigation, dialog, bottom sheet or scroll. updateItems flattens each RecyclerViewItem into one
 * or more rows; nutritional and score sections become a title row, followed by entry rows only
 * when expanded. The row binders call back into the activity (scrollToScoreInfo,
 * onExpandableItemTap) and the view model, and read the shared fields items and highlightItems, so
 * those are replaced before the adapter refreshes. The close button, back press and the Close
 * action all go through onCloseActivity, which picks at most one result code before finishing.
 */
package com.lanroren.catalogue.screens.delivery.catalog.products

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.showDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.ActivityProductDetailBinding
import com.lanroren.catalogue.databinding.ItemHighlightedProductsBinding
import com.lanroren.catalogue.databinding.ItemProductDetailImageBinding
import com.lanroren.catalogue.databinding.ItemProductDetailInformationTitleBinding
import com.lanroren.catalogue.databinding.ItemProductDetailMainBinding
import com.lanroren.catalogue.databinding.ItemProductDetailMultiInfoBinding
import com.lanroren.catalogue.databinding.ItemProductDetailNutritionalEntryBinding
import com.lanroren.catalogue.databinding.ItemProductDetailPrecautionsBinding
import com.lanroren.catalogue.databinding.ItemProductDetailScoreEntryBinding
import com.lanroren.catalogue.databinding.LayoutHighlightProductsBinding
import com.lanroren.catalogue.datamodel.product.ProductListItem
import com.lanroren.catalogue.screens.auth.ConnectionActivity
import com.lanroren.catalogue.screens.base.BaseActivityNoInjection
import com.lanroren.catalogue.screens.components.RoundPagerIndicatorDecoration
import com.lanroren.catalogue.screens.components.SelectProductBulkBottomSheet
import com.lanroren.catalogue.screens.components.bottomsheet.ProductPromotionDetailBottomSheetView
import com.lanroren.catalogue.screens.delivery.catalog.products.ProductDetailActivityViewModel.FavoriteButtonState
import com.lanroren.catalogue.screens.delivery.catalog.products.ProductDetailActivityViewModel.InformationTitleItem
import com.lanroren.catalogue.screens.delivery.catalog.products.ProductDetailActivityViewModel.NutritionalEntry
import com.lanroren.catalogue.screens.delivery.catalog.products.ProductDetailActivityViewModel.OneShotAction
import com.lanroren.catalogue.screens.delivery.catalog.products.ProductDetailActivityViewModel.QuantityButtonState
import com.lanroren.catalogue.screens.delivery.catalog.products.ProductDetailActivityViewModel.QuantityButtonState.HasQuantity
import com.lanroren.catalogue.screens.delivery.catalog.products.ProductDetailActivityViewModel.RecyclerViewItem
import com.lanroren.catalogue.screens.delivery.catalog.products.ProductDetailActivityViewModel.ScoreEntry
import com.lanroren.catalogue.screens.recipe.bindRecipeMiam
import com.lanroren.catalogue.utils.ArrayItem
import com.lanroren.catalogue.utils.G2Adapter
import com.lanroren.catalogue.utils.G2Item
import com.lanroren.catalogue.utils.G2ValorisedItem
import com.lanroren.catalogue.utils.G2WithDataItemDef
import com.lanroren.catalogue.utils.GenericAdapter
import com.lanroren.catalogue.utils.extensions.PositionEnum
import com.lanroren.catalogue.utils.extensions.displayError
import com.lanroren.catalogue.utils.extensions.bindProductGrid
import com.lanroren.catalogue.utils.extensions.loadImage
import com.lanroren.catalogue.utils.extensions.loadImageOrGone
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.openWebview
import com.lanroren.catalogue.utils.extensions.replaceOccurenceStyle
import com.lanroren.catalogue.utils.extensions.setTextOrGone
import com.lanroren.catalogue.utils.extensions.setTextOrGoneWithDrawable
import com.lanroren.catalogue.utils.extensions.setVisible
import com.lanroren.catalogue.utils.extensions.setVisibleInvisible
import com.lanroren.catalogue.utils.extensions.showModalCongratsFavoriteAdded
import com.lanroren.catalogue.utils.extensions.strikeThrough

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Every list row lives in one RecyclerView (binding.rv), and each row kind is a G2WithDataItemDef
 * keyed by one of the view type constants below.
 */
class ProductDetailActivity : BaseActivityNoInjection() {

    companion object {
        /**
         * Intent key for the code passed to setMetiCode; the OpenProductDetail action writes the
         * same key when it opens another product in a new instance of this activity.
         */
        const val METICODE_EXTRA = "METICODE_EXTRA"
        /**
         * Only a RESULT_OK coming back under this request code from the connection screen replays
         * the like tap in onActivityResult.
         */
        private const val CONNECTION_REQUEST_CODE = 123
        /**
         * Result codes left for the caller by onCloseActivity; at most one of the three is set on
         * each close.
         */
        const val FAVORITE_CHANGED_RESULT_CODE = 945
        const val PRODUCT_QUANTITY_CHANGED_RESULT_CODE = 946
        const val HIGHLIGHT_PRODUCT_ADDED_RESULT_CODE = 947
        /**
         * Analytics extras forwarded to setMetiCode with the product code; a missing extra arrives
         * there as null.
         */
        const val ANALYTICS_LIST_NAME_EXTRA = "ANALYTICS_LIST_NAME_EXTRA"
        const val ANALYTICS_LIST_ID_EXTRA = "ANALYTICS_LIST_ID_EXTRA"

        /**
         * View type
         */
        const val MAIN_INFORMATIONS_TYPE = 1
        /**
         * The values must stay distinct across the defs given to the adapter, and
         * scrollToScoreInfo finds score rows by comparing against SCORE_ITEM_VIEWTYPE.
         */
        const val PRECAUTION_ITEM_TYPE = 2
        const val MIAM_RECIPE_ITEM_TYPE = 3
        const val TITLE_ITEM_TYPE = 4
        const val NUTRITIONAL_ENTRY_ITEM_TYPE = 5
        const val HIGHLIGHTS_VIEWTYPE = 6
        const val MULTI_ITEM_VIEWTYPE = 7
        const val SCORE_ITEM_VIEWTYPE = 8
    }

    /**
     * Resolved lazily by Koin's viewModel delegate, so the instance is first created when onCreate
     * calls setMetiCode.
     */
    val viewModel: ProductDetailActivityViewModel by viewModel()

    /**
     * Assigned in onCreate before any observer or listener is registered; bindButton, bindCbLike
     * and updateItems would throw if they ran earlier.
     */
    private lateinit var binding: ActivityProductDetailBinding

    /**
     * Holds the binding from the highlights row's most recent bind, and stays null until that row
     * has been bound at least once.
     */
    var highlightsBinding: LayoutHighlightProductsBinding? = null

    /**
     * Starts with no promotion data and is replaced by a new sheet each time
     * OpenPromoDetailBottomSheet arrives.
     */
    private var promoDetailBottomSheet = ProductPromotionDetailBottomSheetView(null)

    private val mainInformationsDef =
        G2WithDataItemDef<RecyclerViewItem.ProductMainInformations>(
            R.layout.item_product_detail_main,
            MAIN_INFORMATIONS_TYPE,
        ) { informations ->
            val binding = ItemProductDetailMainBinding.bind(this)
            binding.tvOrigin.text = informations.originLabel
            binding.tvBrandAndMeasure.setTextOrGone(informations.brandAndMeasure)
            binding.tvName.text = informations.name
            binding.tvDescription.setTextOrGone(informations.description)
            binding.tvAlcoholDegree.setTextOrGone(informations.alcoholDegree)
            // The promotion label carries imageBibiFidPromotion as a start drawable, and the next
            // line disables it when disableBibiFidPromotionBtn is true.
            binding.tvPromotion.setTextOrGoneWithDrawable(
                informations.promotionLabel,
                informations.imageBibiFidPromotion,
                PositionEnum.START,
            )
            binding.tvPromotion.isEnabled = !informations.disableBibiFidPromotionBtn
            binding.tvDynamicPromotion.setTextOrGoneWithDrawable(
                informations.batchPromotion?.label,
                informations.batchPromotion?.icon,
                PositionEnum.START,
            )
            // Runs after the call above and overrides its visibility, so the batch label stays
            // hidden when isPromoNotDisplayed is true even if it has a label.
            binding.tvDynamicPromotion.setVisible(
                informations.batchPromotion != null && !informations.batchPromotion.isPromoNotDisplayed,
            )
            // The info icon needs both a promotion label and a tap handler; for example, a label
            // with a null onLabelTap hides it.
            binding.ivPromoInfo.setVisible(informations.promotionLabel != null && informations.onLabelTap != null)
            binding.ivPromoInfo.setOnClickListener { informations.onLabelTap?.invoke() }
            binding.tvCaliber.setTextOrGone(informations.caliberLabel)
            binding.tvCategory.setTextOrGone(informations.categoryLabel)
            binding.tvPrice.setTextOrGone(informations.price)
            binding.tvUnitPrice.setTextOrGone(informations.priceUnit)
            // The separator depends only on the old price, not on the old unit price.
            binding.separator.setVisible(informations.oldPrice != null)
            binding.tvOldPrice.setTextOrGone(informations.oldPrice)
            // Strike-through is applied on every bind whether or not the old price is shown.
            binding.tvOldPrice.strikeThrough(true)
            binding.tvOldUnitPrice.setTextOrGone(informations.oldPriceUnit)
            binding.tvOldUnitPrice.strikeThrough(true)
            binding.tvOutOfStock.setVisible(informations.isOutOfStock)
            binding.ivAlcoholPicto.setVisible(informations.isAlcohol)
            binding.ivOriginFrance.setVisible(informations.isFrenchOrigin)
            binding.ivPicto1.loadImageOrGone(informations.pictoUrl)
            binding.ivPictoTemperature.loadImageOrGone(informations.conservationDrawable)
            binding.ivNutriscore.setImageDrawable(informations.nutriscoreDrawable)
            binding.ivNutriscore.setVisible(informations.nutriscoreDrawable != null)
            binding.ivPlanetScore.loadImageOrGone(informations.planetScoreUrl)
            // Tapping the score area scrolls the list to the score entries rather than expanding
            // anything.
            binding.scoreContainer.setOnClickListener { scrollToScoreInfo() }
            binding.rvProductImages.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // A new adapter is built on every bind, and it reads images through the lambda, so a
            // null image list gives an empty carousel.
            binding.rvProductImages.adapter = GenericAdapter(
                listOf(
                    ArrayItem(
                        R.layout.item_product_detail_image,
                        { informations.images.orEmpty() },
                        bindData = { imageUrl: String ->
                            ItemProductDetailImageBinding.bind(this).ivProductImage.loadImage(imageUrl)
                        },
                    ),
                ),
            )
            binding.rvProductImages.adapter?.notifyDataSetChanged()
            val images = informations.images
            if (images != null && images.size > 1) {
                // Page indicator and snapping only make sense with several images
                if (binding.rvProductImages.itemDecorationCount == 0) {
                    binding.rvProductImages.addItemDecoration(RoundPagerIndicatorDecoration())
                }
                // PagerSnapHelper.attachToRecyclerView throws if the RecyclerView already has an
                // OnFlingListener, so clearing the helper left by an earlier bind lets a fresh one
                // attach.
                binding.rvProductImages.onFlingListener = null
                PagerSnapHelper().attachToRecyclerView(binding.rvProductImages)
            }
        }

    /**
     * Binds an expandable block with a title and up to three texts; each present entry is a pair
     * of the text and a spec whose occurenceText and occurenceStyle go to replaceOccurenceStyle
     * after the text is set.
     */
    private val multiItemDef =
        G2WithDataItemDef<RecyclerViewItem.MultiInfoItem>(
            R.layout.item_product_detail_multi_info,
            MULTI_ITEM_VIEWTYPE,
        ) { item ->
            val binding = ItemProductDetailMultiInfoBinding.bind(this)
            binding.tvTitle.text = item.title
            item.firstItem?.let { firstItem ->
                binding.tvFirst.setTextOrGone(firstItem.first)
                binding.tvFirst.replaceOccurenceStyle(
                    firstItem.second.occurenceText,
                    firstItem.second.occurenceStyle,
                )
            }
            item.secondItem?.let { secondItem ->
                binding.tvSecond.setTextOrGone(secondItem.first)
                binding.tvSecond.replaceOccurenceStyle(
                    secondItem.second.occurenceText,
                    secondItem.second.occurenceStyle,
                )
            }
            item.thirdItem?.let { thirdItem ->
                binding.tvThird.setTextOrGone(thirdItem.first)
                binding.tvThird.replaceOccurenceStyle(
                    thirdItem.second.occurenceText,
                    thirdItem.second.occurenceStyle,
                )
            }
            // The expanded state is held only by the data container's visibility, which
            // onExpandableItemTap flips on each title tap.
            binding.titleContainer.setOnClickListener {
                onExpandableItemTap(binding.dataContainer, binding.ivExpandIcon)
            }
        }

    /**
     * Binds one score line; a local drawable wins, and imgUrl is loaded only when drawable is
     * null.
     */
    private val scoreItemDef =
        G2WithDataItemDef<ScoreEntry>(
            R.layout.item_product_detail_score_entry,
            SCORE_ITEM_VIEWTYPE,
        ) { entry ->
            val binding = ItemProductDetailScoreEntryBinding.bind(this)
            // The elvis branch runs only when drawable is null, because setImageDrawable returns
            // Unit, which is not null.
            entry.drawable?.let { binding.ivScore.setImageDrawable(it) } ?: binding.ivScore.loadImage(entry.imgUrl)
            binding.tvScore.text = entry.description
            binding.tvSeeMoreScore.setOnClickListener { entry.onSeeMoreClicked() }
        }

    /**
     * Binds the precautions block: the alcohol part, the minimum age and warnings texts, and a
     * hazard part, collapsed and expanded through its title like the multi-info block.
     */
    private val precautionItemDef =
        G2WithDataItemDef<RecyclerViewItem.PrecautionItem>(
            R.layout.item_product_detail_precautions,
            PRECAUTION_ITEM_TYPE,
        ) { item ->
            val binding = ItemProductDetailPrecautionsBinding.bind(this)
            binding.alcoolContainer.setVisible(item.isAlcohol)
            item.minimumAge?.let { minimumAge ->
                binding.tvMinimumAge.setTextOrGone(minimumAge.first)
                binding.tvMinimumAge.replaceOccurenceStyle(
                    minimumAge.second.occurenceText,
                    minimumAge.second.occurenceStyle,
                )
            }
            item.warnings?.let { warnings ->
                binding.tvWarnings.setTextOrGone(warnings.first)
                binding.tvWarnings.replaceOccurenceStyle(
                    warnings.second.occurenceText,
                    warnings.second.occurenceStyle,
                )
            }
            // The hazard container needs both a non-empty icon and a hazard text, while the icon's
            // own visibility depends on the icon alone.
            binding.hazardContainer.setVisible(!item.hazardIcon.isNullOrEmpty() && item.hazard != null)
            binding.ivHazard.loadImage(item.hazardIcon)
            binding.ivHazard.setVisible(!item.hazardIcon.isNullOrEmpty())
            item.hazard?.let { hazard ->
                binding.tvHazardLabel.setTextOrGone(hazard.first)
                binding.tvHazardLabel.replaceOccurenceStyle(
                    hazard.second.occurenceText,
                    hazard.second.occurenceStyle,
                )
            }
            binding.titleContainer.setOnClickListener {
                onExpandableItemTap(binding.dataContainer, binding.ivExpandIcon)
            }
        }

    /**
     * Built by bindRecipeMiam for its own view type; updateItems binds it with the recipe item's
     * metiCodes.
     */
    private val miamRecipeDef = bindRecipeMiam(MIAM_RECIPE_ITEM_TYPE)
    /**
     * Title row shared by the nutritional and score sections; tap handling is left entirely to the
     * item's onTap.
     */
    private val informationTitleDef =
        G2WithDataItemDef<InformationTitleItem>(
            R.layout.item_product_detail_information_title,
            TITLE_ITEM_TYPE,
        ) { item ->
            val binding = ItemProductDetailInformationTitleBinding.bind(this)
            binding.tvTitle.text = item.titleLabel
            // The listener is set on the row's root view (the lambda receiver), so the whole row
            // is tappable.
            setOnClickListener { item.onTap() }
        }
    private val nutritionalEntryDef =
        G2WithDataItemDef<NutritionalEntry>(
            R.layout.item_product_detail_nutritional_entry,
            NUTRITIONAL_ENTRY_ITEM_TYPE,
        ) { entry ->
            val binding = ItemProductDetailNutritionalEntryBinding.bind(this)
            binding.tvNutritionalLabel.text = entry.label
            binding.tvNutritionalValue.text = entry.value
        }

    /**
     * Read lazily by highlightAdapter's lambda; updateItems replaces it before refreshing the main
     * list, so the strip shows the latest products when it binds.
     */
    private var highlightItems: List<ProductListItem> = emptyList()
    /**
     * Created once and reused by every bind of the highlights row, which is why it takes its data
     * through a lambda instead of a fixed list.
     */
    private val highlightAdapter: GenericAdapter = GenericAdapter(
        listOf(
            ArrayItem(
                R.layout.item_highlighted_products,
                { highlightItems },
                bindData = { product: ProductListItem ->
                    val binding = ItemHighlightedProductsBinding.bind(this)
                    binding.itemProduct.root.bindProductGrid(product)
                },
            ),
        ),
    )

    /**
     * Binds the horizontal product strip: the title, a horizontal layout manager, the shared
     * adapter, and a scroll listener that reports the last visible position to the view model.
     */
    private val highlightsDef =
        G2WithDataItemDef<RecyclerViewItem.HighlightItem>(
            R.layout.layout_highlight_products,
            HIGHLIGHTS_VIEWTYPE,
        ) {
            // Kept in a field so that updateItems can read the strip's layout manager after later
            // refreshes.
            highlightsBinding = LayoutHighlightProductsBinding.bind(this)
            highlightsBinding?.tvTitle?.text = getString(R.string.product_detail_cross_label)
            highlightsBinding?.rvProducts?.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            highlightsBinding?.rvProducts?.adapter = highlightAdapter
            // Removing the old listeners first keeps one listener per strip; otherwise each rebind
            // would add another, and every scroll would be reported several times.
            highlightsBinding?.rvProducts?.clearOnScrollListeners()
            highlightsBinding?.rvProducts?.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        (recyclerView.layoutManager as? LinearLayoutManager)?.let {
                            // Only reports when the layout manager is a LinearLayoutManager; the
                            // safe cast skips any other kind.
                            viewModel.computeLastItemVisible(it.findLastVisibleItemPosition())
                        }
                    }
                },
            )
        }

    /**
     * The current flattened rows, read by the adapter's lambda and by scrollToScoreInfo.
     */
    private var items: List<G2Item> = emptyList()
    /**
     * The adapter pulls rows through the lambda, so it always sees whatever items holds; the defs
     * listed here match the ones updateItems wraps rows with.
     */
    private val adapter = G2Adapter(
        { items },
        listOf(
            mainInformationsDef,
            informationTitleDef,
            nutritionalEntryDef,
            highlightsDef,
            multiItemDef,
            scoreItemDef,
            precautionItemDef,
            miamRecipeDef,
        ),
    )

    /**
     * Three states are handled: HasQuantity shows minus and plus and routes taps to them,
     * NoQuantity routes a tap on the whole button to onTap, and Unavailable makes the button
     * unclickable and grey.
     */
    private fun bindButton(quantityButtonState: QuantityButtonState) {
        binding.btQuantityButton.root.setVisible(true)

        binding.btQuantityButton.tvLabel.text = quantityButtonState.label

        val hasQuantity = quantityButtonState is HasQuantity

        binding.btQuantityButton.ivMinus.setVisible(hasQuantity)
        binding.btQuantityButton.ivPlus.setVisible(hasQuantity)
        // Clickability is turned off only for Unavailable; HasQuantity stays clickable but has its
        // root listener removed below.
        binding.btQuantityButton.root.isClickable = quantityButtonState !is QuantityButtonState.Unavailable

        if (hasQuantity) {
            // Runs after the visibility set above, so at maximum quantity the plus button becomes
            // invisible but keeps its space in the layout.
            binding.btQuantityButton.ivPlus.setVisibleInvisible(
                !quantityButtonState.hasMaxQuantity,
            )
            binding.btQuantityButton.ivPlus.setOnClickListener { quantityButtonState.onPlusTap() }
            binding.btQuantityButton.ivMinus.setOnClickListener { quantityButtonState.onMinusTap() }
            // Clears any root listener left by an earlier NoQuantity state, so a tap on the button
            // body does not fire that old onTap.
            binding.btQuantityButton.root.setOnClickListener(null)

            // For bulk products the minus button shows a trash icon.
            if (quantityButtonState.isBulk) {
                binding.btQuantityButton.ivMinus.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_trash,
                    ),
                )
            }
        } else if (quantityButtonState is QuantityButtonState.NoQuantity) {
            binding.btQuantityButton.root.setOnClickListener { quantityButtonState.onTap() }
        } else if (quantityButtonState is QuantityButtonState.Unavailable) {
            binding.btQuantityButton.root.setCardBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.grey2,
                ),
            )
        }
    }

    /**
     * The box is checked only for the Favorite state, and the loader shows only while the state is
     * Loading.
     */
    private fun bindCbLike(favoriteButtonState: FavoriteButtonState) {
        binding.cbLikeButton.setVisible(true)
        binding.cbLikeButton.isChecked = favoriteButtonState is FavoriteButtonState.Favorite
        binding.favoriteLoader.setVisible(favoriteButtonState is FavoriteButtonState.Loading)
    }

    /**
     * Any fragment result posted on supportFragmentManager under the key RESULT_OK, whatever its
     * bundle, triggers updateButtonState; the listener is bound to this activity's lifecycle.
     */
    private fun initFragmentResultListener() {
        supportFragmentManager.setFragmentResultListener("RESULT_OK", this) { _, _ ->
            viewModel.updateButtonState()
        }
    }

    /**
     * Only one result is set: a favorite change wins over quantity, and quantity wins over the
     * highlight code, since the lists reload on the favorite code. With no change, any result set
     * earlier stays.
     */
    private fun onCloseActivity() {
        if (viewModel.hasChangedFavorite()) {
            setResult(FAVORITE_CHANGED_RESULT_CODE)
        } else if (viewModel.hasChangedProductQuantity()) {
            setResult(PRODUCT_QUANTITY_CHANGED_RESULT_CODE)
        } else if (viewModel.hasHighlightProductAdded()) {
            setResult(HIGHLIGHT_PRODUCT_ADDED_RESULT_CODE)
        }
        finish()
    }

    /**
     * Anything not VISIBLE, whether GONE or INVISIBLE, becomes visible with the minus icon; a
     * visible container is hidden and gets the plus icon.
     */
    fun onExpandableItemTap(dataContainer: View, expandIcon: ImageView) {
        val newVisibility = dataContainer.visibility != View.VISIBLE
        dataContainer.setVisible(newVisibility)
        if (newVisibility) {
            expandIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_minus))
        } else {
            expandIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_plus))
        }
    }

    /**
     * Finds the last score entry row, which is -1 when the score section is collapsed or absent,
     * and then does nothing; with rows for main, nutrition title, score title and two scores at
     * indices 0 to 4, it targets 4.
     */
    private fun scrollToScoreInfo() {
        val position = items.indexOfLast { it.def.viewType == scoreItemDef.viewType }
        if (position == -1) return
        // Scrolls so that the score entries end up at the top of the list
        val smoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(applicationContext) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
        smoothScroller.targetPosition = position
        // The layout manager is set in onCreate; the safe call skips scrolling if none is
        // attached.
        val manager: RecyclerView.LayoutManager? = binding.rv.layoutManager
        manager?.startSmoothScroll(smoothScroller)
    }

    /**
     * The dialog is cancelable, so No and a tap outside both just dismiss it; only Yes calls
     * removeItemFromCart.
     */
    private fun showDeleteBulkDialog() {
        AlertDialog
            .Builder(this, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert)
            .setMessage(getString(R.string.remove_product_warning))
            .setCancelable(true)
            .setNegativeButton(
                getString(R.string.no),
            ) { dialog, _ ->
                dialog.dismiss()
            }.setPositiveButton(getString(R.string.yes)) { dialog, _ ->
                viewModel.removeItemFromCart()
                dialog.dismiss()
            }.show()
    }

    /**
     * Keeps the order of rvItems; for example, an expanded nutritional item with 3 entries adds 4
     * rows (title plus entries), while a collapsed one adds only its title.
     */
    private fun updateItems(rvItems: List<RecyclerViewItem>) {
        val newItems = mutableListOf<G2Item>()
        rvItems.mapNotNull { rvItem ->
            when (rvItem) {
                is RecyclerViewItem.NutritionalItem -> {
                    newItems.add(G2ValorisedItem(informationTitleDef, rvItem.titelItem))
                    val items = if (rvItem.isExpanded) {
                        rvItem.entries.map { G2ValorisedItem(nutritionalEntryDef, it) }
                    } else {
                        emptyList()
                    }
                    newItems.addAll(items)
                    true
                }

                is RecyclerViewItem.ProductMainInformations -> {
                    newItems.add(G2ValorisedItem(mainInformationsDef, rvItem))
                    true
                }
                is RecyclerViewItem.HighlightItem -> {
                    // Must be set before updateListItems, since the strip's adapter reads
                    // highlightItems when the highlights row binds.
                    highlightItems = rvItem.items
                    newItems.add(G2ValorisedItem(highlightsDef, rvItem))
                    true
                }
                is RecyclerViewItem.MultiInfoItem -> {
                    newItems.add(G2ValorisedItem(multiItemDef, rvItem))
                    true
                }
                is RecyclerViewItem.ScoreInfoItem -> {
                    newItems.add(G2ValorisedItem(informationTitleDef, rvItem.titelItem))
                    val items = if (rvItem.isExpanded) {
                        // Entries may be null; the section then adds only its title row, even when
                        // expanded.
                        rvItem.entries?.map { G2ValorisedItem(scoreItemDef, it) }
                    } else {
                        emptyList()
                    }
                    items?.let { newItems.addAll(it) }
                    true
                }
                is RecyclerViewItem.PrecautionItem -> {
                    newItems.add(G2ValorisedItem(precautionItemDef, rvItem))
                    true
                }

                is RecyclerViewItem.RecipeItem -> {
                    newItems.add(G2ValorisedItem(miamRecipeDef, rvItem.metiCodes))
                    true
                }
            }
        }
        // Assigned before the adapter update so the adapter lambda and scrollToScoreInfo both see
        // the new rows.
        items = newItems
        // With no item animator, rebuilt rows appear without the default change animations.
        binding.rv.itemAnimator = null
        (binding.rv.adapter as G2Adapter).updateListItems(newItems)
        (highlightsBinding?.rvProducts?.layoutManager as LinearLayoutManager?)?.let {
            viewModel.computeLastItemVisible(it.findLastVisibleItemPosition())
            viewModel.sendVisibleItemsEvent()
        }
    }

    /**
     * Only a successful return from the connection screen replays the like tap; every other result
     * is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CONNECTION_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            viewModel.onLikeTap()
        }
    }

    /**
     * Back goes through onCloseActivity so that a result code is chosen; super is not called, so
     * the finish() in onCloseActivity closes the screen.
     */
    override fun onBackPressed() {
        onCloseActivity()
    }

    /**
     * The binding is inflated first because the listeners and observers below touch its views, and
     * setMetiCode receives null for any missing extra.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProductDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val metiCode = intent.extras?.getString(METICODE_EXTRA)
        val listName = intent.extras?.getString(ANALYTICS_LIST_NAME_EXTRA)
        val listId = intent.extras?.getString(ANALYTICS_LIST_ID_EXTRA)

        viewModel.setMetiCode(metiCode, listName, listId)
        binding.ivClose.setOnClickListener { onCloseActivity() }
        binding.cbLikeButton.setOnClickListener { viewModel.onLikeTap() }
        initFragmentResultListener()
        // Each one-shot action is consumed on delivery, so one event triggers its navigation,
        // dialog or scroll once.
        viewModel.oneShotAction.nonNullObserveConsume(
            this,
        ) {
            when (it) {
                is OneShotAction.Close -> {
                    // RESULT_CANCELED is set first, then onCloseActivity may replace it with a
                    // change code; if nothing changed, the caller receives RESULT_CANCELED.
                    setResult(Activity.RESULT_CANCELED)
                    onCloseActivity()
                }
                is OneShotAction.DisplayErrorMessage -> {
                    displayError(it.message)
                }
                OneShotAction.OpenBulkSelector -> {
                    supportFragmentManager.showDialog(
                        SelectProductBulkBottomSheet(),
                    )
                }
                is OneShotAction.OpenProductDetail -> {
                    // Opens another instance of this activity on top, with fixed analytics extras
                    // in place of the ones this screen received.
                    val intent = Intent(this, ProductDetailActivity::class.java).apply {
                        putExtra(METICODE_EXTRA, it.metiCode)
                        putExtra(ANALYTICS_LIST_NAME_EXTRA, "list_cross_product")
                        putExtra(ANALYTICS_LIST_ID_EXTRA, "list15.3")
                    }
                    startActivity(intent)
                }
                OneShotAction.DisplayFavoriteSuccess -> {
                    showModalCongratsFavoriteAdded()
                }
                OneShotAction.OpenConnectionScreen -> {
                    // Its result comes back to onActivityResult under CONNECTION_REQUEST_CODE.
                    startActivityForResult(
                        Intent(
                            this,
                            ConnectionActivity::class.java,
                        ),
                        CONNECTION_REQUEST_CODE,
                    )
                }
                OneShotAction.ShowBulkDeleteDialog -> {
                    showDeleteBulkDialog()
                }
                is OneShotAction.OpenPromoDetailBottomSheet -> {
                    // A new sheet is built for each action so it carries the promotion infos of
                    // that event.
                    promoDetailBottomSheet = ProductPromotionDetailBottomSheetView(
                        it.productPromotionInfos,
                    )
                    promoDetailBottomSheet.show(
                        supportFragmentManager,
                        "ProductPromotionDetailBottomSheetView",
                    )
                }
                is OneShotAction.OpenWebview -> {
                    openWebview(it.url)
                }
                OneShotAction.ScrollToScoreInfo -> {
                    scrollToScoreInfo()
                }
            }
        }

        // The button, checkbox and list each follow their own observed state; updateItems casts
        // binding.rv.adapter to G2Adapter, so the adapter must be attached before rvItems is first
        // delivered.
        viewModel.quantityButtonState.nonNullObserve(this) { quantityButtonState -> bindButton(quantityButtonState) }
        viewModel.favoriteButtonState.nonNullObserve(this) { favoriteButtonState -> bindCbLike(favoriteButtonState) }
        viewModel.rvItems.nonNullObserve(this) { rvItems -> updateItems(rvItems) }
        // The vertical layout manager is also the one scrollToScoreInfo uses to start its smooth
        // scroll.
        binding.rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rv.adapter = adapter
        // The loader follows the loading flag alone and is independent of the favorite loader.
        viewModel.loading.nonNullObserve(this) { isLoading ->
            binding.loader.setVisible(isLoading)
        }
    }
}
