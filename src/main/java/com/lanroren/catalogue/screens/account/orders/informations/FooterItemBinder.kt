/*
 * Binds an order help footer row by copying the item's enabled flag onto the send button and
 * forwarding taps to the item's onSendTap; one shared binder serves the fragment's footer
 * definition.
 */
package com.lanroren.catalogue.screens.account.orders.informations

import android.view.View
import com.lanroren.catalogue.databinding.ItemOrderHelpFooterBinding
import com.lanroren.catalogue.screens.account.orders.informations.OrderHelpEntryFragmentViewModel.HelpItem

class FooterItemBinder : (View, HelpItem.FooterItem) -> Unit {
    override fun invoke(root: View, item: HelpItem.FooterItem) {
        with(ItemOrderHelpFooterBinding.bind(root)) {
            btSend.isEnabled = item.isButtonEnabled
            btSend.setOnClickListener { item.onSendTap() }
        }
    }

    companion object {
        val instance = FooterItemBinder()
    }
}
