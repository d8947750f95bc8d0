/*
 * Binds one order product row: it fills name, brand, quantity, price and selection state, and
 * builds a nested list of question choices shown as checkboxes or radio buttons depending on the
 * product's subsidiary type. Taps call callbacks on the product object instead of changing views
 * directly, so the row only reflects new state when it is bound again. The photo button stores a
 * picture callback on the fragment before asking it for camera permission, so the callback is in
 * place before the permission request starts.
 */
package com.lanroren.catalogue.screens.account.orders.informations

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.ItemOrderHelpCartitemBinding
import com.lanroren.catalogue.utils.ArrayItem
import com.lanroren.catalogue.utils.GenericAdapter
import com.lanroren.catalogue.utils.extensions.setTextOrGone
import com.lanroren.catalogue.utils.extensions.setVisible

class CartItemBinder(private val fragment: OrderHelpEntryFragment) : Function2<View, OrderHelpEntryFragmentViewModel.ProductItemObject, Unit> {
    override fun invoke(view: View, productItemObject: OrderHelpEntryFragmentViewModel.ProductItemObject) {
        val binding: ItemOrderHelpCartitemBinding = ItemOrderHelpCartitemBinding.bind(view)
        binding.tvName.text = productItemObject.name
        binding.tvBrand.setTextOrGone(productItemObject.brand)
        binding.tvQuantity.text = productItemObject.quantityLabel
        binding.tvPrice.text = productItemObject.priceLabel
        binding.cbSelected.isChecked = productItemObject.isSelected
        binding.productContainer.setOnClickListener {
            productItemObject.onTap()
        }
        // The complement area is shown only while the product is selected, and an unselected
        // product hides it.
        binding.complementContainer.setVisible(productItemObject.isSelected)
        // A fresh layout manager and adapter are set on every bind, so a recycled row never keeps
        // the previous product's choices.
        binding.rvCheckables.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
        // Products without a subsidiary question show no choices
        val choices = when (productItemObject.subsidiaryType) {
            is OrderHelpEntryFragmentViewModel.ProductSubsidiaryType.RadioType -> productItemObject.subsidiaryType.choices
            is OrderHelpEntryFragmentViewModel.ProductSubsidiaryType.CheckboxType -> productItemObject.subsidiaryType.choices
            null -> emptyList()
        }
        // There is a single section: CheckboxType uses the checkbox layout, while RadioType and
        // null both use the radio layout; for null the list is empty, so no rows appear.
        binding.rvCheckables.adapter = GenericAdapter(
                listOf(
                        if (productItemObject.subsidiaryType is OrderHelpEntryFragmentViewModel.ProductSubsidiaryType.CheckboxType) {
                            ArrayItem(R.layout.item_checkbox,
                                    getData = CheckboxChoicesSupplier(choices = choices),
                                    bindData = CheckboxItemBinder)
                        } else {
                            ArrayItem(R.layout.item_radiobutton,
                                    getData = RadioChoicesSupplier(choices = choices),
                                    bindData = RadioItemBinder)
                        }
                )
        )
        binding.btAddPhoto.text = productItemObject.productPicture.btnPhotoLabel
        binding.btAddPhoto.setOnClickListener {
            // This replaces any earlier callback, so only the most recently tapped product
            // receives the picture, and a null result is dropped by let.
            fragment.pictureCallback = { it?.let(productItemObject.productPicture.onPictureLoaded) }
            fragment.requestCameraPermission()
        }
        binding.ibDeletePicture.setOnClickListener { productItemObject.productPicture.onPictureRemoveTap() }
        binding.ibDeletePicture.setVisible(productItemObject.productPicture.removeButtonVisible)

        // Setting the image on every bind keeps a recycled row from showing another product's
        // picture.
        binding.ivProductPicture.setImageBitmap(productItemObject.productPicture.bitmap)
    }

}
