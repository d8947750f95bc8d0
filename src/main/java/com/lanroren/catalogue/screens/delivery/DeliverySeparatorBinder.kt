/*
 * Binds the separator row, which takes no data; the binding is created and discarded.
 */
package com.lanroren.catalogue.screens.delivery

import android.view.View
import com.lanroren.catalogue.databinding.ItemDeliverySeparatorBinding

class DeliverySeparatorBinder : (View) -> Unit {

    override fun invoke(view: View) {
        ItemDeliverySeparatorBinding.bind(view)
    }

    companion object {
        val instance = DeliverySeparatorBinder()
    }
}
