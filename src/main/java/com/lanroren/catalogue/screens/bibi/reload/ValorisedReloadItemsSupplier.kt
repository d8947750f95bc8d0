/*
 * Maps a sheet's reload history to valorised items, pairing each reload entry with the sheet's
 * reloadHistoryItemDef.
 */
package com.lanroren.catalogue.screens.bibi.reload

import com.lanroren.catalogue.utils.G2ValorisedItem

class ValorisedReloadItemsSupplier(
    val reloadHistoryItem: FidelityReloadCardBottomSheetViewModel.ReloadHistoryItem,
    val sheet: FidelityReloadCardBottomSheet
) : () -> List<G2ValorisedItem<CagnotteHistoryBottomSheet.Companion.ReloadItem>> {

    override fun invoke(): List<G2ValorisedItem<CagnotteHistoryBottomSheet.Companion.ReloadItem>> {
        // The mapping runs on each call, keeps the order of reloadItems, and returns an empty list
        // when there are no reloads.
        return reloadHistoryItem.reloadItems.map { G2ValorisedItem(sheet.reloadHistoryItemDef, it) }
    }
}
