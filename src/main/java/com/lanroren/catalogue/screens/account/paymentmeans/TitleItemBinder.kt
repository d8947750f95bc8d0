/*
 * Writes a TextItem's label into tvLabel for header rows. The safe call leaves the row unchanged
 * if the inflated layout has no tvLabel.
 */
package com.lanroren.catalogue.screens.account.paymentmeans

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.lanroren.catalogue.R
import com.lanroren.catalogue.screens.account.paymentmeans.PaymentMeansActivityViewModel.PaymentMeansListItem.TextItem

class TitleItemBinder : (View, TextItem) -> Unit {

    companion object {
        val instance = TitleItemBinder()
    }

    override fun invoke(view: View, item: TextItem) {
        view.findViewById<AppCompatTextView>(R.id.tvLabel)?.text = item.label
    }
}
