/*
 * Hosts the order help flow by reading an order id and a passed-order flag from its launch intent
 * and handing them to the view model once. After that, the view model decides what is shown. Its
 * screenToOpen stream chooses whether the entries list or a single entry fragment fills the frame
 * layout. Its one-shot stream either finishes the activity or shows an error snackbar. A back
 * press on a single entry is passed to the view model instead of leaving the screen.
 */
package com.lanroren.catalogue.screens.account.orders.informations

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.ActivityOrderHelpBinding
import com.lanroren.catalogue.screens.account.orders.informations.OrderHelpActivityViewModel.OneShotAction
import com.lanroren.catalogue.screens.account.orders.informations.OrderHelpActivityViewModel.ScreenToOpen
import com.lanroren.catalogue.screens.base.BaseActivityNoInjection
import com.lanroren.catalogue.utils.SnackBarUtils
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import org.koin.androidx.viewmodel.ext.android.viewModel

class OrderHelpActivity : BaseActivityNoInjection() {

    companion object {
        const val ORDER_ID_EXTRA = "ORDER_ID_EXTRA"
        const val IS_ORDER_PASSED_EXTRA = "IS_ORDER_PASSED_EXTRA"

        /**
         * onCreate only initialises the view model when the order id here is non-empty, so
         * launches should be built through this method.
         */
        fun createIntent(context: Context, orderId: String, isPassedOrder: Boolean): Intent =
            Intent(context, OrderHelpActivity::class.java).apply {
                putExtra(ORDER_ID_EXTRA, orderId)
                putExtra(IS_ORDER_PASSED_EXTRA, isPassedOrder)
            }
    }

    /**
     * Assigned first in onCreate, before any observer or back press can read binding.frameLayout.
     */
    private lateinit var binding: ActivityOrderHelpBinding

    private val viewModel: OrderHelpActivityViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOrderHelpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // An absent or empty order id shows the error instead of initialising. A missing
        // passed-order flag reads as false. A configuration change keeps the retained view model as is.
        if (lastNonConfigurationInstance == null) {
            intent.extras?.getString(ORDER_ID_EXTRA)
                ?.takeIf { it.isNotEmpty() }
                ?.let { orderId ->
                    intent.extras?.getBoolean(IS_ORDER_PASSED_EXTRA)?.let { isOrderPassed ->
                        viewModel.init(orderId, isOrderPassed)
                    }
                }
                ?: displayError(getString(R.string.unknown_error_message))
        }

        viewModel.oneShotAction.nonNullObserveConsume(this) { oneShotAction ->
            when (oneShotAction) {
                is OneShotAction.Close ->
                    finish()
                is OneShotAction.DisplayErrorMessage ->
                    displayError(oneShotAction.message)
            }
        }

        // Each emitted screen replaces the fragment in the frame layout, and an entry fragment
        // receives its entry id through newInstance.
        viewModel.screenToOpen.nonNullObserve(this) { screenToOpen ->
            when (screenToOpen) {
                ScreenToOpen.HelpEntriesFragment -> setFragment(OrderHelpEntriesFragment())
                is ScreenToOpen.HelpEntryFragment ->
                    setFragment(OrderHelpEntryFragment.newInstance(screenToOpen.entryId))
            }
        }
    }

    /**
     * From the entries list, or when no fragment is set yet, back leaves the activity as usual.
     * From a single entry, back goes to the view model so that it picks the next screen.
     */
    override fun onBackPressed() {
        when (supportFragmentManager.findFragmentById(binding.frameLayout.id)) {
            is OrderHelpEntriesFragment ->
                super.onBackPressed()
            is OrderHelpEntryFragment ->
                viewModel.onBackToEntriesTap()
            else ->
                super.onBackPressed()
        }
    }

    /**
     * replace keeps a single fragment in the frame, and no back-stack entry is added, which is why
     * onBackPressed handles entry-to-list navigation itself.
     */
    private fun setFragment(fragment: Fragment) {
        supportFragmentManager
            .beginTransaction()
            .replace(binding.frameLayout.id, fragment)
            .commit()
    }

    private fun displayError(message: String) {
        SnackBarUtils.showFPTSnackBar(this, message, SnackBarUtils.LENGTH_LONG)
    }
}
