/*
 * Abstract contract the bulk-quantity sheet observes and calls: product supplies the limits,
 * quantityValue echoes the typed digits and price feeds the confirm label, while subclasses
 * implement the operations.
 */
package com.lanroren.catalogue.screens.components

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.lanroren.catalogue.datamodel.product.Product

abstract class SelectProductBulkBottomSheetViewModel : ViewModel() {

    abstract val product: LiveData<Product>

    abstract val quantityValue: LiveData<String>

    abstract val price: LiveData<Double>

    abstract fun addInputDigit(digit: Char)

    abstract fun eraseInputDigit()

    abstract fun calcPrice(newQuantityString: String)

    abstract fun isProductEdition(): Boolean


    abstract fun addToCart(forceUpdate:Boolean)

}
