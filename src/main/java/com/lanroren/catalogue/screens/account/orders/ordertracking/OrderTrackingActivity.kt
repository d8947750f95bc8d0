/*
 * Shows the tracking screen for one order: it reads the order id from the launching intent, hands
 * it to the view model, then redraws the screen from what the view model emits. Each kind of row
 * is described by an item definition that pairs a layout, a view type and a bind lambda.
 * updateAdapterItems flattens the view model's AdapterItem list into G2Items for one RecyclerView
 * and always puts the buttons row last. The status card chooses its action buttons from the view
 * model's actualStatus at bind time. One-shot actions are turned into dialogs, bottom sheets,
 * phone calls, delivery tracking or closing the screen with a result.
 */
package com.lanroren.catalogue.screens.account.orders.ordertracking

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.ActivityOrderTrackingBinding
import com.lanroren.catalogue.databinding.ItemButtonOrderTrackingBinding
import com.lanroren.catalogue.databinding.ItemCartItemProductSubstituedBinding
import com.lanroren.catalogue.databinding.ItemHeaderOrderTrackingBinding
import com.lanroren.catalogue.databinding.ItemOrderPricingRecapBinding
import com.lanroren.catalogue.databinding.ItemOrderProductBinding
import com.lanroren.catalogue.databinding.ItemStatusDetailOrderTrackingBinding
import com.lanroren.catalogue.databinding.ItemStatusOrderTrackingBinding
import com.lanroren.catalogue.databinding.ItemTitleLargeSemiboldBinding
import com.lanroren.catalogue.datamodel.orders.OrderStatusEnum
import com.lanroren.catalogue.screens.account.orders.ordertracking.OrderTrackingActivityViewModel.AdapterItem
import com.lanroren.catalogue.screens.account.orders.rating.OrderRatingBottomSheet
import com.lanroren.catalogue.screens.account.pushsettings.PushSettingsActivity
import com.lanroren.catalogue.screens.base.BaseActivityNoInjection
import com.lanroren.catalogue.utils.ArrayItem
import com.lanroren.catalogue.utils.G2Adapter
import com.lanroren.catalogue.utils.G2Item
import com.lanroren.catalogue.utils.G2UniqueItemDef
import com.lanroren.catalogue.utils.G2ValorisedItem
import com.lanroren.catalogue.utils.G2WithDataItemDef
import com.lanroren.catalogue.utils.GenericAdapter
import com.lanroren.catalogue.utils.SnackBarUtils
import com.lanroren.catalogue.utils.extensions.PositionEnum
import com.lanroren.catalogue.utils.extensions.addClickableOccurence
import com.lanroren.catalogue.utils.extensions.callPhoneNumber
import com.lanroren.catalogue.utils.extensions.manageLottieAnimation
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.replaceOccurenceStyle
import com.lanroren.catalogue.utils.extensions.setContactSpannable
import com.lanroren.catalogue.utils.extensions.setTextOrGone
import com.lanroren.catalogue.utils.extensions.setTextOrGoneWithDrawable
import com.lanroren.catalogue.utils.extensions.setVisible
import com.lanroren.catalogue.utils.extensions.strikeThrough
import org.koin.androidx.viewmodel.ext.android.viewModel

class OrderTrackingActivity : BaseActivityNoInjection() {

    /**
     * Assigned in onCreate before initAdapter reads it; because it is lateinit, touching it
     * earlier throws.
     */
    private lateinit var binding: ActivityOrderTrackingBinding

    /**
     * Resolved lazily by Koin on first access. The card binder reads storeName and actualStatus
     * from it when a row is drawn, not when the items are built.
     */
    val viewModel: OrderTrackingActivityViewModel by viewModel()

    /**
     * Each bind lambda runs on the inflated item view, which is passed to the generated binding.
     * The icon is hidden when iconMode is null so no empty image slot is left.
     */
    private val headerOrderDef = G2WithDataItemDef<AdapterItem.HeaderOrderItem>(
        R.layout.item_header_order_tracking,
        VIEWTYPE_HEADER_ORDER
    ) { item ->
        with(ItemHeaderOrderTrackingBinding.bind(this)) {
            ivHeaderIcon.setImageDrawable(item.iconMode)
            ivHeaderIcon.setVisible(item.iconMode != null)
            tvHeaderMode.setTextOrGone(item.labelMode)
            tvHeaderAddress.setTextOrGone(item.address)
            tvHeaderDate.setTextOrGone(item.date)
        }
    }

    private val titleGroupDef = G2WithDataItemDef<AdapterItem.TitleItem>(
        R.layout.item_title_large_semibold,
        VIEWTYPE_TITLE
    ) { item ->
        with(ItemTitleLargeSemiboldBinding.bind(this)) {
            itemTitleTv.setText(item.title)
        }
    }

    /**
     * Only the status card reads view model state while binding, so its buttons and contact line
     * follow actualStatus at the moment the card is bound.
     */
    private val cardOrderDef = G2WithDataItemDef<AdapterItem.CardDetailsOrderItem>(
        R.layout.item_status_order_tracking,
        VIEWTYPE_CARD_ORDER
    ) { item ->
        with(ItemStatusOrderTrackingBinding.bind(this)) {
            // Passes LOOP_DELAY (2000L) with the animation resource to the shared Lottie helper.
            itemStatusLottieAnimationView.manageLottieAnimation(item.animationResource, LOOP_DELAY)

            itemStatusIvCanceledImage.setVisible(item.isOrderCanceled)

            itemStatusTvStatus.setTextOrGone(item.statusLabel)
            // The styling call gets only the occurrence and the style, so it has to run after the
            // label text is set.
            itemStatusTvStatus.replaceOccurenceStyle(
                occurrence = viewModel.storeName,
                style = R.style.FPText_PrimaryOrange
            )

            itemStatusTvDescription.setTextOrGone(item.description)

            subtitleContainer.setVisible(item.orderSubtitle != null)
            subtitle.setTextOrGone(item.orderSubtitle)

            subtitle.replaceOccurenceStyle(
                occurrence = viewModel.storeName,
                style = R.style.FPText_PrimaryOrange
            )

            // This visibility comes from the view model's current status, not from the item.
            tvNotCollectedContact.setVisible(viewModel.actualStatus == OrderStatusEnum.STATUS_NOT_COLLECTED)

            val mailContact = getString(R.string.lanroren_contact_mail)
            val phoneContact = getString(R.string.lanroren_contact_phone)

            // Each clickable occurrence gets a style call for the same text right after it. The
            // extra true argument is passed only with the mail occurrence.
            subtitle.addClickableOccurence(
                phoneContact,
                { openPhone(phoneContact) })
            subtitle.replaceOccurenceStyle(phoneContact, R.style.FPText_PrimaryOrange)
            subtitle.addClickableOccurence(mailContact, { openMail(mailContact) }, true)
            subtitle.replaceOccurenceStyle(mailContact, R.style.FPText_PrimaryOrange)

            // The not-collected text gets its own spans, but a tap on it opens the same phone and
            // mail handlers as the subtitle.
            tvNotCollectedContact.setContactSpannable(
                context = this@OrderTrackingActivity,
                stringToEdit = getString(R.string.no_collected_contact),
                onPhoneTap = { openPhone(phoneContact) },
                onMailTap = { openMail(mailContact) }
            )

            // A new nested adapter is built on every bind, so the step list is rebuilt from this
            // item each time the card is bound. StepOrderItemsLambda supplies the steps and
            // StepOrderItemBinder draws them.
            val adapter = GenericAdapter(
                listOf(
                    ArrayItem(R.layout.item_status_detail_order_tracking, StepOrderItemsLambda(item),
                        bindData = StepOrderItemBinder(this@OrderTrackingActivity, item))
                )
            )
            itemStatusRv.layoutManager = LinearLayoutManager(
                context,
                RecyclerView.VERTICAL, false
            )
            itemStatusRv.adapter = adapter
            itemStatusRv.adapter?.notifyDataSetChanged()

            // When actualStatus is null no branch runs, and the button views keep whatever
            // visibility they already had.
            viewModel.actualStatus?.let {
                when (it) {
                    // Cancelling goes through a confirmation dialog first. onCancelClick runs only
                    // if the user answers yes and the callback is not null.
                    OrderStatusEnum.STATUS_SCHEDULED -> {
                        buttonContainer.setVisible(true)
                        oneButton.setVisible(true)
                        oneButton.text = getString(R.string.cancel_my_order)
                        oneButton.setOnClickListener {
                            showConfirmationDialog(item.onCancelClick)
                        }
                    }
                    // The single button is hidden in favour of the two-button row. The follow
                    // button shows only when onFollowClick is set. Either drawable may be null if
                    // the resource cannot be loaded.
                    OrderStatusEnum.STATUS_DELIVERING -> {
                        oneButton.setVisible(false)
                        buttonContainer.setVisible(true)
                        deliveringButtons.setVisible(true)

                        val phoneDrawable: Drawable? = ContextCompat.getDrawable(
                            this@OrderTrackingActivity, R.drawable.ic_phone)
                        val pinDrawable: Drawable? = ContextCompat.getDrawable(
                            this@OrderTrackingActivity, R.drawable.ic_pin_black)
                        firstButtonLabel.setTextOrGoneWithDrawable(
                            text = getString(R.string.order_tracking_contact_delivery),
                            drawable = phoneDrawable,
                            positionEnum = PositionEnum.START
                        )
                        firstButton.setOnClickListener {
                            item.onContactClick()
                        }
                        secondButton.setVisible(item.onFollowClick != null)
                        secondButtonLabel.setTextOrGoneWithDrawable(
                            text = getString(R.string.order_tracking_follow_delivery),
                            drawable = pinDrawable,
                            positionEnum = PositionEnum.START
                        )
                        secondButton.setOnClickListener {
                            item.onFollowClick?.invoke()
                        }
                    }
                    // Once isOrderRated is true, both the rate button and its container are
                    // hidden. If onRateClick is null, a tap does nothing.
                    OrderStatusEnum.STATUS_DELIVERED, OrderStatusEnum.STATUS_COLLECTED -> {
                        buttonContainer.setVisible(!item.isOrderRated)
                        deliveringButtons.setVisible(false)
                        oneButton.setVisible(!item.isOrderRated)
                        oneButton.text = getString(R.string.mark_my_order)
                        oneButton.setOnClickListener {
                            item.onRateClick?.invoke()
                        }
                    }
                    else -> {
                        buttonContainer.setVisible(false)
                    }
                }
            }
        }
    }

    /**
     * alpha dims the title and price together. The price is struck through only when
     * unavailableText is present, while the old price is always struck through and is hidden when
     * empty.
     */
    private val productItemDef = G2WithDataItemDef<AdapterItem.ProductItem>(
        R.layout.item_order_product,
        VIEWTYPE_PRODUCT,
        null
    ) { item ->
        with(ItemOrderProductBinding.bind(this)) {
            title.setText(item.title)
            title.alpha = item.alpha

            tvProductQuantity.setTextOrGone(item.quantity)

            price.setText(item.price)
            price.alpha = item.alpha
            price.strikeThrough(item.unavailableText != null)
            tvOldPrice.setTextOrGone(item.oldPrice)
            tvOldPrice.strikeThrough(true)
            brandAndMeasure.setTextOrGone(item.brandAndMeasure)

            tvUnavailableMessage.setTextOrGone(item.unavailableText)
            itemOrderTvBibiTag.setVisible(item.isBibiFidPromotion)
        }
    }

    /**
     * Name, price and quantity are always set. Only the weight can collapse.
     */
    private val substitutedProductDef = G2WithDataItemDef<AdapterItem.SubstitutedProductItem>(
        R.layout.item_cart_item_product_substitued,
        VIEWTYPE_SUBSTITUED,
        null
    ) { item ->
        with(ItemCartItemProductSubstituedBinding.bind(this)) {
            tvProductName.setText(item.name)
            tvProductPrice.setText(item.price)
            tvQuantity.setText(item.quantity)
            tvProductWeight.setTextOrGone(item.weight)
        }
    }

    /**
     * Labels are always set. Each optional block below is hidden through its container whenever
     * its value is null or empty.
     */
    private val pricingRecapDef = G2WithDataItemDef<AdapterItem.PricingRecapItem>(
        R.layout.item_order_pricing_recap,
        VIEWTYPE_PRICING,
        null
    ) { item ->
        with(ItemOrderPricingRecapBinding.bind(this)) {
            tvTotalLabel.setText(item.priceLabel)
            tvTotalPrice.setText(item.articlesPrice)

            tvRecapPromo.setText(item.promoLabel)
            tvPromoDiscount.setText(item.promoDiscount)

            tvCagnotteUsed.setText(item.cagnotteUsed)
            tvDiscount.setText(item.discount)

            tvTotalOrderPrice.setText(item.finalPrice)

            tvDeliveryFees.setText(item.deliveryFees)
            // Free delivery turns the fee text green; this call runs only when the flag is true.
            if(item.isFreeDeveliving)
                tvDeliveryFees.setTextColor(getColor(R.color.green_text))

            discountContainer.setVisible(!item.discount.isNullOrEmpty())
            deliveryFeesContainer.setVisible(!item.deliveryFees.isNullOrEmpty())
            cagnotteUsedContainer.setVisible(!item.cagnotteUsed.isNullOrEmpty())
            couponPromoContainer.setVisible(!item.promoDiscount.isNullOrEmpty())

        }
    }

    /**
     * The buttons row carries no data, so it binds the same way every time. The phone icon is
     * tinted with the lanroren colour before it is placed at the start of the help label.
     */
    private val buttonItem = G2UniqueItemDef(
        R.layout.item_button_order_tracking,
        VIEWTYPE_BUTTONS,
        { view ->
            with(ItemButtonOrderTrackingBinding.bind(view)) {
                // Read on each bind and captured by the help button's click listener.
                val phoneNumber = getString(R.string.lanroren_contact_phone)

                val phoneButtonDrawable: Drawable? = ContextCompat.getDrawable(
                    this@OrderTrackingActivity, R.drawable.ic_phone)?.also {
                    val colorFilteredDrawable = DrawableCompat.wrap(it)
                    val colorIconsButton = ContextCompat.getColor(
                        this@OrderTrackingActivity, R.color.lanroren)
                    DrawableCompat.setTint(colorFilteredDrawable, colorIconsButton)
                }

                tvHelp.setTextOrGoneWithDrawable(
                    text = getString(R.string.join_customer_service),
                    drawable = phoneButtonDrawable,
                    positionEnum = PositionEnum.START
                )
                // The reorder tap only tells the view model; any navigation that follows comes
                // back through its observed outputs.
                itemButton.button.text = getString(R.string.new_order_label)
                itemButton.button.setOnClickListener { viewModel.onReorderTap() }
                btHelp.setOnClickListener { openPhone(phoneNumber) }
            }
        }
    )

    /**
     * The adapter reads this reference through its provider lambda, so replacing the list and
     * notifying is enough to refresh. It stays empty until adapterItems first emits.
     */
    private var items = emptyList<G2Item>()

    /**
     * The popup cannot be dismissed by tapping outside. The positive button reports to the view
     * model first, then opens push settings with AUTO_ENABLE_NOTIFICATIONS set to true. The
     * negative button only dismisses and does not tell the view model.
     */
    private fun displayNotificationPopup() {
        AlertDialog.Builder(this)
            .setTitle(R.string.order_detail_notification_title)
            .setCancelable(false)
            .setMessage(R.string.order_detail_notification_message)
            .setPositiveButton(R.string.activate) { dialog, _ ->
                viewModel.onPopupPositiveClick()
                dialog.dismiss()
                val intent = Intent(this, PushSettingsActivity::class.java)
                intent.putExtra("AUTO_ENABLE_NOTIFICATIONS", true)
                startActivity(intent)
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * Reached only from a FollowDeliveryman action that carries a non-null URL.
     */
    private fun followOrder(orderUrl: String) {
        DeliveryManTrackingActivity.start(this, orderUrl)
    }

    /**
     * Registers all seven definitions that updateAdapterItems can emit, and the provider lambda
     * reads the current items on every call.
     */
    private val adapter = G2Adapter({ items }, listOf(
        headerOrderDef, cardOrderDef, titleGroupDef, productItemDef, substitutedProductDef, pricingRecapDef, buttonItem))

    /**
     * Vertical, non-reversed list; it must run after binding is inflated.
     */
    private fun initAdapter() {
        binding.rvOrder.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvOrder.adapter = adapter
    }

    /**
     * ACTION_SENDTO with a mailto URI targets mail apps. If no app can handle it,
     * ActivityNotFoundException is caught and shown as a long snackbar instead of crashing.
     */
    fun openMail(mail: String) {
        val sendMailIntent = Intent(Intent.ACTION_SENDTO)
        sendMailIntent.data = Uri.parse("mailto:$mail")

        try {
            startActivity(sendMailIntent)
        } catch (activityNotFoundException: ActivityNotFoundException) {
            showErrorMessage(getString(R.string.support_no_mail_app))
        }
    }

    /**
     * Calling is left entirely to the callPhoneNumber extension.
     */
    fun openPhone(phoneNumber: String) {
        callPhoneNumber(phoneNumber = phoneNumber)
    }

    /**
     * Sends REQUEST_CODE_CART (103) as the result code, not as a request code, then closes; the
     * caller decides what to do with it.
     */
    private fun openShoppingCart() {
        setResult(REQUEST_CODE_CART)
        finish()
    }

    /**
     * Non-cancelable AppCompat alert with the light dialog theme, so the user must answer yes or
     * no. Yes runs the optional action before dismissing, and no only dismisses.
     */
    fun showConfirmationDialog(action: (() -> Unit)?) {
        val builder = androidx.appcompat.app.AlertDialog.Builder(
            this, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert)
        builder
            .setTitle(R.string.confirmation_cancel_order_title)
            .setMessage(R.string.confirmation_cancel_order)
            .setPositiveButton(R.string.yes) { dialog, _ ->
                action?.invoke()
                dialog.dismiss()
            }
            .setNegativeButton(R.string.no) { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(false)

        builder.show()
    }

    /**
     * Errors use the shared long snackbar.
     */
    private fun showErrorMessage(errorMessage: String) {
        SnackBarUtils.showFPTSnackBar(this, errorMessage, SnackBarUtils.LENGTH_LONG)
    }

    /**
     * Rebuilds the whole flat list. A ProductItem expands to its own row followed by one row per
     * substituted product, so a product with two substitutions gives three rows in that order. The
     * buttons row is appended after everything, so an empty input still yields a list holding just
     * the buttons.
     */
    private fun updateAdapterItems(adapterItems: List<AdapterItem>) {
        items = arrayListOf<G2Item>().apply {
            adapterItems.forEach { item ->
                val g2Items = when (item) {
                    is AdapterItem.HeaderOrderItem -> {
                        listOf(G2ValorisedItem(headerOrderDef, item))
                    }
                    is AdapterItem.CardDetailsOrderItem -> {
                        listOf(G2ValorisedItem(cardOrderDef, item))
                    }
                    is AdapterItem.TitleItem -> {
                        listOf(G2ValorisedItem(titleGroupDef, item))
                    }
                    is AdapterItem.ProductItem -> {
                        listOf(G2ValorisedItem(productItemDef, item)) +
                                item.substitutedProduct.map {
                            G2ValorisedItem(substitutedProductDef, it)
                        }
                    }
                    is AdapterItem.SubstitutedProductItem -> {
                        listOf(G2ValorisedItem(substitutedProductDef, item))
                    }
                    is AdapterItem.PricingRecapItem -> {
                        listOf(G2ValorisedItem(pricingRecapDef, item))
                    }
                }

                addAll(g2Items)
            }
        } + buttonItem

        // Full refresh with no diffing; every visible row is bound again.
        adapter.notifyDataSetChanged()
    }

    /**
     * Any result for request REQUEST_CODE_CART closes this screen with CLOSE_ACTIVITY_RESULT,
     * whatever resultCode it carries. The super call still runs afterwards.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_CART) {
            setResult(CLOSE_ACTIVITY_RESULT)
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Order matters: the binding must exist before initAdapter and the observers touch it, and the
     * order id is handed to the view model before anything is observed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOrderTrackingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // getStringExtra returns null when the extra is missing, and that null is passed on as is.
        val orderId = intent.getStringExtra(ORDER_ID_EXTRA)

        viewModel.setOrderId(orderId)
        initAdapter()

        // Each emission replaces the click listener, so the sheet always opens with the latest
        // slot. Until the first emission this code sets no listener on tvHelp.
        viewModel.deliverySlot.nonNullObserve(this) { deliverySlot ->
            binding.tvHelp.setOnClickListener {
                PickDeliverySlotsBottomSheetDialogFragment.newInstance(deliverySlot)
                    .show(supportFragmentManager, PickDeliverySlotsBottomSheetDialogFragment.TAG)
            }
        }

        // Each action is consumed once, so a one-shot action is not replayed to this observer
        // after a configuration change.
        viewModel.oneShotAction.nonNullObserveConsume(this) { oneShotAction ->
            when (oneShotAction) {
                is OrderTrackingActivityViewModel.OneShotAction.DisplayErrorMessage -> showErrorMessage(
                    oneShotAction.message
                )
                OrderTrackingActivityViewModel.OneShotAction.DisplayNotificationDialog -> displayNotificationPopup()
                OrderTrackingActivityViewModel.OneShotAction.OpenCart -> openShoppingCart()
                is OrderTrackingActivityViewModel.OneShotAction.DisplayRateBottomSheet -> {
                    // After a successful rating the view model reloads the order, which re-emits
                    // the rows and can hide the rate button through isOrderRated.
                    val orderRatingBottomSheetDialog =
                        OrderRatingBottomSheet.newInstance(oneShotAction.order)
                        orderRatingBottomSheetDialog.setSuccessAction {
                            viewModel.updateOrder()
                        }
                        orderRatingBottomSheetDialog.show(
                            supportFragmentManager,
                            null
                        )
                }
                is OrderTrackingActivityViewModel.OneShotAction.CallDeliveryman -> {
                    openPhone(phoneNumber = oneShotAction.phoneNumer)
                }
                is OrderTrackingActivityViewModel.OneShotAction.FollowDeliveryman -> {
                    // A follow request without a URL is ignored.
                    oneShotAction.orderUrl?.let {
                        followOrder(orderUrl = it)
                    }
                }
            }
        }

        // The progress bar follows the loader flag directly.
        viewModel.loader.nonNullObserve(this) {
            binding.progressBar.setVisible(it)
        }

        // The format string comes from the model module's R, not from the app's R.
        viewModel.titleOrderId.nonNullObserve(this) {
            binding.tvOrderId.setTextOrGone(
                getString(com.lanroren.catalogue.model.R.string.order_number_prefix_format, it))
        }

        viewModel.adapterItems.nonNullObserve(this) {
            updateAdapterItems(it)
        }

        binding.ivBack.setOnClickListener { finish() }
    }

    /**
     * Each definition uses one of the distinct view types 0 to 6. REQUEST_CODE_CART is used both
     * as the result code sent by openShoppingCart and as the request code checked in
     * onActivityResult.
     */
    companion object {
        private const val VIEWTYPE_HEADER_ORDER = 0
        private const val VIEWTYPE_CARD_ORDER = 1
        private const val VIEWTYPE_TITLE = 2
        private const val VIEWTYPE_PRODUCT = 3
        private const val VIEWTYPE_SUBSTITUED = 4
        private const val VIEWTYPE_PRICING = 5
        private const val VIEWTYPE_BUTTONS = 6

        const val ORDER_ID_EXTRA = "ORDER_ID_EXTRA"

        const val LOOP_DELAY = 2000L

        const val REQUEST_CODE_CART = 103

        const val CLOSE_ACTIVITY_RESULT = 201
    }
}
