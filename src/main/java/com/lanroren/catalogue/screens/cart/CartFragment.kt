/*
 * Shows the cart tab as one RecyclerView fed by CartFragmentViewModel.adapterItems. Each
 * ViewAdapterItem is mapped to a G2Item that pairs a row definition with its data, and the adapter
 * reads the items field through a lambda. Around the list, the fragment also observes the
 * free-delivery gauge, the heavy-cart information, a full-screen loader and one-shot actions that
 * open screens, bottom sheets and dialogs. Row bindings pass taps to lambdas carried by the items
 * or to view model methods. Scrolling, pausing and resuming report to the view model for its
 * events.
 */
package com.lanroren.catalogue.screens.cart

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.showDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.FragmentCartBinding
import com.lanroren.catalogue.databinding.IncludeCartRecapBinding
import com.lanroren.catalogue.databinding.ItemCartEmptyBinding
import com.lanroren.catalogue.databinding.ItemCartErrorBinding
import com.lanroren.catalogue.databinding.ItemCartProductBinding
import com.lanroren.catalogue.databinding.ItemCartRecapBinding
import com.lanroren.catalogue.databinding.ItemCartUniversBinding
import com.lanroren.catalogue.databinding.LayoutHighlightProductsBinding
import com.lanroren.catalogue.datamodel.product.ProductListItem
import com.lanroren.catalogue.datamodel.product.ProductQuantityController
import com.lanroren.catalogue.screens.auth.ConnectionActivity
import com.lanroren.catalogue.screens.cart.CartFragmentViewModel.OneShotAction
import com.lanroren.catalogue.screens.cart.CartFragmentViewModel.ViewAdapterItem
import com.lanroren.catalogue.screens.cart.delivery.ChangeDeliveryBottomSheet
import com.lanroren.catalogue.screens.components.BulkQuantityControllerView
import com.lanroren.catalogue.screens.components.QuantityControllerView
import com.lanroren.catalogue.screens.components.SelectProductBulkBottomSheet
import com.lanroren.catalogue.screens.components.bottomsheet.CartSubstitutionBottomSheet
import com.lanroren.catalogue.screens.components.bottomsheet.ProductPromotionDetailBottomSheetView
import com.lanroren.catalogue.screens.components.bottomsheet.PromoCodeBottomSheetView
import com.lanroren.catalogue.screens.components.dialog.MinCartAlertDialog
import com.lanroren.catalogue.screens.delivery.DeliveryInfoSelectionActivity
import com.lanroren.catalogue.screens.delivery.catalog.products.ProductDetailActivity
import com.lanroren.catalogue.screens.home.HomeActivityViewModel
import com.lanroren.catalogue.utils.G2Adapter
import com.lanroren.catalogue.utils.G2Item
import com.lanroren.catalogue.utils.G2UniqueItemDef
import com.lanroren.catalogue.utils.G2ValorisedItem
import com.lanroren.catalogue.utils.G2WithDataItemDef
import com.lanroren.catalogue.utils.extensions.bindProductGrid
import com.lanroren.catalogue.utils.extensions.displayError
import com.lanroren.catalogue.utils.extensions.loadImage
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.replaceOccurenceStyle
import com.lanroren.catalogue.utils.extensions.setTextOrGone
import com.lanroren.catalogue.utils.extensions.setVisible
import com.lanroren.catalogue.utils.extensions.strikeThrough
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The Cart tab: the delivery address selector, the free-delivery gauge, the heavy-cart warning,
 * and one list of products, highlights, recap and messages built by CartFragmentViewModel.
 */
class CartFragment : Fragment() {

    /**
     * Koin view models. The first is scoped to this fragment, while homeActivityViewModel is
     * shared with the host activity, which lets the empty-cart button ask the home screen to
     * switch.
     */
    val viewModel: CartFragmentViewModel by viewModel()
    val homeActivityViewModel: HomeActivityViewModel by activityViewModel()

    /**
     * Set to null in onDestroyView, because the fragment outlives its view and must not keep the
     * old view tree.
     */
    private var _binding: FragmentCartBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * The current rows, read by the adapter's lambda. The whole list is replaced on each
     * adapterItems emission.
     */
    private var items: List<G2Item> = emptyList()

    /**
     * A unique def is a row without data and is used directly as its own G2Item in toG2Item. Its
     * button sends the user to the order home through the activity's view model.
     */
    private val emptyDef = G2UniqueItemDef(R.layout.item_cart_empty, VIEWTYPE_EMPTY) {
        ItemCartEmptyBinding.bind(it).btAction.setOnClickListener { homeActivityViewModel.toOrderHome() }
    }

    private val alcoolDef = G2UniqueItemDef(R.layout.item_alcool_container, VIEWTYPE_ALCOOL)

    /**
     * Both listeners are set again on each bind, because a recycled row may still hold another
     * error's lambdas. A null secondaryAction makes the secondary tap do nothing.
     */
    private val errorDef = G2WithDataItemDef<ViewAdapterItem.ErrorView>(R.layout.item_cart_error, VIEWTYPE_ERROR) { error ->
        ItemCartErrorBinding.bind(this).apply {
            btAction.text = error.actionLabel
            btAction.setOnClickListener { error.action() }
            tvSecondaryAction.setTextOrGone(error.secondaryLabel)
            tvSecondaryAction.setOnClickListener { error.secondaryAction?.invoke() }
        }
    }

    private val universDef = G2WithDataItemDef<ViewAdapterItem.UniversLabel>(R.layout.item_cart_univers, VIEWTYPE_UNIVERS) { univers ->
        ItemCartUniversBinding.bind(this).root.text = univers.label
    }

    /**
     * Only this def supplies getId, keyed on the ProductView id rather than on the product inside
     * it.
     */
    private val productDef = G2WithDataItemDef<ViewAdapterItem.ProductView>(
        R.layout.item_cart_product,
        VIEWTYPE_PRODUCT,
        getId = { it.id }
    ) { productView -> ItemCartProductBinding.bind(this).bindProduct(productView) }

    /**
     * The nested horizontal list is rebuilt on every bind, with a new layout manager and a new
     * adapter over this highlight's products.
     */
    private val highlightDef = G2WithDataItemDef<ViewAdapterItem.HighlightItem>(
        R.layout.layout_highlight_products,
        VIEWTYPE_HIGHLIGHT
    ) { highlight ->
        LayoutHighlightProductsBinding.bind(this).apply {
            tvTitle.setText(R.string.cart_highlight_product_title)
            // Computed once per bind and captured by the nested adapter's lambda, so that nested
            // list does not follow later data changes until the next bind.
            val productItems = highlight.items.map { G2ValorisedItem(highlightProductDef, it) }
            rvProducts.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            rvProducts.adapter = G2Adapter({ productItems }, listOf(highlightProductDef))
        }
    }

    /**
     * Declared after highlightDef but read only inside its bind lambda. That lambda runs after the
     * fragment is constructed, so the forward reference is already initialised by then.
     */
    private val highlightProductDef = G2WithDataItemDef<ProductListItem>(R.layout.item_product_grid, VIEWTYPE_HIGHLIGHT_PRODUCT) {
        bindProductGrid(it)
    }

    private val recapDef = G2WithDataItemDef<ViewAdapterItem.OrderRecapItem>(R.layout.item_cart_recap, VIEWTYPE_RECAP) { recap ->
        ItemCartRecapBinding.bind(this).bindRecap(recap)
    }

    /**
     * Every def that toG2Item can return is listed here, each with a distinct VIEWTYPE value.
     * highlightProductDef is left out because it appears only in the nested lists.
     */
    private val adapter = G2Adapter(
        { items },
        listOf(emptyDef, alcoolDef, errorDef, universDef, productDef, highlightDef, recapDef)
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.addressSelector.setOnClickListener { onAddressSelectorClicked() }
        binding.rvCart.layoutManager = LinearLayoutManager(context)
        binding.rvCart.adapter = adapter
        // Reports the last visible adapter position on every scroll step; it is -1 when no row is
        // visible. The safe cast skips reporting if another layout manager is ever set.
        binding.rvCart.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                (recyclerView.layoutManager as? LinearLayoutManager)?.let {
                    viewModel.computeLastItemVisible(it.findLastVisibleItemPosition())
                }
            }
        })

        // Observed with viewLifecycleOwner, so no update arrives after onDestroyView has set
        // binding to null. notifyDataSetChanged redraws every row without diffing, which is why
        // each bind resets its listeners and visibilities.
        viewModel.adapterItems.nonNullObserve(viewLifecycleOwner) { adapterItems ->
            items = adapterItems.map { it.toG2Item() }
            adapter.notifyDataSetChanged()
        }
        // A null gauge (cart error or no order) hides the free-delivery block.
        viewModel.deliveryJauge.observe(viewLifecycleOwner) { jauge ->
            binding.includeFreeDelivery.root.setVisible(jauge != null)
            // When isFreeDelivery is true only the full bar shows. The same label goes into both
            // layouts, so whichever one is visible shows it.
            jauge?.let {
                with(binding.includeFreeDelivery) {
                    clProgress.setVisible(!it.isFreeDelivery)
                    clProgressFull.setVisible(it.isFreeDelivery)
                    linearProgress.progress = it.progress
                    tvLabel.text = it.label
                    tvFreeDeliveryLabel.text = it.label
                    tvCurrentAmount.setTextOrGone(it.amountLabel)
                    tvToAchieve.setTextOrGone(it.amountToAchieveLabel)
                }
            }
        }
        // Follows the same pattern as the gauge: null hides the block. Otherwise the button
        // invokes a HeavyInformationButtonAction built from the current information.
        viewModel.heavyInformation.observe(viewLifecycleOwner) { information ->
            binding.includeHeavyInformation.root.setVisible(information != null)
            information?.let {
                with(binding.includeHeavyInformation) {
                    tvTitle.text = it.title
                    tvDescription.text = it.description
                    tvButton.setTextOrGone(it.buttonLabel)
                    val buttonAction = HeavyInformationButtonAction(it)
                    tvButton.setOnClickListener { buttonAction() }
                }
            }
        }
        // Drives the loader that covers the whole screen, not the per-row loaders set in
        // bindProduct.
        viewModel.isLoadingEntire.nonNullObserve(viewLifecycleOwner) { binding.loader.setVisible(it) }
        viewModel.oneShotAction.nonNullObserveConsume(viewLifecycleOwner) { onOneShotAction(it) }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to the tab sends a new screen event.
        sendScreenEvent()
    }

    override fun onPause() {
        // Runs before super.onPause, while the list is still in place.
        viewModel.sendVisibleItemsEvent()
        super.onPause()
    }

    fun onAddressSelectorClicked() {
        startActivity(Intent(requireContext(), DeliveryInfoSelectionActivity::class.java))
    }

    /**
     * Asks for confirmation before emptying the cart.
     */
    fun onDeleteCartClick() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.dialog_clear_cart)
            .setMessage(R.string.dialog_clear_cart_message)
            .setNegativeButton(R.string.no) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .setPositiveButton(R.string.yes) { _: DialogInterface, _: Int -> viewModel.onClearCartTap() }
            .show()
    }

    private fun onOneShotAction(action: OneShotAction) {
        when (action) {
            OneShotAction.OpenShoppingFunnel -> startActivity(Intent(requireContext(), ShoppingFunnelActivity::class.java))
            // Started without a result, so the RESULT_OK that ConnectionActivity sets after a
            // login is not read here.
            OneShotAction.OpenConnectionScreen -> startActivity(Intent(requireContext(), ConnectionActivity::class.java))
            is OneShotAction.OpenChangeDeliveryBottomSheet -> childFragmentManager.showDialog(ChangeDeliveryBottomSheet().apply {
                arguments = bundleOf(
                    ChangeDeliveryBottomSheet.IS_CLICK_AND_COLLECT_AVAILABLE_ARG to action.isClickAndCollectAvailable,
                    ChangeDeliveryBottomSheet.HAS_STORE_AVAILABLE_ARG to action.hasStoreAvailable,
                    ChangeDeliveryBottomSheet.CART_WEIGHT to action.cartWeight
                )
            })
            is OneShotAction.OpenPromoDetailBottomSheet -> ProductPromotionDetailBottomSheetView(action.productPromotionInfos)
                .show(childFragmentManager, ProductPromotionDetailBottomSheetView.TAG)
            is OneShotAction.OpenProductDetail -> startActivity(
                Intent(requireContext(), ProductDetailActivity::class.java)
                    .putExtra(ProductDetailActivity.METICODE_EXTRA, action.product.metiCode)
                    .putExtra(ProductDetailActivity.ANALYTICS_LIST_NAME_EXTRA, action.listName)
                    .putExtra(ProductDetailActivity.ANALYTICS_LIST_ID_EXTRA, action.listId)
            )
            is OneShotAction.DisplayErrorMessage -> activity?.displayError(action.message)
            OneShotAction.DisplayPromoCodeInput -> PromoCodeBottomSheetView().show(childFragmentManager, PromoCodeBottomSheetView.TAG)
            // Opens the same confirmation dialog as the clear-cart link in the recap row.
            OneShotAction.DisplayCartDeletionDialog -> onDeleteCartClick()
            is OneShotAction.DisplayCartMinAmountDialog -> childFragmentManager.showDialog(MinCartAlertDialog.newInstance(action.messageLabel))
            is OneShotAction.ShowAlertErrorEligibilityPromoCode -> AlertDialog.Builder(requireContext())
                .setMessage(action.message)
                .setPositiveButton(android.R.string.ok) { _: DialogInterface, _: Int -> action.action() }
                .show()
            // Yes opens the delivery information selection, the same screen as the address
            // selector.
            OneShotAction.ShowAlertNoSlotAvailable -> AlertDialog.Builder(requireContext())
                .setCancelable(true)
                .setTitle(R.string.no_delivery_slot_title)
                .setMessage(R.string.not_available_time_slot_message)
                .setNegativeButton(R.string.no) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                .setPositiveButton(R.string.yes) { _: DialogInterface, _: Int -> onAddressSelectorClicked() }
                .show()
            // The bulk selection sheet gets no arguments from here.
            OneShotAction.OpenBulkSelection -> childFragmentManager.showDialog(SelectProductBulkBottomSheet())
            is OneShotAction.ShowBulkDeleteDialog -> AlertDialog.Builder(requireContext())
                .setMessage(R.string.remove_product_warning)
                .setCancelable(true)
                .setNegativeButton(R.string.no) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                .setPositiveButton(R.string.yes) { _: DialogInterface, _: Int -> action.onDelete() }
                .show()
        }
    }

    /**
     * The deep link that opened the tab goes with the screen event once, then is cleared.
     */
    private fun sendScreenEvent() {
        // takeIf keeps the link only when treatManualDeepLink returns true. Clearing intent.data
        // then stops later resumes from sending it again. For example, when the tab is opened from
        // a link, the first resume sends that link and later resumes send null.
        val link = requireActivity().intent.data?.takeIf { homeActivityViewModel.treatManualDeepLink(it) }
        if (link != null) requireActivity().intent.data = null
        viewModel.sendScreenEvent(link)
    }

    /**
     * The when has no else branch, so it covers every ViewAdapterItem type. Rows with data wrap
     * their def together with the item, and object rows use the def itself.
     */
    private fun ViewAdapterItem.toG2Item(): G2Item = when (this) {
        ViewAdapterItem.EmptyCart -> emptyDef
        ViewAdapterItem.AlcoolView -> alcoolDef
        is ViewAdapterItem.ErrorView -> G2ValorisedItem(errorDef, this)
        is ViewAdapterItem.UniversLabel -> G2ValorisedItem(universDef, this)
        is ViewAdapterItem.ProductView -> G2ValorisedItem(productDef, this)
        is ViewAdapterItem.HighlightItem -> G2ValorisedItem(highlightDef, this)
        is ViewAdapterItem.OrderRecapItem -> G2ValorisedItem(recapDef, this)
    }

    /**
     * Each view that either branch changes is set in both branches, because a recycled row may
     * have shown the other kind of product.
     */
    private fun ItemCartProductBinding.bindProduct(productView: ViewAdapterItem.ProductView) {
        val product = productView.product
        tvName.text = product.label
        tvInformations.text = product.sublabel
        tvPromotion.setTextOrGone(product.promoLabel)
        tvPromotion.setCompoundDrawablesWithIntrinsicBounds(product.imageBibiFidPromotion, null, null, null)
        tvPromotion.isEnabled = !product.disableBibiFidPromotionBtn
        ivImage.loadImage(product.imageUrl, R.drawable.camera_placeholder_spaced)
        root.setOnClickListener { product.onClick() }
        when (product) {
            is ViewAdapterItem.ProductItem.AvailableItem -> {
                root.alpha = 1f
                availableProductContainer.setVisible(true)
                tvReplace.setVisible(false)
                tvPrice.text = product.price
                tvOldPrice.setTextOrGone(product.oldPrice)
                tvOldPrice.strikeThrough(true)
                // The warning block shows only when heavyLabel is present. The title is assigned
                // even when it is null.
                includeWarningInformation.root.setVisible(product.heavyLabel != null)
                includeWarningInformation.tvTitle.text = product.heavyLabel
                loader.setVisible(product.isCartUpdated)
                bindControllers(product)
            }
            is ViewAdapterItem.ProductItem.UnavailableItem -> {
                // UNAVAILABLE_ALPHA of 0.5 draws the row half transparent. The root click listener
                // set above still opens the product.
                root.alpha = UNAVAILABLE_ALPHA
                availableProductContainer.setVisible(false)
                includeWarningInformation.root.setVisible(false)
                loader.setVisible(false)
                tvReplace.setVisible(true)
                // The substitution sheet is keyed on the row's id.
                tvReplace.setOnClickListener { openSubstitution(productView.id) }
            }
        }
    }

    /**
     * Only the controller view that matches the controller type is visible. Its listener is
     * replaced on each bind.
     */
    private fun ItemCartProductBinding.bindControllers(product: ViewAdapterItem.ProductItem.AvailableItem) {
        val controllers = product.controllers
        quantityControler.setVisible(controllers is ProductQuantityController.QuantityController)
        bulkQuantityControler.setVisible(controllers is ProductQuantityController.BulkController)
        when (controllers) {
            is ProductQuantityController.QuantityController -> {
                quantityControler.maxQuantity = product.maxQuantity
                quantityControler.value = product.quantity
                quantityControler.setQuantityControllerListener(object : QuantityControllerView.QuantityControllerClick {
                    // Plus and the add button both go to onAddClick; only minus goes to
                    // onMinusClick.
                    override fun onPlusClicked() = controllers.onAddClick()
                    override fun onMinusClicked() = controllers.onMinusClick()
                    override fun onAddClicked() = controllers.onAddClick()
                })
            }
            is ProductQuantityController.BulkController -> {
                bulkQuantityControler.value = product.quantity
                bulkQuantityControler.setListeners(object : BulkQuantityControllerView.BulkQuantityControllerClick {
                    override fun onValueClicked() = controllers.onClick()
                    override fun onAddClicked() = controllers.onAddClick()
                    override fun onDeleteClicked() = controllers.onBulkDeleteClick()
                })
            }
        }
    }

    private fun openSubstitution(productId: String) {
        CartSubstitutionBottomSheet().apply {
            setReferenceProductId(productId)
            // Passes the replaced and the chosen product ids from the sheet to the view model.
            setSelectionListener { oldId, newId -> viewModel.onSubstitutedProductSelected(oldId, newId) }
        }.show(childFragmentManager, CartSubstitutionBottomSheet.TAG)
    }

    private fun ItemCartRecapBinding.bindRecap(recap: ViewAdapterItem.OrderRecapItem) {
        // The listener is removed before isChecked is set. Otherwise, binding a recycled row would
        // call enableSubstitution with the stored value as if the user had toggled the switch.
        substitutionSwitch.setOnCheckedChangeListener(null)
        substitutionSwitch.isChecked = recap.isSubstitued
        substitutionSwitch.setOnCheckedChangeListener { _, isChecked -> viewModel.enableSubstitution(isChecked) }
        tvSubstitutionContent.text = recap.substituedLabel

        tvPromoCodeLabel.text = recap.promoItem.promoLabel
        // The label is restyled only when promoOccurence is present, using the semibold text style
        // on that occurrence.
        recap.promoItem.promoOccurence?.let { tvPromoCodeLabel.replaceOccurenceStyle(it, R.style.FPText_MediumText_Semibold) }
        tvPromoAction.text = recap.promoItem.actionLabel
        tvPromoAction.setOnClickListener { recap.promoItem.actionTap() }

        // The receiver type picks the IncludeCartRecapBinding overload below, not this function.
        recapSection.bindRecap(recap.cartRecap, recap.fidelity)

        tvClearCart.setOnClickListener { onDeleteCartClick() }
        btValidate.isEnabled = recap.isButtonEnabled
        btValidate.setOnClickListener { viewModel.onValidateTap() }
    }

    /**
     * Each optional amount is shown only when present. Where a separate caption view exists, its
     * visibility follows the same null check, so captions never show without a value.
     */
    private fun IncludeCartRecapBinding.bindRecap(
        informations: CartFragmentViewModel.OrderInformations,
        fidelity: CartFragmentViewModel.FidelityInformations
    ) {
        tvNbProductsLabel.text = informations.nbProductsLabel
        tvCartPrice.text = informations.articlesPrice
        tvRecapPromo.setTextOrGone(informations.promoLabel)
        tvPromoDiscount.setTextOrGone(informations.promoDiscount)
        tvRecapDiscount.setVisible(informations.discount != null)
        tvDiscount.setTextOrGone(informations.discount)
        tvDeliveryFeesPrice.setTextOrGone(informations.deliveryFees)
        tvDeliveryFees.setVisible(informations.deliveryFees != null)
        tvStrokedPrice.setTextOrGone(informations.strokedPrice)
        tvStrokedPrice.strikeThrough(true)
        tvTotalAmount.text = informations.finalPrice
        tvSavedAmount.setTextOrGone(informations.savingsLabel)
        tvRecapCagnotte.setVisible(informations.cagnotteUsed != null)
        tvCagnotteDiscount.setTextOrGone(informations.cagnotteUsed)

        // The fidelity texts are filled even when isFid hides their container.
        fidelityContainer.setVisible(fidelity.isFid)
        tvCagnotteAvailable.text = fidelity.cagnottageLabel
        // Each pair holds the arguments of replaceOccurenceStyle, occurrence first and style
        // second. styleOccurrences applies several such pairs in list order.
        tvCagnotteAvailable.replaceOccurenceStyle(fidelity.cagnotteOccurence.first, fidelity.cagnotteOccurence.second)
        tvFidelityRewards.setTextOrGone(fidelity.earningsLabel)
        fidelity.styleOccurrences.forEach { tvFidelityRewards.replaceOccurenceStyle(it.first, it.second) }
    }

    /**
     * The view types only need to differ from each other within the cart list and the nested
     * highlight list.
     */
    companion object {
        private const val VIEWTYPE_EMPTY = 1
        private const val VIEWTYPE_ALCOOL = 2
        private const val VIEWTYPE_ERROR = 3
        private const val VIEWTYPE_UNIVERS = 4
        private const val VIEWTYPE_PRODUCT = 5
        private const val VIEWTYPE_HIGHLIGHT = 6
        private const val VIEWTYPE_RECAP = 7
        private const val VIEWTYPE_HIGHLIGHT_PRODUCT = 8
        private const val UNAVAILABLE_ALPHA = 0.5f
    }
}
