package com.lanroren.catalogue.screens.bibi.reload

import com.lanroren.catalogue.utils.G2ValorisedItem

class ValorisedReloadItemsSupplier(
    val reloadHistoryItem: FidelityReloadCardBottomSheetViewModel.ReloadHistoryItem,
    val sheet: FidelityReloadCardBottomSheet
) : () -> List<G2ValorisedItem> {

    /**
     * Each call maps the items afresh, all sharing the sheet's reloadHistoryItemDef; an empty list
     * gives no rows.
     */
    override fun invoke(): List<G2ValorisedItem> {
        return reloadHistoryItem.reloadItems.map { G2ValorisedItem(sheet.reloadHistoryItemDef, it) }
    }
}
