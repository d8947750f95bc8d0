/*
 * Fills one reload history row from a ReloadItem each time the adapter binds it, setting the
 * waiting marker, the two nullable amount labels, the date and the type.
 */
package com.lanroren.catalogue.screens.bibi.reload

import android.view.View
import com.lanroren.catalogue.databinding.ItemReloadBinding
import com.lanroren.catalogue.utils.extensions.setTextOrGone
import com.lanroren.catalogue.utils.extensions.setVisible

internal class ReloadItemBinder : (View, CagnotteHistoryBottomSheet.Companion.ReloadItem) -> Unit {
    override fun invoke(view: View, item: CagnotteHistoryBottomSheet.Companion.ReloadItem) {
        // Binding is looked up on every call, so the binder keeps no state and one instance serves
        // every row.
        val binding = ItemReloadBinding.bind(view)

        binding.tvIsWaiting.setVisible(item.isWaiting)
        binding.tvAmountEarned.setTextOrGone(item.earnedLabel)
        binding.tvAmountUsed.setTextOrGone(item.usedLabel)
        binding.tvDate.text = item.dateLabel
        binding.tvType.text = item.typeLabel
    }

    companion object {
        /**
         * Shared instance the history sheet passes as bindData of its row definition.
         */
        val instance = ReloadItemBinder()
    }
}
