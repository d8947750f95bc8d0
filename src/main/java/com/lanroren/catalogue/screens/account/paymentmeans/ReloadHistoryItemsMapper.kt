package com.lanroren.catalogue.screens.account.paymentmeans

import com.lanroren.catalogue.screens.account.paymentmeans.PaymentMeansActivityViewModel.PaymentMeansListItem.ReloadHistoryItem
import com.lanroren.catalogue.screens.bibi.reload.CagnotteHistoryBottomSheet.Companion.ReloadItem
import com.lanroren.catalogue.utils.G2ValorisedItem

// Map the reloads from the item to a list of G2 valorised items based on the reload item definition.
class ReloadHistoryItemsMapper(
    private val item: ReloadHistoryItem,
    private val activity: PaymentMeansActivity
) : () -> List<G2ValorisedItem<ReloadItem>> {
    /**
     * Builds a fresh list on each call, one item per reload, all sharing the activity's
     * reloadHistoryItemDef; no reloads give an empty list.
     */
    override fun invoke() = item.reloadItems.map { G2ValorisedItem(activity.reloadHistoryItemDef, it) }
}
