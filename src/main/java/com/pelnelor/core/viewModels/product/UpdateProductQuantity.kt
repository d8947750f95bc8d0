package com.pelnelor.core.viewModels.product

import com.pelnelor.core.model.BasketEntry

suspend fun ProductViewModel.updateProductQuantity(entry: BasketEntry, quantity: String) {
    // Non-integer text such as "1.5" throws; null attributes leave the selected item unset.
    val basketEntry = entry.copy(
        attributes = entry.attributes?.copy(
            selectedItemId = quantity.toInt()
        )
    )

    setState {
        copy(basketEntry = basketEntry)
    }

    addProductOrUpdate(true)
}
