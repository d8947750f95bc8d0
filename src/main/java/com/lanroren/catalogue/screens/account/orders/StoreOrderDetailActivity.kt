/*
 * Shows one in-store order in a bottom sheet. onCreate inflates the layout, reads two intent
 * extras and hands them to the Koin-provided view model, then observes its loading, order and
 * one-shot LiveData. Loading swaps a progress bar for the sheet, order data fills the sheet, and
 * one-shot actions either finish the activity or show a long snackbar.
 */
package com.lanroren.catalogue.screens.account.orders

import android.os.Bundle
import com.lanroren.catalogue.databinding.ActivityStoreOrderDetailBinding
import com.lanroren.catalogue.screens.base.BaseActivityNoInjection
import com.lanroren.catalogue.utils.SnackBarUtils
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.setVisible
import org.koin.androidx.viewmodel.ext.android.viewModel

class StoreOrderDetailActivity : BaseActivityNoInjection() {

    private lateinit var binding: ActivityStoreOrderDetailBinding
    private val viewModel: StoreOrderDetailActivityViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStoreOrderDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Either extra may be absent, giving null; the view model turns that into an error message
        // instead of starting a load.
        val audit = intent.getStringExtra(AUDIT_EXTRA)
        val auditKey = intent.getStringExtra(AUDIT_KEY_EXTRA)
        viewModel.getStoreOrder(audit, auditKey)

        // The progress bar and the sheet are always set to opposite visibility, so the sheet stays
        // hidden while loading is true.
        viewModel.loading.nonNullObserve(this) {
            binding.progressBar.setVisible(it)
            binding.orderBottomSheet.setVisible(!it)
        }
        viewModel.orderData.nonNullObserve(this) {
            binding.orderBottomSheet.setOrderItem(it)
        }
        // The sheet's open-cart request is routed to openShoppingCart, whose body does nothing
        // here.
        binding.orderBottomSheet.setOpenCartStrategy { openShoppingCart() }

        // CloseActivity comes from the loaded order's close callback; DisplayErrorMessage comes
        // from a failed fetch or from missing extras.
        viewModel.oneShotAction.nonNullObserveConsume(this) { oneShotAction ->
            when (oneShotAction) {
                is StoreOrderDetailActivityViewModel.OneShotAction.CloseActivity -> finish()
                is StoreOrderDetailActivityViewModel.OneShotAction.DisplayErrorMessage -> showErrorMessage(
                    oneShotAction.message
                )
            }
        }
    }

    private fun showErrorMessage(message: String) {
        SnackBarUtils.showFPTSnackBar(this, message, SnackBarUtils.LENGTH_LONG)
    }

    @Suppress("EmptyFunctionBlock")
    private fun openShoppingCart() {
    }

    /**
     * Keys that onCreate reads for the audit and audit key strings passed on to getStoreOrder.
     */
    companion object {
        const val AUDIT_EXTRA: String = "AUDIT_EXTRA"
        const val AUDIT_KEY_EXTRA: String = "AUDIT_KEY_EXTRA"
    }
}
