/*
 * Binds a section title row by setting its text to the given string; one shared instance serves
 * every title row.
 */
package com.lanroren.catalogue.screens.delivery

import android.view.View
import com.lanroren.catalogue.databinding.ItemDeliveryTitleBinding

class DeliveryTitleBinder : (View, String) -> Unit {

    override fun invoke(view: View, title: String) {
        ItemDeliveryTitleBinding.bind(view).apply {
            // this.title is the binding's view, while the bare name title is the string parameter.
            this.title.text = title
        }
    }

    companion object {
        val instance = DeliveryTitleBinder()
    }
}
