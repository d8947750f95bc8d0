/*
 * Defines what the bottom sheet observes. It loads substitutes for a reference id and exposes
 * LiveData for the product list, the loading state and nullable one-shot actions. Those actions
 * are either a selection carrying the old and new ids, or a request to open product detail with
 * list analytics.
 */
package com.lanroren.catalogue.screens.components.bottomsheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.datamodel.product.ProductListItem

abstract class CartSubstitutionBottomSheetViewModel : ViewModel() {
    sealed class OneShotAction {
        data class OnSelection(val oldId: String, val newId: String) : OneShotAction()
        data class OpenProductDetail(
            val product: Product,
            val listName: String,
            val listId: String,
        ) : OneShotAction()
    }

    abstract fun getHighLightProducts(idReference: String)
    abstract val products: LiveData<List<ProductListItem>>
    abstract val loading: LiveData<Boolean>
    abstract val oneShotAction: LiveData<OneShotAction?>

    companion object {
        const val SUBSTITUED_BLOCK_ID = 5
    }
}
