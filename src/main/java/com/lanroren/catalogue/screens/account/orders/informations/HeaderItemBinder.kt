/*
 * Fills an order help header row from a HeaderItem, passing the title to setTextOrGone and the
 * subtitle to setTextViewHTMLOrGone on the freshly bound views.
 */
package com.lanroren.catalogue.screens.account.orders.informations

import android.view.View
import com.lanroren.catalogue.databinding.ItemOrderHelpHeaderBinding
import com.lanroren.catalogue.screens.account.orders.informations.OrderHelpEntryFragmentViewModel.HelpItem
import com.lanroren.catalogue.utils.extensions.setTextOrGone
import com.lanroren.catalogue.utils.extensions.setTextViewHTMLOrGone

class HeaderItemBinder : (View, HelpItem.HeaderItem) -> Unit {
    override fun invoke(root: View, item: HelpItem.HeaderItem) {
        with(ItemOrderHelpHeaderBinding.bind(root)) {
            // Title
            tvTitle.setTextOrGone(item.title)
            // Subtitle
            tvSubtitle.setTextViewHTMLOrGone(item.subtitle)
        }
    }

    companion object {
        /**
         * A single instance is enough because invoke keeps no fields and rebinds the given view
         * from scratch on every call.
         */
        val instance = HeaderItemBinder()
    }
}
