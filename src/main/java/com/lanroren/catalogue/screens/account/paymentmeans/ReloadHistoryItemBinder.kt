/*
 * Binds one entry of the nested reload history list: the waiting marker follows isWaiting, the
 * earned and used amounts go through setTextOrGone, and the date and type labels are set directly.
 */
package com.lanroren.catalogue.screens.account.paymentmeans

import android.view.View
import com.lanroren.catalogue.databinding.ItemReloadBinding
import com.lanroren.catalogue.screens.bibi.reload.CagnotteHistoryBottomSheet.Companion.ReloadItem
import com.lanroren.catalogue.utils.extensions.setTextOrGone
import com.lanroren.catalogue.utils.extensions.setVisible

class ReloadHistoryItemBinder : (View, ReloadItem) -> Unit {

    companion object {
        val instance = ReloadHistoryItemBinder()
    }

    override fun invoke(view: View, item: ReloadItem) {
        val viewBinding = ItemReloadBinding.bind(view)
        viewBinding.tvIsWaiting.setVisible(item.isWaiting)
        viewBinding.tvAmountEarned.setTextOrGone(item.earnedLabel)
        viewBinding.tvAmountUsed.setTextOrGone(item.usedLabel)
        // Date and type are always assigned, so a recycled row never keeps the previous entry's
        // text.
        viewBinding.tvDate.text = item.dateLabel
        viewBinding.tvType.text = item.typeLabel
    }
}
