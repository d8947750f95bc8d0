/*
 * Drives a bottom sheet where a bulk product's quantity is typed digit by digit and its price is
 * shown as it changes. On creation it reads the cart's bulk product, prefills the quantity with
 * what is already in the cart and computes the price. Digit input and erase rebuild the quantity
 * string and recompute the price through calcPrice. addToCart then either changes the existing
 * cart line or adds a new one. State is published through LiveData, mostly with postValue.
 */
package com.lanroren.catalogue.screens.components

import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.utils.PianoAnalyticsUtils
import com.lanroren.catalogue.utils.extensions.postSafeValue

class SelectProductBulkBottomSheetViewModelImpl(private val cartBusinessModel: CartBusinessModel) : SelectProductBulkBottomSheetViewModel(){
    override val quantityValue = MutableLiveData<String>()
    override val price = MutableLiveData<Double>()
    override val product: MutableLiveData<Product> = MutableLiveData()

    init {
        val bulkProduct = cartBusinessModel.bulkProduct
        product.postSafeValue(bulkProduct)
        // The price is computed only when a bulk product exists; without one, the quantity falls
        // back to 0 and the price stays unset.
        val quantityInCart = bulkProduct?.let {  cartBusinessModel.getItemQuantityInCart(it) }?.also {
            calcPrice(it.toString())
        } ?: 0
        // A quantity of 0 shows an empty field rather than "0", so typed digits start from
        // nothing.
        if(quantityInCart==0){
            quantityValue.postValue("")
        }else{
            quantityValue.postValue(quantityInCart.toString())
        }
    }

    override fun addInputDigit(digit: Char) {
        // Caps input at five digits, and appends nothing while the value is still null.
        if (quantityValue.value != null && quantityValue.value!!.length < 5) {
            val concatInput = "${quantityValue.value}$digit"
            quantityValue.postValue(concatInput)
            calcPrice(concatInput)
        }
    }

    override fun eraseInputDigit() {
        quantityValue.value?.let { quantityCurrentValue ->
            if (quantityCurrentValue.isBlank() || quantityCurrentValue.length <= 0) {
                // A blank value has nothing to erase; it does not parse as an integer, so the
                // recomputed price is 0.
                calcPrice(quantityCurrentValue)
                return
            }
            val newQuantity =  quantityCurrentValue.removeRange(quantityCurrentValue.length - 1, quantityCurrentValue.length).toString()
            calcPrice(newQuantity)
            quantityValue.postSafeValue(newQuantity)
        }
    }

    override fun calcPrice(newQuantityString: String) {
        cartBusinessModel.bulkProduct?.let { product ->
            if (product.pricePerKiloOrLitre != 0.0) {
                // Dividing by 1000 gives the price per unit of quantity: 12.0 with "250" gives
                // 0.012 × 250 = 3.0. A price of exactly 0.0 skips the update and keeps the
                // previous price.
                val pricePerKl = product.pricePerKiloOrLitre?.let { it / 1000 } ?: 0.0
                price.postValue((pricePerKl * (newQuantityString.toIntOrNull()?: 0)) )
            }
        }
    }
    override fun isProductEdition(): Boolean {
        val product = cartBusinessModel.bulkProduct
        return product != null && cartBusinessModel.getItemQuantityInCart(product) > 0
    }

    override fun addToCart(forceUpdate: Boolean) {

        val product = cartBusinessModel.bulkProduct
        // An empty field parses to null, so nothing is added or changed.
        val quantity = quantityValue.value?.toIntOrNull()
        if (quantity != null && product != null) {
            // forceUpdate is used only when adding a new line; an existing line only has its
            // quantity changed.
            if (cartBusinessModel.getItemQuantityInCart(product) > 0) {
                cartBusinessModel.changeProductQuantity(
                    productId = product.metiCode,
                    quantity = quantity,
                    categoryListParams = PianoAnalyticsUtils.CategoryListParams(null,null)
                )
            } else {
                cartBusinessModel.addItemToCart(
                    product = product,
                    quantity = quantity,
                    locationName = null,
                    expression = null,
                    forceUpdate = forceUpdate,
                    categoryListParams = PianoAnalyticsUtils.CategoryListParams(null,null)
                )
            }
        }
    }
}
