/*
 * Shows one order in a bottom sheet: header fields, a delivery card, and a RecyclerView listing
 * each product, its substitutes and an optional pricing recap. The view model is injected through
 * Koin, and its formatted order and one-shot actions are observed with the hosting context as
 * lifecycle owner. Each formatted order that arrives rebuilds the row list. Callers pass data in
 * through setOrderItem and may attach the sheet behavior and a cart-opening callback. The cancel
 * and reorder buttons call back into the view model.
 */
package com.lanroren.catalogue.screens.components.order

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.IncludeOrderBottomSheetViewBinding
import com.lanroren.catalogue.databinding.ItemStoreCartItemProductSubstitutedBinding
import com.lanroren.catalogue.databinding.ItemStoreOrderPricingRecapBinding
import com.lanroren.catalogue.databinding.ItemStoreOrderProductBinding
import com.lanroren.catalogue.utils.G2Adapter
import com.lanroren.catalogue.utils.G2Item
import com.lanroren.catalogue.utils.G2ValorisedItem
import com.lanroren.catalogue.utils.G2WithDataItemDef
import com.lanroren.catalogue.utils.SnackBarUtils
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.setTextOrGone
import com.lanroren.catalogue.utils.extensions.setVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class OrderBottomSheetView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0): LinearLayoutCompat(context,attrs, defStyle), KoinComponent {

    /**
     * Inflated with attachToRoot true, so the included layout's views become children of this
     * LinearLayoutCompat.
     */
    private var binding = IncludeOrderBottomSheetViewBinding.inflate(LayoutInflater.from(context),this,true)

    /**
     * Koin resolves this lazily, on first access, which happens in init when the observers are
     * registered.
     */
    private val viewModel: OrderBottomSheetVM by inject()

    /**
     * Stays null until setOpenCartStrategy is called, and an OpenCart action that arrives before
     * then does nothing.
     */
    private var openCart: (() -> Unit)? = null

    /**
     * These three definitions are lateinit and are assigned in buildAdapterDefinitions.
     */
    private lateinit var productDef: G2WithDataItemDef<OrderBottomSheetVM.ProductItem>
    private lateinit var substituedProductDef: G2WithDataItemDef<OrderBottomSheetVM.SubstituedProductItem>
    private lateinit var pricingRecapDef: G2WithDataItemDef<OrderBottomSheetVM.PricingRecap>

    /**
     * The adapter reads this list through a lambda on every call, so bind only has to replace the
     * reference and notify.
     */
    private var items = emptyList<G2Item>()

    init {
        // Must run before the adapter is built on the next lines, because reading an unassigned
        // lateinit definition throws UninitializedPropertyAccessException.
        buildAdapterDefinitions()
        binding.rvProducts.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false)
        binding.rvProducts.adapter = G2Adapter({ items }, listOf(productDef, substituedProductDef, pricingRecapDef))

        binding.btnReorder.setOnClickListener {viewModel.onReorderTap()}
        // If the context is not a LifecycleOwner, the cast throws, the exception is only logged,
        // and no observer is registered, so the sheet never shows an order and never handles
        // actions.
        try {
            (context as LifecycleOwner) .run {
                viewModel.orderFormated.nonNullObserve(this) {
                    bind(it)
                }
                // Any action other than the two listed is ignored by the empty else branch.
                viewModel.oneShotAction.nonNullObserveConsume(this) {
                    when(it) {
                        is OrderBottomSheetVM.OneShotAction.DisplayErrorMessage -> showErrorMessage(it.message)
                        OrderBottomSheetVM.OneShotAction.OpenCart -> openCart?.invoke()
                        else -> {}

                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

   /**
    * Binds the header and delivery card, then rebuilds the rows. For example, two products where
    * the first has one substitute, with the recap visible, give [product1, substitute, product2,
    * recap]. The recap is added only when it is both flagged visible and non-null.
    */
   private fun bind(formated: OrderBottomSheetVM.OrderFormated) {
            binding.tvOrderNumber setTextOrGone formated.orderId
            binding.tvArticlesNumbers.setText(formated.nbArticlesLabel)
            binding.tvPrice.setText(formated.priceFormated)
            binding.tvCancelOrder setVisible formated.isCancelable
            binding.tvCanceledLabel setVisible formated.isCanceled
            binding.btnReorder setVisible formated.isReorderBtnVisible
            binding.deliveryCardContainer.ivDelivery.setImageDrawable(formated.icon)
            binding.deliveryCardContainer.tvDeliveryType.text = formated.typeLabel
            binding.deliveryCardContainer.tvDate.text = formated.date
            binding.deliveryCardContainer.tvAddress.text = formated.address
            // The listener is reassigned on every bind, so cancelling always uses the latest
            // order's onCancelClick.
            binding.tvCancelOrder.setOnClickListener {showConfirmationDialog(formated.onCancelClick)}
        // Each product is followed by its substitutes, then the optional pricing recap closes the list
        items = formated.products.flatMap {product ->
            listOf(G2ValorisedItem( productDef,product)) +
                    product.substituedProduct.flatMap {substitutedProduct ->
                        listOf(G2ValorisedItem( substituedProductDef, substitutedProduct))
                    }

        } + if (formated.isPricingRecapVisible && formated.pricingRecap != null )  listOf(
            G2ValorisedItem(
                pricingRecapDef,
                formated.pricingRecap
            )
        ) else emptyList()
            // Rebinds every row with no diffing.
            binding.rvProducts.adapter?.notifyDataSetChanged()
    }

    /**
     * Each definition pairs a row layout with a view type and a binder that runs with the row view
     * as receiver, as bind(this) shows.
     */
    private fun buildAdapterDefinitions() {
        productDef = G2WithDataItemDef(
            R.layout.item_store_order_product,
            VIEWTYPE_PRODUCT,
            null
        ) { item ->
            val binding = ItemStoreOrderProductBinding.bind(this)
            binding.run {
                title.setText(item.title)
                // The same alpha is applied to the quantity and the basket control, so both fade
                // together.
                tvProductQuantity.alpha = item.alpha
                itemBasketControl.alpha = item.alpha
                tvProductQuantity setTextOrGone  item.quantity
                price.setText(item.price)
                itemBasketReducedPrice setTextOrGone item.reducedPrice
                reducedLine setVisible item.reducedLineVisible
                substituedLine setVisible item.substituedLineVisible
                brandAndMeasure setTextOrGone item.brandAndMeasure
                unavailable setTextOrGone item.unavailableText
                // On the first bind of a recycled row, the view's original text colors are cached
                // in a tag. When a later item has no unavailableTextColor, that default is
                // restored, so a custom color cannot leak into reused rows.
                if (unavailable.getTag(R.id.unavailable) == null) unavailable.setTag(R.id.unavailable, unavailable.textColors)
                item.unavailableTextColor?.let {
                    unavailable.setTextColor(it) } ?: unavailable.setTextColor(unavailable.getTag(R.id.unavailable) as ColorStateList)
                basketItemProductRemplacementTextview setTextOrGone item.replacementText
                itemBasketAdvantageImageView setVisible item.isCagnottageVisible
                itemBasketPriceContainer setVisible item.basketPriceContainerVisible
                tvQuantityBulk setTextOrGone item.bulkQuantity
            }
        }
        substituedProductDef = G2WithDataItemDef(
            R.layout.item_store_cart_item_product_substituted,
            VIEWTYPE_SUBSTITUED,
            null
        ) { item ->
            val binding = ItemStoreCartItemProductSubstitutedBinding.bind(this)
            binding.tvProductName.setText(item.name)
            binding.tvProductPrice.setText(item.price)
            binding.tvQuantity.setText(item.quantity)
            binding.tvProductWeight setTextOrGone item.weight
        }
        pricingRecapDef = G2WithDataItemDef(
            R.layout.item_store_order_pricing_recap,
            VIEWTYPE_PRICING,
            null
        ) { recap ->
            val binding = ItemStoreOrderPricingRecapBinding.bind(this)
            binding.run {
                tvTotalLabel.setText(recap.priceLabel)
                tvTotalPrice.setText(recap.articlesPrice)
                tvDeliveryFees.setText(recap.deliveryFees)
                tvCagnotteUsed.setText(recap.cagnotteUsed)
                tvDiscount.setText(recap.discount)
                tvTotalOrderPrice.setText(recap.totalPrice)
                // The discount and cagnotte rows are hidden when their text is null or empty.
                // Their text is still set above, and setText accepts null.
                discountContainer setVisible !recap.discount.isNullOrEmpty()
                cagnotteUsedContainer setVisible !recap.cagnotteUsed.isNullOrEmpty()
            }
        }
    }
    /**
     * The dialog is not cancelable, so only Yes or No closes it. Yes runs the action, if one is
     * given, before dismissing.
     */
    private fun showConfirmationDialog(action: (() -> Unit)?) {
        val builder = AlertDialog.Builder(context, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert).apply {
            setTitle(R.string.confirmation_cancel_order_title)
                .setMessage(R.string.confirmation_cancel_order)
                .setPositiveButton(
                    R.string.yes
                ) { dialog, _ ->
                    action?.invoke()
                    dialog.dismiss()
                }
                .setNegativeButton(
                    R.string.no
                ) { dialog, _ ->
                    dialog.dismiss()
                }
                .setCancelable(false)
        }

        builder.show()
    }
    /**
     * Needs an Activity context for the snackbar. With any other context the cast throws, the
     * exception is logged, and the message is dropped.
     */
    private fun showErrorMessage(message: String) {
       try {
           (context as Activity).run {
               SnackBarUtils.showFPTSnackBar(this, message,Snackbar.LENGTH_LONG )
           }
       } catch (e: Exception) {
           Timber.e(e)
       }
    }

    /**
     * Distinct view type values, one for each row definition.
     */
    companion object {
        const val VIEWTYPE_PRODUCT = 1
        const val VIEWTYPE_SUBSTITUED = 2
        const val VIEWTYPE_PRICING = 3
    }

    /**
     * The close icon collapses the sheet. The callback then shows the arrow in every state except
     * expanded and the close icon only when expanded.
     */
    fun setBehavior(behavior: BottomSheetBehavior<OrderBottomSheetView>) {
        binding.ivClose.setOnClickListener {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                binding.ivArrow.setVisible(newState != BottomSheetBehavior.STATE_EXPANDED)
                binding.ivClose.setVisible(newState == BottomSheetBehavior.STATE_EXPANDED)
            }
        })
    }
    fun setOpenCartStrategy(func: () -> Unit) {
        openCart = func
    }

    /**
     * The order always goes to the view model, whose observed output then drives bind.
     */
    fun setOrderItem(orderData: OrderBottomSheetVM.OrderData) {
       viewModel.setOrder(orderData)
        // A store order forces the close icon on and replaces its click with onCloseAction. This
        // overrides a collapse listener set earlier by setBehavior. If setBehavior is called
        // afterwards, its listener wins, and any later state change toggles the icons again.
        if(orderData is OrderBottomSheetVM.OrderData.StoreOrderItem) {
            binding.ivArrow.setVisible(false)
            binding.ivClose.setVisible(true)
            binding.ivClose.setOnClickListener {
                orderData.onCloseAction?.invoke()
            }
        }
    }
}
