/*
 * Binds a title row by writing the given string into its label; the store list uses it to bind its
 * count title.
 */
package com.lanroren.catalogue.screens.delivery

import android.view.View
import com.lanroren.catalogue.databinding.ItemStoreListTitleBinding

object TitleItemBinder : Function2<View, String, Unit> {
    override fun invoke(view: View, data: String) {
        ItemStoreListTitleBinding.bind(view).tvLabel.text = data
    }
}
