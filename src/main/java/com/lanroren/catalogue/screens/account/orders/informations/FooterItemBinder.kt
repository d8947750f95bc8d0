package com.lanroren.catalogue.screens.account.orders.informations

import android.view.View
import com.lanroren.catalogue.databinding.ItemZenleRoFooterBinding
import com.lanroren.catalogue.screens.account.orders.informations.ZenleRoEntryFragmentViewModel.HelpItem

/**
 * Stateless, so one shared instance serves every footer row.
 */
class FooterItemBinder : (View, HelpItem.FooterItem) -> Unit {
    override fun invoke(root: View, item: HelpItem.FooterItem) {
        with(ItemZenleRoFooterBinding.bind(root)) {
            // The enabled state comes from the item each time the row is bound.
            btSend.isEnabled = item.isButtonEnabled
            btSend.setOnClickListener { item.onSendTap() }
        }
    }

    companion object {
        val instance = FooterItemBinder()
    }
}
