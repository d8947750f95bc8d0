/*
 * Binds the fidelity row: the amount and button labels come from the FidelityItem, and the reload
 * button hands taps to item.onReloadTap.
 */
package com.lanroren.catalogue.screens.account.paymentmeans

import android.view.View
import com.lanroren.catalogue.databinding.ItemPaymentMeansFidelityBinding
import com.lanroren.catalogue.screens.account.paymentmeans.PaymentMeansActivityViewModel.PaymentMeansListItem.FidelityItem

class FidelityItemBinder : (View, FidelityItem) -> Unit {

    companion object {
        val instance = FidelityItemBinder()
    }

    override fun invoke(view: View, item: FidelityItem) {
        val viewBinding = ItemPaymentMeansFidelityBinding.bind(view)
        viewBinding.tvCagnotteEuros.text = item.amountLabel
        // Setting the listener on every bind replaces the one left behind by a recycled row's
        // previous item.
        viewBinding.btnReload.setOnClickListener { item.onReloadTap() }
        viewBinding.btnReload.text = item.btnLabel
    }
}
