package com.lanroren.catalogue.screens.account.paymentmeans

import com.lanroren.catalogue.screens.account.paymentmeans.PaymentMeansActivityViewModel.OneShotAction

// Runs the validation callback of a deletion dialog one-shot action
class DeletionDialogValidateAction(private val action: OneShotAction) : () -> Unit {
    /**
     * Throws ClassCastException unless the action is a DisplayDeletionDialog.
     */
    override fun invoke() {
        (action as OneShotAction.DisplayDeletionDialog).onValidate()
    }
}
