/*
 * Fills one payment card row from a PaymentMeanItem: the number, brand and expiry texts go
 * straight into their views, the expired label and its container follow expiredLabel, and the
 * delete icon forwards taps to the item.
 */
package com.lanroren.catalogue.screens.account.paymentmeans

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.lanroren.catalogue.R
import com.lanroren.catalogue.screens.account.paymentmeans.PaymentMeansActivityViewModel.PaymentMeansListItem.PaymentMeanItem
import com.lanroren.catalogue.utils.extensions.setTextOrGone
import com.lanroren.catalogue.utils.extensions.setVisible
import android.widget.ImageView
import android.widget.LinearLayout

class CardItemBinder : (View, PaymentMeanItem) -> Unit {

    companion object {
        val instance = CardItemBinder()
    }

    override fun invoke(view: View, item: PaymentMeanItem) {

        view.findViewById<AppCompatTextView>(R.id.tvCardNumber)?.text = item.cardNumber
        view.findViewById<AppCompatTextView>(R.id.tvCardType)?.text = item.brand
        view.findViewById<AppCompatTextView>(R.id.tvExpirationDate)?.text =
            item.expiracyDateLabel

        val tvExpiredLabel = view.findViewById<AppCompatTextView>(R.id.tvExpiredLabel)
        tvExpiredLabel?.setTextOrGone(item.expiredLabel)

        val expiredContainer = view.findViewById<LinearLayout>(R.id.expiredContainer)
        // The container gets true only when expiredLabel holds text, so a null or empty label
        // keeps it in step with tvExpiredLabel.
        expiredContainer?.setVisible(!item.expiredLabel.isNullOrEmpty())

        val ivDelete = view.findViewById<ImageView>(R.id.ivDelete)
        ivDelete?.setOnClickListener { item.onDeleteTap() }
    }
}
