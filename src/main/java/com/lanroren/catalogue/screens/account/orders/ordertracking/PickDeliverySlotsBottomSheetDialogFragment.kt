/*
 * Builds a bottom sheet whose content is made entirely in code: a vertical list of padded text
 * rows, each of which runs its action and then dismisses the sheet. newInstance stores the order
 * id and the passed flag taken from a DeliverySlot in the arguments. onCreateView reads them back
 * to add a row that opens OrderHelpActivity for that order. It then adds a row that opens the
 * dialer on the contact phone string, whether or not an order id is present.
 */
package com.lanroren.catalogue.screens.account.orders.ordertracking

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.lanroren.catalogue.R
import com.lanroren.catalogue.screens.account.orders.informations.OrderHelpActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Customer-service sheet of the tracked order: opens the help form about this order, or dials
 * the customer service.
 */
class PickDeliverySlotsBottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "PickDeliverySlotsBottomSheetDialogFragment"
        private const val ORDER_ID_ARG = "ORDER_ID_ARG"
        private const val IS_ORDER_PASSED_ARG = "IS_ORDER_PASSED_ARG"

        /**
         * The values go in the arguments Bundle, which the fragment manager restores when it
         * recreates the fragment. A null orderId is stored as is, and it later leaves out the help
         * row.
         */
        fun newInstance(deliverySlot: OrderTrackingActivityViewModel.DeliverySlot) =
            PickDeliverySlotsBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ORDER_ID_ARG, deliverySlot.orderId)
                    putBoolean(IS_ORDER_PASSED_ARG, deliverySlot.isOrderPassed)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = inflater.context
        // 16 dp converted to pixels and truncated by toInt. On a density of 2.0 this gives 32 px,
        // used on all four sides of each row.
        val padding = (16 * resources.displayMetrics.density).toInt()
        fun row(label: String, onTap: () -> Unit) = TextView(context).apply {
            text = label
            setPadding(padding, padding, padding, padding)
            // dismiss runs after the action, so the new activity is started while the sheet is
            // still attached.
            setOnClickListener {
                onTap()
                dismiss()
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Without an order id the help form can't be opened, so only the phone row is shown.
            arguments?.getString(ORDER_ID_ARG)?.let { orderId ->
                addView(row(getString(R.string.join_customer_service)) {
                    // The arguments are read again at tap time and are known to be non-null, since
                    // the row exists only when getString found an id. A missing
                    // IS_ORDER_PASSED_ARG key reads as false.
                    startActivity(OrderHelpActivity.createIntent(context, orderId, requireArguments().getBoolean(IS_ORDER_PASSED_ARG)))
                })
            }
            val phoneNumber = getString(R.string.lanroren_contact_phone)
            addView(row(phoneNumber) {
                // ACTION_DIAL only fills the dialer with the number, and the user still places the
                // call, so no call permission is needed.
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
            })
        }
    }
}
