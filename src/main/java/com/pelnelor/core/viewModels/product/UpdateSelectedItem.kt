package com.pelnelor.core.viewModels.product

import com.pelnelor.core.model.BasketEntry

suspend fun ProductViewModel.updateSelectedItem(entry: BasketEntry, selectedItemId: String) {
    // Non-integer text such as "1.5" throws; null attributes leave the selected item unset.
    val basketEntry = entry.copy(
        attributes = entry.attributes?.copy(
            selectedItemId = selectedItemId.toInt()
        )
    )

    setState {
        copy(basketEntry = basketEntry)
    }

    addProductOrUpdate(true)
}
