/*
 * Shows the confirmation screen after an order is placed. onCreate reads the full and short order
 * ids from the intent, wires the buttons, and binds two view model streams: one-shot actions,
 * which open a map intent or a notification dialog, and order information, which fills the layout.
 * The view model does the work behind the buttons, and the activity handles only navigation and
 * dialogs. The binding must be inflated before the listeners and observers are set, because they
 * all touch its views.
 */
package com.lanroren.catalogue.screens.cart.orderconfirmation

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.ActivityOrderConfirmationBinding
import com.lanroren.catalogue.screens.account.orders.ordertracking.OrderTrackingActivity
import com.lanroren.catalogue.screens.account.pushsettings.PushSettingsActivity
import com.lanroren.catalogue.screens.base.BaseActivityNoInjection
import com.lanroren.catalogue.screens.cart.orderconfirmation.OrderConfirmationActivityViewModel.OneShotAction
import com.lanroren.catalogue.utils.extensions.displayError
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.setVisible
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class OrderConfirmationActivity : BaseActivityNoInjection() {

    companion object {
        /**
         * These are the extra keys that callers use for the full and short order ids. Either extra
         * may be absent, which leaves the matching field null.
         */
        const val ORDER_ID_EXTRA = "ORDER_ID"
        const val ORDER_ID_SHORT_EXTRA = "ORDER_ID_SHORT"
    }

    private lateinit var binding: ActivityOrderConfirmationBinding
    private val viewModel by viewModel<OrderConfirmationActivityViewModel>()

    /**
     * Both fields are set once in onCreate and read when a button is clicked. The short id goes to
     * the directions request and the full id goes to order tracking.
     */
    private var orderIdShort: String? = null
    private var orderId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderConfirmationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent?.let {
            orderId = it.getStringExtra(ORDER_ID_EXTRA)
            orderIdShort = it.getStringExtra(ORDER_ID_SHORT_EXTRA)
        }
        setClickListeners()
        // A GoToDirection action opens its geo URI in another app, and DisplayNotificationDialog
        // shows the notification prompt.
        viewModel.oneShotAction.nonNullObserveConsume(this) {
            when (it) {
                is OneShotAction.GoToDirection -> {
                    startViewIntent(it.uriGeoScheme, this)
                }
                OneShotAction.DisplayNotificationDialog -> {
                    displayNotificationPopup()
                }
            }
        }
        // Each emission rewrites every label and icon, and the directions button is shown only for
        // click-and-collect orders.
        viewModel.orderInformations.nonNullObserve(this) { infos ->
            with(binding) {
                tvCartInfos.text = infos.articlesLabel
                tvThanks.text = infos.thankLabel
                tvStoreLabel.text = infos.storeNameLabel
                tvType.text = infos.deliveryType.label
                ivIcon.setImageDrawable(infos.deliveryType.drawable)
                tvAddress.text = infos.address
                tvSlot.text = infos.slotLabel
                btnDirection.setVisible(infos.isClickAndCollect)
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. "Activate" notifies the view model
     * and then opens push settings with AUTO_ENABLE_NOTIFICATIONS set to true, while "Cancel" only
     * dismisses it.
     */
    private fun displayNotificationPopup() {
        val dialogToDisplay = AlertDialog.Builder(this)
            .setTitle(R.string.order_detail_notification_title)
            .setCancelable(false)
            .setMessage(R.string.order_detail_notification_message)
            .setPositiveButton(R.string.activate) { dialog, _ ->
                viewModel.onPopupPositiveClick()
                dialog.dismiss()
                val intent = Intent(this, PushSettingsActivity::class.java)
                intent.putExtra("AUTO_ENABLE_NOTIFICATIONS", true)
                startActivity(intent)
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .create()

        dialogToDisplay.show()
    }

    private fun setClickListeners() {
        with(binding) {
            // Sends the analytics click and opens order tracking with the full order id under the
            // key "ORDER_ID_EXTRA". finish() removes this screen, so pressing back from tracking
            // does not return here.
            btnTraceOrder.setOnClickListener {
                viewModel.sendPianoClickAction()
                val intent = Intent(this@OrderConfirmationActivity, OrderTrackingActivity::class.java)
                intent.putExtra("ORDER_ID_EXTRA", orderId)
                startActivity(intent)
                finish()
            }
            btnDirection.setOnClickListener {
                // The view model answers by posting a GoToDirection action, which the observer in
                // onCreate handles.
                viewModel.onGoToDirection(orderIdShort)
            }
            ivClose.setOnClickListener {
                finish()
            }
        }
    }

    /**
     * A null URI is logged and shown as an error. A non-null URI is opened only if some app
     * resolves ACTION_VIEW for it, and otherwise nothing visible happens.
     */
    private fun startViewIntent(uriGeoScheme: Uri?, context: Context) {
        uriGeoScheme?.also { uri ->
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            }
        }?: run {
            Timber.e("startViewIntent: could not get address to show")
            displayError("Impossible d'ouvrir l'itin\u00e9raire")
        }
    }
}
