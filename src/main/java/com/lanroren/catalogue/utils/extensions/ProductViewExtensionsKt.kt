/*
 * Binds product data onto reused list rows, grid cells and nested cross-sell rows, and builds the
 * listeners and price labels those views consume. bindProduct fills a list row and hands its
 * nested cross-sell row to bindCrossProduct, while bindProductGrid repeats the shared parts for
 * grid cells. Each binder shows either the plain or the bulk quantity control according to the
 * controller subtype, forwards taps to that controller, then posts the control's value into the
 * item's quantity LiveData. observeQuantity keeps that LiveData and the displayed control in sync
 * across rebinds. getUsualListeners chooses the controller subtype from isLoose and wires it to
 * CartBusinessModel, and getViewPricesLabels derives the price texts from the first promotion or
 * the base price.
 */
@file:JvmName("ProductViewExtensionsKt")

package com.lanroren.catalogue.utils.extensions

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.lanroren.catalogue.R
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.databinding.ItemProductGridBinding
import com.lanroren.catalogue.databinding.ItemProductListBinding
import com.lanroren.catalogue.databinding.ItemProductsCrossSellBinding
import com.lanroren.catalogue.datamodel.product.CrossSellListItem
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.datamodel.product.ProductItemListeners
import com.lanroren.catalogue.datamodel.product.ProductListItem
import com.lanroren.catalogue.datamodel.product.ProductQuantityController
import com.lanroren.catalogue.datamodel.product.getPricePerUnit
import com.lanroren.catalogue.screens.components.BulkQuantityControllerView
import com.lanroren.catalogue.screens.components.QuantityControllerView
import com.lanroren.catalogue.utils.PianoAnalyticsUtils

/**
 * Fills a cross-sell row and titles it with the parent product's name, passed in as name. The row
 * is made visible on every bind because bindProduct hides it when no cross-sell applies, and a
 * reused view may still be hidden from that.
 */
fun View.bindCrossProduct(item: CrossSellListItem, name: String) {
    // ViewBinding's bind only wraps existing children, so this view must have been inflated from
    // the cross-sell item layout, or bind throws.
    val binding = ItemProductsCrossSellBinding.bind(this)
    with(binding) {
        root.setVisible(true)
        titleTxt.text =
            context.getString(R.string.cross_product_title, name)
        nameTxt.text = item.label
        packageInfosTxt.text = item.sublabel
        priceTxt.text = item.price
        oldPriceTxt.setTextOrGone(item.oldPrice)
        oldPriceTxt.strikeThrough(true)
        productImg.loadImage(item.imageUrl, R.drawable.camera_placeholder_spaced)
        bibiTagTxt.setVisible(item.isBibi)
        // At most one of the two controls is shown. A controller of neither subtype leaves both
        // hidden, and neither branch below then attaches listeners or an observer.
        quantityControler.setVisible(item.controllers.quantityController is ProductQuantityController.QuantityController)
        bulkQuantityControler.setVisible(item.controllers.quantityController is ProductQuantityController.BulkController)
        root.setOnClickListener { item.controllers.onItemClick() }

        if (item.controllers.quantityController is ProductQuantityController.QuantityController) {
            // Caps the plain control at the item's maximum quantity; the bulk control gets no cap.
            quantityControler.maxQuantity = item.maxQuantity

            // Shows the item's current LiveData value, falling back to 1 while the LiveData holds
            // no value yet.
            fun UpdateQuantityDisplay(quantity: Int) {
                quantityControler.value = item.quantity.value ?: 1
            }

            // observeForever is not tied to a lifecycle owner, so this observer keeps firing on
            // every later quantity change until the view is bound again.
            root.observeQuantity(item.quantity, Observer { UpdateQuantityDisplay(it) })

            // Each tap first runs the controller action, then posts the control's current value
            // into item.quantity. postValue hands the value to the main thread later, so the
            // observer above sees it after this call returns, and of several posts made before
            // that dispatch only the last is delivered.
            quantityControler.setQuantityControllerListener(
                object : QuantityControllerView.QuantityControllerClick {
                    override fun onAddClicked() {
                        item.controllers.quantityController.onAddClick()
                        item.quantity.postValue(binding.quantityControler.value)
                    }

                    override fun onMinusClicked() {
                        item.controllers.quantityController.onMinusClick()
                        item.quantity.postValue(binding.quantityControler.value)
                    }

                    // The plus button runs the same add action as the add button.
                    override fun onPlusClicked() {
                        item.controllers.quantityController.onAddClick()
                        item.quantity.postValue(binding.quantityControler.value)
                    }
                })
        } else if (item.controllers.quantityController is ProductQuantityController.BulkController) {
            fun UpdateQuantityDisplay(quantity: Int) {
                bulkQuantityControler.value = item.quantity.value ?: 1
            }

            root.observeQuantity(item.quantity, Observer { UpdateQuantityDisplay(it) })
            // The cast matches the branch condition and gives the listener below a typed reference
            // for bulk-only actions such as onBulkDeleteClick.
            val quantityController =
                (item.controllers.quantityController) as ProductQuantityController.BulkController
            bulkQuantityControler.setListeners(object :
                BulkQuantityControllerView.BulkQuantityControllerClick {
                override fun onAddClicked() {
                    quantityController.onAddClick()
                    item.quantity.postValue(binding.bulkQuantityControler.value)
                }

                // The delete action is followed by the same write-back of the control's value as
                // an add.
                override fun onDeleteClicked() {
                    quantityController.onBulkDeleteClick()
                    item.quantity.postValue(binding.bulkQuantityControler.value)
                }

                // Tapping the value runs the controller's click action only; item.quantity is not
                // posted here.
                override fun onValueClicked() {
                    quantityController.onClick()
                }
            })
        }
    }
}

/**
 * Binds a full list row. The optional onClick runs before the item's own click listener on every
 * row tap and defaults to doing nothing.
 */
fun View.bindProduct(
    item: ProductListItem,
    onClick: () -> Unit = {}
) {
    val binding = ItemProductListBinding.bind(this)

    with(binding) {
        // The incentive banner appears only when a batch promotion exists and is not flagged as
        // not displayed; otherwise it is hidden explicitly, so a reused row does not keep the
        // banner of its previous item.
        if (item.batchPromotion != null && !item.batchPromotion!!.isPromoNotDisplayed) {
            purchaseIncentiveContainer.setVisibilityWithTimer(
                true,
                2000,
                item.batchPromotion?.promoHandler
            )
            tvPromoIncentiveLabel.text = item.batchPromotion?.label
            ivPromoIcon.setImageDrawable(item.batchPromotion?.icon)
            // The close button hides the banner at once, without waiting for the timer started
            // above.
            ivCloseIncentiveContainer.setOnClickListener {
                binding.purchaseIncentiveContainer.setVisible(false)
            }
        } else {
            purchaseIncentiveContainer.setVisible(false)
        }
        // cross sell
        if (item.crossSellItem != null && item.availability) {
            // An unavailable product never shows its cross-sell row, even when one is set.
            crossSellItem.root.bindCrossProduct(
                item.crossSellItem!!,
                item.name
            )
        } else {
            crossSellItem.root.setVisible(false)
        }

        // Available rows get alpha 1f and unavailable ones 0.5f across the row's main containers.
        if (item.availability) {
            changeAvailabilityAlpha(true)
        } else {
            changeAvailabilityAlpha(false)
        }

        // The unavailable label and the purchasable block are always shown in opposite states.
        unavailableTxt.setVisible(!item.availability)
        availableProductContainer.setVisible(item.availability)

        // The replacement link appears only when an onReplace callback is set; the safe call in
        // its listener makes a tap a no-op otherwise.
        tvReplace.setVisible(item.onReplace != null)

        // replacement
        tvReplace.setOnClickListener { item.onReplace?.invoke() }

        // Promotions
        setPromotionDisabled(item, tvPromotion)
        // The promotion text carries the loyalty promotion image at its start.
        tvPromotion.setTextOrGoneWithDrawable(
            item.promotionLabel,
            item.imageBibiFidPromotion,
            PositionEnum.START
        )
        tvPromotion.setOnClickListener { item.onPromoLabelTap?.invoke() }

        root.setOnClickListener {
            onClick()
            item.productItemListeners.onItemClick()
        }

        ivImage.loadImage(item.image, R.drawable.camera_placeholder_spaced)

        originFrance.setVisible(item.isFrenchOrigin)
        tvOriginLabel.setTextOrGone(item.originLabel)
        ivPicto1.loadImageOrGone(item.picto)

        // Appends the variety after a dash. For example, name "Pomme" with variety "Gala" gives
        // "Pomme - Gala". A null variety adds nothing, but an empty one still adds " - ".
        tvProductName.text =
            item.name + if (item.varietyLabel != null) " - ${item.varietyLabel}" else ""

        tvPackageInfo.text = item.productInformations
        tvPrice.text = item.priceLabel
        tvOldPrice.setTextOrGone(item.oldPriceLabel)
        tvOldPrice.strikeThrough(true)
        tvUnitPrice.setTextOrGone(item.priceUnitLabel)
        tvOldUnitPrice.setTextOrGone(item.oldPriceUnitLabel)
        tvOldUnitPrice.strikeThrough(true)

        // The separator shows whenever either old-price text is non-empty. For example, an old
        // price with no old unit price still shows it.
        separator.setVisible(
            !item.oldPriceLabel.isNullOrEmpty() ||
                    !item.oldPriceUnitLabel.isNullOrEmpty()
        )

        // The image load runs even for a null or empty URL, and visibility is then decided
        // separately from that emptiness.
        ivPictoTemperature.loadImage(item.conservationDrawableUrl)
        ivPictoTemperature.setVisible(!item.conservationDrawableUrl.isNullOrEmpty())

        // The loader stays visible while the favorite request for this item is in progress.
        favoriteLoader.setVisible(item.isLikeLoading)

        // isChecked is set before the click listener is attached. Setting it from code does not
        // fire an OnClickListener, so binding never triggers onFavoriteClick.
        cbLikeButton.isChecked = item.isLike

        // onFavoriteClick is optional; with no callback, tapping only toggles the checkbox.
        cbLikeButton.setOnClickListener { item.productItemListeners.onFavoriteClick?.invoke() }

        quantityControler.setVisible(item.productItemListeners.quantityController is ProductQuantityController.QuantityController)
        bulkQuantityControler.setVisible(item.productItemListeners.quantityController is ProductQuantityController.BulkController)

        // Same control wiring as in bindCrossProduct, but driven by productItemListeners instead
        // of the cross-sell controllers.
        if (item.productItemListeners.quantityController is ProductQuantityController.QuantityController) {
            quantityControler.maxQuantity = item.maxQuantity

            fun UpdateQuantityDisplay(quantity: Int) {
                quantityControler.value = item.quantity.value ?: 1
            }

            root.observeQuantity(item.quantity, Observer {
                UpdateQuantityDisplay(it)
            })

            quantityControler.setQuantityControllerListener(
                object : QuantityControllerView.QuantityControllerClick {
                    override fun onAddClicked() {
                        item.productItemListeners.quantityController.onAddClick()
                        item.quantity.postValue(binding.quantityControler.value)
                    }

                    override fun onMinusClicked() {
                        item.productItemListeners.quantityController.onMinusClick()
                        item.quantity.postValue(binding.quantityControler.value)
                    }

                    override fun onPlusClicked() {
                        item.productItemListeners.quantityController.onAddClick()
                        item.quantity.postValue(binding.quantityControler.value)
                    }
                })
        } else if (item.productItemListeners.quantityController is ProductQuantityController.BulkController) {
            fun UpdateQuantityDisplay(quantity: Int) {
                bulkQuantityControler.value = item.quantity.value ?: 1
            }

            root.observeQuantity(item.quantity, Observer {
                UpdateQuantityDisplay(it)
            })

            val quantityController =
                (item.productItemListeners.quantityController) as ProductQuantityController.BulkController

            bulkQuantityControler.setListeners(object :
                BulkQuantityControllerView.BulkQuantityControllerClick {
                override fun onAddClicked() {
                    quantityController.onAddClick()
                    item.quantity.postValue(binding.bulkQuantityControler.value)
                }

                override fun onDeleteClicked() {
                    quantityController.onBulkDeleteClick()
                    item.quantity.postValue(binding.bulkQuantityControler.value)
                }

                override fun onValueClicked() {
                    quantityController.onClick()
                }
            })
        }
    }
}

/**
 * Binds a grid cell. Unlike bindProduct it has no external click hook, cross-sell row,
 * availability fading, origin, replacement or favorite parts, and the promotion label gets no
 * click listener.
 */
fun View.bindProductGrid(item: ProductListItem) {
    val binding = ItemProductGridBinding.bind(this)
    with(binding) {
        // Enabling or disabling the promotion text happens before its label is set, matching the
        // list row's behavior.
        setPromotionDisabled(item, tvPromotion)
        if (item.batchPromotion != null && !item.batchPromotion!!.isPromoNotDisplayed) {
            purchaseIncentiveContainer.setVisibilityWithTimer(
                true,
                2000,
                item.batchPromotion?.promoHandler
            )
            tvPromoIncentiveLabel.text = item.batchPromotion?.label
            ivPromoIcon.setImageDrawable(item.batchPromotion?.icon)
            ivCloseIncentiveContainer.setOnClickListener {
                binding.purchaseIncentiveContainer.setVisible(false)
            }
        } else {
            purchaseIncentiveContainer.setVisible(false)
        }
        tvPromotion.setTextOrGoneWithDrawable(
            item.promotionLabel,
            item.imageBibiFidPromotion,
            PositionEnum.START
        )

        root.setOnClickListener { item.productItemListeners.onItemClick() }

        ivImage.loadImage(item.image, R.drawable.camera_placeholder_spaced)

        tvProductName.text =
            item.name + if (item.varietyLabel != null) " - ${item.varietyLabel}" else ""

        tvPackageInfo.text = item.productInformations
        tvPrice.text = item.priceLabel
        tvOldPrice.setTextOrGone(item.oldPriceLabel)
        tvOldPrice.strikeThrough(true)
        tvUnitPrice.setTextOrGone(item.priceUnitLabel)
        tvOldUnitPrice.setTextOrGone(item.oldPriceUnitLabel)
        tvOldUnitPrice.strikeThrough(true)

        separator.setVisible(
            !item.oldPriceLabel.isNullOrEmpty() ||
                    !item.oldPriceUnitLabel.isNullOrEmpty()
        )

        ivPictoTemperature.loadImage(item.conservationDrawableUrl)
        ivPictoTemperature.setVisible(!item.conservationDrawableUrl.isNullOrEmpty())

        quantityControler.setVisible(item.productItemListeners.quantityController is ProductQuantityController.QuantityController)
        bulkQuantityControler.setVisible(item.productItemListeners.quantityController is ProductQuantityController.BulkController)

        // Quantity control wiring identical to the list row's.
        if (item.productItemListeners.quantityController is ProductQuantityController.QuantityController) {
            quantityControler.maxQuantity = item.maxQuantity

            fun UpdateQuantityDisplay(quantity: Int) {
                quantityControler.value = item.quantity.value ?: 1
            }

            root.observeQuantity(item.quantity, Observer {
                UpdateQuantityDisplay(it)
            })

            quantityControler.setQuantityControllerListener(
                object : QuantityControllerView.QuantityControllerClick {
                    override fun onAddClicked() {
                        item.productItemListeners.quantityController.onAddClick()
                        item.quantity.postValue(binding.quantityControler.value)
                    }

                    override fun onMinusClicked() {
                        item.productItemListeners.quantityController.onMinusClick()
                        item.quantity.postValue(binding.quantityControler.value)
                    }

                    override fun onPlusClicked() {
                        item.productItemListeners.quantityController.onAddClick()
                        item.quantity.postValue(binding.quantityControler.value)
                    }
                })
        } else if (item.productItemListeners.quantityController is ProductQuantityController.BulkController) {
            fun UpdateQuantityDisplay(quantity: Int) {
                bulkQuantityControler.value = item.quantity.value ?: 1
            }

            root.observeQuantity(item.quantity, Observer {
                UpdateQuantityDisplay(it)
            })
            val quantityController =
                (item.productItemListeners.quantityController) as ProductQuantityController.BulkController

            bulkQuantityControler.setListeners(object :
                BulkQuantityControllerView.BulkQuantityControllerClick {
                override fun onAddClicked() {
                    quantityController.onAddClick()
                    item.quantity.postValue(binding.bulkQuantityControler.value)
                }

                override fun onDeleteClicked() {
                    quantityController.onBulkDeleteClick()
                    item.quantity.postValue(binding.bulkQuantityControler.value)
                }

                override fun onValueClicked() {
                    quantityController.onClick()
                }
            })
        }
    }
}

/**
 * Observes the quantity of the item this view now shows. The observer an earlier binding of the
 * same view registered is removed first, so a recycled row no longer follows its previous item.
 */
private fun View.observeQuantity(quantity: LiveData<Int>, observer: Observer<Int>) {
    (getTag(R.id.quantityControler) as? Runnable)?.run()
    // The stored Runnable undoes exactly this registration. The quantityControler id serves only
    // as the tag key, so a later bind of the same view can find it and remove this observer first.
    setTag(R.id.quantityControler, Runnable { quantity.removeObserver(observer) })
    // observeForever delivers the LiveData's current value immediately when one is set, so the
    // control is refreshed at bind time, not only on later changes.
    quantity.observeForever(observer)
}

/**
 * Disables the promotion text while the item's disableBibiFidPromotionBtn flag is set.
 */
private fun setPromotionDisabled(item: ProductListItem, textView: TextView) {
    textView.isEnabled = !item.disableBibiFidPromotionBtn
}

/**
 * Applies one alpha to the row's main containers, including the unavailable label itself. For
 * example, false gives 0.5f on every listed view.
 */
fun ItemProductListBinding.changeAvailabilityAlpha(isAvailable: Boolean) {
    val alphaValue = if (isAvailable) 1f else 0.5f
    this.visualContainer.alpha = alphaValue
    this.crossSellItem.root.alpha = alphaValue
    this.pricesContainer.alpha = alphaValue
    this.quantityControlerContainer.alpha = alphaValue
    this.productInformationsContainer.alpha = alphaValue
    this.unavailableTxt.alpha = alphaValue
    this.cbLikeButton.alpha = alphaValue
}

/**
 * Builds the quantity controller and item-click listeners for a product row. Packaged products get
 * a QuantityController that adds one unit per add tap and removes through removeItemFromCart.
 * Loose products get a BulkController whose callbacks open the bulk flow via onProductBulkClick or
 * remove the product. categoryListParams is forwarded to every cart call.
 */
fun Product.getUsualListeners(
    cartBusinessModel: CartBusinessModel,
    onProductClick: () -> Unit,
    onProductBulkClick: () -> Unit,
    categoryListParams: PianoAnalyticsUtils.CategoryListParams?
): ProductItemListeners {
    // Every add from a listing passes the fixed origin "product_listing" and null as the fourth
    // argument.
    val addToCart: (Product, Int) -> Unit = { product, quantity ->
        cartBusinessModel.addItemToCart(
            product,
            quantity,
            "product_listing",
            null,
            categoryListParams = categoryListParams
        )
    }
    // Packaged products add exactly one unit per add tap.
    val itemListeners = if (!isLoose) {
        ProductQuantityController.QuantityController(
            { addToCart(this, 1) },
            {
                // Packaged removal passes false as the second flag, while the bulk removal below
                // passes true twice.
                cartBusinessModel.removeItemFromCart(
                    metiCode,
                    false,
                    categoryListParams = categoryListParams
                )
            })
    } else {
        ProductQuantityController.BulkController(
            {
                // The product is stored on the cart model before the callback runs, so the bulk
                // flow it opens can read which product was chosen.
                cartBusinessModel.bulkProduct = this
                onProductBulkClick()
            }, { onProductBulkClick() }, {
                cartBusinessModel.removeItemFromCart(
                    metiCode,
                    true,
                    true,
                    categoryListParams = categoryListParams
                )
            })
    }
    // The third listener slot is left null; onProductClick becomes the item click.
    return ProductItemListeners(itemListeners, { onProductClick() }, null)
}

/**
 * Builds the price and label texts displayed in product views
 */
fun Product.getViewPricesLabels(
    context: Context,
    resource: Resources
): ProductViewPrices {
    // Only the first promotion is considered. The promotion path is taken when its discounted unit
    // price is non-zero and its trigger converts to 1; anything else falls through to the base
    // price.
    val promotion = this.promos?.firstOrNull()
    if (promotion != null && promotion.discountedUnitPrice != 0.0 && promotion.trigger != null) {
        // For example, a trigger of 1 takes this path, while a trigger of 2 falls through to the
        // base price labels.
        if ((promotion.trigger!!).toInt() == 1) {
            val promotionUnitPriceLabel =
                if (promotion.discountedUnitPrice == 0.0) resource.getString(R.string.indisponible)
                else {
                    context.getString(R.string.euros_amount_double)
                        .format(promotion.discountedUnitPrice)
                }
            // Uses String.format with the default locale and two decimals, and "Kg" when the
            // product has no unit. For example, 3 with unit "L" gives "3.00€/L" on an English
            // locale or "3,00€/L" on a French one.
            val discountedPricePerUnitLabel =
                if (promotion.discountedPricePerKiloOrLiter != null)
                    "${
                        String.format(
                            "%.2f",
                            promotion.discountedPricePerKiloOrLiter!!.toDouble()
                        )
                    }€/${pricePerKiloOrLitreUnit ?: "Kg"}" else null
            val oldPriceLabel = if (promotion.unitPrice != null) context.getString(
                R.string.euros_amount_double
            )
                .format((promotion.unitPrice!!.toDouble())) else null
            // For example, discounted 1.5 and unit price 2.0 give a current label formatted from
            // 1.5 and an old label from 2.0. The product's regular per-unit price then becomes the
            // struck-through old unit price.
            return ProductViewPrices(
                priceLabel = promotionUnitPriceLabel,
                priceUnitLabel = discountedPricePerUnitLabel,
                oldPriceLabel = oldPriceLabel,
                oldPriceUnitLabel = getPricePerUnit()
            )
        }
    }
    // A price of exactly 0.0 shows the unavailable text instead of an amount. For example, 2.99 is
    // formatted through euros_amount_double, while 0.0 shows R.string.indisponible.
    val unitPriceLabel =
        if (price == 0.0) resource.getString(R.string.indisponible) else {
            context.getString(R.string.euros_amount_double)
                .format(price)
        }

    // Without an applicable promotion, both old labels are null, so the binders' separator stays
    // hidden.
    return ProductViewPrices(
        priceLabel = unitPriceLabel,
        priceUnitLabel = getPricePerUnit(),
        oldPriceLabel = null,
        oldPriceUnitLabel = null
    )
}
